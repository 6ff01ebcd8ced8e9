/*
 * Activation request body; it adds nothing to PhoneInfoDTO and is built only through create().
 */
package com.sdk.xd_analysis.dto;

import com.xd.framework.common.PhoneInfoDTO;

/**
 * @Description:激活dto
 */
public class ActivateDTO extends PhoneInfoDTO {
    private ActivateDTO() {
    }

    public static ActivateDTO create() {
        return new ActivateDTO();
    }
}
