package com.mia.miababy.module.channel.kidclothes;

import android.support.v4.app.Fragment;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * The kid clothes channel page holds one channel fragment, also once the system has recreated it (a rotation):
 * the restored fragment is kept, none is added over it. The stand-in serves nothing (every request gets 404).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class KidClothesChannelActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void recreatedChannelPageHoldsOneChannelFragment() throws Exception {
        BackendServer backend = StartPath.serve(data.getRoot());
        try {
            ActivityController<KidClothesChannelActivity> controller = Robolectric.buildActivity(KidClothesChannelActivity.class).setup();
            StartPath.runFor(1000);
            assertEquals(1, channelFragments(controller.get()));
            controller.recreate();
            StartPath.runFor(1000);
            assertEquals(1, channelFragments(controller.get()));
        } finally {
            backend.stop();
        }
    }

    private static int channelFragments(KidClothesChannelActivity activity) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KidClothesChannelFragment) {
                count++;
            }
        }
        return count;
    }
}
