/*
 * Shows one MYVideoView under a header, sizes it from the screen width and starts a fixed stream
 * in onCreate. Playback is paused and resumed along with the activity lifecycle. Back first leaves
 * full screen when the view is in it, and only otherwise closes the activity.
 */
package com.mia.miababy.video;

import android.os.Bundle;
import android.view.ViewGroup;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.activity.ActivityMarker;
import com.mia.miababy.activity.BaseActivity;

@AnalyticsPage
@ActivityMarker
public class VideoDemoActivity extends BaseActivity{

    private MYVideoView videoView;

    @Override
    public void onBackPressed() {
        if (videoView.isFullScreen()){
            videoView.exitFullScreen();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_demo_layout);

        CommonHeader header = (CommonHeader)findViewById(R.id.common_header);
        header.getTitleTextView().setText("Video Player Demo");

        // The video view is given this container to use for its full-screen mode.
        ViewGroup fullScreenContainer = (ViewGroup)findViewById(R.id.video_demo_full_screen_container);

        videoView = (MYVideoView)findViewById(R.id.video_demo_video_view);
        videoView.setFullScreenContainer(fullScreenContainer);

        // 16:9 aspect ratio based on screen width
        int height = (int)(getResources().getDisplayMetrics().widthPixels / 1.7777778f);
        // The height is changed in the view's existing layout params during onCreate, before the
        // first layout; e.g. a 1080 px wide screen gives 607 px.
        videoView.getLayoutParams().height = height;
        videoView.setVideoPath("http://cdn.example/video/2016/05/06/22cdffe847a4b18610684fdd1f1d7dae.m3u8");
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resumePlayback();
    }
}
