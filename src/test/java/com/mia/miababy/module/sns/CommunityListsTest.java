package com.mia.miababy.module.sns;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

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

/**
 * Community lists opened from their launcher routes show what the backend stand-in served
 * (src/test/resources/sns-data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CommunityListsTest {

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

    @Test
    public void theDiscussionListShowsItsCategoryTabsAndTopics() throws Exception {
        ActivityLauncher.openSNSDiscussList(from);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA TAB"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA TOPIC"));
    }

    @Test
    public void aGroupSearchResultShowsTheNotesFoundAndTheirBrands() throws Exception {
        ActivityLauncher.openMYGroupSearchResult(from, 0, "milk", null, null);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA NOTE"));
        assertTrue(texts.toString(), texts.contains("SNS-DATA BRAND"));
    }

    @Test
    public void theFollowedLabelsListShowsTheLabels() throws Exception {
        ActivityLauncher.openLabelList(from, true);
        List<String> texts = textsOfNext();
        assertTrue(texts.toString(), texts.contains("SNS-DATA LABEL"));
    }
}
