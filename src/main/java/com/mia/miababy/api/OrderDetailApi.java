/*
 * Request builders for the order screens (order detail, logistics and recommended products). Each
 * fills a parameter map and passes it, with a response class and the callback, to the inherited
 * getHost.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.cache.BrowseHistoryPrefs;
import com.mia.miababy.dto.LogisticsInfo;
import com.mia.miababy.dto.OrderDetailDto;
import com.mia.miababy.dto.RecommendProduct;

import java.util.HashMap;
import java.util.List;

public final class OrderDetailApi extends BaseApi {

    /**
     * A null or empty order code returns with no request and no callback.
     */
    public static void getOrderDetail(String orderCode,ResponseCallback<OrderDetailDto> listener) {
        if (TextUtils.isEmpty(orderCode))
            return;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", orderCode);
        getHost("/order/detail/", OrderDetailDto.class, listener, params);
    }

    /**
     * The caller supplies apiUrl, so one method serves any logistics path. return_id is optional,
     * while order_code and sheet_code are put even when null.
     */
    public static void getLogisticsInfo(String apiUrl, String orderCode, String sheetCode, String returnId,ResponseCallback<LogisticsInfo> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_code", orderCode);
        params.put("sheet_code", sheetCode);

        if (!TextUtils.isEmpty(returnId))
            params.put("return_id",returnId);
        getHost(apiUrl, LogisticsInfo.class, listener, params);
    }

    public static void getRecommendProducts(OrderRecommendProductType type, String itemId, int page, ResponseCallback<RecommendProduct> listener) {
        if (type == null)
            return;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type.name());
        params.put("page", page);
        if (!TextUtils.isEmpty(itemId))
            params.put("item_id", itemId);

        // Browse history is joined into click, so ["12", "34"] becomes "12,34"; with no history
        // the key is left out.
        List<String> ids = BrowseHistoryPrefs.getProductHistory();
        if(!ids.isEmpty())
        	params.put("click",  TextUtils.join(",", ids));
        getHost("/recommend/getRecommendItem/", RecommendProduct.class, listener, params);
    }

    /**
     * The name() of each constant is sent as the type parameter, so renaming one changes the
     * request.
     */
    public enum OrderRecommendProductType {
        order_list, // 订单列表
        order_detail, // 订单详细信息
        order_express // 订单物流信息
    }
}
