/*
 * Role session body: BaseRoleDTO fields plus session and online_time, which Jackson writes under
 * those names. Instances come only from create(), and each setter returns this so calls can be
 * chained.
 */
package com.sdk.xd_analysis.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.xd.framework.common.BaseRoleDTO;

/**
 * @Description:角色会话数据dto
 */
public class RoleSessionDTO extends BaseRoleDTO {
    @JsonProperty("session")
    private String session;
    @JsonProperty("online_time")
    private int online_time;

    private RoleSessionDTO() {
    }

    public static RoleSessionDTO create() {
        return new RoleSessionDTO();
    }

    public String getSession() {
        return session;
    }

    public RoleSessionDTO setSession(String session) {
        this.session = session;
        return this;
    }

    public int getOnline_time() {
        return online_time;
    }

    public RoleSessionDTO setOnline_time(int online_time) {
        this.online_time = online_time;
        return this;
    }
}
