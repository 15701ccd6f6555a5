/*
 * Holds a title and a subtitle as one MYData item; the constructor sets both public fields.
 */
package com.mia.miababy.module.category.home.data;

import com.mia.miababy.model.MYData;

public final class CategoryPair extends MYData {
    public String title;
    public String subtitle;

    public CategoryPair(String title, String subtitle){
        this.subtitle = subtitle;
        this.title = title;
    }
}
