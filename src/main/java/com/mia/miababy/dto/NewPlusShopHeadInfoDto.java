/*
 * Extends BaseDTO with a content field holding a NewPlusShopHeadInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.NewPlusShopHeadInfo;

public class NewPlusShopHeadInfoDto extends BaseDTO{

    public NewPlusShopHeadInfo content;
}
