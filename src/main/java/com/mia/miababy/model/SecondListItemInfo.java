/*
 * Product entry used by seckill lists, rush-buy items and brand sets, mapped from JSON by
 * SerializedName. Prices arrive as floats and are turned into strings through NumberFormatter, and
 * several helpers turn string or int flags into booleans. tabStatus and isSecondKilling have no
 * JSON name. RushBuyItemInfo.getItemInfo fills isSecondKilling, productStock, itemId, promotion_id
 * and start_time.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.utils.NumberFormatter;

@SuppressWarnings("unused")
public class SecondListItemInfo extends MYData{

    @SerializedName("title") public String productTitle;
    @SerializedName("desp") public String productDesp;
    @SerializedName("active_price")  public float productActivePrice;
    @SerializedName("market_price")  public float productMarketPrice;
    @SerializedName("pic")  public String productPic;
    @SerializedName("item_id") public String itemId;
    @SerializedName("remind_count") public String remindCount; // 立即提醒
    @SerializedName("activity_string") public String activityString; // 活动文字描述
    @SerializedName("start_time_desc") public String startTimeDesc;
    @SerializedName("sale_percent_bar") public SecondKillSalePercentInfo salePercentBarInfo;
    /**
     * stock_num and stock are separate ints; productStock is the one RushBuyItemInfo sets to 1 or
     * 0.
     */
    @SerializedName("stock_num") public int productStockLacked; // 货存量
    @SerializedName("stock") public int productStock;
    @SerializedName("buy_word") public String buttonWord;
    @SerializedName("item_size") public String productItemSize;
    @SerializedName("business_mode") public String bussinessMode; // 业务类型

    @SerializedName("country_icon_url") public String countryIconUrl;

    public String activity_range;
    public String brand_name;
    public String promotion_id;
    public String discount;
    public String extend_f;//商品id
    public String rec_info;//临时节点用来收藏的
    public String start_time;
    public String colour_nums;//颜色总数
    public int is_self_value; //是否自营1--是 0--否
    public String pro_discount;//含折扣的信息

    public boolean isSelf(){
        return is_self_value == 1;
    }

    /**
     * False for null, empty or exactly "0"; any other string, such as "3", shows the count.
     */
    public boolean isShowColorNum(){
        return !TextUtils.isEmpty(colour_nums) && !"0".equals(colour_nums);
    }

    // 新增一个item 状态
    public int tabStatus;
    public int isSecondKilling;

    /**
     * No rounding happens here; the float is passed as is to NumberFormatter.format2.
     */
    public String getSalePrice() {
        return NumberFormatter.format2(productActivePrice);
    }

    public String getMarketPrice() {
        return NumberFormatter.format2(productMarketPrice);
    }

    /**
     * Any non-empty pro_discount counts as a discount.
     */
    public boolean isDiscount(){
        return !TextUtils.isEmpty(pro_discount);
    }
}
