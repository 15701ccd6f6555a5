/*
 * Red bag with an amount; isReceived is true only when is_received is 1.
 */
package com.mia.miababy.model;

public class LiveRedBagInfo extends MYData {

    /**
     * 是否已领取 1
     */
    public int is_received;

    /**
     * 红包金额
     */
    public long nums;

    public boolean isReceived() {
        return is_received == 1;
    }
}
