// Stand-in for Sobot's order card (not served by Maven Central).
package com.sobot.chat.api.model;

import java.util.List;

public class OrderCardContentModel implements java.io.Serializable {
    private String orderCode;
    private int totalFee;
    private String orderUrl;
    private String createTime;
    private List<Goods> goods;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public static class Goods implements java.io.Serializable {
        private final String name;
        private final String pictureUrl;

        public Goods(String name, String pictureUrl) {
            this.name = name;
            this.pictureUrl = pictureUrl;
        }
    }
}
