/*
 * Response DTO whose content field holds the parsed skin product recommendations.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SkinRecommendProductInfo;

public class SkinRecommendProductDTO extends BaseDTO {
    public SkinRecommendProductInfo content;
}
