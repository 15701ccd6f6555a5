/*
 * Holds order items with a banner and total, and joins the items' ids into one comma-separated
 * string.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class OrderKoubeiInfo extends MYData {

    public OrderBannerInfo banner;

    public int total;

    public ArrayList<MYOrderProductInfo> item_lists;

    public String getOrderProductId() {
        if (item_lists != null && !item_lists.isEmpty()) {
            // No separator goes before the first id, so ids 11 and 22 give "11,22"; a null or
            // empty list gives "".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < item_lists.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(item_lists.get(i).item_id);
                } else {
                    stringBuffer.append("," + item_lists.get(i).item_id);
                }
            }
            return stringBuffer.toString();
        }
        return "";
    }
}
