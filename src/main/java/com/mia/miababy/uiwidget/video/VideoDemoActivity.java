/*
 * A screen that only shows the activity_video_demo layout; start opens it from any Context, and it
 * carries the PageTrack and NoSwipeBack annotations.
 */
package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class VideoDemoActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoDemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_demo);
    }
}
