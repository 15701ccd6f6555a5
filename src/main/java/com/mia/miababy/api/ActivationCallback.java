/*
 * Handles the reply to the activation request that HomeApi.activate sends. Any reply with content
 * marks the app activated in GeneralCache, so later activate calls return early. A device report
 * task runs only when the reply's status flag is set and READ_PHONE_STATE is granted.
 */
package com.mia.miababy.api;

import android.Manifest;
import android.content.Context;

import com.activation.sdk.report.ActivationReportTask;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.ActivationDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ActivationCallback extends ApiCallbacks.ResponseCallback {
	final Context context;
	
	ActivationCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		// A null DTO or null content falls through without marking activation, so the next
		// activate call sends the request again.
		ActivationDTO model = (ActivationDTO) baseDTO;
		if(model != null && model.content != null) {
            boolean isTestData = model.content.status;
            // Marked before the status check, so activation is recorded even when no report is
            // sent.
            GeneralCache.markAppActivated();
            
            if(isTestData && PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            	Map<String, Object> map = new HashMap<String, Object>();
                ArrayList<String> logs = new ArrayList<String>();
                map.put("atscu", "YOUR_APP_ID");
                map.put("atsev", 999);

                logs.add(Analytics.getDeviceInfo());

                // The report carries the fixed map entries plus a single log entry holding the
                // device info string.
                new ActivationReportTask(this.context, map, logs).execute();
            }
			
		}
		
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
};
