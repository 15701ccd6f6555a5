/*
 * Group navigation tab: name, jump url, extend id, position and a type enum read from the JSON
 * type key.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 圈子导航tab
 */
public class MYGroupNavigationTab extends MYData {

    public String name; // 名称

    public String url; // 跳转url

    public String extend_id; // 外置id

    public int position;

    public enum NavTabType {
        custom,// 自定义  # 不需要数据拉取
        miagroup_daren, // 达人    #需要处理数据拉取
        miagroup, //开团     #需要处理数据拉取
        miagroup_video,// 热拍   #需要处理数据拉取
    }


    @SerializedName("type")
    public NavTabType navType;


    /**
     * Equal only when the class, the id compared by MYData.equals and extend_id all match.
     * hashCode mixes the same id and extend_id, so equal tabs hash alike. Both methods read
     * extend_id directly, so it must be set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MYGroupNavigationTab that = (MYGroupNavigationTab) o;

        return extend_id.equals(that.extend_id);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + extend_id.hashCode();
        return result;
    }
}
