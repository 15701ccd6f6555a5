package com.mia.miababy.module.parenting.story.play;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.module.parenting.story.play.service.MusicService;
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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StoryPlayIndexActivityTest {

    /** The story player's media browser connects to the app's declared music service. */
    @Test
    public void thePlayerConnectsToTheMusicService() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens13-data"));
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
}
