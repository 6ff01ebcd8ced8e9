/*
 * Read-only result of a role report; with no setters, Jackson fills identity and session through
 * the annotated private fields.
 */
package com.sdk.xd_analysis.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 角色上报返回结果
 */
public class RoleSessionResultDTO {
    @JsonProperty("identity")
    private int identity;
    @JsonProperty("session")
    private String session;

    public int getIdentity() {
        return identity;
    }

    public String getSession() {
        return session;
    }
}
