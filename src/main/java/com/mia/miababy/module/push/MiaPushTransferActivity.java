/*
 * Handles a tapped push notification. The Umeng base class hands the message to onMessage, which
 * parses the JSON body, records a click event, turns the custom field into a view intent, and then
 * closes this activity.
 */
package com.mia.miababy.module.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mia.miababy.R;
import com.mia.miababy.model.UmengPushModelInfo;
import com.mia.miababy.utils.analytics.EventTracker;
import com.umeng.message.UmengNotifyClickActivity;

public class MiaPushTransferActivity extends UmengNotifyClickActivity {

    private static String TAG = MiaPushTransferActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_join_publish_subject_button);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Gson gson = new Gson();
        // Gson returns null for a null or empty body. A missing extra therefore ends at the check
        // below rather than failing here.
        UmengPushModelInfo info = gson.fromJson(body, UmengPushModelInfo.class);
        Log.i(TAG, "body = " + body);
        if (info == null || info.body == null || TextUtils.isEmpty(info.body.custom)) {
            return;
        }
        try {
            String url = info.body.custom;
            if (!TextUtils.isEmpty(url)) {
                // The sfrom query parameter is reported as the click source. getQueryParameter
                // throws on an opaque URI, and the catch below absorbs that.
                EventTracker.onEventPushClick(url, Uri.parse(url).getQueryParameter("sfrom"));
            }
            if (url.startsWith("http")) {
                // http and https addresses are appended unencoded to the app's own web link. Other
                // schemes are launched unchanged.
                url = "miyabaobei://web?url=" + url;
            }

            Log.i(TAG, "url = " + url);
            Intent intentActivity = new Intent();
            intentActivity.setAction(Intent.ACTION_VIEW);
            intentActivity.setData(Uri.parse(url));
            // NEW_TASK lets the target start in its own task, since this activity finishes right
            // after launching it.
            intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentActivity);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
