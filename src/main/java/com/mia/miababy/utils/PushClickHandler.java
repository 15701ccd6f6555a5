/*
 * Handles taps on push notifications that carry a custom URL: records a click event with the URL's
 * sfrom query value, wraps http and https links in the app's web scheme, and opens the result with
 * an ACTION_VIEW intent; any exception is caught and printed.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mia.miababy.utils.analytics.EventTracker;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public final void dealWithCustomAction(Context context, UMessage uMessage) {
        try{
            String url = uMessage.custom;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // getQueryParameter gives null when sfrom is absent, and that null goes to the
                // tracker.
                String sfrom = uri.getQueryParameter("sfrom");
                EventTracker.onEventPushClick(url, sfrom);
            }

            // Web links are prefixed so the app's own web page opens them rather than an outside
            // browser; other schemes are used unchanged.
            if (url.startsWith("http")) {
                String hub = "miyabaobei://web?url=";
                url =  hub + url;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the Context here may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
