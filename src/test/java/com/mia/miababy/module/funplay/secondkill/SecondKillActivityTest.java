package com.mia.miababy.module.funplay.secondkill;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.utils.ActivityLauncher;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SecondKillActivityTest {

    @Test
    public void theFlashSaleOpensOnTheRunningSessionAndListsItsProducts() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/sns-data"));
        try {
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActivityLauncher.openSecondKill(home, null, null);
            Activity screen = StartPath.next(home);
            StartPath.runFor(4000);
            List<String> texts = StartPath.visibleTexts(screen);
            // The running session (the started one, id 82) is the page asked for.
            JsonObject sent = new JsonParser().parse(backend.sent("/seckill/getSeckillItems", 1)).getAsJsonObject();
            String json = new String(Base64.getDecoder().decode(sent.getAsJsonObject("form").get("params").getAsString()), "UTF-8");
            JsonObject params = new JsonParser().parse(json.substring("shopapp".length())).getAsJsonObject();
            assertEquals("82", params.get("id").getAsString());
            assertEquals("started", params.get("type").getAsString());
            assertTrue(texts.toString(), texts.contains("SNS-DATA SECKILL"));
            View end = screen.findViewById(R.id.end_tab), started = screen.findViewById(R.id.started_tab), coming = screen.findViewById(R.id.coming_tab);
            StartPath.assertReadable(end.findViewById(R.id.title), end.findViewById(R.id.time), started.findViewById(R.id.title),
                    started.findViewById(R.id.time), coming.findViewById(R.id.title), coming.findViewById(R.id.time),
                    StartPath.shownText(screen.getWindow().getDecorView(), "SNS-DATA SECKILL"));
        } finally {
            backend.stop();
        }
    }
}
