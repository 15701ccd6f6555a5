package com.mia.miababy.module.live;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.live.streaming.KsyLiveStreamer;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;
import com.ralviria.recordlib.service.view.CameraGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LiveActivityTest {

    /**
     * The live screen, opened from the publish dialog's route, previews the camera through the KSY streamer the server
     * chose and offers to start a show. Starting one creates it on the server, starts the stream through KsyLiveStreamer
     * and tells the server the show started; this host has no streaming engine, so the stream's failure comes back
     * through the status listener and, once the streamer's reconnect attempts are spent, the screen shows its network
     * error.
     */
    @Test
    public void aStartedShowStreamsThroughKsyAndTheScreenShowsTheStreamsFailure() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/live-data"));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The microphone gives its samples as they are recorded, at 44.1 kHz.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(1 + size * 1000L / 44100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ActivityController<LiveActivity> controller = null;
        try {
            ActivityLauncher.openLiveOrPublish(RuntimeEnvironment.getApplication(), true);
            Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
            LiveActivity activity = controller.get();
            StartPath.runFor(2000);
            assertTrue(activity.streamController instanceof KsyLiveStreamer);
            assertTrue(activity.streamContainer.getChildAt(0) instanceof CameraGLSurfaceView);
            List<String> texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("Start live") && texts.contains("Continue last live"));

            activity.findViewById(R.id.btn_start_live).performClick();
            StartPath.runFor(2000);
            texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("LIVE-DATA HOST"));
            StartPath.assertReadable(activity, "LIVE-DATA HOST", "Exit");
            assertEquals("0", StartPath.sentParams(backend, "live/createlive", 1).get("is_last").getAsString());
            assertEquals("501", StartPath.sentParams(backend, "live/startlive", 1).get("room_id").getAsString());

            Dialog dialog = null;
            long end = System.currentTimeMillis() + 40000;
            while (dialog == null && System.currentTimeMillis() < end) {
                StartPath.runFor(500);
                dialog = ShadowDialog.getLatestDialog();
            }
            assertNotNull("no error shown within 40 s", dialog);
            texts = StartPath.visibleTexts(dialog);
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.live_network_error_tip)));
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            ShadowAudioRecord.clearSource();
            backend.stop();
        }
    }

    /**
     * A viewer opening an announced room (status 2) sees its host, its share slogan and that the show has not started yet; only a
     * replay room (status 5) is told that the show ended.
     */
    @Test
    public void anAnnouncedRoomShowsItsHostAndThatTheShowHasNotStarted() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/live-data"));
        ActivityController<RoomActivity> controller = null;
        try {
            MYUser user = new MYUser();
            user.id = "9";
            // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
            Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
            UserSession.saveUser(user);
            ActivityLauncher.openRoom(RuntimeEnvironment.getApplication(), "502");
            Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
            RoomActivity activity = controller.get();
            StartPath.runFor(2000);
            assertEquals("502", StartPath.sentParams(backend, "live/liveinfo", 1).get("room_id").getAsString());
            List<String> texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("LIVE-DATA ANNOUNCER"));
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.live_room_unstart)));
            // Its share slogan (tips) shows in the share tip.
            assertTrue(texts.toString(), texts.contains("LIVE-DATA SLOGAN"));
            assertFalse(activity.isFinishing());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserSession.logout();
            backend.stop();
        }
    }

    /** A viewer whose room answer carried no room (live/liveinfo/no-room.json) taps like: the like is dropped and the screen stays. */
    @Test
    public void aLikeTappedWithoutARoomIsDropped() throws Exception {
        File data = new File("src/test/resources/live-data");
        BackendServer backend = StartPath.serve(data);
        ActivityController<RoomActivity> controller = null;
        try {
            MYUser user = new MYUser();
            user.id = "9";
            Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
            UserSession.saveUser(user);
            StartPath.serveAnswer(backend, data, "live/liveinfo", "no-room.json");
            ActivityLauncher.openRoom(RuntimeEnvironment.getApplication(), "502");
            Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
            RoomActivity activity = controller.get();
            StartPath.runFor(2000);
            activity.findViewById(R.id.live_like).performClick();
            StartPath.runFor(1500);
            assertFalse(activity.isFinishing());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserSession.logout();
            backend.stop();
        }
    }
}
