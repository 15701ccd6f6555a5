package com.mia.miababy.utils;

import com.mia.miababy.api.PushApi;
import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {

    @Override
    public final void onSuccess(String deviceToken) {
        // The device token is not passed on; registerDevice is called with no arguments.
        PushApi.registerDevice();
    }

    @Override
    public final void onFailure(String i, String s) {
    }


}
