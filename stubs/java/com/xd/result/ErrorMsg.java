// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.result;

import com.xd.sdk.SDKResultCode;

public class ErrorMsg {
    private final SDKResultCode code;

    private ErrorMsg(SDKResultCode code) {
        this.code = code;
    }

    public static ErrorMsg fromCode(SDKResultCode code) {
        return new ErrorMsg(code);
    }

    @Override
    public String toString() {
        return "ErrorMsg{code=" + code + "}";
    }
}
