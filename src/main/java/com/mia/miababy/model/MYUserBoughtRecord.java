/*
 * Describes a purchased item parsed from JSON. Helpers decide whether to show each price and
 * format it for display. A convert step copies the identifying fields into an MYBoughtRecord. Two
 * records are equal when MYData's equals agrees and their item_id values match, and the hash
 * follows the same fields.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.NumberFormatter;

public class MYUserBoughtRecord extends MYData{

    private static final long serialVersionUID = 3692118290369928821L;

    /**
     * Gson maps the JSON string onto the constant with exactly the same name, such as "groupon".
     */
    public enum ItemType {
        normal, groupon, seckill, pick
    }

    public String item_id;// 商品id
    public String item_name; // 商品名称
    public String item_img;// 商品大图的hash码（列表查询），商品的原图或webp图的hash码（单品查询）
    public ItemType item_type;
    public String brand_name; // 品牌名称
    public String brand_group_name; // 集团名称
    public String brand_logo;
    public float sale_price;// 价格
    public String discount_price;
    public String discount_text;
    public String item_desc; // 商品描述
    public double market_price;
    public String promotion_range;// 促销范围
    public String rec_info;//推荐语
    public String koubei_num;//口碑数量
    public String share_text;//分享文案
    public String redirect; // 支付尾款用
    public String item_url;
    public int is_outer; // 是否是外链商品
    public int show_cart; // 是否显示加入购物车(1 则显示, 其他不显示, 外链商品用)
    public String prize_type; //有值则说明是奖品，奖品类型
    public String commission;

    public String sale_property_str;// 可用树状展示的商品级别的销售属性描述
    public int is_recommend; // 是否是推荐品
    public int is_pick;// 是否是精选商品
    public String prize_desc;

    public boolean isShowCart() {
        return show_cart == 1;
    }

    public boolean isOuter() {
        return is_outer == 1;
    }

    public boolean hasMarketPrice() {
        // A zero or negative market_price counts as having no market price.
        return market_price > 0;
    }

    public String getMarketPrice() {
        return NumberFormatter.format2(this.market_price);
    }

    public boolean isShowDiscount() {
        // A null or empty discount_price hides the discount; getDiscountPrice formats this same
        // string with NumberFormatter.format3.
        return !TextUtils.isEmpty(this.discount_price);
    }

    public String getDiscountPrice() {
        return NumberFormatter.format3(this.discount_price);
    }

    public MYBoughtRecord convert() {
        // Copies only the id, name, image, brand, brand group and sale price. item_type, the
        // market and discount prices and all other fields are not carried over.
        MYBoughtRecord record = new MYBoughtRecord();
        record.item_id = this.item_id;
        record.item_name = this.item_name;
        record.item_img = this.item_img;
        record.brand_name = this.brand_name;
        record.brand_group_name = this.brand_group_name;
        record.sale_price = this.sale_price;
        return record;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MYUserBoughtRecord that = (MYUserBoughtRecord) o;
        // Null item_id values on both sides compare equal.
        return item_id != null ? item_id.equals(that.item_id) : that.item_id == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (item_id != null ? item_id.hashCode() : 0);
        return result;
    }
}
