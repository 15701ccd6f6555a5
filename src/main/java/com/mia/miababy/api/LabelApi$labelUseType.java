package com.mia.miababy.api;

import com.google.gson.annotations.SerializedName;

/**
 * newPeopleRecommend is serialized as "new" by Gson, since new is a Java keyword.
 */
public enum LabelApi$labelUseType {
    recommend, //推荐
    hot,   //热门
    @SerializedName("new")
    newPeopleRecommend, //新手推荐
    focus  // 关注的标签
}
