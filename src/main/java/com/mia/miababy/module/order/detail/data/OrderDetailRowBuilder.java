/*
 * Turns an order detail response into the ordered list of rows that the order detail screen shows.
 * buildRows parks the response in a static field and calls one small builder per section in a
 * fixed order. Each builder reads that field and returns a row, or null when its data is absent.
 * Nulls are then stripped and the field is reset, so the private builders only work during a
 * buildRows call, and the row order matches the call order.
 */
package com.mia.miababy.module.order.detail.data;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutAccountInfo;
import com.mia.miababy.model.CheckoutPreSellInfo;
import com.mia.miababy.model.FreightInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.OrderDetailInfo;
import com.mia.miababy.model.OrderStatusTime;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Collections;

public final class OrderDetailRowBuilder {

    /**
     * Shared input for the private builders; set at the start of buildRows and cleared before it
     * returns.
     */
    private static OrderDetailInfo detail;

    /**
     * Returns null only for null input; otherwise a non-null list, possibly empty, holding the
     * rows whose data exists.
     */
    public static ArrayList<MYData> buildRows(OrderDetailInfo detail) {
        if (detail == null) {
            return null;
        }

        OrderDetailRowBuilder.detail = detail;
        ArrayList<MYData> list = new ArrayList<MYData>();
        // Section order on screen: status, account, express entries, receiver, store, products,
        // presale, freight insurance, prices, invoice, then notes and times.
        list.add(buildStatus());
        list.add(buildUserRole());

        // An empty express list adds nothing.
        if (detail.express_simple_info != null && !detail.express_simple_info.isEmpty()) {
            // Express and product entries are added as they come from the response, not wrapped in
            // new rows.
            list.addAll(detail.express_simple_info);
        }

        // Receiver info is added only when present and not empty by its own isEmpty check.
        if (detail.order_info != null && detail.order_info.receiver_info != null && !detail.order_info.receiver_info.isEmpty()) {
            list.add(detail.order_info.receiver_info);
        }

        list.add(buildStoreInfo());
        // Products follow the store row directly, one entry per item info.
        if (detail != null && detail.order_info != null && detail.order_info.itemInfos != null) {
            list.addAll(detail.order_info.itemInfos);
        }
        list.add(buildPreSellOrder());
        list.add(buildFreightInfo());
        ArrayList<MYData> priceRows = buildPriceRows();
        // Null only when order_info is missing.
        if (priceRows != null) {
            list.addAll(priceRows);
        }
        if (detail.invoiceInfo != null) {
            list.add(detail.invoiceInfo);
        }
        list.add(buildMibean());
        list.add(buildPreEducation());
        list.add(buildInvoiceTitle());
        list.add(buildLogisticsInstructions());
        list.add(buildTimes());

        // Removes every null, both from builders with no data and from null entries inside the
        // added lists.
        list.removeAll(Collections.singleton(null));
        // Cleared so the response is not kept after the call.
        OrderDetailRowBuilder.detail = null;

        return list;
    }

    private static OrderDetailStatusRow buildStatus() {
        // Needs orderStatusTime; without it neither the status row nor the times row is built.
        if (detail != null && detail.order_info != null && detail.order_info.orderStatusTime != null) {
            OrderStatusTime orderStatusTime = detail.order_info.orderStatusTime;

            OrderDetailStatusRow item = new OrderDetailStatusRow();
            item.statusName = orderStatusTime.status_name;
            item.grouponStatusName = orderStatusTime.groupon_status_name;
            item.statusIcon = orderStatusTime.statusIcon;
            item.statusTitle = orderStatusTime.statusTitle;
            item.countDown = orderStatusTime.statusCountDown;
            item.isGroupon = detail.order_info.is_groupon;

            return item;
        }
        return null;
    }

    private static CheckoutAccountInfo buildUserRole() {
        // Built when at least one of account_text and account_title has text.
        if (detail.order_info != null && (!TextUtils.isEmpty(detail.order_info.account_text) || !TextUtils.isEmpty(detail.order_info.account_title))) {
            CheckoutAccountInfo info = new CheckoutAccountInfo();
            info.account_text = detail.order_info.account_text;
            info.account_title = detail.order_info.account_title;
            return info;
        }
        return null;
    }

    private static OrderDetailStoreRow buildStoreInfo() {
        // The store row needs storeInfo; delivery_information is copied even if null.
        if (detail != null && detail.order_info != null && detail.order_info.storeInfo != null) {
            OrderDetailStoreRow item = new OrderDetailStoreRow();
            item.storeInfo = detail.order_info.storeInfo;
            item.deliveryInfo = detail.delivery_information;
            return item;
        }
        return null;
    }

    private static CheckoutPreSellInfo buildPreSellOrder() {
        // Maps the presale fields onto the checkout presale model; the two prices become strings
        // through String.valueOf.
        if (detail != null && detail.order_info != null && detail.order_info.presale_order_info != null) {
            CheckoutPreSellInfo presale_order_info = new CheckoutPreSellInfo();
            presale_order_info.deposit_price = String.valueOf(detail.order_info.presale_order_info.presale_deopsit_price);
            presale_order_info.deposit_text = detail.order_info.presale_order_info.presale_deposit_text;
            presale_order_info.tail_price = String.valueOf(detail.order_info.presale_order_info.presale_tail_price);
            presale_order_info.tail_text = detail.order_info.presale_order_info.presale_tail_text;
            presale_order_info.deposit_flag = detail.order_info.presale_order_info.presale_pay_stage_status;
            presale_order_info.tail_pay_time_tip = detail.order_info.presale_order_info.presale_pay_tail_money_tips;
            presale_order_info.tip = detail.order_info.presale_order_info.presale_pay_deduction_tips;
            presale_order_info.presale_order_deopsit = detail.order_info.presale_order_info.presale_order_deopsit;
            presale_order_info.presale_order_tail = detail.order_info.presale_order_info.presale_order_tail;
            return  presale_order_info;
        }
        return null;
    }

    private static FreightInfo buildFreightInfo() {
        // Shown only when freight_insurance.is_show is 1; the order and insurance codes come from
        // order_info.
        if(detail != null && detail.freight_insurance != null && detail.freight_insurance.is_show == 1) {
            FreightInfo freightInfo = new FreightInfo();
            freightInfo.order_code = detail.order_info.order_code;
            freightInfo.insure_code = detail.order_info.insure_code;
            freightInfo.freight_insurance_status_name = detail.freight_insurance.freight_insurance_status_name;
            return freightInfo;
        }
        return null;
    }

    /**
     * Each line has a title and a formatted value; discounts use a leading minus before the
     * currency flag, e.g. coupon_price 5 gives the minus, the flag, then format2 of 5.
     */
    private static ArrayList<MYData> buildPriceRows() {
        if (detail != null && detail.order_info != null) {
            MYOrder orderInfo = detail.order_info;

            String rmb = ResourceStrings.getString(R.string.rmb_flag);
            // Prefix for subtracted amounts: a minus sign before the currency flag.
            String rmbLess = "-" + ResourceStrings.getString(R.string.rmb_flag);

            ArrayList<MYData> list = new ArrayList<MYData>();
            OrderDetailTextRow item;
            // Sale and pay prices are strings, shown only when non-empty and formatted with
            // format3.
            if (!TextUtils.isEmpty(orderInfo.sale_price)) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_my_ordersale);
                item.value = rmb + NumberFormatter.format3(orderInfo.sale_price);
                // Only the sale price line asks for a divider below it.
                item.showLine = true;
                list.add(item);
            }

            // Orders with is_virtual_order 3 get no freight line.
            if (orderInfo.is_virtual_order != 3) {
                if (!TextUtils.isEmpty(orderInfo.freight_price)) {
                    item = buildText();
                    if(!TextUtils.isEmpty(orderInfo.freight_tips)) {
                        // freight_tips, when present, is appended to the freight label.
                        item.title = ResourceStrings.getString(R.string.shopping_checkout_freight_price) + orderInfo.freight_tips;
                    } else {
                        item.title = ResourceStrings.getString(R.string.shopping_checkout_freight_price);
                    }
                    // A freight price of exactly 0 as text shows the no-freight string instead of
                    // an amount.
                    if ("0".equals(orderInfo.freight_price)) {
                        item.value = ResourceStrings.getString(R.string.order_detail_no_freight_price);
                    } else {
                        item.value = rmb + NumberFormatter.format3(orderInfo.freight_price);
                    }
                    list.add(item);
                }
            }
            // Unlike the discount lines, a zero tax is still shown; only negative values skip it.
            if (orderInfo.taxes_price >= 0) {
                item = buildText();
                if(!TextUtils.isEmpty(orderInfo.tax_tips)) {
                    // tax_name replaces the default tax label when present, and tax_tips is
                    // appended to whichever label is used.
                    item.title = (TextUtils.isEmpty(orderInfo.tax_name) ? ResourceStrings.getString(R.string.shopping_cart_checkout_tax) : orderInfo.tax_name) + orderInfo.tax_tips;
                } else {
                    item.title = TextUtils.isEmpty(orderInfo.tax_name) ? ResourceStrings.getString(R.string.shopping_cart_checkout_tax) : orderInfo.tax_name;
                }
                item.value = rmb + NumberFormatter.format2(orderInfo.taxes_price);
                list.add(item);
            }
            // Discount lines appear only for amounts above zero.
            if (orderInfo.reduce_price > 0) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_totally_youhui);
                item.value = rmbLess + NumberFormatter.format2(orderInfo.reduce_price);
                list.add(item);
            }

            if (orderInfo.coupon_price > 0) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_use_coupon);
                item.value = rmbLess + NumberFormatter.format2(orderInfo.coupon_price);
                list.add(item);
            }

            if (orderInfo.redbag_price > 0) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_use_redbag);
                item.value = rmbLess + NumberFormatter.format2(orderInfo.redbag_price);
                list.add(item);
            }

            if (orderInfo.balance_price > 0) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_useredbalances);
                item.value = rmbLess + NumberFormatter.format2(orderInfo.balance_price);
                list.add(item);
            }

            // Mibean text is shown as given, with no currency formatting.
            if (!TextUtils.isEmpty(orderInfo.mibean_text)) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_useredmibean);
                item.value = orderInfo.mibean_text;
                list.add(item);
            }

            if (!TextUtils.isEmpty(orderInfo.pay_price)) {
                item = buildText();
                item.title = ResourceStrings.getString(R.string.order_detail_pay_price);
                item.value = rmb + NumberFormatter.format3(orderInfo.pay_price);
                // The paid total is the highlighted line and carries the notice flag from the
                // response.
                item.highlighted = true;
                item.showNotice = detail.isHaveNotice();
                list.add(item);
            }

            return list;
        }
        return null;
    }

    /**
     * A fresh row for each line, so each list entry is independent.
     */
    private static OrderDetailTextRow buildText() {
        return new OrderDetailTextRow();
    }

    private static OrderDetailNoteRow buildMibean() {
        // For note rows, mibean fills both content and saleWord, while pre-education, invoice
        // title and logistics fill only content and need non-empty text.
        if (detail != null && detail.mibean != null) {
            OrderDetailNoteRow item = new OrderDetailNoteRow();
            item.content = detail.mibean.mibean_content;
            item.saleWord = detail.mibean.sale_word;
            return item;
        }
        return null;
    }

    private static OrderDetailNoteRow buildPreEducation() {
        if (detail != null && !TextUtils.isEmpty(detail.pre_education)) {
            OrderDetailNoteRow item = new OrderDetailNoteRow();
            item.content = detail.pre_education;
            return item;
        }
        return null;
    }

    private static OrderDetailNoteRow buildInvoiceTitle() {
        if (detail != null && !TextUtils.isEmpty(detail.invoice_title)) {
            OrderDetailNoteRow item = new OrderDetailNoteRow();
            item.content = detail.invoice_title;
            return item;
        }
        return null;
    }

    private static OrderDetailNoteRow buildLogisticsInstructions() {
        if (detail != null && !TextUtils.isEmpty(detail.logistics_instructions)) {
            OrderDetailNoteRow item = new OrderDetailNoteRow();
            item.content = detail.logistics_instructions;
            return item;
        }
        return null;
    }

    private static OrderDetailTimeData buildTimes() {
        // Collects the order code, pay mode and the status-time stamps into the times row at the
        // bottom.
        if (detail != null && detail.order_info != null && detail.order_info.orderStatusTime != null) {
            OrderStatusTime orderStatusTime = detail.order_info.orderStatusTime;

            OrderDetailTimeData item = new OrderDetailTimeData();
            item.orderCode = detail.order_info.order_code;
            item.createTime = orderStatusTime.CreateOrderTime;
            item.cancelTime = orderStatusTime.cancelTime;
            item.payTime = orderStatusTime.payTime;
            item.payMode = detail.order_info.pay_mode;
            item.deliverTime = orderStatusTime.deliverTime;
            item.finishTime = orderStatusTime.finishTime;
            return item;
        }
        return null;
    }
}
