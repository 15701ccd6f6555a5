/*
 * Collects product or order details through chained setters and turns them into two sobot chat
 * payloads: a ConsultingContent product card and an OrderCardContentModel order card. Every setter
 * writes through the self field, which stays null until asBuilder sets it. So asBuilder must come
 * first in a chain, or the first setter throws NullPointerException. toConsultingContent needs a
 * goods title and URL. toOrderCard builds from the full order detail when one is set, and
 * otherwise from a single OrderInfo row.
 */
package com.mia.miababy.module.customerservice;

import android.text.TextUtils;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.OrderDetailInfo;
import com.mia.miababy.module.customerservice.model.OrderInfo;
import com.mia.miababy.utils.TimeUtils;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.OrderCardContentModel;

import java.util.ArrayList;

public final class ServiceCardBuilder extends MYData {
    /**
     * Null until asBuilder runs; every setter below dereferences it.
     */
    private ServiceCardBuilder self;
    public String goodsLabel;
    public String goodsTitle;
    public String goodsUrl;
    private OrderDetailInfo orderDetail;
    private OrderInfo orderItem;
    public String orderTitle;
    public boolean urgent;
    public String orderCode = null;
    public String createTime = null;
    public String statusName = null;
    public String goodsImageUrl = null;
    private int index = 0;

    /**
     * Like each setter, writes through self and returns it, so calls can be chained after
     * asBuilder.
     */
    public final ServiceCardBuilder markUrgent() {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.urgent = true;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setOrderCode(String orderCode) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.orderCode = orderCode;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setCreateTime(String createTime) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.createTime = createTime;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setStatusName(String statusName) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.statusName = statusName;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setOrderTitle(String orderTitle) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.orderTitle = orderTitle;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setGoodsTitle(String goodsTitle) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.goodsTitle = goodsTitle;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setGoodsLabel(String goodsLabel) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.goodsLabel = goodsLabel;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setGoodsImageUrl(String goodsImageUrl) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.goodsImageUrl = goodsImageUrl;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setGoodsUrl(String goodsUrl) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.goodsUrl = goodsUrl;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setOrderItem(OrderInfo orderInfo) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.orderItem = orderInfo;
        return serviceCardBuilder;
    }

    public final ServiceCardBuilder setOrderDetail(OrderDetailInfo orderDetailInfo) {
        ServiceCardBuilder serviceCardBuilder = this.self;
        serviceCardBuilder.orderDetail = orderDetailInfo;
        return serviceCardBuilder;
    }

    /**
     * Points self at this object; it must be called before any setter.
     */
    public final ServiceCardBuilder asBuilder() {
        this.self = this;
        return this.self;
    }

    public final ConsultingContent toConsultingContent() {
        // Both title and URL are required: title "Bottle" with an empty URL returns null, while
        // the image URL and label may be null.
        if (TextUtils.isEmpty(this.goodsTitle) || TextUtils.isEmpty(this.goodsUrl)) {
            return null;
        }
        ConsultingContent consultingContent = new ConsultingContent();
        consultingContent.setSobotGoodsTitle(this.goodsTitle);
        consultingContent.setSobotGoodsImgUrl(this.goodsImageUrl);
        consultingContent.setSobotGoodsFromUrl(this.goodsUrl);
        consultingContent.setSobotGoodsLable(this.goodsLabel);
        return consultingContent;
    }

    public final OrderCardContentModel toOrderCard() {
        // orderDetail takes priority over orderItem. When both are set, the detail is used, and a
        // detail with null order_info returns null without falling back to orderItem.
        if (this.orderDetail != null) {
            if (this.orderDetail.order_info != null) {
                ArrayList detailGoods = new ArrayList();
                OrderDetailInfo orderDetailInfo = this.orderDetail;
                // A null product list still gives a card, with an empty goods list.
                if (orderDetailInfo.order_info.itemInfos != null) {
                    for (MYOrderProductInfo product : orderDetailInfo.order_info.itemInfos) {
                        detailGoods.add(new OrderCardContentModel.Goods(product.name, product.pic));
                    }
                }
                OrderCardContentModel orderCardContentModel = new OrderCardContentModel();
                orderCardContentModel.setOrderCode(orderDetailInfo.getOrderCode());
                // The total fee is in hundredths of the price, e.g. "12.34" becomes 1234, and the
                // value is rounded, so a double error such as 1233.9999 still gives 1234. A null or
                // non-numeric price throws.
                orderCardContentModel.setTotalFee((int) Math.round(Double.parseDouble(orderDetailInfo.order_info.pay_price) * 100.0d));
                orderCardContentModel.setOrderUrl("miyabaobei://order_detail?sub_order_id=" + orderDetailInfo.getOrderCode());
                // setCreateTime is called only when status times exist.
                if (orderDetailInfo.order_info.orderStatusTime != null) {
                    // Concatenating with "" turns whatever parseTimestamp returns into its string
                    // form.
                    orderCardContentModel.setCreateTime("" + TimeUtils.parseTimestamp(orderDetailInfo.order_info.orderStatusTime.CreateOrderTime));
                }
                orderCardContentModel.setGoods(detailGoods);
                return orderCardContentModel;
            }
            return null;
        } else if (this.orderItem == null) {
            return null;
        } else {
            OrderInfo orderInfo = this.orderItem;
            ArrayList itemGoods = new ArrayList();
            // This branch always carries exactly one goods entry, the row's own product.
            itemGoods.add(new OrderCardContentModel.Goods(orderInfo.name, orderInfo.imageUrl));
            OrderCardContentModel orderCardContentModel = new OrderCardContentModel();
            orderCardContentModel.setOrderCode(orderInfo.orderCode);
            // Uses the same rounded hundredths conversion as the detail branch, so a null or
            // non-numeric payPrice throws.
            orderCardContentModel.setTotalFee((int) Math.round(Double.parseDouble(orderInfo.payPrice) * 100.0d));
            orderCardContentModel.setOrderUrl("miyabaobei://order_detail?sub_order_id=" + orderInfo.orderCode);
            // Unlike the detail branch, the create time is always set here.
            orderCardContentModel.setCreateTime("" + TimeUtils.parseTimestamp(orderInfo.createTime));
            orderCardContentModel.setGoods(itemGoods);
            return orderCardContentModel;
        }
    }
}
