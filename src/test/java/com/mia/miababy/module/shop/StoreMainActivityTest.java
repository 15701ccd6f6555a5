package com.mia.miababy.module.shop;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.shop.store.StoreMainActivity;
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
public class StoreMainActivityTest {

    /** The store link of a product page opens the store page, which shows the store the backend served. */
    @Test
    public void storePageShowsTheServedStore() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            ActivityLauncher.openStoreMain(RuntimeEnvironment.getApplication(), "501");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            StoreMainActivity page = Robolectric.buildActivity(StoreMainActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA STORE"));
        } finally {
            backend.stop();
        }
    }

    /** Opened by a link that names the store as its id, the store page shows that store instead of closing. */
    @Test
    public void aStoreLinkShowsTheStore() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/brand-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMainActivity.class).setData(android.net.Uri.parse("miyabaobei://store?id=501"));
            StoreMainActivity page = Robolectric.buildActivity(StoreMainActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("BRAND-DATA STORE"));
        } finally {
            backend.stop();
        }
    }
}
