/*
 * Wraps the trial-center endpoints. The list, detail, report list and apply calls each put their
 * arguments into a parameter map and pass it to the inherited getHost with the DTO class and the
 * caller's callback. Trial ids go out under trial_id, and the paged calls add page.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialCenterListDto;
import com.mia.miababy.dto.TrialCommodityDetailDto;
import com.mia.miababy.dto.TrialReportListDto;

import java.util.HashMap;

/**
 * 新试用中心
 */
public final class TrialApi extends BaseApi {

	public static void getTrialList(int page, ApiCallbacks.ResponseCallback<TrialCenterListDto> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		getHost("/trial/trial_list/", TrialCenterListDto.class, callback, params);
	}

	public static void getTrialDetail(String trialId, ApiCallbacks.ResponseCallback<TrialCommodityDetailDto> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("trial_id", trialId);
		getHost("/trial/detail", TrialCommodityDetailDto.class, callback, params);
	}

	public static void getTrialReportList(String trialId, int page, ApiCallbacks.ResponseCallback<TrialReportListDto> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("trial_id", trialId);
		params.put("page", page);
		getHost("/trial/report_list", TrialReportListDto.class, callback, params);
	}

	public static void applyTrial(String trialId, String addressId, ApiCallbacks.ResponseCallback callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("trial_id", trialId);
		// address_id is left out entirely when it is null or empty, so no blank address field is
		// sent.
		if (!TextUtils.isEmpty(addressId)) {
			params.put("address_id", addressId);
		}
		// The callback is raw-typed and the reply is parsed only as the plain BaseDTO.
		getHost("/trial/apply", BaseDTO.class, callback, params);
	}
}
