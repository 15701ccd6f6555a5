package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BabyInfoDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.dto.MyMiaPageInfoDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.dto.UserInfo2DTO;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.MYUser;

import java.util.HashMap;

public final class UserApi2 extends BaseApi {

    /**
     * Loads the current account's details; no parameters are sent.
     */
    public static void getAccountDetail(ApiCallbacks.ResponseCallback<UserInfo2DTO> responseCallback) {
        getHostWithParams("/account/detail/", UserInfo2DTO.class, responseCallback);
    }

    /**
     * Saves the profile fields the user filled in (the older profile editors): only non-empty
     * values are sent, as ModifyPersonInfoActivity sends its own.
     */
    public static void updateUserInfo(MYUser user, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "user_nickname", user.nickname);
        putIfNotEmpty(params, "icon", user.icon);
        putIfNotEmpty(params, "due_date", user.child_birth_day);
        putIfNotEmpty(params, "child_nickname", user.child_nickname);
        putIfNotEmpty(params, "child_sex", user.child_sex);
        if (user.user_status != null && user.user_status != 0) {
            params.put("user_status", user.user_status);
        }
        getGroup("/home/update_user_info/", BaseDTO.class, callback, params);
    }

    private static void putIfNotEmpty(HashMap<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public static void getHomeDetail(String userId, ApiCallbacks.ResponseCallback<UserInfo> responseCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        getGroup("/home/detail", UserInfo.class, responseCallback, params);
    }

    /**
     * Integer.valueOf throws NumberFormatException on a null or non-numeric userId before any
     * request is made.
     */
    public static void getFans(String userId, Integer page, Integer userCount, ApiCallbacks.ResponseCallback<UserListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Integer.valueOf(userId));
        params.put("page", page);
        params.put("count", userCount);
        getHost("/home/myFanS", UserListDto.class, callback, params);
    }

    /**
     * Same parsing rule as getFans: userId must be numeric.
     */
    public static void getFollowings(String userId, Integer page, Integer userCount, ApiCallbacks.ResponseCallback<UserListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Integer.valueOf(userId));
        params.put("page", page);
        params.put("count", userCount);
        getHost("/home/myAttenTion", UserListDto.class, callback, params);
    }

    /**
     * Unlike the fan and following lists, userId is sent here as a string without parsing.
     */
    public static void removeFollow(String userId, ApiCallbacks.ResponseCallback<FollowRelationDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        getHost("/home/removeRelation", FollowRelationDto.class, callback, params);
    }

    public static void addFollow(String userId, ApiCallbacks.ResponseCallback<FollowRelationDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        getHost("/home/add", FollowRelationDto.class, callback, params);
    }

    /**
     * Chooses add or remove; both send the same user_id parameter and callback type.
     */
    public static void setFollow(String userId, boolean follow, ApiCallbacks.ResponseCallback<FollowRelationDto> callback) {
        if (follow) {
            addFollow(userId, callback);
        } else {
            removeFollow(userId, callback);
        }
    }

    public static void getMyMiaPageInfo(ApiCallbacks.ResponseCallback<MyMiaPageInfoDTO> responseCallback) {
        getHostWithParams("/account/index/", MyMiaPageInfoDTO.class, responseCallback);
    }

    /**
     * Sent unencrypted to the group host.
     */
    public static void updateUserStatus(int status, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        getGroupWithParams("/home/update_user_info/", BaseDTO.class, callback, new ApiParam("user_status", status));
    }

    /**
     * 添加宝宝
     * @param babyInfo
     */
    public static void addBaby(BabyInfo babyInfo, ApiCallbacks.ResponseCallback<BabyInfoDTO> callback) {

        // Only fields that are set are sent; empty strings and baby_sex 0 are left out rather than
        // sent as blanks.
        HashMap<String, Object> param = new HashMap<>();
        // When an id is present it is passed as baby_id along with the other fields.
        if (!TextUtils.isEmpty(babyInfo.id)) {
            param.put("baby_id", babyInfo.id);
        }
        if (!TextUtils.isEmpty(babyInfo.baby_avatar)) {
            param.put("baby_avatar", babyInfo.baby_avatar);
        }
        if (!TextUtils.isEmpty(babyInfo.baby_nickname)) {
            param.put("baby_nickname", babyInfo.baby_nickname);
        }
        if (babyInfo.baby_sex != 0) {
            param.put("baby_sex", babyInfo.baby_sex);
        }
        if (!TextUtils.isEmpty(babyInfo.baby_birthday)) {
            param.put("baby_birthday", babyInfo.baby_birthday);
        }
        getGroup("/home/add_baby/", BabyInfoDTO.class, callback, param);
    }

    /**
     * 删除宝宝
     * @param userId
     * @param babyId
     */
    public static void deleteBaby(String userId, String babyId, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        // Returns without calling the callback when either ID is empty, so callers get no response
        // at all in that case.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(babyId)) {
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("id", babyId);
        param.put("user_id", userId);
        getGroup("/home/del_baby/", BaseDTO.class, callback, param);
    }
}
