/*
 * Extends BaseDTO with content as a plain string rather than a nested object.
 */
package com.mia.miababy.dto;

public class NotloginmsgDto extends BaseDTO {
    private static final long serialVersionUID = 1L;
    public String content;//用于显示登录提示语
}
