/*
 * Pairs user asset info from MyMiaPageInfo.Assets with a list of PlusShopFunsInfo entries.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusShopNewComeInfo extends MYData{
    public MyMiaPageInfo.Assets user_asset_info;
    public ArrayList<PlusShopFunsInfo> community;
}
