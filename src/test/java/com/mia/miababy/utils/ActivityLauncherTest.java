package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLauncherTest {

    @Test
    public void openProductDetailStartsTheProductScreenWithItsId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openProductDetail(activity, "1234");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mia.miababy.module.product.detail.ProductDetailActivity",
                started.getComponent().getClassName());
        // ProductDetailActivity reads its product from getStringExtra("id").
        assertEquals("1234", started.getStringExtra("id"));
    }

    @Test
    public void openForResultUsesTheRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openBindMobile(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityLauncher.REQUEST_BIND_MOBILE, started.requestCode);
    }
}
