/*
 * Runs real-name certification and ID card list requests. submitCertify chains up to two picture
 * uploads before the final submit, in the order front, then back. RetryCallback and SubmitCallback
 * pass the uploaded URLs along, and the static pendingPicUrl holds the front picture between
 * steps. A local path is uploaded through PicUploadApi, and UploadResultCallback passes its
 * outcome back into the chain. A picture that is already a remote URL is used as it stands.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.AccountIDCardListsDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CertifyDto;
import com.mia.miababy.dto.CertifyInfo;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.util.HashMap;

/*
 * 实名认证请求接口
 * 提交图片
 */
public final class CertifyApi extends BaseApi {

	/* package */interface CertifyCallback {
		void onSuccess(String picUrl);

		void onFailure();
	}

	public static void submitCertify(String username, String idCard, String frontPicPath, String backPicPath, ApiCallbacks.ResponseCallback<CertifyDto> callback) {
		CertifyCallback submitBackCallback = new SubmitCallback(username, idCard, callback);
		CertifyCallback submitFrontCallback = new RetryCallback(backPicPath, submitBackCallback, username, idCard,
				callback);
		// Seeds pendingPicUrl with the front path, so if the front is already remote,
		// SubmitCallback or the direct submit still reads it as the front picture.
		pendingPicUrl = frontPicPath;
		// The three cases work like this. If the front is local, it is uploaded first and
		// RetryCallback decides what happens to the back. If only the back is local, it is
		// uploaded and SubmitCallback pairs it with the remote front. If neither is local, the
		// request is submitted at once.
		if (isLocalFile(frontPicPath))
			uploadLocalPic(frontPicPath, submitFrontCallback);
		else if (isLocalFile(backPicPath))
			uploadLocalPic(backPicPath, submitBackCallback);
		else
			uploadCertify(username, idCard, pendingPicUrl, backPicPath, callback);
	}

	/**
	 * Front-picture URL shared by the upload steps. It is written by submitCertify and
	 * RetryCallback.onSuccess and read by SubmitCallback.onSuccess.
	 */
	static String pendingPicUrl;

	/**
	 * Anything not starting with "http" counts as local, including an empty string. A null returns
	 * false, so it is handled like a remote URL.
	 */
	static boolean isLocalFile(String url) {
		return url != null && !url.startsWith("http");
	}

	public static void loadVerifyInfo(int id, ApiCallbacks.ResponseCallback<CertifyInfo> callback) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("id", id);
		getHost("/account/getVerifyInfo/", CertifyInfo.class, callback, param);
	}

	public static void getVerifyToast(ApiCallbacks.ResponseCallback<MemberToastDTO> callback) {
		getMiaWithParams("/account/getVerifyToast/", MemberToastDTO.class, callback);
	}

	static void uploadCertify(String username, String idCard, String picUrl1, String picUrl2, ApiCallbacks.ResponseCallback<CertifyDto> callback) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("username", username);
		param.put("id_card", idCard);
		// The pic array is sent only when both URLs are non-empty; otherwise the request carries
		// only the name and ID number.
		if (!TextUtils.isEmpty(picUrl1) && !TextUtils.isEmpty(picUrl2))
			param.put("pic", new String[]{picUrl1, picUrl2});
		getHost("/account/myverifyCode/", CertifyDto.class, callback, param);
	}

	public static void loadIdCardList(String id, ApiCallbacks.ResponseCallback<AccountIDCardListsDto> callback) {
		HashMap<String, Object> params = new HashMap<>();
		// An empty or null id is left out of the request.
		if (!TextUtils.isEmpty(id)) {
			params.put("id", id);
		}
		getHost("/account/idCardLists/", AccountIDCardListsDto.class, callback, params);
	}


	public static void deleteIdCard(int id, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", id);
		getHost("/account/delIdCard/", BaseDTO.class, callback, params);
	}


	public static void setDefaultIdCard(int id, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", id);
		getHost("/account/setIdCardDefault/", BaseDTO.class, callback, params);
	}

	/**
	 * 上传本地图片
	 */
	static void uploadLocalPic(String path, CertifyCallback callback) {
		// A null or empty path, or a file that does not exist, reports onFailure at once without
		// any upload. A null callback is simply skipped.
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				// Uploads with the user_verify type and the current user id. UploadResultCallback
				// turns the result into onSuccess(url) or onFailure on the chain callback.
				PicUploadApi.uploadPic(file.toString(), new UploadResultCallback(callback), UploadPicType.user_verify, UserSession.getUserId());
				return;
			}
		}
		if (callback != null)
			callback.onFailure();
	}

}
