/*
 * Interprets the upload host's reply. A JSON body with code 200 yields its content string as a
 * successful result. Any other reply is reported to ErrorReporter with the user's identifiers and
 * the raw body, and treated as a failure.
 */
package com.mia.miababy.api;

import com.android.volley.Response;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.utils.log.ErrorReporter;

import org.json.JSONObject;

final class UploadSuccessListener implements Response.Listener<String>{
	final PicUploadApi.UploadCallback callback;

	UploadSuccessListener(PicUploadApi.UploadCallback callback){
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		try {
			if (null != response) {
				JSONObject output = new JSONObject(response);
				// E.g. {"code":200,"content":"x"} gives onUploadResult("x", true), while
				// {"code":500} or a non-JSON body falls through to the report below.
				if (output.getInt("code") == 200) {
					String content = output.getString("content");
					callback.onUploadResult(content, true);
					return;
				}
			} 
		} catch (Exception e) {
			// 解析失败时按上传失败处理
		}

		// A null response, a parse error, a missing code or missing content all reach this failure
		// path.
		MYUser userinfo = UserSession.getUserInfo();
		StringBuilder sb = new StringBuilder();
		sb.append("[Upload file error]\n");
		sb.append("[user][login_name]");
		sb.append(UserNumberPrefs.getLoginName());
		sb.append(" [phone]");
		sb.append(userinfo != null ? userinfo.cell_phone : null);
		sb.append(" [user_id]");
		sb.append(userinfo != null ? userinfo.getId() : null);
		sb.append(" [username]");
		sb.append(userinfo != null ? userinfo.username : null);
		sb.append(" [nickname]");
		sb.append(userinfo != null ? userinfo.nickname : null);
		sb.append("\n");

		if (response != null) {
			sb.append("[body]");
			sb.append(response);
		}

		ErrorReporter.report(sb.toString());
		callback.onUploadResult(null, false);
	}
}
