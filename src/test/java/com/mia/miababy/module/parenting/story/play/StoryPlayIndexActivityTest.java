package com.mia.miababy.module.parenting.story.play;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.module.parenting.story.play.service.MusicService;
import com.mia.miababy.module.parenting.story.play.widget.MediaSeekBar;
import com.mia.miababy.module.parenting.story.play.widget.StoryPlayControlView;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StoryPlayIndexActivityTest {

    /** The story player's media browser connects to the app's declared music service. */
    @Test
    public void thePlayerConnectsToTheMusicService() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/tabs-data"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Host adaptation: Robolectric runs no service on bindService; the service is created and its
            // binder handed to the binding, as Android does for the manifest's MusicService.
            Intent bind = new Intent("android.media.browse.MediaBrowserService");
            MusicService service = Robolectric.buildService(MusicService.class, bind).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(bind));

            ActivityLauncher.openStoryPlayIndex(app, "1", "2");
            Intent opened = shadowOf(app).getNextStartedActivity();
            Robolectric.buildActivity(StoryPlayIndexActivity.class, opened).setup();
            StartPath.runFor(500);
            assertTrue(StoryPlayController.getInstance().isConnected());
        } finally {
            backend.stop();
        }
    }

    /** The player's seek bar shows the story thumb, and a playing state past the bar's end (before the duration is known) is taken. */
    @Test
    public void theControlsShowTheThumbAndTakeAPositionPastTheEnd() throws Exception {
        StoryPlayControlView controls = new StoryPlayControlView(RuntimeEnvironment.getApplication());
        MediaSeekBar seekBar = controls.findViewById(R.id.seekBar);
        assertTrue(String.valueOf(seekBar.getThumb()), seekBar.getThumb() instanceof BitmapDrawable);
        controls.updatePlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, seekBar.getMax() + 5000, 1).build());
        StartPath.runFor(500);
        assertEquals(seekBar.getMax(), seekBar.getProgress());
    }
}
