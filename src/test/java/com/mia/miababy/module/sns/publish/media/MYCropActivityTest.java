package com.mia.miababy.module.sns.publish.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mia.miababy.R;
import com.mia.miababy.RealTabHost;
import com.mia.miababy.ShadowSoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MYCropActivityTest {

    @Test
    public void confirmingWritesTheSquareCropAndReturnsItsPath() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "source.png");
        FileOutputStream out = new FileOutputStream(source);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File output = new File(dir, "crop.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYCropActivity.class);
        intent.setData(Uri.fromFile(source));
        intent.putExtra("output", output.getPath());
        MYCropActivity activity = Robolectric.buildActivity(MYCropActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(output.getPath(), shadowOf(activity).getResultIntent().getStringExtra("output"));
        assertTrue(activity.isFinishing());
        // The crop is the clip square: as wide as the screen, and as high as it is wide.
        Bitmap crop = BitmapFactory.decodeFile(output.getPath());
        assertEquals(crop.getWidth(), crop.getHeight());
    }
}
