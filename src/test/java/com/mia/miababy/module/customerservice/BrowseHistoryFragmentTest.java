package com.mia.miababy.module.customerservice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.module.base.MYFragmentActivity;
import com.mia.miababy.module.welcome.StartPath;
import com.mia.miababy.provincedb.ProductHistoryStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The products a user looked at, offered to customer service: the list shows the local browse history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BrowseHistoryFragmentTest {

    @Before
    public void lookAtAProduct() {
        ProductHistoryStore.save(new ProductHistory("1001", new Date(), "http://img.example/p.jpg", "HISTORY PRODUCT", "HISTORY BRAND", 0));
    }

    /** The customer service's pre-sales link opens the history in the fragment screen, titled by the link. */
    @Test
    public void preSalesLinkShowsTheBrowseHistory() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://customer_browse_history?title=HISTORY TITLE"));
        Activity page = Robolectric.buildActivity(MYFragmentActivity.class, intent).setup().get();
        StartPath.runFor(500);
        List<String> texts = StartPath.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("HISTORY TITLE"));
        assertTrue(texts.toString(), texts.contains("HISTORY BRAND HISTORY PRODUCT"));
    }

    /** The chat's send sheet shows the history on its second tab. */
    @Test
    public void sendSheetShowsTheBrowseHistoryTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSendActivity.class).putExtra("tab.index", 1);
        Activity sheet = Robolectric.buildActivity(ChatSendActivity.class, intent).setup().get();
        StartPath.runFor(500);
        List<String> texts = StartPath.visibleTexts(sheet);
        assertTrue(texts.toString(), texts.contains("HISTORY BRAND HISTORY PRODUCT"));
    }
}
