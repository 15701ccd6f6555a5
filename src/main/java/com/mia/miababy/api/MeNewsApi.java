/*
 * Requests news lists and unread-message counts, and keeps the last unread count in a static field
 * shared by the whole process. getNoReadCounts sends a request at most once every ten minutes,
 * using lastRequestTime. On success it stores the returned content, and getTotalNewsCount reads
 * that stored value. clearNewsCount empties the stored value, and resetNoReadTime or
 * clearNoReadTime allow the next request straight away.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCountDto;
import com.mia.miababy.dto.NewsListsDto;
import com.mia.miababy.model.NewsCount;

import java.util.HashMap;

public final class MeNewsApi extends BaseApi {

    /**
     * Null until a successful unread-count response arrives, and again after clearNewsCount.
     */
    static NewsCount newsCount;

    /**
     * Zero makes the next getNoReadCounts call pass the throttle check.
     */
    private static long lastRequestTime = 0;

    public static NewsCount getNewsCount() {
        return newsCount;
    }

    public static void getNewsList(RequestNewsType news_type, int page, int counts, ResponseCallback<NewsListsDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // If news_type is null, page and counts are also left out and the request is sent with an
        // empty map.
        if(news_type != null){
            params.put("news_type", news_type);
            params.put("page", page);
            params.put("counts", counts);
        }
        getHost("/news/lists", NewsListsDto.class, callback, params);
    }

    /**
     * 获取未读消息数量
     * @param callback
     */
    public static void getNoReadCounts(ResponseCallback<NewsCountDto> callback) {
        // The window is 600000 ms. Example: the last request at t and a call at t plus 5 minutes
        // sends nothing, and the caller's callback is never invoked.
        if(System.currentTimeMillis() - lastRequestTime >= 10 * 60 * 1000) {
            NewsCountCallback newsCountCallback = new NewsCountCallback(new ApiCallbacks.DelegatingCallback<NewsCountDto>(callback) {
                @Override
                public void onSuccess(BaseDTO baseDTO) {
                    // Fills this class's count too; NewsCountCallback fills only NewsApi's.
                    if (baseDTO != null && ((NewsCountDto) baseDTO).content != null) {
                        // If content is null, the earlier count is kept.
                        newsCount = ((NewsCountDto) baseDTO).content;
                    }
                    super.onSuccess(baseDTO);
                }
            });
            getHostWithParams("/news/noReadCounts/", NewsCountDto.class, newsCountCallback);
            // Recorded when the request is issued, not on success, so a failed request still
            // blocks further ones for ten minutes.
            lastRequestTime = System.currentTimeMillis();
        }
    }

    public static int getTotalNewsCount() {
        return newsCount == null ? 0 : newsCount.getTotalNewsCount();
    }

    public static void clearNewsCount() {
        newsCount = null;
    }

    public static void resetNoReadTime() {
        lastRequestTime = 0;
    }

    public static void clearNoReadTime() {
        lastRequestTime = 0;
    }

    public enum RequestNewsType {
        outlets,
        group
    }

    public enum ResponseNewsType {
        group,
        image,
        follow,
        order,//订单
        mibean,//米豆
        score,
        coupon,//优惠劵
        productDetail,
        freebuy,// 0元购
        special,
        outletsList,
        brand_info,
        super_wish_list,
        wish_list_category,

        redbag,
        collocation,
        collocation_detail,
        wish_list_detail_app,
        wish_list_detail,
        act_cute_detail,
        act_cute_detail_app,
        act_cute_record,
        wish_list_reward,
        wish_list_rebate,
        custom
    }
}
