/*
 * Content is one PlusShopBannerListInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusShopBannerListInfo;

public class PlusShopBannerDto extends BaseDTO {
    public PlusShopBannerListInfo content;
}
