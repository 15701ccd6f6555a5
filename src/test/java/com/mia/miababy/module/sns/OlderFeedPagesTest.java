package com.mia.miababy.module.sns;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.util.ActivityNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older community feed pages (sns.old: one subject, the experts and mothers lists) open as the
 * program opens them and show what the backend stand-in served (src/test/resources/sns-data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderFeedPagesTest {

    private BackendServer backend;
    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        backend = StartPath.serve(new File("src/test/resources/sns-data"));
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private List<String> textsOfNext() throws Exception {
        Activity screen = StartPath.next(from);
        StartPath.runFor(4000);
        return StartPath.visibleTexts(screen);
    }

    /** The parameters the n-th request to a path sent (getHost sends base64 of "shopapp" and the JSON). */
    private JSONObject sentParams(String path, int n) throws Exception {
        String params = new JSONObject(backend.sent(path, n)).getJSONObject("form").getString("params");
        if (params.startsWith("{")) {
            return new JSONObject(params);
        }
        return new JSONObject(new String(Base64.getDecoder().decode(params), "UTF-8").substring("shopapp".length()));
    }

    @Test
    public void theSubjectRouteShowsTheSubjectInTheFeed() throws Exception {
        ActivityNavigator.startSubjectInfoActivity(from, "77", null, null, null, 0);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("【SNS-DATA SUBJECT】SNS-DATA TEXT"));
        assertEquals("77", sentParams("group/detail", 1).getString("id"));
    }
}
