// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.framework.common;

import com.xd.framework.module.BaseDTO;

/**
 * The base of role reports.
 */
public class BaseRoleDTO extends BaseDTO {
}
