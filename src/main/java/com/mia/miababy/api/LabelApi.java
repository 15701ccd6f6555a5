package com.mia.miababy.api;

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
    public static void getLabels(LabelApi$labelUseType useType,int page,int count, ResponseCallback<LabelListDto> callback) {
        get("/label/labels/", LabelListDto.class, callback,
                new RequestParam("use_type", useType),
                new RequestParam("page", page),
                new RequestParam("count", count)
        );
    }
}
