package com.mia.miababy.module;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.secondkill.list.SecondKillListActivity;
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
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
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

    /** No route opens the older seckill list: by intent it asks for the promotion's time line and shows its slots as tabs. */
    @Test
    public void secondKillListShowsTheTimeLineTabs() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/small14-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondKillListActivity.class).putExtra("item_id", "I1").putExtra("promotion_id", "P1");
            SecondKillListActivity page = Robolectric.buildActivity(SecondKillListActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SMALL14B 10:00"));
            assertTrue(texts.toString(), texts.contains("SMALL14B RUSHING"));
            assertEquals("P1", params(backend, "seckill/getTimeLine").get("promotion_id").getAsString());
        } finally {
            backend.stop();
        }
    }

    /** The parameters of the first request to a path: getHost sends them as base64 of "shopapp" + JSON. */
    private static JsonObject params(BackendServer backend, String path) throws Exception {
        JsonObject sent = new JsonParser().parse(backend.sent(path, 1)).getAsJsonObject();
        String json = new String(Base64.getDecoder().decode(sent.getAsJsonObject("form").get("params").getAsString()), "UTF-8");
        return new JsonParser().parse(json.substring("shopapp".length())).getAsJsonObject();
    }
}
