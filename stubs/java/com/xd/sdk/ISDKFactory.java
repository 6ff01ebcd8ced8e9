// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.sdk;

public interface ISDKFactory {
    ISDK createSDK();
}
