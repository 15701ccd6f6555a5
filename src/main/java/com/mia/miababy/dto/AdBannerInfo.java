/*
 * Response that wraps a single AdBannerInfoContent as its content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.AdBannerInfoContent;

/**
 * 获取积分兑换广告标题
 */
public class AdBannerInfo extends BaseDTO {
    public AdBannerInfoContent content;
}
