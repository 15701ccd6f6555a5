package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.model.Wishlist;

import java.util.ArrayList;

/**
 * 心愿单详情
 */
public class WishDetailList extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public WishDetailListWrapper content;

    public static class WishDetailListWrapper extends MYData {
        private static final long serialVersionUID = 1L;

        public String wish_id;
        public Wishlist wishList;
        public int praise_num;
        public int praise_status;
        public String m_url;
        public ArrayList<MYShareContent> shares;
        public ArrayList<MYWishDetailList> lists;
        public String make_money_url;
        public String share_desc;

        /**
         * praise_status 1 means the current user has praised this wish list.
         */
        public boolean isFanciedByMe() {
            return praise_status == 1;
        }
    }
}
