/*
 * Holds pre-sale info with a tip text and a time text for one list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYPreSaleInfo;

public final class PreSaleInfoData extends ToppickItemBase {

    public MYPreSaleInfo preSaleInfo;
    public String tipText;
    public String timeText;
}
