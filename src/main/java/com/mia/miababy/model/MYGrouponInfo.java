/*
 * Models a groupon for product screens: prices, counts, status codes and a button info record.
 * Most state checks read button_info.type, and a missing button_info counts as ended and not
 * buyable. getId returns groupon_id, but the inherited equals and hashCode still compare the id
 * field.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class MYGrouponInfo extends MYData {

    private static final long serialVersionUID = 3206564562883276440L;

    public String name;
    public String button_desc;
    public float price;
    public float sale_price;
    public String sku;
    public int groupon_type;  // 0:单品开团   1:多品开团
    public long groupon_end_time; // 结束时间的时间戳
    public int groupon_status; // 开团的状态
    public String my_status; // 后台返回的字符串1为ture否则为false
    public int is_spu;
    public String groupon_id;
    public String sonGrouponId;
    public String total_person;
    public String groupon_flash_price; // 开团的价格
    public int min_person;  // 该团开团的数量
    public ArrayList<MYProductMark> groupon_sign_lists;   // 开团的折扣
    public String groupon_sold_text;  //已售文案
    public String groupon_notice;   //记得分享文案
    public MYBannerInfo groupon_note; //开团说明
    // 商品模型中只有type为    type=9已经结束   来自于商品的button_info
    public String groupon_price_pre_tag;// 拼团现价前文案
    public ProductBuyButtonInfo button_info;
    // 团购有礼 (groupons joined by password): the groupon's and its item's state, by the ordinals below
    public int item_status;
    public String groupon_password; // 拼团口令
    public int is_join; // 1: the user is in this groupon
    public int person_status; // the user's place in the groupon, see GrouponPersonStatus

    public enum GrouponStatus {
        will, doing, ending, end
    }

    public enum GrouponSkuStatus {
        normal, shortage, nogood
    }

    public enum GrouponPersonStatus {
        wait, confirmed
    }

    @Override
    public String getId() {
        return groupon_id;
    }

    public boolean isJoinGroupon() {
        return is_join == 1;
    }

    /**
     * Only an exact match with wait's ordinal, 0, gives wait; every other value, unknown ones
     * included, maps to confirmed.
     */
    public GrouponPersonStatus getPersonStatus() {
        return person_status == GrouponPersonStatus.wait.ordinal() ? GrouponPersonStatus.wait : GrouponPersonStatus.confirmed;
    }

    /**
     * my_status is text and only the string "1" counts, so null or "true" give false.
     */
    public boolean isBuy() {
        return "1".equals(my_status);
    }

    public String getFlashPrice() {
        return NumberFormatter.format3(groupon_flash_price);
    }

    public String getPrice() {
        return NumberFormatter.format2(price);
    }

    /**
     * Shows the groupon price when there is no button info or its display text is empty;
     * TextUtils.isEmpty already covers null.
     */
    public boolean isShowGrouponPrice() {
		if(this.button_info == null) {
			return true;
		}else {
			return this.button_info.display_text == null || TextUtils.isEmpty(this.button_info.display_text);
		}
	}

    /**
     * Buyable unless button_info is missing or its type is 9 or 3, the types that isGrouponEnd and
     * isSoldOut check.
     */
    public boolean isGrouponBuy() {
        if(this.button_info == null) {
            return false;
        }else {
            return !(this.button_info.type == 9 || this.button_info.type == 3);
        }
    }

    public boolean isSoldOut() {
        return this.button_info != null && this.button_info.type == 3;
    }

    public String getMarketPrice(){
        return NumberFormatter.format2(this.sale_price);
    }

    /**
     * Falls back to a resource string when the server tag is null or empty; the toppick variant
     * uses a different fallback.
     */
    public String getGrouponPriceTag() {
        if (TextUtils.isEmpty(groupon_price_pre_tag)) {
            return ResourceStrings.getString(R.string.product_detail_groupon_price);
        }
        return groupon_price_pre_tag;
    }

    public String getToppickGrouponPriceTag() {
        if (TextUtils.isEmpty(groupon_price_pre_tag)) {
            return ResourceStrings.getString(R.string.toppick_groupon_tag);
        }
        return groupon_price_pre_tag;
    }

    /**
     * A missing button_info counts as ended here, while isSoldOut treats it as not sold out.
     */
    public boolean isGrouponEnd(){
        return this.button_info == null || this.button_info.type == 9;
    }

    /**
     * Joins the mark names with no separator: marks named A and B give "AB". An absent or empty
     * list gives "".
     */
    public String getGrouponDiscountMark() {
        if (this.groupon_sign_lists == null || this.groupon_sign_lists.isEmpty()) return "";
        StringBuffer Result = new StringBuffer();
        for (MYProductMark mark : this.groupon_sign_lists) {
            Result.append(mark.name);
        }
        return Result.toString();
    }
}
