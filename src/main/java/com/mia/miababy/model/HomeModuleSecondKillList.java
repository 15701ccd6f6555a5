/*
 * List of home second-kill items plus a recommend info string.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeModuleSecondKillList extends MYData {
    public ArrayList<HomeModuleSecondKillListItem> item_list;
    public String secKill_recommend_info;
}
