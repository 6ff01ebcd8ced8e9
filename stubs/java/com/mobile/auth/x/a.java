// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.x;

/**
 * Listener of a token request: success with the decrypted data, failure with the gateway's msg
 * and data, or an error text.
 */
public interface a {
    void a(String msg, String data);

    void b(String msg, String data);

    void a(String msg);
}
