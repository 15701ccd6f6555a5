package com.mia.miababy.module.product.detail.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.ViewAnimator;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/** The groupon tip switcher, shown in an activity and given its entries as the tip row gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, itemGrouponTipSwitcherViewTest.RealViewAnimator.class})
public class itemGrouponTipSwitcherViewTest {

    /**
     * Host adaptation: Robolectric's ViewAnimator shadow keeps the shown child apart from the field that
     * ViewSwitcher.getNextView reads, so the switcher would bind the shown page. This one implements nothing.
     */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /** Five entries turn, two a page, to a last page that shows the fifth. */
    @Test
    public void fiveEntriesTurnToTheFifth() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        itemGrouponTipSwitcherView switcher = new itemGrouponTipSwitcherView(activity);
        activity.setContentView(switcher);
        ArrayList<MYGrouponModularInfo.UserSubGroupInfo> entries = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            MYGrouponModularInfo.UserSubGroupInfo entry = new MYGrouponModularInfo.UserSubGroupInfo();
            entry.groupon_son_id = String.valueOf(i);
            entry.groupon_end_time = 3600;
            entry.short_name = "TIP " + i;
            entries.add(entry);
        }
        switcher.updateTips(entries, "1001", null);
        Set<String> shown = new HashSet<>();
        for (int page = 0; page < 3; page++) {
            StartPath.runFor(200);
            shown.addAll(StartPath.visibleTexts(activity));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertTrue(shown.toString(), shown.contains("TIP 3") && shown.contains("TIP 5"));
    }
}
