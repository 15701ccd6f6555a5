package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.model.MYProductAddressInfo;

import java.util.ArrayList;

/**
 * Detail list item for the delivery address and its freight: the plain and plus freight texts, or
 * a freight notice (its key shown, key and value in the dialog) when showFreightTip is set.
 */
public final class ProductDetailData extends ToppickItemBase {

    public String address;
    public ArrayList<MYProductAddressInfo> addressList;
    public boolean showFreightTip;
    public MYAttribute freightTip;
    public String freight;
    public String plusFreight;
}
