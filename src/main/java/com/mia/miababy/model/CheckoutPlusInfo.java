/*
 * A deduction shown at checkout: a float amount, its display text and a note.
 */
package com.mia.miababy.model;

public class CheckoutPlusInfo extends MYData {

    /**
     *   麦子折抵
     */
    public float comm_price;

    /**
     * 用于展示麦子 - xx,不同语境下显示文本不同
     */
    public String comm_price_text;

    /**
     * 描述
     */
    public String note;

}
