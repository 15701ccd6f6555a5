/*
 * Reuses the recommendation list shape from HomeRecommendListDTO as its content.
 */
package com.mia.miababy.dto;

public class HomeRecommendSameItemDTO extends BaseDTO {
    public HomeRecommendListDTO.HomeRecommendList content;
}
