package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        assertEquals("com.mia.miababy.module.product.detail.AllProductDetailActivity",
                started.getComponent().getClassName());
        // AllProductDetailActivity reads an in-app click's product from getStringExtra("id").
        assertEquals("1234", started.getStringExtra("id"));
    }

    @Test
    public void aLinkNoScreenTakesOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openUrl(activity, "miyabaobei://no_such_screen?id=1");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openForResultUsesTheRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openBindMobile(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityLauncher.REQUEST_BIND_MOBILE, started.requestCode);
    }

    @Test
    public void imagePreviewHandsTheListAndTheTypeUnderTheKeysThePreviewReads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.ArrayList<String> images = new java.util.ArrayList<>();
        images.add("a.jpg");
        ActivityLauncher.openImagePreviewDefault(activity, images, 0,
                com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType.LocalPhotoPreview);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        // ImagePreviewActivity casts "PreviewType" to its enum and "mediaPathList" to a list; local
        // previews hand back what is left under 10020.
        assertEquals(com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType.LocalPhotoPreview,
                started.intent.getSerializableExtra("PreviewType"));
        assertEquals(images, started.intent.getSerializableExtra("mediaPathList"));
        assertEquals(10020, started.requestCode);
    }

    @Test
    public void cameraReturnsUnderTheCallersRequestCodeAndPicksTheOptionsCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.mia.miababy.module.sns.publish.media.CameraActivity.CameraOptions options =
                new com.mia.miababy.module.sns.publish.media.CameraActivity.CameraOptions();
        options.count = 3;
        ActivityLauncher.openCamera(activity, 1001, options);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(3, started.intent.getIntExtra("mia.pick.max.count", 0));
    }
}
