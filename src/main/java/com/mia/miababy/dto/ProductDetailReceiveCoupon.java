/*
 * BaseDTO subclass whose content holds an int result code and a message text.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class ProductDetailReceiveCoupon extends BaseDTO {

    public static class ReceiveCouponResult extends MYData {
        public int result; //1是领取成功
        public String message; //提示文案

        /**
         * Any result other than 1, such as 0, counts as not received.
         */
        public boolean isReceiveSuccess() {
            return result == 1;
        }

    }

    public ReceiveCouponResult content;

}
