/*
 * Response type whose content is one boolean, which reads false if the key is absent.
 */
package com.mia.miababy.dto;

public class CartSync extends BaseDTO {
    private static final long serialVersionUID = -962275918579040695L;

    public boolean content;
}
