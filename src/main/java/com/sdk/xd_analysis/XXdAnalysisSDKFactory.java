/*
 * Factory whose createSDK returns a new XXdAnalysisSDK built with SDKType.XD_ANALYSIS.
 */
package com.sdk.xd_analysis;

import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

public class XXdAnalysisSDKFactory implements ISDKFactory {
    @Override
    public ISDK createSDK() {
        return new XXdAnalysisSDK(SDKType.XD_ANALYSIS);
    }
}
