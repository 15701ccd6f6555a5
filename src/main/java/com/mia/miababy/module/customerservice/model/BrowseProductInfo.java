/*
 * Holds a browsed product's name, image URL and ID, which the product browse card and its callback
 * read.
 */
package com.mia.miababy.module.customerservice.model;

import com.mia.miababy.model.MYData;

public final class BrowseProductInfo extends MYData {
    public String name;
    public String imageUrl;
    public String productId;
}
