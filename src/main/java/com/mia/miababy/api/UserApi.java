/*
 * Builds account and profile requests (register, verification codes, login, third-party login,
 * follows, babies and profile updates). Each one is sent through the inherited getHost, getGroup
 * or their WithParams forms, with a DTO class and the caller's callback. Credentials pass through
 * CryptoUtils.encodeWithPrefix before they are put: the password on register, and both name and
 * password on login. Optional profile fields go through putIfNotEmpty, so blank values are not
 * sent. logPhone is the only method that writes local state, to GeneralCache, and setFollow
 * chooses between addFollow and removeFollow.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.BabyInfoDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.dto.MyMiaPageInfoDTO;
import com.mia.miababy.dto.RecommendAppList;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.dto.UserInfo2DTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.MYUser;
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
		// Only the password is encoded; mobile, verify_code and register_type go out as given.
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
		// Unlike sendVerifyCode, this sends no country code and uses a different path.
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
		// The arguments arrive country code first while the ApiParam list puts mobile first; each
		// value still goes under its own key.
		getHostWithParams("/account/getMobileUpdateVerifyCode", BaseDTO.class, callback, new ApiParam("mobile", mobile), new ApiParam("country_code", countryCode));
	}

	/**
	 * 登录
	 *
	 * @param verify_code 为空时不发送
	 */
	public static void login(String name, String password, String verify_code, ApiCallbacks.ResponseCallback<UserInfo> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The name is encoded as well as the password, unlike register, where the mobile goes out
		// plain.
		params.put("name", CryptoUtils.encodeWithPrefix(name));
		params.put("password", CryptoUtils.encodeWithPrefix(password));
		if (!TextUtils.isEmpty(verify_code)) {
			params.put("verify_code", verify_code);
		}
		getHost(LOGIN_URL, UserInfo.class, callback, params);
	}

	public static enum RequestLoginFrom{
		checkout, newer, normal
	}

	/**
	 * 第三方登陆
	 * @param is_bind 为true时发送is_bind=false，反之发送true
	 * @param param 登陆信息
	 */
	public static void otherPlatformLogin(Boolean is_bind, ThreeLoginParameters param, ApiCallbacks.ResponseCallback<ThreeLoginDto> callback) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		// When param is null nothing is put, not even is_bind, and the request still goes out with
		// an empty map.
		if(param != null) {
			params.put("open_id", param.open_id);
			params.put("nickName", param.nickName);
			// param.type must be non-null, since toString is called on it; the other fields may be
			// null and are put as they are.
			params.put("type", param.type.toString());
			params.put("icon", param.icon);
			params.put("access_token", param.access_token);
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
		// Only the exact strings "0086" and "86" drop the prefix; for example, country code "852"
		// with number "91234567" saves "85291234567", and a null country code saves "null"
		// followed by the number.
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
		// The name is sent as given, not encoded as login encodes it.
		params.put("name", name);
		getHost(PASSWORD_VERIFY_CODE_URL, BaseDTO.class, callback, params);
	}

    public static void getAccountDetail(ApiCallbacks.ResponseCallback<UserInfo2DTO> responseCallback) {
        getHostWithParams("/account/detail/", UserInfo2DTO.class, responseCallback);
    }

    /**
     * Saves the profile fields the user filled in (the older profile editors): only non-empty
     * values are sent, as ModifyPersonInfoActivity sends its own.
     */
    public static void updateUserInfo(MYUser user, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Each string field is sent only when non-empty, so a user with only a nickname set sends
        // a single key.
        putIfNotEmpty(params, "user_nickname", user.nickname);
        putIfNotEmpty(params, "icon", user.icon);
        putIfNotEmpty(params, "due_date", user.child_birth_day);
        putIfNotEmpty(params, "child_nickname", user.child_nickname);
        putIfNotEmpty(params, "child_sex", user.child_sex);
        // Both null and 0 leave user_status out, so this call cannot send status 0;
        // updateUserStatus can.
        if (user.user_status != null && user.user_status != 0) {
            params.put("user_status", user.user_status);
        }
        getGroup("/home/update_user_info/", BaseDTO.class, callback, params);
    }

    private static void putIfNotEmpty(HashMap<String, Object> params, String key, String value) {
        // Treats null and "" alike and puts nothing for either.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public static void getHomeDetail(String userId, ApiCallbacks.ResponseCallback<UserInfo> responseCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        getGroup("/home/detail", UserInfo.class, responseCallback, params);
    }

    public static void getFans(String userId, Integer page, Integer userCount, ApiCallbacks.ResponseCallback<UserListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // userId must parse as an int: Integer.valueOf throws NumberFormatException for text such
        // as "" or "abc", before any request is made.
        params.put("user_id", Integer.valueOf(userId));
        params.put("page", page);
        params.put("count", userCount);
        getHost("/home/myFanS", UserListDto.class, callback, params);
    }

    public static void getFollowings(String userId, Integer page, Integer userCount, ApiCallbacks.ResponseCallback<UserListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Parses userId the same way as getFans, so the same numeric precondition applies.
        params.put("user_id", Integer.valueOf(userId));
        params.put("page", page);
        params.put("count", userCount);
        getHost("/home/myAttenTion", UserListDto.class, callback, params);
    }

    public static void removeFollow(String userId, ApiCallbacks.ResponseCallback<FollowRelationDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The id is sent as the string given, while getFans and getFollowings parse it to an
        // Integer.
        params.put("user_id", userId);
        getHost("/home/removeRelation", FollowRelationDto.class, callback, params);
    }

    public static void addFollow(String userId, ApiCallbacks.ResponseCallback<FollowRelationDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        getHost("/home/add", FollowRelationDto.class, callback, params);
    }

    public static void setFollow(String userId, boolean follow, ApiCallbacks.ResponseCallback<FollowRelationDto> callback) {
        // true calls addFollow and false calls removeFollow, with the same callback, so the caller
        // gets a FollowRelationDto either way.
        if (follow) {
            addFollow(userId, callback);
        } else {
            removeFollow(userId, callback);
        }
    }

    public static void getMyMiaPageInfo(ApiCallbacks.ResponseCallback<MyMiaPageInfoDTO> responseCallback) {
        getHostWithParams("/account/index/", MyMiaPageInfoDTO.class, responseCallback);
    }

    public static void updateUserStatus(int status, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        // Shares its path with updateUserInfo but sends only user_status, and it does send 0.
        getGroupWithParams("/home/update_user_info/", BaseDTO.class, callback, new ApiParam("user_status", status));
    }

    /**
     * 添加宝宝
     * @param babyInfo
     */
    public static void addBaby(BabyInfo babyInfo, ApiCallbacks.ResponseCallback<BabyInfoDTO> callback) {

        HashMap<String, Object> param = new HashMap<>();
        // baby_id is put only when the baby has a non-empty id; the same path is used either way.
        putIfNotEmpty(param, "baby_id", babyInfo.id);
        putIfNotEmpty(param, "baby_avatar", babyInfo.baby_avatar);
        putIfNotEmpty(param, "baby_nickname", babyInfo.baby_nickname);
        // A baby_sex of 0 is left out, so 0 acts as unset.
        if (babyInfo.baby_sex != 0) {
            param.put("baby_sex", babyInfo.baby_sex);
        }
        putIfNotEmpty(param, "baby_birthday", babyInfo.baby_birthday);
        getGroup("/home/add_baby/", BabyInfoDTO.class, callback, param);
    }

    /**
     * 删除宝宝
     * @param userId
     * @param babyId
     */
    public static void deleteBaby(String userId, String babyId, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        // Returns without a request when either id is null or empty, so the callback is never
        // called.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(babyId)) {
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("id", babyId);
        param.put("user_id", userId);
        getGroup("/home/del_baby/", BaseDTO.class, callback, param);
    }
}
