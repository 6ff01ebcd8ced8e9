package com.selrario.manghe.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/**
 * 用于微信登录和分享
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
