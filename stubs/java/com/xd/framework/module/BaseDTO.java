// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.framework.module;

/**
 * The base of what the SDKs post as JSON.
 */
public class BaseDTO {
}
