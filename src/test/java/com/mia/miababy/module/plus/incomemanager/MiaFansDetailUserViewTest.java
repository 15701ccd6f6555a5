package com.mia.miababy.module.plus.incomemanager;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The fan detail page shows the fan the backend served in its user view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MiaFansDetailUserViewTest {

    private BackendServer backend;

    @Before
    public void serve() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/fans-data"));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The fan's phone shows with its middle four digits hidden. */
    @Test
    public void fanDetailShowsThePhoneWithItsMiddleDigitsHidden() throws Exception {
        Intent intent = new Intent().putExtra("userId", "5").putExtra("userName", "FANS-DATA NAME");
        MiaFansDetailActivity activity = Robolectric.buildActivity(MiaFansDetailActivity.class, intent).setup().get();
        StartPath.runFor(2000);
        List<String> texts = StartPath.visibleTexts(activity.userView);
        assertTrue(texts.toString(), texts.contains("FANS-DATA FAN"));
        assertTrue(texts.toString(), texts.contains("138****5678"));
    }
}
