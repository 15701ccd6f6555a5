/*
 * Home module holding sub modules; display_type decides one or two columns, and the sub module
 * type is taken from the first sub module only.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeNewModuleInfo extends MYData {

    public int display_type; //模块排列类型 0表示一列 1表示两列 2表示一列从右还左 3表示两列从左往右
    @SerializedName("sub_module")
    public ArrayList<HomeNewSubModuleInfo> newSubModule;

    /**
     * 获取子模块类型
     * @return  0秒杀列表(一列一个item)，1秒杀(一列两个item)，2专场(一列两个item)，3新品(一列两个item)
     *          4限时抢(一列两个item)，5品牌精选(一列一个item)，6直降(一列两个item)，7补贴(一列两个item)
     */
    public int getSubModuleType(){
        // A null or empty list reports 0, the same value as a real type 0, so callers cannot tell
        // them apart.
        if(newSubModule==null || newSubModule.isEmpty()){
            return 0;
        }
        return newSubModule.get(0).subModuleType;
    }

    /**
     * Display types 1 and 3 are two-column; 0, 2 and anything else are not.
     */
    public boolean isTwoColumn() {
        return display_type == 1 || display_type == 3;
    }

    public void setCountDown() {
        if(newSubModule != null && !newSubModule.isEmpty()) {
            for(HomeNewSubModuleInfo info : newSubModule) {
                // Only type 2 sub modules get an end time set.
                if(info.isSpecialSale()) {
                    info.setRemainingSecond();
                }
            }
        }
    }

}
