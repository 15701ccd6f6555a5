package com.mia.miababy.module.channel.kidclothes;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.dto.KidClothesChannelBannerDTO;
import com.mia.miababy.dto.KidClothesChannelClassificationSpuDTO;
import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.model.MYBannerInfo;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kid clothes channel page holds one channel fragment, also once the system has recreated it (a rotation):
 * the restored fragment is kept, none is added over it. The stand-in serves the kid info (children/config_list) where a
 * case writes it, and nothing else (every other request gets 404).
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

    /** Once the kid info is in, the chooser above the list shows the served default age beside its sex icon. */
    @Test
    public void chooserShowsTheServedDefaultAge() throws Exception {
        File config = new File(data.getRoot(), "children/config_list");
        config.mkdirs();
        Files.write(new File(config, "response.json").toPath(), ("{\"code\":200,\"content\":{\"age_piecewise\":[{\"name\":\"0-1\","
                + "\"type\":1}],\"sex\":[{\"name\":\"boy\",\"type\":2}],\"default_info\":{\"age\":{\"name\":\"0-1\",\"type\":1},"
                + "\"sex\":{\"name\":\"boy\",\"type\":2}}}}").getBytes("UTF-8"));
        BackendServer backend = StartPath.serve(data.getRoot());
        try {
            KidClothesChannelActivity page = Robolectric.buildActivity(KidClothesChannelActivity.class).setup().get();
            StartPath.runFor(2000);
            KidInfoChooseView chooser = ((KidClothesChannelFragment) page.getSupportFragmentManager().getFragments().get(0)).kidInfoChooseView;
            assertNotNull(StartPath.shownText(chooser, "0-1"));
            assertTrue(chooser.findViewById(R.id.sex_icon).isShown());
        } finally {
            backend.stop();
        }
    }

    /**
     * The load thread waits on the latch for the classification answer and then builds the header from the stored
     * classifications, so the answer lets it go only once they are stored.
     */
    @Test
    public void classificationAnswerLetsTheLoadThreadGoOnceStored() {
        KidClothesChannelFragment fragment = new KidClothesChannelFragment();
        boolean[] storedAtRelease = new boolean[1];
        fragment.latch = new CountDownLatch(1) {
            @Override
            public void countDown() {
                storedAtRelease[0] = !fragment.classifications.isEmpty();
                super.countDown();
            }
        };
        KidClothesChannelClassificationSpuDTO answer = new KidClothesChannelClassificationSpuDTO();
        answer.code = 200;
        answer.content = answer.new Content();
        answer.content.classifications = new ArrayList<KidClothesClassification>();
        answer.content.classifications.add(new KidClothesClassification());
        new ClassificationSpuCallback(fragment, true).responseListener().onResponse(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.latch.getCount());
        assertTrue(storedAtRelease[0]);
    }

    /** Likewise the banner answer lets the load thread go only once its banners are stored. */
    @Test
    public void bannerAnswerLetsTheLoadThreadGoOnceStored() {
        KidClothesChannelFragment fragment = new KidClothesChannelFragment();
        Object[] bannersAtRelease = new Object[1];
        fragment.latch = new CountDownLatch(1) {
            @Override
            public void countDown() {
                bannersAtRelease[0] = fragment.banners;
                super.countDown();
            }
        };
        KidClothesChannelBannerDTO answer = new KidClothesChannelBannerDTO();
        answer.code = 200;
        answer.content = answer.new Content();
        answer.content.banner_list = new ArrayList<MYBannerInfo>();
        answer.content.banner_list.add(new MYBannerInfo());
        new BannerCallback(fragment).responseListener().onResponse(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.latch.getCount());
        assertSame(answer.content.banner_list, bannersAtRelease[0]);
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
