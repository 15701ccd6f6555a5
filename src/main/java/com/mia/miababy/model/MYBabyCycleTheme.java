/*
 * Theme with title, icon, subtitle and details; type 0 is the birthday scene, type 3 the
 * born-today scene, other values neither.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYBabyCycleTheme extends MYData {

    public int type;
    public String title;
    public String icon;
    public String subtitle;
    public ArrayList<MYBabyCycleThemeDetail> detail_info;

    /**
     * 从生日开始
     */
    public boolean isBirthdayScene() {
        return type == 0;
    }

    /**
     * 从出生首日开始
     */
    public boolean isBornTodayScene() {
        return type == 3;
    }

}
