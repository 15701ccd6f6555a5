/*
 * Wraps a single title string, which is set through the constructor.
 */
package com.mia.miababy.model;

public class OrderListRecommendTitle extends MYData {
    public String title;

    public OrderListRecommendTitle(String title) {
        this.title = title;
    }
}
