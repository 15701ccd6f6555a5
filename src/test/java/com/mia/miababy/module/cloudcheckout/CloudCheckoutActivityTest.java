package com.mia.miababy.module.cloudcheckout;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CloudCheckoutActivityTest {

    /**
     * Opened by its link (pack, quantity, mobile), the checkout shows the tip and products the stand-in served;
     * submitting sends the order of that pack.
     */
    @Test
    public void checkoutShowsThePackAndSubmitsItsOrder() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://cloud_checkout?packDetailId=7&qty=2&mobile=13800000000"));
            CloudCheckoutActivity page = Robolectric.buildActivity(CloudCheckoutActivity.class, intent).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(page);
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA CLOUD TIP"));
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA CLOUD PRODUCT"));
            StartPath.assertReadable(page, "SCREENS-DATA CLOUD TIP", "SCREENS-DATA CLOUD PRODUCT");
            JsonObject checkout = params(backend, "cloud/checkout");
            assertEquals("7", checkout.get("packId").getAsString());
            assertEquals("13800000000", checkout.get("mobile").getAsString());

            page.findViewById(R.id.submit_textview).performClick();
            StartPath.runFor(2000);
            JsonObject order = params(backend, "cloud/createOrder");
            assertEquals("7", order.get("packId").getAsString());
            assertEquals("2", order.get("qty").getAsString());
        } finally {
            backend.stop();
        }
    }

    /** Opened again by a link to another pack while it shows, the checkout loads that pack and submits its order. */
    @Test
    public void aNewLinkLoadsAndOrdersItsPack() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            ActivityController<CloudCheckoutActivity> controller = Robolectric.buildActivity(CloudCheckoutActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://cloud_checkout?packDetailId=7&qty=2&mobile=13800000000"))).setup();
            StartPath.runFor(3000);
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://cloud_checkout?packDetailId=8&qty=3&mobile=13800000000")));
            StartPath.runFor(3000);
            assertEquals("8", StartPath.sentParams(backend, "cloud/checkout", 2).get("packId").getAsString());

            controller.get().findViewById(R.id.submit_textview).performClick();
            StartPath.runFor(2000);
            JsonObject order = params(backend, "cloud/createOrder");
            assertEquals("8", order.get("packId").getAsString());
            assertEquals("3", order.get("qty").getAsString());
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
