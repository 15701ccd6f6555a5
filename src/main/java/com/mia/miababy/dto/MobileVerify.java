/*
 * Response type whose content is one MYMobileVerify object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYMobileVerify;

public class MobileVerify extends BaseDTO{
    private static final long serialVersionUID = 1L;
    public MYMobileVerify content;
}
