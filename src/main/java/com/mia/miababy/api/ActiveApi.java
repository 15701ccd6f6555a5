/*
 * Request builders for activity data. Each static method packs its arguments under the server's
 * key names and passes them to a BaseApi helper, together with the endpoint path, the DTO class
 * the callback expects, and the caller's callback. The methods return void, so results reach the
 * caller only through that callback. The two enums are plain constant sets that these methods do
 * not read.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.ActiveDetailDto;
import com.mia.miababy.dto.ActiveListDto;
import com.mia.miababy.dto.MotherListDto;
import com.mia.miababy.dto.PromotionCalendarDto;
import com.mia.miababy.dto.SubjectListDTO;

import java.util.HashMap;
import java.util.Map;

public final class ActiveApi extends BaseApi {

    /**
     * 活动奖励类型
     */
    public enum ActiveType {
        noAward, multipleAward, awardSore, awardVoucher, awardMiDou, manualAward
    }

    /**
     * Ordinals follow declaration order: noStart is 0, start is 1 and end is 2.
     */
    public enum ActiveStatusType {
        noStart, start, end
    }

    /**
     * 活动详情
     */
    public static void requestActiveDetail(String active_id, ResponseCallback<ActiveDetailDto> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("active_id", active_id);
        getHost("/active/detail/", ActiveDetailDto.class, callback, params);
    }

    /**
     * 活动列表
     */
    public static void requestActiveList(int page, ResponseCallback<ActiveListDto> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        getHost("/active/lists/", ActiveListDto.class, callback, params);
    }

    /**
     * 辣妈列表 (page, count)
     */
    public static void getMotherList(ActiveListRequest request, ResponseCallback<MotherListDto> callback) {
        Map<String, Object> params = new HashMap<>();
        // The fields of request are read directly, so a null request throws NullPointerException
        // before anything is sent.
        params.put("page", request.page);
        // pageSize goes out under the key count, not pageSize.
        params.put("count", request.pageSize);
        getHost("/active/motherlist/", MotherListDto.class, callback, params);
    }

    public static void requestActiveSubjects(int page, String active_id, String sort, ResponseCallback<SubjectListDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("active_id", active_id);
        // The sort argument is sent under the key type.
        params.put("type", sort);
        getHost("/active/subjects/", SubjectListDTO.class, callback, params);
    }

    /**
     * 促销日历接口
     */
    public static void getPromotionCalendar(ResponseCallback<PromotionCalendarDto> callback) {
        // Uses getMiaWithParams instead of getHost and adds no parameters of its own.
        getMiaWithParams("/calendar/promotionCalendar/", PromotionCalendarDto.class, callback);
    }
}
