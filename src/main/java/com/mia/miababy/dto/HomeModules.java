/*
 * Reads the home module list from the JSON key content into a private static Modules class, which
 * is reachable only through the getters. Each getter checks for a missing content first and falls
 * back to null for the image and list, false for both gap flags, and an empty string for the
 * color.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYHomeModule;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

/**
 * 首页模块列表
 */
public class HomeModules extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public Modules modules;

    /**
     * the module list information
     */
    private static class Modules {

        public boolean focus_line;

        @SerializedName("modular_line")
        public int moduleGap;

        public MYImage bg_image; // 整个模块的背景
        public ArrayList<MYHomeModule> list;

        public String bg_color;

    }

    public MYImage getBgImage(){
        return modules != null ? modules.bg_image : null;
    }

    /**
     * 获取首页模块列表集合
     */
    public ArrayList<MYHomeModule> getModules() {
        if (modules != null) {
            return modules.list;
        }
        return null;
    }

    public boolean isCloseModuleGap() {
        return modules != null && modules.moduleGap == 1;
    }

    public boolean isCloseChannelFirstGap() {
        return modules != null && modules.focus_line;
    }

    public String getBgColor() {
        // The empty string stands for missing content; a present content can still return a null
        // bg_color.
        if(modules == null) return "";
        return modules.bg_color;
    }
}
