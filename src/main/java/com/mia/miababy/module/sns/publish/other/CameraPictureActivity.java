/*
 * Camera screen that takes a photo and returns its file path to the caller. On Android 5.0 and
 * later it creates a Camera2-based controller, and on older versions the legacy one. onResume and
 * onPause repeat the same SDK test, so they always reach the controller that exists while the
 * other stays null. When a photo arrives, the file is offered to the media scanner and the
 * activity finishes with RESULT_OK and the path in the "output" extra. An optional tip text from
 * the launching intent is passed to whichever controller is used.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

import java.io.File;

@SwipeBackActivity.NoSwipeBack
public class CameraPictureActivity extends BaseActivity implements CameraViewControler.OnPhotoTakenListener {

    private String tipText;
    private View cameraView;
    private CameraViewControler cameraViewControler;
    private Camera2ViewControler camera2ViewControler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Fresco's in-memory image caches are emptied before the camera starts.
        Fresco.getImagePipeline().clearMemoryCaches();
        tipText = getIntent().getStringExtra("mia.take.photo.tip");
        cameraView = findViewById(R.id.cameraView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0+
            camera2ViewControler = new Camera2ViewControler(cameraView, this, tipText);
            camera2ViewControler.photoTakenListener = this;
        } else {
            cameraViewControler = new CameraViewControler(cameraView, this, tipText);
            cameraViewControler.setPhotoTakenListener(this);
        }
    }

    @Override
    protected  void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0+
            camera2ViewControler.resume();
        } else {
            cameraViewControler.resume();
        }
    }

    @Override
    protected  void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android 5.0+
            camera2ViewControler.pause();
        } else {
            cameraViewControler.pause();
        }
    }

    @Override
    public final void onPhotoTaken(String path) {
        // A null path leaves the activity open and sets no result.
        if (path == null) return;

        File fi = new File(path);

        // Asks the media scanner to index the new file so it shows up in media queries.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fi)));
        //文件扫描

        Intent localIntent = getIntent();
        // The launching intent is reused, so any extras the caller sent come back along with
        // "output".
        localIntent.putExtra("output", path);
        setResult(RESULT_OK, localIntent);
        finish();
    }
}
