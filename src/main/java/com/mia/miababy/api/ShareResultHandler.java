/*
 * Receives the poster loader's result on its looper: message 0 renders the carried poster view to
 * an image file and shares it with the stored title; any other code shows a failure toast.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mia.miababy.utils.AppUtils;

final class ShareResultHandler extends Handler {
    @Override
    public  void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 0){
            View posterView = (View) msg.obj;
            String bitmap = AppUtils.saveViewAsImage(posterView,375);
            ShareHelper.shareImageFileDefault(bitmap,ShareRedPacketHelper.shareTitle,true);
        } else {
            AppUtils.showToast("分享失败");
        }
    }
}
