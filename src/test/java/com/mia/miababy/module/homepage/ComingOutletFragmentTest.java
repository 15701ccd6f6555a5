package com.mia.miababy.module.homepage;

import android.support.v4.app.FragmentActivity;

import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.homepage.ui.ComingOutletFragment;
import com.mia.miababy.module.order.ReturnScreensTest;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class})
public class ComingOutletFragmentTest {

    /** The coming-outlets page asks for type Coming and lists the outlets the stand-in served. */
    @Test
    public void comingOutletsShowTheServedOutlets() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ComingOutletFragment()).commitNow();
            StartPath.runFor(1500);
            List<String> texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA COMING OUTLET"));
            assertEquals("Coming", ReturnScreensTest.sentParams(backend, "channel/outlet").getString("type"));
        } finally {
            backend.stop();
        }
    }
}
