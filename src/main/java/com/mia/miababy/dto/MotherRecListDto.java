/*
 * Response type whose content is one MotherRecList.
 */
package com.mia.miababy.dto;

public class MotherRecListDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public MotherRecList content;
}
