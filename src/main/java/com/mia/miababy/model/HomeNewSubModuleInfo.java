/*
 * Home sub module with items, texts and a type read from module_type. The predicates group these
 * type codes, and setRemainingSecond turns remaining_time into an end time.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeNewSubModuleInfo extends MYData {

    public MYImage title_img;
    public String title;
    public String subtitle;
    public ArrayList<String> user_avatar_list;
    public int sales_volume; //特卖人数

    public MYImage bgimage;
    public ArrayList<HomeDailyDiscountInfo> item_list;

    public long remaining_time; // 剩余时间
    public long endTime; // 限时抢购商品格式的结束时间
    public String font_color;   //标题和副标题的颜色颜色

    @SerializedName(value = "module_type")
    public int subModuleType;


    public String app_link;// App版本跳转的链接
    public String miniprogram_link;//小程序版本跳转的链接

    public void setRemainingSecond() {
        if(remaining_time > 0) {
            // remaining_time is in seconds: 120 gives endTime = elapsedRealtime + 120000 ms; zero
            // or less keeps the old endTime.
            this.endTime = SystemClock.elapsedRealtime() + remaining_time * 1000;
        }
    }

    /**
     * 是否属于有效的两列类型
     */
    public boolean isValidTwoColumn(){
        // Accepts 1, 2, 3, 6 and 7; isSubsidyType takes 1 and 7 and isDiscounType takes 2, 3 and
        // 6, so each accepted type falls in exactly one of them.
        return subModuleType == 1 || subModuleType == 2 || subModuleType == 3
                || subModuleType == 7 || subModuleType == 6;
    }

    /**
     * 是否属于有效的一列类型
     */
    public boolean isValidSingleColumn(){
        return subModuleType ==  5;
    }

    public boolean isSubsidyType(){
        return subModuleType == 1 || subModuleType == 7;
    }

    public boolean isDiscounType(){
        return subModuleType == 2 || subModuleType == 3 || subModuleType == 6;
    }

    public boolean isSpecialSale(){return subModuleType == 2; }

    /**
     * 品牌精选    一行一个模块  上面一个背景，下面2商品
     */
    public boolean isBrandType() {
        return subModuleType == 5;
    }
}
