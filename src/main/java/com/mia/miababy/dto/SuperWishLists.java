/*
 * Response holding a titled, counted list of Wishlist items. updateData first passes each item's
 * userinfo through DataCache, then passes the list through, and the wrapper's getters turn missing
 * values into defaults.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

import com.mia.miababy.model.Wishlist;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class SuperWishLists extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public SuperWishListWrapper content;

    /**
     * Each wishlist's userinfo is replaced by the instance DataCache returns. After that, the
     * list itself goes through DataCache.
     */
    @Override
    public void updateData() {
        if(this.content != null && this.content.lists != null) {
            for(Wishlist wishlist : this.content.lists) {
                wishlist.userinfo = DataCache.getOrCache(wishlist.userinfo);
            }

            this.content.lists = DataCache.getOrCacheList(this.content.lists);
        }
    }

    public static class SuperWishListWrapper {
        public String title;
        public String name;
        public Integer total;
        public ArrayList<Wishlist> lists;

        public String getTitle(){
            // A null or empty title becomes "", so callers never receive null.
            return TextUtils.isEmpty(this.title) ? "" : this.title;
        }

        public int getTotal(){
            // A missing total reads as 0 instead of unboxing null.
            return total != null ? total : 0;
        }
    }
}
