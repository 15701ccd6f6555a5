package com.mia.miababy.dto;

import com.mia.miababy.model.Wishlist;
import com.mia.miababy.utils.DataCache;

public class SuperWishLists extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public SuperWishLists$SuperWishListWrapper content;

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
}
