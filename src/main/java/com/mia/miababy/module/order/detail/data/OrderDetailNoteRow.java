/*
 * Row holding one note text and an optional sales line for the order detail list.
 */
package com.mia.miababy.module.order.detail.data;

import com.mia.miababy.model.MYData;

public final class OrderDetailNoteRow extends MYData {
    /**
     * 说明内容
     */
    public String content;

    /**
     * 销售文案
     */
    public String saleWord;

}
