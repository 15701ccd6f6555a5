/*
 * Finishes the multi-image share for a bought record that has an item image. Once
 * PlusMaterialShareView has saved the product poster, it appends that poster after the downloaded
 * files and opens a share chooser with all of them. Files become MediaStore content URIs from API
 * 24 on and file URIs before, as in ShareDialogHandler. Both outcomes hide the progress loader
 * shown when the share started; a failure shares nothing and shows a toast.
 */
package com.mia.miababy.module.plus.material;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

final class ShareWithPosterCallback implements PlusMaterialShareView.ShareCallback {
    /**
     * Reached through to its dialog for the context, and for the activity that owns the loader.
     */
    final ShareDialogHandler handler;
    final File[] files;

    ShareWithPosterCallback(ShareDialogHandler handler, File[] files) {
        this.handler = handler;
        this.files = files;
    }

    @Override
    public final void onShareReady(String posterPath) {
        ((BaseActivity) this.handler.dialog.activity).dismissProgressLoading();

        // For example, 8 downloaded images give 9 entries, with the poster last at index 8.
        File[] newFiles = new File[this.files.length + 1];
        System.arraycopy(this.files, 0, newFiles, 0, this.files.length);
        newFiles[this.files.length] = new File(posterPath);

        Intent intent = new Intent();
        ArrayList<Uri> imageUris = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (File file : newFiles) {
                String filePath = file.getAbsolutePath();
                // Finds the MediaStore row whose DATA column equals the file's absolute path.
                Cursor cursor = this.handler.dialog.getContext().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{filePath},
                        null);

                Uri imageUri = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri baseUri = Uri.parse("content://media/external/images/media");
                    imageUri = Uri.withAppendedPath(baseUri, "" + id);
                } else {
                    // With no matching row, a row is inserted for the existing file, and its
                    // returned URI is used.
                    if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        imageUri = this.handler.dialog.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                }

                // A missing file leaves imageUri null, and the null is still added to the list.
                imageUris.add(imageUri);
            }
        } else {
            for (File file : newFiles) {
                imageUris.add(Uri.fromFile(file));
            }
        }

        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // Lets the receiving app read the shared content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        this.handler.dialog.getContext().startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public final void onShareFailed() {
        ((BaseActivity) this.handler.dialog.activity).dismissProgressLoading();
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
