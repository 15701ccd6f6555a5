/*
 * Holds one page of MYCategory items, with a total count and refreshing and loaded flags.
 */
package com.mia.miababy.module.category.home.data;

import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;

import java.util.List;

public final class CategoryPageInfo extends MYData {
    public int total;
    public boolean refreshing;
    public boolean loaded;
    public List<MYCategory> categories;
}
