/*
 * Fetches the virtual-service category list through getHostWithParams, which receives no parameter
 * map from this call.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.ServiceCategoryDTO;

/**
 * 虚拟服务栏目
 *
 */
public final class ServiceCategoryApi extends BaseApi {

    public static void getServiceCategories(ResponseCallback<ServiceCategoryDTO> callback) {
        getHostWithParams("/v_category/getcategorys/", ServiceCategoryDTO.class, callback);
    }
}
