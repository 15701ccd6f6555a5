/*
 * Issues the two health-record requests through getGroupWithParams without parameters of their
 * own, so results reach the caller only through the callback passed in.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.MYHealthIsAddedDto;
import com.mia.miababy.dto.MYHealthRecordDto;

public final class HealthRecordApi extends BaseApi {
    public static void getHealthRecord(ApiCallbacks.ResponseCallback<MYHealthRecordDto> responseCallback) {
        getGroupWithParams("/dairy/health_record/", MYHealthRecordDto.class, responseCallback);
    }

    public static void getIsAdded(ApiCallbacks.ResponseCallback<MYHealthIsAddedDto> callback) {
        getGroupWithParams("/dairy/is_added/", MYHealthIsAddedDto.class, callback);
    }
}
