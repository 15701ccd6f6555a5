package com.mia.miababy.application;

import android.content.Intent;

import com.mia.analytics.model.STUploadHeader;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.PermissionCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The start-up service that starts the statistics SDKs with the app's channel (AppStartActivityTest checks that
 * accepting the privacy protocol starts it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class InitializeServiceTest {

    /** What InitializeService.start sends. */
    private static Intent init() {
        return new Intent(RuntimeEnvironment.getApplication(), InitializeService.class).setAction("com.mia.miababy.service.action.INIT");
    }

    @Test
    public void startsTheStatisticsWithTheAppsChannel() {
        PermissionCache.markPrivacyProtocolAccepted();
        GeneralCache.saveChannelCode("saved-channel");
        STUploadHeader.setChannel(null);
        Robolectric.buildIntentService(InitializeService.class, init()).handleIntent();
        assertEquals("saved-channel", STUploadHeader.getInstance().channel);
    }

    @Test
    public void startsNothingBeforeThePrivacyProtocolIsAccepted() {
        GeneralCache.saveChannelCode("saved-channel");
        STUploadHeader.setChannel(null);
        Robolectric.buildIntentService(InitializeService.class, init()).handleIntent();
        assertNull(STUploadHeader.getInstance().channel);
    }
}
