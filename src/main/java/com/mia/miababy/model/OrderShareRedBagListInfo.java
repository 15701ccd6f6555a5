/*
 * Holds a titled list of shareable red bags, each with remaining money, a superior code, a share
 * id and a validity date kept as text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class OrderShareRedBagListInfo extends MYData {

    public String title;

    public ArrayList<OrderShareRedBag> redbag_share_lists;

    public class OrderShareRedBag extends MYData {

        public String left_money;

        public String superior_code;

        public String share_id;

        public String validity_date;

    }
}
