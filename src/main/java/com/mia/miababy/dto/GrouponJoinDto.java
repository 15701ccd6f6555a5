/*
 * Response type whose content is one GrouponJoin object.
 */
package com.mia.miababy.dto;

public class GrouponJoinDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public GrouponJoin content;
}
