/*
 * BaseDTO subclass exposing a RegisterInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RegisterInfo;

public class RegisterDto extends BaseDTO {
    public RegisterInfo content;
}
