// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.z;

/**
 * Hands a token request's result on to its listener.
 */
public class b {
    private com.mobile.auth.x.a listener;

    public void a(com.mobile.auth.x.a listener) {
        this.listener = listener;
    }

    public void a(String msg, String data) {
        listener.a(msg, data);
    }

    public void b(String msg, String data) {
        listener.b(msg, data);
    }

    public void a(String msg) {
        listener.a(msg);
    }
}
