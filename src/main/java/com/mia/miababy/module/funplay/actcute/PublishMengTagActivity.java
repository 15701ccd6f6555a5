/*
 * Screen where the user tags the chosen picture and can record a voice clip before moving on to
 * the publish page. onCreate loads the picture downsampled to about screen width and sizes the
 * picture and tag layer. It also wires the record button, play button and header to listener
 * classes that hold this activity. The tag layer reports changes through the TagChangeListener
 * methods, which show or hide a shaking hint view, and it receives activity results forwarded from
 * onActivityResult. goToPublish requires at least one tag and then decides whether the recording
 * file goes along to the publish page.
 */
package com.mia.miababy.module.funplay.actcute;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.mia.commons.util.UiUtils;
import com.mia.commons.AppContext;
import com.mia.miababy.R;
import com.mia.miababy.data.storage.StoragePaths;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetPlayButton;
import com.mia.miababy.module.sns.publish.tag.TagChangeListener;
import com.mia.miababy.utils.AudioUtils;
import com.mia.miababy.util.ActivityNavigator;

import java.io.File;
import java.util.ArrayList;

public class PublishMengTagActivity extends BaseActivity implements TagChangeListener {
    private ImageView pictureView;
    private View shakeView;

    MYGroupWidgetPlayButton playButton;
    RecordButton recordButton;
    CuteTagLayer tagLayer;

    String picturePath;

    /**
     * audioReady, imageReady and duration are filled outside the shown methods; goToPublish passes
     * the recording and its duration only when both flags are true.
     */
    boolean audioReady = false;
    boolean imageReady = false;
    int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_meng_tag);

        Intent intent = getIntent();
        picturePath = intent.getStringExtra("PicturePath");

        pictureView = (ImageView) findViewById(2131624439);
        tagLayer = (CuteTagLayer) findViewById(R.id.pic_tag_layer);
        shakeView = findViewById(R.id.point_shake);
        recordButton = (RecordButton) findViewById(R.id.record_button);
        playButton = (MYGroupWidgetPlayButton) findViewById(R.id.group_widget_play_btn_layout);
        playButton.setVisble(false);

        initTitleBar();

        // picHeight is the screen width, because the picture is shown as a square with that side.
        int picHeight = UiUtils.getScreenWidth();
        if (!TextUtils.isEmpty(picturePath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills opts with the image dimensions and
            // allocates no pixels.
            BitmapFactory.decodeFile(picturePath, opts);
            opts.inJustDecodeBounds = false;
            int sampleSize = 1;
            // Doubles the sample size while one more halving still leaves both sides at least
            // screen width. For example, with a screen width of 1080 and a 4000x3000 photo,
            // 2000x1500 passes and gives 2, then 1000x750 fails, so the bitmap is decoded at
            // 2000x1500.
            while (opts.outWidth / (sampleSize * 2) >= picHeight && opts.outHeight / (sampleSize * 2) >= picHeight) {
                sampleSize *= 2;
            }
            opts.inSampleSize = sampleSize;
            opts.outHeight = picHeight;
            opts.outWidth = picHeight;
            Bitmap bm = BitmapFactory.decodeFile(picturePath, opts);
            // A file that fails to decode leaves the view without a picture.
            if (bm != null) {
                pictureView.setImageBitmap(bm);
            }
        }

        FrameLayout.LayoutParams pictureParams = new FrameLayout.LayoutParams(UiUtils.getScreenWidth(), UiUtils.getScreenWidth());
        pictureView.setLayoutParams(pictureParams);

        // The tag layer is as wide as the picture but 35dp shorter.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UiUtils.getScreenWidth(), UiUtils.getScreenWidth() - UiUtils.dpToPx(35F));
        tagLayer.setLayoutParams(params);
        tagLayer.setTagChangeListener(this);
        tagLayer.setActivity(this);

        // The shake hint starts hidden and appears only when tags are missing.
        shakeView.setVisibility(View.GONE);

        (new Handler()).postDelayed(new DelayedInitTask(this), 200);

        // Recording results and volume changes go to listener classes holding this activity, and
        // the player's close button goes to PlayCloseListener.
        recordButton.setmFinishedListerer(new RecordFinishListener(this));
        recordButton.setmVolumeListener(new RecordVolumeChangeListener(this));
        playButton.setCloseBtnListener(new PlayCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordButton != null) {
            // Stops the recorder when the page is destroyed, so it doesn't keep recording after
            // the page is gone.
            recordButton.stopRecorder();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playButton != null) {
            // Stops playback of the clip whenever the page leaves the foreground.
            playButton.stop();
        }
    }

    /**
     * Static and built on the application context, so listener classes can call it without an
     * activity; the toast is centred on screen.
     */
    public static void showToast(int textId) {
        Toast toast = Toast.makeText(AppContext.getContext(), textId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Opens the publish page; the recording is passed on only when it exists and is valid
    static void goToPublish(PublishMengTagActivity activity) {
        // A null or empty tag list blocks publishing and shakes the hint instead.
        if (!(activity.tagLayer.getTagPointList() != null && activity.tagLayer.getTagPointList().size() > 0)) {
            activity.shakeView();
        } else {
            ArrayList tagPointList = activity.tagLayer.getTagPointList();
            File file = new File(StoragePaths.getRecordFilePath());
            // Both flags must be true for the recording to be checked at all; otherwise the page
            // opens without audio and no toast is shown.
            if (activity.audioReady && activity.imageReady) {
                if (file.exists()) {
                    // A file that exists but fails AudioUtils.isValidAudioFile is treated like a
                    // missing one.
                    if (AudioUtils.isValidAudioFile(file)) {
                        ActivityNavigator.startPublishMeng(activity, activity.picturePath, StoragePaths.getRecordFilePath(), tagPointList,
                                "" + activity.duration, activity.tagLayer.description, activity.tagLayer.price);
                        return;
                    }
                    // An invalid file and a missing file each show their own toast, then fall
                    // through to publishing without audio.
                    showToast(2131166160);
                } else {
                    showToast(2131166159);
                }
            }
            // Reached when the flags are not both set or the file check failed: picture, tags,
            // description and price go on with a null recording path and length.
            ActivityNavigator.startPublishMeng(activity, activity.picturePath, null, tagPointList, null, activity.tagLayer.description, activity.tagLayer.price);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        if (mHeader != null) {
            mHeader.getTitleTextView().setText(R.string.funplay_actcute_title);
            // The back and done buttons are routed to listener classes, and the right button is
            // relabelled as done.
            mHeader.getLeftButton().setOnClickListener(new HeaderLeftClickListener(this));

            mHeader.getRightButton().setText(R.string.funplay_actcute_action_done);
            mHeader.getRightButton().setOnClickListener(new HeaderRightClickListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the tag layer can handle the pages it starts itself.
        tagLayer.handleActivityResult(requestCode, resultCode, data);
    }

    final void shakeView() {
        shakeView.setVisibility(View.VISIBLE);
        // Clearing first restarts the shake from rest if one is already running.
        shakeView.clearAnimation();
        // The animation moves up to 20px right. CycleInterpolator with one cycle takes the view
        // right, back, left and back, and one repeat plays that twice, 800ms in all.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,20,0,0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(1.0f);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(400);
        translateAnimation.setRepeatCount(1);
        shakeView.startAnimation(translateAnimation);
    }

    private void hideView() {
        shakeView.setVisibility(View.GONE);
        shakeView.clearAnimation();
    }

    @Override
    public final void onTagsEmptyChanged(boolean tagsEmpty) {
        // Leaving the tag editor with no tags shakes the hint; otherwise it is hidden. It is also
        // hidden once tags are added.
        if (tagsEmpty) {
            shakeView();
        } else {
            hideView();
        }
    }

    @Override
    public final void onTagStateChanged(boolean b) {
        // Only a true state hides the hint; false leaves it as it was.
        if (b) {
            hideView();
        }
    }

    @Override
    public final boolean onTagLayerTouched(boolean b) {
        return !b;
    }
}
