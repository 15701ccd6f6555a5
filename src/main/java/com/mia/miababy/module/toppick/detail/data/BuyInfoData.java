/*
 * Carries a list of buy info entries for one list item, plus a showAll boolean flag.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYProductDetailBuyInfo;

import java.util.ArrayList;

public final class BuyInfoData extends ToppickItemBase {

    public ArrayList<MYProductDetailBuyInfo> buyInfos;
    public boolean showAll;
}
