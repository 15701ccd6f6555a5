/*
 * Pairs a title string with a subtitle string as a MYData item; both are set by the constructor
 * and stay public.
 */
package com.mia.miababy.module.category.home.data;

import com.mia.miababy.model.MYData;

public final class CategoryTitlePair extends MYData {
    public String title;
    public String subtitle;

    public CategoryTitlePair(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
