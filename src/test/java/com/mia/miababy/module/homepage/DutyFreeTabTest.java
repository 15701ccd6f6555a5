package com.mia.miababy.module.homepage;

import android.support.v4.view.ViewPager;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DutyFreeTabTest {

    /** A duty-free tab among home's top tabs shows the duty-free page. */
    @Test
    public void dutyFreeTabShowsTheDutyFreePage() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(2000);
            ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
            StartPath.runFor(1000);
            List<String> texts = StartPath.visibleTexts(home);
            assertTrue(texts.toString(), texts.contains(home.getString(R.string.duty_free_title)));
        } finally {
            backend.stop();
        }
    }
}
