package com.mia.miababy.module.homepage;

import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// The real application starts: the host adaptations it needs (see each class). They also give these tests
// their own sandbox, so the app's static state does not reach tests that run on a bare Application.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeActivityTest {

    @Test
    public void homeShowsWhatTheBackendServed() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/start-data"));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(home);
            // The module title and the product of start-data/index/secondkill
            assertTrue(texts.toString(), texts.contains("START-DATA MODULE"));
            assertTrue(texts.toString(), texts.contains("START-DATA PRODUCT"));
        } finally {
            backend.stop();
        }
    }
}
