/*
 * A home page module with title, color, spacing flag and the sub-modules read from the modules
 * key.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYHomeModule extends MYData {
    private static final long serialVersionUID = 1L;

    public String title;

    @SerializedName("modules")
    public ArrayList<MYHomeSubModule> subModules;

    public String color;

    public int modular_spacing;// 模块之间间距,0是需要间距，1是无间距

}
