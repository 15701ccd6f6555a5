package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendAppList;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.model.ReqRegister;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.utils.CryptoUtils;

import java.util.HashMap;

/**
 *  用户相关接口
 */
public final class UserApi extends BaseApi{

	private static final String REGISTER_URL = "/account/register/";
	private static final String VERIFY_CODE_URL = "/account/verifyCode/";
	private static final String LOGIN_URL = "/account/login/";
	private static final String PASSWORD_VERIFY_CODE_URL = "/account/resetPasswordSendVerifyCode";

	private static final String THIRD_PART_URL = "/thruserlogin/otherPlatformLogin/";
	private static final String RECOMMEND_PACKAGE_URL = "/recommend/recommendList/";

	/**
	 * 用户注册
	 */
	public static void register(ReqRegister register, ApiCallbacks.ResponseCallback<RegisterDto> callback) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("mobile", register.getMobile());
		// Only the password is encoded; the mobile, the code and the country code go as given.
		params.put("password", CryptoUtils.encodeWithPrefix(register.getPassword()));
		params.put("verify_code", register.getVerify_code());
		params.put("register_type", register.getType());
		params.put("country_code", register.country_code);
		getHost(REGISTER_URL, RegisterDto.class, callback, params);
	}

	/**
	 * 获取手机验证码
	 */
	public static void sendVerifyCode(String mobile, String countryCode, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("country_code", countryCode);
		getHost(VERIFY_CODE_URL, BaseDTO.class, callback, params);
	}

	/**
	 * 发送手机验证码
	 */
	public static void sendVerifyCodeToMobile(String mobile, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		// The path is inline and the request carries no country_code, unlike sendVerifyCode.
		getHostWithParams("/account/sendVerifyCode/", BaseDTO.class, callback, new ApiParam("mobile", mobile));
	}

	/** Registration's second step: the code sent to the mobile is checked before the password is asked. */
	public static void checkVerifyCode(String mobile, String verifyCode, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		getHostWithParams("/account/checkVerifyCode/", BaseDTO.class, callback, new ApiParam("mobile", mobile), new ApiParam("verify_code", verifyCode));
	}

	/**
	 * 获取修改手机的验证码
	 */
	public static void sendMobileUpdateVerifyCode(String countryCode, String mobile, ApiCallbacks.ResponseCallback<BaseDTO> callback){
		getHostWithParams("/account/getMobileUpdateVerifyCode", BaseDTO.class, callback, new ApiParam("mobile", mobile), new ApiParam("country_code", countryCode));
	}

	/**
	 * 登录
	 *
	 * @param verify_code 为空时不发送
	 */
	public static void login(String name, String password, String verify_code, ApiCallbacks.ResponseCallback<UserInfo> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Both name and password go through encodeWithPrefix, while verify_code is sent as typed.
		params.put("name", CryptoUtils.encodeWithPrefix(name));
		params.put("password", CryptoUtils.encodeWithPrefix(password));
		if (!TextUtils.isEmpty(verify_code)) {
			params.put("verify_code", verify_code);
		}
		getHost(LOGIN_URL, UserInfo.class, callback, params);
	}

	/**
	 * Only the constants are declared in this class.
	 */
	public static enum RequestLoginFrom{
		checkout, newer, normal
	}

	/**
	 * 第三方登陆
	 * @param is_bind 为true时发送is_bind=false，反之发送true
	 * @param param 登陆信息
	 */
	public static void otherPlatformLogin(Boolean is_bind, ThreeLoginParameters param, ApiCallbacks.ResponseCallback<ThreeLoginDto> callback) {
		// Every key below is only added when param is non-null; a null param still sends the
		// request, with an empty parameter map.
		HashMap<String,Object> params = new HashMap<String, Object>();
		if(param != null) {
			params.put("open_id", param.open_id);
			params.put("nickName", param.nickName);
			// param.type must be non-null here, or toString() throws before the request is sent.
			params.put("type", param.type.toString());
			params.put("icon", param.icon);
			params.put("access_token", param.access_token);
			// is_bind is a boxed Boolean, so a null value throws on unboxing. The value sent is
			// the inverse: true sends "false" and false sends "true".
			if (is_bind) {
				params.put("is_bind", false);
			} else {
				params.put("is_bind", true);
			}
		}
		getHost(THIRD_PART_URL, ThreeLoginDto.class, callback, params);
	}

	public static enum ThreeLoginType{
		qq, weixin, weibo
	}

	/**
	 * 获取推荐应用列表
	 */
	public static void getRecommendApps(ApiCallbacks.ResponseCallback<RecommendAppList> callback){
		getHostWithParams(RECOMMEND_PACKAGE_URL, RecommendAppList.class, callback);
	}

    /**
     * 保存最近登录的账号，国家码为0086或86时只保存手机号
     */
	public static void logPhone(String countryCode, String phoneNumber) {
		// Both the "0086" and the "86" forms of the code count as domestic. For example ("86",
		// "13800000000") stores just the number, while ("0044", "7700") stores "00447700".
		if ("0086".equals(countryCode) || "86".equals(countryCode)) {
			GeneralCache.saveLatestLoginAccount(phoneNumber);
		} else {
			GeneralCache.saveLatestLoginAccount(countryCode + phoneNumber);
		}
	}

	/**
	 * 忘记密码
	 */
	public static void sendResetPasswordVerifyCode(String name, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Unlike login, the name here is sent without encodeWithPrefix.
		params.put("name", name);
		getHost(PASSWORD_VERIFY_CODE_URL, BaseDTO.class, callback, params);
	}

}
