/*
 * Response type whose content is one PasteList.
 */
package com.mia.miababy.dto;

public class PasteListDto extends BaseDTO {
    private static final long serialVersionUID = 158679722577356908L;

    public PasteList content;
}
