/*
 * Wraps four actcute endpoints, each building a fresh parameter map and handing it, with a
 * response DTO class and the caller's callback, to the inherited getGroup. Nothing is held between
 * calls, and results reach the caller only through the callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.ActCuteIndexDto;
import com.mia.miababy.dto.ActCuteIndexSubjectDto;
import com.mia.miababy.dto.ActcuteIncomeDto;
import com.mia.miababy.dto.ActcutePersonalDto;

import java.util.HashMap;

/**
 * actcute 相关网络接口
 */
public final class ActCuteApi extends BaseApi {

    /**
     * Pages with a fixed count of 10; page is passed on as given, with no check.
     */
    public static void loadIndex(int page, ApiCallbacks.ResponseCallback<ActCuteIndexDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("count", 10);
        getGroup("/actcute/index", ActCuteIndexDto.class, callback, params);
    }

    public static void loadIndexList(int page, ApiCallbacks.ResponseCallback<ActCuteIndexSubjectDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("count", 10);
        getGroup("/actcute/indexlist", ActCuteIndexSubjectDto.class, callback, params);
    }

    /**
     * 获取个人页数据
     */
    public static void loadPersonal(int page, ApiCallbacks.ResponseCallback<ActcutePersonalDto> callback) {
        // Only the page is sent here, with no count, so the page size is left to the server.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        getGroup("/actcute/personal", ActcutePersonalDto.class, callback, params);
    }

    /**
     * 获取收益列表
     */
    public static void loadIncome(int offset, ApiCallbacks.ResponseCallback<ActcuteIncomeDto> callback) {
        // Pages by offset rather than by page number, unlike the other three calls in this class.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("offset", offset);
        getGroup("/actcute/income/", ActcuteIncomeDto.class, callback, params);
    }
}
