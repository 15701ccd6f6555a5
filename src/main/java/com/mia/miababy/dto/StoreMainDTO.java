/*
 * Parses the store page response into one Serializable content object made of lists and
 * sub-models. isGrouponStore is the only derived value, and it hands the actual check to the store
 * info model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponShareMiniProgramInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYStoreButtonInfo;
import com.mia.miababy.model.MYStoreDecoration;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYStorePart;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreMainDTO extends BaseDTO {

    public StoreMainData content;

    public static class StoreMainData implements Serializable{
        public ArrayList<MYShareContent> share;
        public MYStoreInfo store_info;
        public ArrayList<MYStorePart> categories;
        public int show_items;
        public ArrayList<MYStoreDecoration> decoration;
        public ArrayList<MYCoupon> coupon_list;
        public MYStoreButtonInfo button_info;
        public GrouponShareMiniProgramInfo store_share_info;
    }

    /**
     * Returns false when content or store_info is missing, so callers need no null checks before
     * asking.
     */
    public boolean isGrouponStore(){
        return content != null && content.store_info != null && content.store_info.isGrouponStore();
    }
}
