// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.ab;

import android.content.Context;
import android.util.Log;

/**
 * Event log.
 */
public final class c {
    private c() {
    }

    public static void a(Context context, String event, String value) {
        Log.d("AuthEvent", event + ":" + value);
    }
}
