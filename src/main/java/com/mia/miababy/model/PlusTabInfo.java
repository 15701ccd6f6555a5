/*
 * One tab: a name, an id and a stats name, with a select code. Gson maps the id and stats name
 * from the keys site and tab_name.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class PlusTabInfo extends MYData {
    public String name;
    @SerializedName("site")
    public String outletId;
    public int select;

    @SerializedName("tab_name")
    public String tab_stat_name;// 专场组件统计参数;

    /**
     * Counts as selected only when select equals 1.
     */
    public boolean isSelect(){
        return select == 1;
    }
}
