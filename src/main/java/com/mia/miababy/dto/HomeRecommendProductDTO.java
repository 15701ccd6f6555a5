package com.mia.miababy.dto;

public class HomeRecommendProductDTO extends BaseDTO {

    /**
     * Parsed from content. No pool update is done for its items.
     */
    public HomeRecommendProductDTO$HomeRecommendProduct content;
}
