/*
 * Response type whose content is one MotherList.
 */
package com.mia.miababy.dto;

public class MotherListDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public MotherList content;
}
