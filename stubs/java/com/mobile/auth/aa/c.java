// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.aa;

/**
 * Callback of a gateway request: resultCode 1 with the reply body, else the error text.
 */
public interface c {
    void a(int resultCode, String responseContent);
}
