/*
 * Generic response type whose content has the type argument T.
 */
package com.mia.miababy.dto;

public class ObjectDto<T> extends BaseDTO {
    private static final long serialVersionUID = -2707779464724338636L;
    public T content;
}
