/*
 * Builds the flat set of texts a product share needs, from either a full product detail plus its
 * sale info, or a ShareProductInfo. Both factories fill the same fields: names, price texts
 * prefixed with a currency sign, picture, share text and theme type. At most one of the groupon
 * and second-kill blocks gets filled, chosen by the product kind. The theme type then drives the
 * is-theme checks here and lookups in ThemeStyle. It extends MYData rather than ToppickItemBase,
 * so it has no getStyle().
 */
package com.mia.miababy.module.toppick.detail.data;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductShareInfo;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.utils.NumberFormatter;

public final class ProductShareData extends MYData {

    public String id;
    public String title;
    public String itemFullName;
    public String nameAdded;
    public String factoryName;
    public String shareDesc;
    public String priceText;
    public String marketPriceText;
    public String picUrl;

    /**
     * True for a deposit pre-sale; in fromShareProductInfo this means item_type 4.
     */
    public boolean depositPreSale;

    public MYProductShareInfo shareInfo;
    /**
     * One of the ThemeStyle type codes; the two factories derive it differently.
     */
    public int themeType;
    public String momentsBgUrl;

    // 拼团价格
    public String grouponPriceText;
    // 几人成团
    public String grouponMinPersonText;
    /**
     * Copied from groupon_word only for groupon products, and stays 0 otherwise.
     */
    public int grouponWord;

    /**
     * True only once a groupon price text was set, which both factories do only for groupon
     * products.
     */
    public final boolean hasGrouponPrice() {
        return !TextUtils.isEmpty(this.grouponPriceText);
    }

    // 秒杀价格
    public String secondKillPriceText;
    /**
     * Set only for second-kill products. It is a fixed share text once the sale has started and
     * the sale's remaining_title before that; in fromShareProductInfo it is taken straight from
     * secondKill_desc.
     */
    public String secondKillDesc;

    public final boolean hasSecondKillPrice() {
        return !TextUtils.isEmpty(secondKillPriceText);
    }

    /**
     * These three checks compare against the ThemeStyle codes, so a groupon or second-kill theme
     * matches none of them.
     */
    public final boolean isCraft() {
        return this.themeType == ThemeStyle.typeCraft;
    }

    public final boolean isNormalTheme() {
        return this.themeType == ThemeStyle.typeNormal;
    }

    public final boolean isSuperFactory() {
        return this.themeType == ThemeStyle.typeSuperFactory;
    }

    /**
     * Returns false when no share info was attached, so callers need no separate null check.
     */
    public final boolean isShareApplet() {
        return shareInfo != null && shareInfo.isShareApplet();
    }

    /**
     * Dereferences detail.productDetailInfo and item without checks, so both must be non-null.
     */
    public static ProductShareData fromProductDetail(final MYProductDetail detail, final MYProductDetailSaleInfo item) {
        ProductShareData data = new ProductShareData();
        MYProductDetailInfo detailInfo = detail.productDetailInfo;
        data.id = detailInfo.id;
        // Brand name plus a space is prefixed only when a brand exists. For example, brand "X" and
        // name "Cup" give "X Cup", while no brand gives just "Cup".
        String title = detailInfo.brand != null ? detailInfo.brand.name + " " : "";
        data.title = title + detailInfo.name;
        data.nameAdded = detailInfo.name_added;
        data.itemFullName = detailInfo.item_full_name;
        data.priceText = ResourceStrings.getString(R.string.rmb_flag) + item.getShareProductPrice();
        data.factoryName = detailInfo.pick_factory_name;
        data.picUrl = detailInfo.getFirstPic();
        data.shareDesc = detailInfo.share_desc;

        data.depositPreSale = item.isDepositPreSale();

        // Groupon takes precedence: a product that is both groupon and second kill gets only the
        // groupon fields.
        if (item.isGrouponProduct()) {
            data.grouponMinPersonText = ResourceStrings.getString(R.string.groupon_product_min_person, item.grouponInfo.min_person);
            // The literal ¥ sign is used here, not the rmb_flag resource that priceText uses.
            data.grouponPriceText = "\u00A5" + item.grouponInfo.getPrice();
            data.grouponWord = detailInfo.groupon_word;
        } else if (item.isSecondKillProduct()) {
            data.secondKillPriceText = "\u00A5" + item.secondKillInfo.getSalePrice();
            // Before the sale starts, the sale's own remaining_title is shown instead of the fixed
            // share text.
            data.secondKillDesc = item.secondKillInfo.isStart()
                    ? ResourceStrings.getString(R.string.product_second_kill_share_desc)
                    : item.secondKillInfo.remaining_title;
        }

        // Yields an empty string rather than null when there is no market price.
        data.marketPriceText = !TextUtils.isEmpty(item.getMarketPrice()) ? ResourceStrings.getString(R.string.rmb_flag) + item.getMarketPrice() : "";

        // The theme comes straight from the sale info here, while fromShareProductInfo computes it
        // from base_type.
        data.themeType = item.themeType;
        data.momentsBgUrl = detailInfo.share_moments_bg_url;
        data.shareInfo = detail.item_share_info;
        return data;
    }

    /**
     * Fills the same fields from a ShareProductInfo, and info.itemInfo must be non-null.
     */
    public static ProductShareData fromShareProductInfo(final ShareProductInfo info) {
        ProductShareData data = new ProductShareData();
        ShareProductInfo.ProductShareInfo shareInfo = info.itemInfo;
        data.id = shareInfo.id;
        // Joined directly, without the space that fromProductDetail inserts between brand and
        // name.
        data.title = shareInfo.brand_name + shareInfo.name;
        data.priceText = ResourceStrings.getString(R.string.rmb_flag) + shareInfo.getShareProductPrice();
        data.nameAdded = shareInfo.name_added;
        data.itemFullName = shareInfo.item_full_name;
        data.shareDesc = shareInfo.share_desc;
        // The item_type codes are read as 4 for deposit pre-sale, 2 for groupon and 3 for second
        // kill, matching the branches below.
        data.depositPreSale = shareInfo.item_type == 4;

        if (shareInfo.item_type == 2) {
            data.grouponMinPersonText = ResourceStrings.getString(R.string.groupon_product_min_person, shareInfo.groupon_min_person);
            data.grouponPriceText = "\u00A5" + NumberFormatter.format2(shareInfo.groupon_price);
            data.grouponWord = shareInfo.groupon_word;
        } else if (shareInfo.item_type == 3) {
            data.secondKillPriceText = "\u00A5" + NumberFormatter.format2(shareInfo.item_secondKill_price);
            data.secondKillDesc = shareInfo.secondKill_desc;
        }

        // Emptiness is judged on the formatted result, so an empty format2 output yields an empty
        // marketPriceText.
        String price = NumberFormatter.format2(shareInfo.item_mark_price);
        data.marketPriceText = TextUtils.isEmpty(price) ? "" : ResourceStrings.getString(R.string.rmb_flag) + price;
        data.picUrl = shareInfo.item_image;
        data.factoryName = shareInfo.brand_name;
        data.themeType = getShareProductTheme(shareInfo);
        data.momentsBgUrl = shareInfo.share_moments_bg_url;
        data.shareInfo = info.item_share_info;
        return data;
    }

    /**
     * Maps base_type to a theme code in fixed priority. Normal and Craft base types win over
     * groupon and second kill, which in turn win over SuperFactory and Sweet; any other value, or
     * a null info, gives typeDefault. For example, base_type 6 on a groupon product yields
     * typeGroupon (100), not typeSuperFactory.
     */
    private static int getShareProductTheme(final ShareProductInfo.ProductShareInfo shareInfo) {
        int themeType = ThemeStyle.typeDefault;
        if (shareInfo != null) {
            int type = shareInfo.base_type;
            if (type == ThemeStyle.typeNormal) {
                themeType = ThemeStyle.typeNormal;
            } else if (type == ThemeStyle.typeCraft) {
                themeType = ThemeStyle.typeCraft;
            } else if (shareInfo.isGrouponProduct()) {
                themeType = ThemeStyle.typeGroupon;
            } else if (shareInfo.isSecondKillProduct()) {
                // A secondKill_start of 2 counts as ongoing, and any other value as upcoming.
                themeType = shareInfo.secondKill_start == 2 ? ThemeStyle.typeSecondKillOngoing : ThemeStyle.typeSecondKillUpcoming;
            } else if (type == ThemeStyle.typeSuperFactory) {
                themeType = ThemeStyle.typeSuperFactory;
            } else if (type == ThemeStyle.typeSweet) {
                themeType = ThemeStyle.typeSweet;
            }
        }
        return themeType;
    }
}
