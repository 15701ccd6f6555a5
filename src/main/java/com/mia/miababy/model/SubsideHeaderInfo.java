/*
 * Subsidy page header: rule text, banner images, a recent buyer list and share content.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SubsideHeaderInfo extends MYData {

    public String subsidies_rule;
    public ArrayList<MYImage> banner_info;
    public ArrayList<SubsideBuyUserInfo> buy_user_list;
    public MYShareContent share_info;
}
