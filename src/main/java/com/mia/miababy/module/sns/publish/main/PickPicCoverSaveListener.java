/*
 * Saves the chosen video frame as the cover image: the bitmap goes to a new randomly named PNG
 * file, its path is set as coverImg on the activity's selected media, and that media is returned
 * as the "select_pic" result before the screen closes.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.module.parenting.story.play.util.BitmapFileSaver;
import com.mia.miababy.module.sns.publish.VideoFrameLoader;

final class PickPicCoverSaveListener implements VideoFrameLoader.FrameCallback {

    final PublishPickPicActivity activity;

    PickPicCoverSaveListener(PublishPickPicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFrame(Bitmap bmp, int position) {
        String path = BitmapFileSaver.save(bmp, Bitmap.CompressFormat.PNG, FileUtils.newRandomDownloadFile(".png"));
        activity.dismissProgressLoading();
        Intent intent = new Intent();
        // The cover path is set before the media is put into the intent, so the returned extra
        // carries the new cover.
        activity.selectedMedia.coverImg = path;
        intent.putExtra("select_pic", activity.selectedMedia);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
