/*
 * Turns the checkout response into the flat, ordered list of MYData rows that the checkout list
 * displays. buildCheckoutList appends sections in a fixed display order: tips, account or address,
 * ID info, products, price rows, invoice, coupons, red packets, discounts, balance, notes, banner,
 * footer, rules and protocols. Most sections are added only when their source data is present.
 * buildPriceRows supplies the price summary block. Several source objects (address, auth info,
 * deposit info, protocols) are changed in place before being added, so checkoutInfo itself is
 * modified by the call.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutBalanceInfo;
import com.mia.miababy.model.CheckoutBannerInfo;
import com.mia.miababy.model.CheckoutBottomTipsInfo;
import com.mia.miababy.model.CheckoutCouponInfos;
import com.mia.miababy.model.CheckoutGroup;
import com.mia.miababy.model.CheckoutLeftRightInfo;
import com.mia.miababy.model.CheckoutProductItem;
import com.mia.miababy.model.CheckoutRedbagInfo;
import com.mia.miababy.model.CheckoutRuleInfo;
import com.mia.miababy.model.CheckoutTopTipsInfo;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYCartTotal;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

/**
 * 创建订单数据源
 */
public final class CheckoutListBuilder {

    /**
     * 根据源数据生成结算页列表
     */
    public static ArrayList<MYData> buildCheckoutList(OrderCheckoutInfoContent checkoutInfo, CheckOutActivity.CheckoutType checkoutType, MyRedBag usedRedBag) {
        // A null response yields null rather than an empty list, so callers have to handle both
        // outcomes.
        if(checkoutInfo == null) {
            return null;
        }
        ArrayList<MYData> dataList = new ArrayList<>();
        //置顶提示
        if (!TextUtils.isEmpty(checkoutInfo.top_tips)) {
            CheckoutTopTipsInfo topTipsInfo = new CheckoutTopTipsInfo();
            topTipsInfo.top_tips = checkoutInfo.top_tips;
            topTipsInfo.res_id = R.drawable.checkout_tips;
            dataList.add(topTipsInfo);
        }

        //虚拟类目账号
        if (checkoutInfo.virtual_business_type > 0 && checkoutInfo.account_info != null) {
            dataList.add(checkoutInfo.account_info);
        }

        //收货地址
        if (checkoutInfo.virtual_business_type <= 0) {
            if (checkoutInfo.default_address != null) {
                if (checkoutInfo.cart_total != null) {
                    // The deposit flag is copied onto the response's own address object, not onto
                    // a copy.
                    checkoutInfo.default_address.deposit_flag = checkoutInfo.cart_total.deposit_flag;
                }
                dataList.add(checkoutInfo.default_address);
            } else {
                MYAddress emptyAddress = new MYAddress();
                emptyAddress.isEmpty = true;
                dataList.add(emptyAddress);
            }
        }

        //身份证信息
        if (checkoutInfo.cart_total != null && checkoutInfo.cart_total.auth_info != null) {
            checkoutInfo.cart_total.auth_info.deposit_flag = checkoutInfo.cart_total.deposit_flag;
            dataList.add(checkoutInfo.cart_total.auth_info);
        }

        //商品信息
        if (checkoutInfo.checkout_item != null && checkoutInfo.checkout_item.size() > 0) {
            // Each product entry becomes a group header, followed by its sub items and optionally
            // its total-count row. The header holds the store title, or "" when there is none.
            for (int i = 0; i < checkoutInfo.checkout_item.size(); i++) {
                CheckoutProductItem productItem = checkoutInfo.checkout_item.get(i);
                CheckoutGroup groupInfo = new CheckoutGroup();
                if (productItem.sub_content != null && !TextUtils.isEmpty(productItem.sub_content.title)) {
                    groupInfo.storeName = productItem.sub_content.title;
                } else {
                    groupInfo.storeName = "";
                }
                dataList.add(groupInfo);
                if (productItem.sub_item != null && productItem.sub_item.size() > 0) {
                    for (int j = 0; j < productItem.sub_item.size(); j++) {
                        dataList.add(productItem.sub_item.get(j));
                    }
                }
                // Per-store total rows are skipped whenever deposit presale info exists. In that
                // case the single deposit_ready_sell_info row added after the loop shows the
                // totals instead.
                if (checkoutInfo.cart_total.deposit_ready_sell_info == null && productItem.sub_content != null && productItem.sub_content.isShowTotalCount()) {
                    dataList.add(productItem.sub_content);
                }
            }
        }

        if (checkoutInfo.cart_total.deposit_ready_sell_info != null) { //定金预售显示的商品合计信息
            checkoutInfo.cart_total.deposit_ready_sell_info.deposit_flag = checkoutInfo.cart_total.deposit_flag;
            dataList.add(checkoutInfo.cart_total.deposit_ready_sell_info);
        }

        // buildPriceRows always returns at least the goods-total row, so the price section is
        // added for every non-null response.
        if(buildPriceRows(checkoutInfo.cart_total, checkoutInfo.virtual_business_type).size() > 0) {
            dataList.addAll(buildPriceRows(checkoutInfo.cart_total, checkoutInfo.virtual_business_type));
        }

        //发票
        if (checkoutInfo.cart_total.invoice_content != null) {
            dataList.add(checkoutInfo.cart_total.invoice_content);
        }

        // Any nonzero coupon_switch turns the coupon row on.
        boolean couponSwitch = checkoutInfo.coupon_switch != 0;

        if (couponSwitch) { //需要显示优惠券
            CheckoutCouponInfos checkoutInfoscoupon_infos;
            // Without server coupon data, an empty CheckoutCouponInfos is still added so the
            // coupon row appears. The checkout type is stamped on the object in both cases.
            if (checkoutInfo.cart_total.coupon_infos != null) {
                checkoutInfoscoupon_infos = checkoutInfo.cart_total.coupon_infos;
            } else {
                checkoutInfoscoupon_infos = new CheckoutCouponInfos();
            }
            checkoutInfoscoupon_infos.checkoutType = checkoutType;
            dataList.add(checkoutInfoscoupon_infos);
        }

        if (checkoutInfo.isRedbagSwitchOn()) { //这时显示红包
            // The red-packet row copies its spec, text, use flag and id from cart_total. It also
            // carries usedRedBag, the caller's current choice, so the row can show the chosen
            // amount.
            CheckoutRedbagInfo redbagInfo = new CheckoutRedbagInfo();
            redbagInfo.redbag_spec = checkoutInfo.cart_total.redbag_spec;
            redbagInfo.redbag_text = checkoutInfo.cart_total.redbag_text;
            redbagInfo.redbag_use_flag = checkoutInfo.cart_total.redbag_use_flag;
            // 判断是否选中，如果选中，就要显示红包的位数
            redbagInfo.usedRedBag = usedRedBag;
            redbagInfo.redbag_id = checkoutInfo.cart_total.redbag_id;
            dataList.add(redbagInfo);
        }

        //MIA会员优惠
        double pro_discount_reduce = checkoutInfo.cart_total.pro_discount_reduce;
        // A reduction of zero or less adds no row. A positive one is shown as "-¥" followed by
        // NumberFormatter.format2 of the amount.
        if (pro_discount_reduce > 0) {
            CheckoutLeftRightInfo leftRightInfo = new CheckoutLeftRightInfo();
            leftRightInfo.leftText = "会员优惠";
            leftRightInfo.deleteLine = false;
            leftRightInfo.isSpecialBg = true;
            leftRightInfo.rightText = "-¥" + NumberFormatter.format2(pro_discount_reduce);
            dataList.add(leftRightInfo);
        }

        //美币支付
        if (checkoutInfo.balance_switch == 1&& checkoutInfo.cart_total != null) {
            CheckoutBalanceInfo balanceInfo = new CheckoutBalanceInfo();
            balanceInfo.total_balance = checkoutInfo.total_balance;
            balanceInfo.balance_price = checkoutInfo.cart_total.balance_price;
            balanceInfo.balance_is_open = checkoutInfo.cart_total.balance_is_open;
            dataList.add(balanceInfo);
        }


        if(checkoutInfo.cart_total.deposit_create_order_tip != null) {
            dataList.add(checkoutInfo.cart_total.deposit_create_order_tip);
        }


        if(checkoutInfo.cart_total.plus_infos != null) {
            dataList.add(checkoutInfo.cart_total.plus_infos);
        }
        //拼团开关
        if(checkoutInfo.cart_total.groupon_note != null) {
            dataList.add(checkoutInfo.cart_total.groupon_note);
        }

        //icon
        if (!TextUtils.isEmpty(checkoutInfo.promote_image)) {
            CheckoutBannerInfo bannerInfo = new CheckoutBannerInfo();
            bannerInfo.promote_image = checkoutInfo.promote_image;
            dataList.add(bannerInfo);
        }

        //白色区域底部文案
        if (!TextUtils.isEmpty(checkoutInfo.mia_tips)) {
            CheckoutBottomTipsInfo btomTipsInfo = new CheckoutBottomTipsInfo();
            btomTipsInfo.mia_tips = checkoutInfo.mia_tips;
            dataList.add(btomTipsInfo);
        }

        if (!TextUtils.isEmpty(checkoutInfo.cart_total.faq_url)) {
            CheckoutRuleInfo ruleInfo = new CheckoutRuleInfo();
            ruleInfo.faq_url = checkoutInfo.cart_total.faq_url;
            dataList.add(ruleInfo);
        }

        //预售结算页显示的预付保证金协议内容
        if(checkoutInfo.pro_protocol != null){
            // Both protocols use the same row type. Type 0 marks pro_protocol and type 1 marks
            // u_protocol, and CheckoutPackageCheckListener uses this type to route toggles to
            // onBalanceToggled or onPlusToggled.
            checkoutInfo.pro_protocol.type = 0;
            dataList.add(checkoutInfo.pro_protocol);
        }

        if(checkoutInfo.u_protocol != null){
            checkoutInfo.u_protocol.type = 1;
            dataList.add(checkoutInfo.u_protocol);
        }

        return dataList;
    }

    /**
     * Builds the price summary rows in order: goods total, freight, tax, discount and mi-bean. The
     * goods total is always added and flagged isFirst. Freight is added only for non-virtual
     * orders, and each later row only when it has something to show.
     */
    private static ArrayList<CheckoutLeftRightInfo> buildPriceRows(MYCartTotal cartTotal, int virtualBusinessType) {
        ArrayList<CheckoutLeftRightInfo> dataList = new ArrayList<>();
        //商品合计
        CheckoutLeftRightInfo priceInfo = new CheckoutLeftRightInfo();
        StringBuilder priceRightText = new StringBuilder();
        priceRightText.append('¥').append(NumberFormatter.format2(cartTotal.sale_price.doubleValue()));
        // A deposit_flag of 1 labels the total as the deposit total and 2 as the final-payment
        // total. Any other value gives the plain goods total.
        if (cartTotal.deposit_flag == 1) {
            priceInfo.leftText = "定金合计";
        } else if (cartTotal.deposit_flag == 2) {
            priceInfo.leftText = "尾款合计";
        } else {
            priceInfo.leftText = "商品合计";
        }
        priceInfo.rightText = priceRightText.toString();
        priceInfo.deleteLine = false;
        priceInfo.isFirst = true;
        dataList.add(priceInfo);

        if (virtualBusinessType <= 0) {
            //运费
            CheckoutLeftRightInfo freightInfo = new CheckoutLeftRightInfo();
            freightInfo.leftText = ResourceStrings.getString(R.string.shopping_checkout_freight_price);
            freightInfo.deleteLine = false;
            // A non-empty free_ship_flag text takes precedence over any amount. Otherwise a
            // freight price of 0 or less shows the no-freight string with no description. A
            // positive price shows ¥ plus the format2 amount, with freight_spec as the expandable
            // description.
            if (!TextUtils.isEmpty(cartTotal.free_ship_flag)) {
                freightInfo.rightText = cartTotal.free_ship_flag;
            } else {
                if (cartTotal.getFreightPrice() <= 0D) {
                    freightInfo.rightText = ResourceStrings.getString(R.string.shopping_checkout_no_freight_money);
                    freightInfo.description = null;
                } else {
                    StringBuilder freightRightText = new StringBuilder();
                    freightRightText.append('¥').append(NumberFormatter.format2(cartTotal.freight_price.doubleValue()));
                    freightInfo.rightText = freightRightText.toString();
                    freightInfo.description = cartTotal.freight_spec;
                }
            }
            if (!TextUtils.isEmpty(cartTotal.deposit_ship_text)) {
                freightInfo.subTitle = cartTotal.deposit_ship_text;
            }
            dataList.add(freightInfo);
        }

        //税费
        if (!TextUtils.isEmpty(cartTotal.free_tax_flag) || cartTotal.getTax() > 0) {
            CheckoutLeftRightInfo taxInfo = new CheckoutLeftRightInfo();
            // A server-supplied tax_field_name replaces the default tax label.
            taxInfo.leftText = TextUtils.isEmpty(cartTotal.tax_field_name) ? ResourceStrings.getString(R.string.shopping_cart_checkout_tax) :  cartTotal.tax_field_name;
            taxInfo.tipsText = cartTotal.dutyfree_msg;
            taxInfo.description = cartTotal.tax_spec;
            taxInfo.deleteLine = false;
            if (!TextUtils.isEmpty(cartTotal.free_tax_flag)) {
                taxInfo.rightText = cartTotal.free_tax_flag;
            } else if (cartTotal.getTax() > 0) {
                taxInfo.rightText = "¥" + String.valueOf(cartTotal.getTax());
            }
            if (!TextUtils.isEmpty(cartTotal.deposit_tax_text)) {
                taxInfo.subTitle = cartTotal.deposit_tax_text;
            }
            dataList.add(taxInfo);
        }

        //优惠
        double reducePrice = cartTotal.getReducePrice();
        // Only a positive reduction produces a row, shown as a minus sign, ¥ and the format2
        // amount.
        if (reducePrice > 0) {
            CheckoutLeftRightInfo reduceInfo = new CheckoutLeftRightInfo();
            reduceInfo.leftText = ResourceStrings.getString(R.string.shopping_cart_reduce_price);
            reduceInfo.deleteLine = false;
            StringBuilder reduceRightText = new StringBuilder();
            if (reducePrice != 0D) {
                reduceRightText.append('-');
            }
            reduceRightText.append('¥').append(NumberFormatter.format2(reducePrice));
            reduceInfo.rightText = reduceRightText.toString();
            dataList.add(reduceInfo);
        }

        //    美贝
        if (!TextUtils.isEmpty(cartTotal.mibean_text)) {
            CheckoutLeftRightInfo mibeanInfo = new CheckoutLeftRightInfo();
            mibeanInfo.leftText = ResourceStrings.getString(R.string.shopping_checkout_mibean_title);
            mibeanInfo.rightText = cartTotal.mibean_text;
            mibeanInfo.deleteLine = false;
            dataList.add(mibeanInfo);
        }
        return dataList;
    }

}
