/*
 * Response type whose content is one GrouponEstablish object.
 */
package com.mia.miababy.dto;

public class GrouponEstablishDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public GrouponEstablish content;
}
