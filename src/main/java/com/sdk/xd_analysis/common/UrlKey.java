/*
 * Path templates for the init, register and login endpoints; getUrl fills $appid and $channelid
 * and places the path after baseUrl.
 */
package com.sdk.xd_analysis.common;

import com.xd.XUtils;

/**
 * @Description:xd_analysis常量地址
 */
public enum UrlKey {
    ACTIVATE_PATH(1, "/web/$appid/$channelid/init"),
    REGISTER_PATH(2, "/web/$appid/$channelid/register"),
    LOGIN_PATH(3, "/web/$appid/$channelid/login");

    private int id;
    private String urlPath;

    UrlKey(int id, String urlPath) {
        this.id = id;
        this.urlPath = urlPath;
    }

    /**
     * String.replace swaps every literal occurrence and throws NullPointerException on a null
     * appId or channelId.
     */
    public String getUrl(String baseUrl, String appId, String channelId) {
        String path = urlPath.replace("$appid", appId);
        path = path.replace("$channelid", channelId);
        return XUtils.format("{0}{1}", baseUrl, path);
    }
}
