package com.mia.miababy.uiwidget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A start asked for before the video is prepared plays it once prepared; the loading view goes away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KSYVideoViewTest {
    private int prepared;
    private int renderingStarts;

    @Test
    public void startBeforePreparedPlaysWhenPrepared() {
        Application app = RuntimeEnvironment.getApplication();
        KSYVideoView videoView = new KSYVideoView(app);
        View loading = new View(app);
        videoView.setPrepareLoadingView(loading);
        videoView.setOnPreparedListener(mp -> prepared++);
        videoView.setRenderingStartListener(new KSYVideoView.RenderingStartListener() {
            @Override
            public void onVideoRenderingStart() {
                renderingStarts++;
            }

            @Override
            public void onAudioRenderingStart() {
            }
        });

        videoView.setVideoPath("/sdcard/ad.mp4");
        videoView.start();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(videoView.isPlaying());

        ShadowLooper.idleMainLooper();
        assertEquals(1, prepared);
        assertTrue(videoView.isPlaying());
        assertEquals(1, renderingStarts);
        assertEquals(View.GONE, loading.getVisibility());

        videoView.pause();
        assertFalse(videoView.isPlaying());
        videoView.release(true);
        assertFalse(videoView.isPlaying());
    }
}
