/*
 * Requests an SMS login verification code and a graphic verification image for a mobile number
 * through getHost.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LoginVerifyImageDto;

import java.util.HashMap;

/**
 * 登录验证码相关接口
 */
public final class JsonRequestHelper extends BaseApi{

    //获取登陆验证码
    public static void getLoginVerifyCode(String country_code,String mobile, ResponseCallback<BaseDTO> callback) {
        // An empty or null mobile returns without any request, and the callback is never called.
        if(TextUtils.isEmpty(mobile)) {
            return;
        }

        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("mobile", mobile);
        // country_code is put as given, even when it is null.
        param.put("country_code", country_code);
        getHost("/account/getLoginVerifyCode/", BaseDTO.class, callback, param);
    }

    /** 注册/登录的图形验证码 */
    public static void getVerifyImage(String mobile, ResponseCallback<LoginVerifyImageDto> callback) {
        // Same early return as getLoginVerifyCode: no request and no callback for an empty mobile.
        if(TextUtils.isEmpty(mobile)) {
            return;
        }

        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("mobile", mobile);
        getHost("/account/getVerifyImg/", LoginVerifyImageDto.class, callback, param);
    }
}
