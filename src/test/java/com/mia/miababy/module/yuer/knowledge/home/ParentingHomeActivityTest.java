package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ParentingHomeActivityTest {

    /** The parenting knowledge home opens on today's knowledge, which the stand-in served. */
    @Test
    public void homeShowsTodaysKnowledge() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            ActivityLauncher.openParentingHome(RuntimeEnvironment.getApplication());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ParentingHomeActivity page = Robolectric.buildActivity(ParentingHomeActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA KNOWLEDGE"));
            StartPath.assertReadable(page, "SCREENS-DATA KNOWLEDGE", "SCREENS-DATA TEXT");
        } finally {
            backend.stop();
        }
    }
}
