/*
 * Builds the owner-brand page requests: the navigation tabs for a tab id and the index content for
 * a container id. Each passes a single ApiParam with the expected DTO class and the caller's
 * callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.OwnerBrandIndexDTO;
import com.mia.miababy.dto.OwnerBrandNavDTO;

public final class OwnerBrandApi extends BaseApi {

    /**
     * 获取品牌导航Tab
     */
    public static void getNavigation(String tabId, ApiCallbacks.ResponseCallback<OwnerBrandNavDTO> callback) {
        getHostWithParams("/owner/navigation/", OwnerBrandNavDTO.class, callback,new ApiParam("tab_id", tabId));
    }

    public static void getIndex(String containerId, ApiCallbacks.ResponseCallback<OwnerBrandIndexDTO> callback) {
        getHostWithParams("/owner/index/", OwnerBrandIndexDTO.class, callback, new ApiParam("container_id", containerId));
    }
}
