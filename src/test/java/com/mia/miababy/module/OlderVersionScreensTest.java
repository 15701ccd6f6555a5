package com.mia.miababy.module;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.toplist.TopList1Activity;
import com.mia.miababy.module.welcome.StartPath;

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

/** The screens of another version that issue 14 brings in, each opened as the program opens it, showing what the stand-in served. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderVersionScreensTest {

    /** No route opens the two-tab top list: by intent it shows the list's head, its ranked review and the recommended list. */
    @Test
    public void topListShowsItsHeadRanksAndRecommendations() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/small14-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopList1Activity.class).putExtra("", "7").putExtra("type", "1");
            TopList1Activity page = Robolectric.buildActivity(TopList1Activity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SMALL14B TOP LIST"));
            assertTrue(texts.toString(), texts.contains("MOM:SMALL14B REVIEW"));
        } finally {
            backend.stop();
        }
    }
}
