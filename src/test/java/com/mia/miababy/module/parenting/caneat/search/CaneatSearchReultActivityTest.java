package com.mia.miababy.module.parenting.caneat.search;

import android.content.Intent;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CaneatSearchReultActivityTest {

    /** Scrolled to its end once the first page has come, the result list asks for the second page. */
    @Test
    public void theEndOfTheResultsAsksForTheNextPage() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/screens-data"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaneatSearchReultActivity.class);
            intent.putExtra("search_key_word", "apple");
            CaneatSearchReultActivity activity = Robolectric.buildActivity(CaneatSearchReultActivity.class, intent).setup().get();
            StartPath.runFor(2000);
            List<String> texts = StartPath.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("SCREENS-DATA FOOD"));
            PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.list);
            StartPath.scrollToEnd(list.getRefreshableView());
            StartPath.runFor(2000);
            assertEquals(2, StartPath.sentParams(backend, "/food/search", 2).get("page").getAsInt());
        } finally {
            backend.stop();
        }
    }
}
