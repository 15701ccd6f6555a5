package com.mia.miababy.module.homepage;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.module.welcome.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;

import backend.BackendServer;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The real application starts: the host adaptations it needs (see each class). They also give these tests
// their own sandbox, so the app's static state does not reach tests that run on a bare Application.
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HomeActivityTest {

    @Test
    public void homeShowsWhatTheBackendServed() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/start-data"));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            List<String> texts = StartPath.visibleTexts(home);
            // The module title and the product of start-data/index/secondkill
            assertTrue(texts.toString(), texts.contains("START-DATA MODULE"));
            assertTrue(texts.toString(), texts.contains("START-DATA PRODUCT"));
        } finally {
            backend.stop();
        }
    }

    /** The served product cell (miyabaobei://productDetail?id=1001), tapped, opens the product page on that product. */
    @Test
    public void tappingTheProductCellOpensTheProductPage() throws Exception {
        BackendServer backend = StartPath.serve(new File("src/test/resources/start-data"));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            StartPath.runFor(3000);
            View cell = StartPath.shownText(home.getWindow().getDecorView(), "START-DATA PRODUCT");
            int[] at = new int[2];
            cell.getLocationInWindow(at);
            View window = home.getWindow().getDecorView();
            assertTrue(at[0] >= 0 && at[0] < window.getWidth() && at[1] >= 0 && at[1] < window.getHeight());
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            cell.performClick();
            Application app = RuntimeEnvironment.getApplication();
            Intent started = shadowOf(app).getNextStartedActivity();
            ResolveInfo screen = app.getPackageManager().resolveActivity(started, 0);
            assertEquals(AllProductDetailActivity.class.getName(), screen.activityInfo.name);
            assertEquals("1001", started.getData().getQueryParameter("id"));
        } finally {
            backend.stop();
        }
    }
}
