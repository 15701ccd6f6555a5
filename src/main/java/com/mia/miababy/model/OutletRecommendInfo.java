package com.mia.miababy.model;

/**
 * Recommendation statistics sent along with an outlet or recommended-product list.
 */
public class OutletRecommendInfo extends MYData {
    private static final long serialVersionUID = 1L;
}
