package com.mia.miababy.dto;

import android.text.TextUtils;

import com.mia.miababy.model.Wishlist;

import java.util.ArrayList;

public class SuperWishLists$SuperWishListWrapper {
    public String title;
    public String name;
    public Integer total;
    public ArrayList<Wishlist> lists;

    /**
     * Never returns null. An empty or missing title becomes an empty string.
     */
    public String getTitle(){
        return TextUtils.isEmpty(this.title) ? "" : this.title;
    }

    /**
     * A missing total reads as 0.
     */
    public int getTotal(){
        return total != null ? total : 0;
    }
}
