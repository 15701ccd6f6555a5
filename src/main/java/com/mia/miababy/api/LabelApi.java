package com.mia.miababy.api;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.LabelListDto;

/**
 * 标签接口
 */
public final class LabelApi extends BaseApi {

    /**
     * 获取热门、推荐标签
     *
     * @param useType  获取标签类型
     * @param page  当前页码
     * @param count 数量
     * @param callback
     */
    public static void getLabels(labelUseType useType,int page,int count, ResponseCallback<LabelListDto> callback) {
        getHostWithParams("/label/labels/", LabelListDto.class, callback,
                new ApiParam("use_type", useType),
                new ApiParam("page", page),
                new ApiParam("count", count)
        );
    }

    /**
     * newPeopleRecommend is serialized as "new" by Gson, since new is a Java keyword.
     */
    public enum labelUseType {
        recommend, //推荐
        hot,   //热门
        @SerializedName("new")
        newPeopleRecommend, //新手推荐
        focus  // 关注的标签
    }
}
