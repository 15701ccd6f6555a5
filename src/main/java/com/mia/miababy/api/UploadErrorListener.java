/*
 * Handles a failed upload request: it reports the current user's identifiers and the error to
 * ErrorReporter, then tells the upload callback the upload failed.
 */
package com.mia.miababy.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.utils.log.ErrorReporter;

final class UploadErrorListener implements Response.ErrorListener{
	final PicUploadApi.UploadCallback callback;

	UploadErrorListener(PicUploadApi.UploadCallback callback){
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		MYUser userinfo = UserSession.getUserInfo();
		StringBuilder sb = new StringBuilder();
		sb.append("[Upload file error]\n");
		sb.append("[user][login_name]");
		sb.append(UserNumberPrefs.getLoginName());
		sb.append(" [phone]");
		// With no logged-in user, StringBuilder appends each of these fields as the text "null".
		sb.append(userinfo != null ? userinfo.cell_phone : null);
		sb.append(" [user_id]");
		sb.append(userinfo != null ? userinfo.getId() : null);
		sb.append(" [username]");
		sb.append(userinfo != null ? userinfo.username : null);
		sb.append(" [nickname]");
		sb.append(userinfo != null ? userinfo.nickname : null);
		sb.append("\n");

		// The exception's simple class name and message are added only when an error object was
		// supplied.
		if (error != null) {
			sb.append("[exception:");
			sb.append(error.getClass().getSimpleName());
			sb.append("]");
			sb.append(error.getMessage());
			sb.append("\n");
		}

		ErrorReporter.report(sb.toString());
		// Failure is signalled after reporting, whether or not an error object was given.
		callback.onUploadResult(null, false);
	}
}
