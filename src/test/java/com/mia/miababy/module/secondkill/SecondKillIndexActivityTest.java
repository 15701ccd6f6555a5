package com.mia.miababy.module.secondkill;

import android.content.Intent;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SecondKillIndexActivityTest {

    /** The served tab bar becomes the tabs, a brand product list tab without a "type" in its url included; that tab asks for its promotion. */
    @Test
    public void everyServedTabIsShownEvenWithoutAType() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/seckill-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondKillIndexActivity.class);
            SecondKillIndexActivity page = Robolectric.buildActivity(SecondKillIndexActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            assertEquals(2, page.tabHost.getTabWidget().getTabCount());
            assertEquals("P7", StartPath.sentParams(backend, "seckill/brandCategory", 1).get("promotion_id").getAsString());
        } finally {
            backend.stop();
        }
    }
}
