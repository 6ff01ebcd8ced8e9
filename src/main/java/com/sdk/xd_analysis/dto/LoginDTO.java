/*
 * Login request body: PhoneInfoDTO fields plus uid and phone, which Jackson writes under those
 * JSON names. The private constructor leaves create() as the only way to build one, and each
 * setter returns this so XXdAnalysisSDK can chain them.
 */
package com.sdk.xd_analysis.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.xd.framework.common.PhoneInfoDTO;

/**
 * @Description:登陆dto
 */
public class LoginDTO extends PhoneInfoDTO {
    @JsonProperty("uid")
    private int uid;
    @JsonProperty("phone")
    private String phone;

    private LoginDTO() {
    }

    public static LoginDTO create() {
        return new LoginDTO();
    }

    public int getUid() {
        return uid;
    }

    public LoginDTO setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public LoginDTO setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
