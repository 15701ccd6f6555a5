package com.mia.miababy.utils;

import com.mia.miababy.api.HomeApi;
import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {

    @Override
    public final void onSuccess(String deviceToken) {
        // The device token is not passed on: updateRegId reads it from the push agent itself.
        HomeApi.updateRegId();
    }

    @Override
    public final void onFailure(String i, String s) {
    }


}
