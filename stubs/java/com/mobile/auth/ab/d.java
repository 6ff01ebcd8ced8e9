// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.ab;

import android.util.Log;

/**
 * Error log.
 */
public final class d {
    private d() {
    }

    public static void b(String msg) {
        Log.e("AuthError", String.valueOf(msg));
    }
}
