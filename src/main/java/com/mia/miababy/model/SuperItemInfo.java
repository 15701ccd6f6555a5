/*
 * Product entry whose prices, counts and flags arrive mostly as strings, plus helpers that read
 * them for display. The color count shows only when it is non-empty and not "0". Self-operated
 * status is an exact match against a fixed label. Sold out means status 0. clearPromotionList
 * changes the promotion list in place, so call it before anything reads the list.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.api.UserSession;

import java.util.Iterator;
import java.util.List;

public class SuperItemInfo extends MYData {
    public String benefit;
    public String can_buy_time;
    public String colour_nums;
    public String extend_f;
    public List<MYImage> img;
    public String is_self; // 是否是自营
    public String m_detail_icon;
    public String market_price; // 市场价
    public String more_material;
    public String name;
    public String pic;
    public List<ListPromotionInfo> promotion_range_list;
    public String recommend;
    public String sale_price;
    public String save_money;
    public int show_cart;
    public int status; // 1: 有货 0：售完
    public int style;
    public String video_url;

    public boolean isShowColorNum() {
        return !TextUtils.isEmpty(this.colour_nums) && !"0".equals(this.colour_nums);
    }

    public boolean isSelf() {
        // 是否是自营（自营true,非自营false）
        return "自营".equals(this.is_self);
    }

    public boolean isSellout() {
        return this.status == 0;
    }

    /**
     * Only for non-plus users, removes in place each promotion whose isShowToNormal() is false;
     * removing through the iterator avoids ConcurrentModificationException. A null list or a plus
     * member leaves everything unchanged.
     */
    public void clearPromotionList() {
        if (promotion_range_list != null && !UserSession.isPlusMember()) {
            Iterator<ListPromotionInfo> iterator = promotion_range_list.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isShowToNormal()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Folds style into two values: 1 stays 1, and anything else (0, 3, -1) becomes 2.
     */
    public int getSytle() {
        if (style == 1) {
            return 1;
        } else {
            return 2;
        }
    }
}
