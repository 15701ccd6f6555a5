/*
 * Response DTO whose content field holds the parsed ThreeLoginUserInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ThreeLoginUserInfo;

public class ThreeLoginDto extends BaseDTO {

    private static final long serialVersionUID = 1L;
    public ThreeLoginUserInfo content;
}
