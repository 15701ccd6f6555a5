/*
 * Age text paired with its list of themes.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYBabyCycle extends MYData {

    public String match_age; //人生节点宝宝年龄
    public ArrayList<MYBabyCycleTheme> listing_info;
}
