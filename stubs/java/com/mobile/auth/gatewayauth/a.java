// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Exception log.
 */
public final class a {
    private a() {
    }

    public static void a(Throwable e) {
        Log.e("AuthException", "exception", e);
    }
}
