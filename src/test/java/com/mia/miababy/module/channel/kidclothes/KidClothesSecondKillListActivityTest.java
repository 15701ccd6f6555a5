package com.mia.miababy.module.channel.kidclothes;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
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
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class KidClothesSecondKillListActivityTest {

    private static final File DATA = new File("src/test/resources/sns-data");

    /**
     * A plus member's flash sale row shows its sale bar and commission; refreshed to a discounted product without a
     * sale bar (discounted.json), the same row shows that product's original price and no sale numbers.
     */
    @Test
    public void aRefreshedRowShowsTheNewProductsPricesAndNoOldSaleNumbers() throws Exception {
        BackendServer backend = StartPath.serve(DATA);
        MYUser user = new MYUser();
        user.id = "9";
        user.auth_session = "sns-session";
        user.plus_type = 2;
        // The app starts its analytics (which keeps the user id) once the privacy terms are accepted.
        Analytics.init(RuntimeEnvironment.getApplication(), "miababy_android");
        UserSession.saveUser(user);
        try {
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActivityLauncher.openKidClothesSecondKill(home);
            Activity list = StartPath.next(home);
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(list);
            assertTrue(texts.toString(), texts.contains("SNS-DATA KID SECKILL"));
            assertTrue(texts.toString(), texts.contains("已抢45%"));
            assertTrue(texts.toString(), texts.contains("仅剩3"));
            assertFalse(texts.toString(), texts.contains("¥19.9"));

            StartPath.serveAnswer(backend, DATA, "children/seckillList", "discounted.json");
            // What a pull down calls (the pull's own animation does not end under Robolectric's paused looper).
            KidClothesSecondKillListActivity screen = (KidClothesSecondKillListActivity) list;
            screen.onRefresh(screen.listView);
            StartPath.runFor(3000);
            texts = StartPath.visibleTexts(list);
            assertTrue(texts.toString(), texts.contains("SNS-DATA KID SECKILL DISCOUNTED"));
            assertTrue(texts.toString(), texts.contains("¥29.9"));
            assertFalse(texts.toString(), texts.contains("已抢45%"));
            assertFalse(texts.toString(), texts.contains("仅剩3"));
        } finally {
            UserSession.logout();
            backend.stop();
        }
    }
}
