/*
 * Response to creating a payment order; content holds a single optional string id.
 */
package com.mia.miababy.dto;

/**
 * 微信支付的生成订单的dto
 */
public class GrouponPayDto extends BaseDTO {

    public GrouponPayInfo content;

    public static class GrouponPayInfo {
        /**
         * 选填，支付成功之后用来获取团信息
         */
        public String groupon_son_id;
    }

}
