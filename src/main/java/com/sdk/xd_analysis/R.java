package com.sdk.xd_analysis;

public final class R {
    private R() {
    }
}
