/*
 * Gson-mapped sale section of a product detail response, from which the page reads prices,
 * product-kind flags and buy-button settings. The kind comes from which promotion block is present
 * (groupon, second kill, deposit presale, cent), and themeType selects the ThemeStyle colours.
 * getBuyButtonList walks the server's button_list once, stamping the product id on each button and
 * routing it to the handler for the product's kind, which fills in buyActionType, bg_color and
 * display texts; the result is cached. The paired price-text helpers compare saleInfo.sale_price
 * with the promotion price and return empty text when the sale price is not higher. Several
 * methods dereference saleInfo without a null check, so it must be present for them.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class MYProductDetailSaleInfo extends MYData {

    public String no_stock_tips;//商品无库存提示
    @SerializedName("sale_info")
    public MYSaleInfo saleInfo;//商品的售价信息
    @SerializedName("groupon_info")
    public MYGrouponInfo grouponInfo;//拼团的信息
    public MYGrouponModularInfo group_modular_info;//拼团模块
    public String show_price;
    /**
     * Buttons in server order, and position matters: most checks read index 0 only, while the
     * sold-out checks read index 1 for groupon and second-kill products. getBuyButtonList mutates
     * these same objects.
     */
    public ArrayList<ProductBuyButtonInfo> button_list;
    public String freight; //"免运费"
    public String freight_plus; //"适用 云南 更多 ..."
    public MYAttribute freight_notice;
    public String item_id; // 商品id
    public int new_product; //是否为新品 0--不是， 1--是

    @SerializedName("preheat_info")
    public MYPreheatInfo preheatInfo; //预热信息
    @SerializedName("presale_info")
    public MYPreSaleInfo presaleInfo; //预约信息
    @SerializedName("cent_info")
    public MYCentInfo centInfo; //1分购

    @SerializedName("new_goods_presale_info")
    public MYNewGoodsPreSaleInfo newGoodsPresaleInfo;//新品预售信息

    @SerializedName("secondkill_info")
    public MYSecondKillInfo secondKillInfo;

    @SerializedName("outlets_info")
    public MYOutlet outletInfo;

    public int is_show_selection; //点击购买按钮是否选择产品购买数量和样式 0--否， 1--是

    public int themeType;//规格框和购买按钮颜色 ThemeStyle 类型

    public String item_choosed_string;//规格窗口中显示的字符串

    public String item_choosed_size;//规格窗口中显示的尺寸字符串

    public boolean show_share_button;//是否显示分享按钮

    public MYFreeGrouponInfo free_groupon_promotion;//免费团

    public boolean isShowShareButton() {
        return show_share_button;
    }

    public String getSuningMarkType() {
        if (saleInfo == null) {
            return "";
        }
        return saleInfo.marketing_type;
    }

    public String getLimitText() {
        if (saleInfo == null) {
            return "";
        }
        return saleInfo.suning_limit_desc;
    }

    public boolean isHaveDiscount() {
        return saleInfo != null && !TextUtils.isEmpty(saleInfo.discount_price);
    }

    public boolean isNewGoodsPreSale() {
        return newGoodsPresaleInfo != null;
    }

    public boolean isGrouponProduct() {
        return grouponInfo != null;
    }

    public boolean isDepositPreSale() {
        return presaleInfo != null;
    }

    public boolean isCentProduct() {
        return centInfo != null;
    }

    public boolean isSecondKillProduct() {
        return secondKillInfo != null;
    }

    public boolean isToppickProduct() {
        if (saleInfo == null) return false;
        return saleInfo.isToppick();
    }

    public boolean isSuningActivity() {
        return saleInfo != null && !TextUtils.isEmpty(saleInfo.limit_buy_str);
    }

    public boolean isCraftProduct() {
        return this.themeType == ThemeStyle.typeCraft;
    }

    private boolean isSuperFactoryProduct() {
        return this.themeType == ThemeStyle.typeSuperFactory;
    }

    private boolean isSweetProduct() {
        return this.themeType == ThemeStyle.typeSweet;
    }

    /**
     * 尖货专用，测款
     */
    public boolean toppickTestSale() {
        // Only the first button decides; a null or empty list gives false.
        return button_list != null && !button_list.isEmpty() && button_list.get(0).type == 15;
    }

    /**
     * 尖货专用（不可购买，买手未到某一等级）
     */
    public boolean toppickNoCanBuy() {
        if (button_list == null || button_list.isEmpty()) return false;
        // Type 16 or 17 in the first slot both count, and isToppickUnqualified checks type 17
        // alone, so every unqualified case is also a no-buy case.
        return button_list.get(0).type == 16 || button_list.get(0).type == 17;
    }

    /**
     * 买手未达到尖货商品的条件，不可购买
     */
    public boolean isToppickUnqualified() {
        return button_list != null && !button_list.isEmpty() && button_list.get(0).type == 17;
    }

    /**
     * Priority: a groupon price wins over everything, a second-kill price is used only once the
     * kill has started, and otherwise the plain sale price is used, which needs saleInfo to be
     * non-null.
     */
    public String getProductSalePrice() {
        if (grouponInfo != null) {
            return grouponInfo.getPrice();
        }
        if (secondKillInfo != null && secondKillInfo.isStart()) {
            return secondKillInfo.getSalePrice();
        }
        return saleInfo.getSalePrice();
    }

    /**
     * Same order as getProductSalePrice, except that a second-kill price is used even before the
     * kill starts.
     */
    public String getShareProductPrice() {
        if (grouponInfo != null) {
            return grouponInfo.getPrice();
        }
        if (secondKillInfo != null) {
            return secondKillInfo.getSalePrice();
        }
        return saleInfo.getSalePrice();
    }

    public String getDeposit() {
        // Returns an empty string, not null, when presaleInfo is absent.
        if (presaleInfo == null) return "";
        return NumberFormatter.format3(presaleInfo.deposit_amount);
    }

    public String getPreSalePrice() {
        if (presaleInfo == null) return "";
        return "预售价¥"+NumberFormatter.format3(presaleInfo.presale_price);
    }

    public String getCentPrice() {
        if (centInfo == null) return "";
        return "¥" + NumberFormatter.format3(centInfo.groupon_price);
    }

    public boolean isSoldOut() {
        // An absent or empty button list counts as sold out.
        if (this.button_list == null || this.button_list.isEmpty()) {
            return true;
        }
        // For groupon and second-kill products with at least two buttons, the check moves to index
        // 1. For example, a second kill with [type 12, type 3] gives true, and a single [type 3]
        // also gives true.
        if (isGrouponProduct() || isSecondKillProduct()) {
            if (!(this.button_list.size() > 1)) {
                return this.button_list.get(0).type == 3;
            } else {
                return this.button_list.get(1).type == 3;
            }
        } else {
            return this.button_list.get(0).type == 3;
        }
    }

    //是否显示售罄推荐
    public boolean isShowSoldOutRecommend() {
        // Uses the same slot rule as isSoldOut but also accepts types 19 and 20, so this is true
        // whenever isSoldOut is true.
        if (this.button_list == null || this.button_list.isEmpty()) {
            return true;
        }
        if (isGrouponProduct() || isSecondKillProduct()) {
            if (!(this.button_list.size() > 1)) {
                return this.button_list.get(0).type == 3
                        || this.button_list.get(0).type == 19
                        || this.button_list.get(0).type == 20;
            } else {
                return this.button_list.get(1).type == 3
                        || this.button_list.get(1).type == 19
                        || this.button_list.get(1).type == 20;
            }
        } else {
            return this.button_list.get(0).type == 3
                    || this.button_list.get(0).type == 19
                    || this.button_list.get(0).type == 20;
        }
    }

    public String getMarketPrice() {
        // Dereferences saleInfo without a null check.
        return NumberFormatter.format3(saleInfo.market_price);
    }

    public boolean isShowSpecifications() {
        return !TextUtils.isEmpty(this.item_choosed_string);
    }

    public boolean isDirectCheckout() {
        return button_list != null && !button_list.isEmpty() && button_list.get(0).type == 2;
    }

    public boolean isShowBuyAmount() {
        return this.is_show_selection == 1;
    }

    /**
     * Prefixes the commission with the given word, so commission "5.00" with "赚" yields "赚¥5.00".
     * It returns an empty string when saleInfo or the commission is missing. The share button
     * passes 赚 and the own-buy button passes 省.
     */
    private String getCommissionText(String zhang) {
        if (saleInfo == null || TextUtils.isEmpty(saleInfo.getCommissionPrice())) {
            return "";
        }
        return zhang + "¥" + saleInfo.getCommissionPrice();
    }

    /**
     * 填充进购物车文本中有分享赚的文本
     */
    public String getCommissionText() {
        // Same as the private overload but without a prefix, for example "¥5.00".
        if (saleInfo == null || TextUtils.isEmpty(saleInfo.getCommissionPrice())) {
            return "";
        }
        return "¥" + saleInfo.getCommissionPrice();
    }

    /**
     * Checks themeType against each constant in turn; a value matching none of them falls back to
     * defaultStyle().
     */
    public ThemeStyle getProductThemeColor() {
        if (this.themeType == ThemeStyle.typeCraft) {
            return ThemeStyle.craftStyle();
        } else if (this.themeType == ThemeStyle.typeNormal) {
            return ThemeStyle.normalStyle();
        } else if (this.themeType == ThemeStyle.typeGroupon) {
            return ThemeStyle.grouponStyle();
        } else if (this.themeType == ThemeStyle.typeSecondKillUpcoming) {
            return ThemeStyle.secondKillStyle();
        } else if (this.themeType == ThemeStyle.typeSecondKillOngoing) {
            return ThemeStyle.secondKillPreheatStyle();
        } else if (this.themeType == ThemeStyle.typeSuperFactory) {
            return ThemeStyle.superFactoryStyle();
        } else if (this.themeType == ThemeStyle.typeSweet) {
            return ThemeStyle.sweetStyle();
        }
        return ThemeStyle.defaultStyle();
    }

    /**
     * Cache of the decorated buttons, filled by the first getBuyButtonList call that finds a
     * non-empty list and never cleared.
     */
    private ArrayList<ProductBuyButtonInfo> buttonInfos;
    public ArrayList<ProductBuyButtonInfo> getBuyButtonList(String product_id) {
        // A null or empty list returns null and leaves the cache unset, so a later call can still
        // build it.
        if (button_list == null || button_list.isEmpty()) {
            return null;
        }
        // Later calls return the cached list as is. The product_id argument is then ignored, and
        // changes to button_list after the first build are not picked up.
        if (buttonInfos != null) {
            return buttonInfos;
        }
        buttonInfos = new ArrayList<ProductBuyButtonInfo>();
        // Decorates the server's own objects in place, so the returned list holds the same
        // instances as button_list.
        for (ProductBuyButtonInfo info : button_list) {

            // Stamped before dispatch because the second-kill and groupon handlers read product_id
            // for their reminder lookups.
            info.product_id = product_id;
            // Exactly one handler runs per button, in fixed priority: groupon, second kill,
            // deposit presale, cent, then normal. A product carrying both groupon and second-kill
            // blocks is therefore handled as groupon.
            if (isGrouponProduct()) {
                grouponButtonData(info);
            } else if(isSecondKillProduct()){
                secondKillButtonData(info);
            } else if(isDepositPreSale()) {
                depositPreSaleButtonData(info);
            } else if(isCentProduct()) {
                centProductButtonData(info);
            } else {
                normalAddCartButtonData(info);
            }

            buttonInfos.add(info);
        }
        return buttonInfos;
    }

    private void centProductButtonData(ProductBuyButtonInfo info) {
        // Only types 27 and 28 get a buyActionType. Any other type keeps its parsed action, gets
        // the 商品不可售 label with a fixed colour, and keeps its display_son_text.
        if (info.type == 27) {
            info.buyActionType = 15;
            info.bg_color = 0xFFFF6587;
            info.display_main_text = "查看更多";
            info.display_son_text = info.display_text;
        } else if (info.type == 28) {
            info.buyActionType = 14;
            info.bg_color = 0xFFFA5075;
            // Shows "¥" followed by centInfo.groupon_price formatted by NumberFormatter.format3.
            info.display_main_text = getCentPrice();
            info.display_son_text = info.display_text;
        } else {
            info.bg_color = 0xFFC3C3C3;
            info.display_main_text = "商品不可售";
        }
    }

    //定金预售
    private void depositPreSaleButtonData(ProductBuyButtonInfo info) {

        // The theme icon colour is the default for both the button and the dialog confirm button;
        // the branches below override only bg_color.
        ThemeStyle productThemeStyle = this.getProductThemeColor();
        info.bg_color = productThemeStyle.iconColor;
        info.dialog_sure_btn_color = productThemeStyle.iconColor;
        // Predicates are tested in order and the first match decides, so an invite-presale button
        // never reaches the subscribe or checkout checks.
        if (info.isInvitePreSale()) {
            info.buyActionType = 11;
            // For invite presale, the background depends on product kind: toppick is checked
            // first, then the craft, super-factory and sweet themes.
            if (isToppickProduct()) {
                info.bg_color = 0xFFD6F4F4;
            } else if (isCraftProduct()) {
                info.bg_color = 0xFFF9D1BD;
            } else if (isSuperFactoryProduct()) {
                info.bg_color = 0xFFF39600;
            } else if (isSweetProduct()) {
                info.bg_color = 0xFF8BD842;
            } else {
                info.bg_color = 0xFFFF83C3;
            }
        } else if (info.toppickNoCanBuy()) {
            info.bg_color = 0xFFD0F4EA;
        } else if (info.toppickTestSale()) {
            info.buyActionType = 9;
        } else if (info.isNoCanBuy()) {
            info.bg_color = 0xFFC3C3C3;
        } else if (info.isSubscribeProduct()) {
            info.buyActionType = 6;
        } else if (info.isCancelSubscribeProduct()) {
            info.buyActionType = 7;
        } else if (info.isDirectCheckout()) {
            info.buyActionType = 8;
        } else if (info.isMiBeanCheckout()) {
            info.buyActionType = 4;
        }  else {
            // The fallback is the deposit purchase itself. presaleInfo is non-null here because
            // this handler is reached only when isDepositPreSale() holds.
            info.buyActionType = 13;
            info.display_main_text2 = "确定";
            info.display_son_text = presaleInfo.getDepositPreSaleEndTime();
        }

        // Runs after every branch, so the main text is always the server's display_text.
        info.display_main_text = info.display_text;
    }

    //普通商品，加入购物车处理
    private void normalAddCartButtonData(ProductBuyButtonInfo info) {

        // Every button starts with the theme icon colour; only the final fallback also sets
        // dialog_sure_btn_color.
        info.bg_color = this.getProductThemeColor().iconColor;
        if (info.isShare()) {
            info.buyActionType = 11;
            info.display_son_text = getCommissionText("赚");
            info.bg_color = this.getProductThemeColor().iconColor;
        } else if (info.toppickNoCanBuy()) {
            info.bg_color = 0xFFD0F4EA;
        } else if (info.toppickTestSale()) {
            info.buyActionType = 9;
        } else if (info.isNoCanBuy()) {
            info.bg_color = 0xFFC3C3C3;
        } else if (info.isSubscribeProduct()) {
            info.buyActionType = 6;
        } else if (info.isCancelSubscribeProduct()) {
            info.buyActionType = 7;
        } else if (info.isDirectCheckout()) {
            info.buyActionType = 8;
        } else if (info.isMiBeanCheckout()) {
            info.buyActionType = 4;
        } else if(info.isOwnBuy()){
            info.buyActionType = 8;
            info.display_son_text = getCommissionText("省");
        } else {

            // In the plain add-to-cart case, the super-factory theme gets its own value for both
            // the button and the dialog confirm, and all other themes share one value.
            if (this.themeType == ThemeStyle.typeSuperFactory) {
                info.bg_color = 0xFF6393CE;
                info.dialog_sure_btn_color = 0xFF6393CE;
            } else {
                info.bg_color = 0xFFF59E3C;
                info.dialog_sure_btn_color = 0xFFF59E3C;
            }
            info.buyActionType = 0;

        }

        // As in the deposit handler, the server text always becomes the main text.
        info.display_main_text = info.display_text;
    }

    //秒杀商品，展示处理
    private void secondKillButtonData(ProductBuyButtonInfo info) {
        // Unlike the other handlers there is no fallback, so a button matching none of these
        // branches keeps its parsed colour, action and texts.
        if (info.isNoCanBuy()) {
            info.bg_color = 0xFFC3C3C3;
            info.display_main_text = info.display_text;
        }  else if (info.isAddCart())
        {
            // The main text is the original price, which is empty when the sale price is not above
            // the kill price.
            info.display_main_text = secondKillAddCartPrice();
            info.display_son_text = info.display_text;
            info.buyActionType = 0;
            // Theme colour, with toppick checked last. This reads saleInfo.isToppick() directly,
            // so saleInfo must be present.
            if (isCraftProduct())
            {
                info.bg_color = 0xFFB7784B;
            } else if (isSuperFactoryProduct())
            {
                info.bg_color = 0xFFF8BB00;
            } else if (isSweetProduct())
            {
                info.bg_color = 0xFF83C643;
            } else if(this.saleInfo.isToppick()){
                info.bg_color = 0xFF45D1D1;
            }
            else {
                info.bg_color = 0xFFFF6C87;
            }

            // A kill that has not started yet overrides any theme colour. isSecondKillProduct()
            // always holds at this point, because only that case dispatches here.
            if (this.isSecondKillProduct() && this.secondKillInfo.isNotStart()) {
                info.bg_color = 0xFF404040;
            }

        }
        else if (info.type == 4)
        {
            // Type 4 shows the original price with the fixed colour used for unbuyable buttons,
            // but sets no buyActionType.
            info.display_main_text = secondKillAddCartPrice();
            info.display_son_text = info.display_text;
            info.bg_color = 0xFFC3C3C3;
        } else if (info.type == 12) {
            // Type 12 shows the kill price and gets action 3, with a theme-dependent colour.
            info.display_main_text = secondKillPrice();
            info.display_son_text = info.display_text;

            int color = 0xFFF53A5D;
            if (isCraftProduct()) {
                color = 0xFF986037;
            } else if (isSuperFactoryProduct()) {
                color = 0xFFF39600;
            } else if (isSweetProduct()) {
                color = 0xFF5AAC0D;
            } else if (this.saleInfo.isToppick()) {
                color = 0xFF00ADA8;
            }
            info.bg_color = color;
            info.buyActionType = 3;
        } else if (info.type == 13) {
            info.display_main_text = secondKillPrice();
            // The son text toggles between the cancel-reminder and set-reminder strings, depending
            // on whether a reminder is stored for this product and promotion id.
            info.display_son_text = ResourceStrings.getString(SecondKillApi.hasReminder(info.product_id, this.secondKillInfo.promotion_id) ? R.string.second_kill_list_btn_cancel_reminder : R.string.second_kill_list_btn_reminder);
            int color = 0xFF65B12F;
            if (isCraftProduct()) {
                color = 0xFF986037;
            } else if (isSuperFactoryProduct()) {
                color = 0xFFF39600;
            } else if (isSweetProduct()) {
                color = 0xFF5AAC0D;
            } else if (this.saleInfo.isToppick()) {
                color = 0xFF00ADA8;
            }
            info.bg_color = color;
            info.buyActionType = 5;
        }
        else if (info.isSubscribeProduct()) {
            // Subscribe and cancel-subscribe use the same colour logic as type 12 but keep the
            // server text, and take actions 6 and 7 respectively.
            int color = 0xFFF53A5D;
            if (isCraftProduct()) {
                color = 0xFF986037;
            } else if (isSuperFactoryProduct()) {
                color = 0xFFF39600;
            } else if (isSweetProduct()) {
                color = 0xFF5AAC0D;
            } else if (this.saleInfo.isToppick()) {
                color = 0xFF00ADA8;
            }
            info.bg_color = color;
            info.display_main_text = info.display_text;
            info.buyActionType = 6;
        }
        else if (info.isCancelSubscribeProduct()) {
            int color = 0xFFF53A5D;
            if (isCraftProduct()) {
                color = 0xFF986037;
            } else if (isSuperFactoryProduct()) {
                color = 0xFFF39600;
            } else if (isSweetProduct()) {
                color = 0xFF5AAC0D;
            } else if (this.saleInfo.isToppick()) {
                color = 0xFF00ADA8;
            }
            info.bg_color = color;
            info.display_main_text = info.display_text;
            info.buyActionType = 7;
        }
    }

    //拼团商品，展示处理
    private void grouponButtonData(ProductBuyButtonInfo info) {
        // isNoCanBuy is checked first, so an unbuyable button gets the disabled look before any
        // type check.
        if (info.isNoCanBuy()) {

            info.bg_color = 0xFFC3C3C3;
            info.display_main_text = info.display_text;

        } else if (info.isAddCart() || info.type == 30) {

            // Type 30 shares the add-cart look (original price and theme colour) but gets action
            // 17 instead of 0.
            info.display_main_text = grouponAddCartPrice();
            int color = 0xFFFC285D;
            if (isCraftProduct()) {
                color = 0xFFB7784B;
            } else if (isSuperFactoryProduct()) {
                color = 0xFFF8BB00;
            } else if (isSweetProduct()) {
                color = 0xFF83C643;
            } else if(this.saleInfo.isToppick()){
                color = 0xFF45D1D1;
            }
            info.bg_color = color;
            if (info.type == 30) {
                info.buyActionType = 17;
            } else {
                info.buyActionType = 0;
            }

        } else {

            // The remaining types set their label and action here and their colour below. Type 4
            // sets only the label and keeps its parsed action, and any unlisted type falls to the
            // groupon price with action 1.
            if (info.type == 4) {
                info.display_main_text = grouponAddCartPrice();
            } else if (info.type == 6) {
                info.display_main_text = ResourceStrings.getString(R.string.product_free_groupon);
                info.buyActionType = 1;
            } else if (info.type == 8) {
                info.display_main_text = ResourceStrings.getString(R.string.product_red_cent_groupon);
                info.buyActionType = 1;
            } else if (info.type == 7) {
                info.display_main_text = ResourceStrings.getString(R.string.product_head_half_price_groupon);
                info.buyActionType = 1;
            } else if (info.type == 18){
                info.display_main_text = ResourceStrings.getString(R.string.product_free_groupon);
                info.buyActionType = 2;
            } else if (info.type == 24) {
                info.display_main_text = "¥0";
                info.buyActionType = 12;
            } else if (info.type == 29) {
                info.display_main_text = grouponFlashPrice();
                // The reminder text depends on a stored flag for this product and groupon id.
                // grouponInfo is non-null because isGrouponProduct() chose this handler.
                info.display_son_text = ResourceStrings.getString(GrouponApi.isFlagSet(info.product_id, this.grouponInfo.groupon_id) ? R.string.groupon_btn_cancel_reminder : R.string.groupon_btn_reminder);
                info.buyActionType = 16;
            } else {
                info.display_main_text = grouponPrice();
                info.buyActionType = 1;
            }

            // The fixed colours for types 4, 29 and 24 take precedence; the theme checks apply
            // only to the other types.
            int color = 0xFFF40541;
            if (info.type == 4) {
                color = 0xFFC3C3C3;
            } else if (info.type == 29) {
                color = 0xFFC91743;
            } else if(info.type == 24) {
                color = 0xFFE1B632;
            } else if (isCraftProduct()) {
                color = 0xFF986037;
            } else if (isSuperFactoryProduct()) {
                color = 0xFFF39600;
            } else if (isSweetProduct()) {
                color = 0xFF5AAC0D;
            } else if (this.saleInfo.isToppick()) {
                color = 0xFF00A9A5;
            }
            info.bg_color = color;

        }

        // Runs after all branches and replaces display_son_text with the server text, including
        // the type 29 reminder text, unless the button is unbuyable or isSubscribe() holds.
        if (!info.isNoCanBuy() && !info.isSubscribe()) {
            info.display_son_text = info.display_text;
        }

    }

    /**
     * 拼团商品的原售价文本，售价不高于拼团价时为空
     */
    public String grouponAddCartPrice() {
        // Returns null for non-groupon products, and an empty string when the sale price is not
        // above the groupon price. For example, sale_price 99 with price 69 gives "¥" plus the
        // formatted sale price, while 69 with 69 gives "".
        if(isGrouponProduct()){
            String price = "¥" + saleInfo.getSalePrice();
            if (saleInfo.sale_price > grouponInfo.price) {
                return price;
            } else {
                return "";
            }
        }
        return null;
    }
    public String grouponPrice() {
        // Uses the same comparison as grouponAddCartPrice but shows the groupon price, so the two
        // texts are empty together.
        if (isGrouponProduct()) {
            String price = "¥" + grouponInfo.getPrice();
            if (saleInfo.sale_price > grouponInfo.price) {
                return price;
            } else {
                return "";
            }
        }
        return null;
    }

    public String grouponFlashPrice(){
        if (isGrouponProduct()) {
            // Unlike grouponPrice, this does no comparison with the sale price.
            return "¥" + grouponInfo.getFlashPrice();
        }
        return null;
    }
    /**
     * 秒杀商品的原售价文本，售价不高于秒杀价时为空
     */
    public String secondKillAddCartPrice() {
        // Same rule using the kill's active_price: sale_price 50 with active_price 30 gives the
        // original price, and equal values give an empty string.
        if(isSecondKillProduct()){
            String price = "¥" + saleInfo.getSalePrice();
            if (saleInfo.sale_price > secondKillInfo.active_price) {
                return price;
            } else {
                return "";
            }
        }
        return null;
    }
    public String secondKillPrice() {
        // Shows the kill price under the same comparison, so it is empty exactly when
        // secondKillAddCartPrice is.
        if (isSecondKillProduct()) {
            String price = "¥" + secondKillInfo.getSalePrice();
            if (saleInfo.sale_price > secondKillInfo.active_price) {
                return price;
            } else {
                return "";
            }
        }
        return null;
    }


}
