package com.mia.miababy.dto;

/**
 * Response wrapper whose payload is the user-info-complete content.
 */
public class UserInfoCompleteDTO extends BaseDTO {

    public UserInfoCompleteDTO$UserInfoCompleteContent content;
}
