/*
 * Response wrapper whose Content reports a boolean result and a message.
 */
package com.mia.miababy.dto;

public class MemberBirthdayCouponDTO extends BaseDTO {
    public Content content;

    public class Content {
        public boolean result;
        public String message;
    }

}
