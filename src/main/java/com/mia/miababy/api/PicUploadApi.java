/*
 * Uploads a local image as a multipart request to the upload host. The request carries the file, a
 * JSON of type, resource id and timestamp, and an MD5 sign over the same three values. Input
 * problems reach the callback synchronously as (null, false) and no request is made. Server
 * replies reach the callback through UploadSuccessListener and UploadErrorListener.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.network.MultipartRequest;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PicUploadApi extends BaseApi {

	/**
	 * The TreeMap keeps the signed string in sorted key order, null values are skipped, and a
	 * constant suffix is appended before hashing.
	 */
	private static String buildSign(Map<String, Object> input) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : input.entrySet()){
			Object value = entry.getValue();
			if (value == null) {
				continue;
			}

			// Only entries after the first get a leading "&"; e.g. {resource_id=0, timestemp=5,
			// type=A} gives "resource_id=0&timestemp=5&type=A".
			sb.append( sb.length() > 0 ? "&" : "");
			sb.append(entry.getKey());
			sb.append("=");
			sb.append(value);
		}

		sb.append("UPLOAD_SIGN_SALT_PLACEHOLDER");
		return CryptoUtils.md5(sb.toString());
	}

	public static void uploadPic(String filePath, UploadCallback callback, UploadPicType uploadPicType) {
		// The resource id defaults to "0".
		uploadPic(filePath, callback, uploadPicType, "0");
	}

	public static void uploadPic(String filePath, UploadCallback callback, UploadPicType uploadPicType, String resourceID) {
		// Seconds since the epoch; the same value goes into both the JSON and the sign, so the two
		// must stay in step.
		long timestemp = System.currentTimeMillis() / 1000;
		if (TextUtils.isEmpty(resourceID)) {
			resourceID = "0";
		}

		JSONObject jsonParam;
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("type", uploadPicType.name());
		params.put("resource_id", resourceID);
		params.put("timestemp", timestemp);

		try {
			jsonParam = new JSONObject();
			jsonParam.put("type", uploadPicType.name());
			jsonParam.put("resource_id", resourceID);
			jsonParam.put("timestemp", timestemp);
		} catch (JSONException e1) {
			e1.printStackTrace();
			callback.onUploadResult(null, false);
			return;
		}

		// The file checks come after the JSON is built, so an empty path or a missing file also
		// yields (null, false) without sending any request.
		if (TextUtils.isEmpty(filePath)) {
			callback.onUploadResult(null, false);
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			callback.onUploadResult(null, false);
			return;
		}

		String url = AppUtils.getHttpScheme() + "uploads.shop.example/app_upload.php";
		MultipartRequest request = new MultipartRequest(url, 
				new UploadSuccessListener(callback),
				new UploadErrorListener(callback));
		request.addFile("Filedata", file);
		request.addParam("params", jsonParam.toString());
		request.addParam("sign", buildSign(params));
		enqueueUpload(request);
	}

	public interface UploadCallback {
		public void onUploadResult(String data, boolean result);
	}

}
