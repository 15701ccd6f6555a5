/*
 * Receives ImageDownloadThread's result on the dialog's handler thread and builds the multi-image
 * share. Message 0 means a download failed; any other message carries the downloaded files in URL
 * order. Without a bought record it shares those files, plus the pre-rendered poster when
 * withPoster is set. With a record but no item image it shares the files alone; with both, it
 * first renders a product poster and hands the files to ShareWithPosterCallback. Each path turns
 * files into MediaStore content URIs from API 24 on and into file URIs before.
 */
package com.mia.miababy.module.plus.material;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

final class ShareDialogHandler extends Handler {
    final MaterialShareDialog dialog;

    ShareDialogHandler(MaterialShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Failure from ImageDownloadThread: show a toast and hide the loader shown when
        // gotoFriends was tapped.
        if (msg.what == 0) {
            AppUtils.showToast(R.string.sns_share_download_failed);
            ((BaseActivity) dialog.activity).dismissProgressLoading();
            return;
        }

        // Any other what value is treated as success, so obj must be the File array.
        final File[] tempFiles = (File[]) msg.obj;
        // The branch is chosen from the dialog's fields as they are when the message arrives, not
        // as they were at the tap.
        if (dialog.boughtRecord == null) {
            ((BaseActivity) dialog.activity).dismissProgressLoading();

            File[] localFiles;
            // For example, 3 downloaded files give a 4-slot array with the poster at index 3.
            // posterPath exists here because renderPoster runs exactly when no record is bound.
            if (dialog.withPoster) {
                localFiles = new File[tempFiles.length + 1];
                System.arraycopy(tempFiles, 0, localFiles, 0, tempFiles.length);
                localFiles[tempFiles.length] = new File(dialog.posterPath);
            } else {
                localFiles = new File[tempFiles.length];
                System.arraycopy(tempFiles, 0, localFiles, 0, tempFiles.length);
            }

            final Intent intent = new Intent();
            final ArrayList<Uri> imageUris = new ArrayList<>();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                for (File file : localFiles) {
                    String filePath = file.getAbsolutePath();
                    // Looks up an existing MediaStore row whose DATA column equals the file's
                    // absolute path.
                    Cursor cursor = dialog.getContext().getContentResolver().query(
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
                        // With no matching row, a new row is inserted for the existing file and
                        // the URI it returns is used.
                        if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            imageUri = dialog.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }

                    // A missing file leaves imageUri null, and the null is still added to the
                    // list.
                    imageUris.add(imageUri);
                }
            } else {
                // Below API 24, plain file URIs can be passed to the receiving app directly.
                for (File file : localFiles) {
                    imageUris.add(Uri.fromFile(file));
                }
            }

            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            // Lets the receiving app read the content URIs it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            // The chooser lets the user pick the target app and shows the given title.
            dialog.getContext().startActivity(Intent.createChooser(intent, "分享到"));
        } else {
            // A record without an item image shares only the downloaded files, with no poster.
            if (TextUtils.isEmpty(dialog.boughtRecord.item_img)) {
                ((BaseActivity) dialog.activity).dismissProgressLoading();

                final Intent intent = new Intent();
                final ArrayList<Uri> imageUris = new ArrayList<>();

                // Same URI mapping as the branch above, applied to the downloaded files only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    for (File file : tempFiles) {
                        String filePath = file.getAbsolutePath();
                        Cursor cursor = dialog.getContext().getContentResolver().query(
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
                            if (file.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, filePath);
                                imageUri = dialog.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }

                        imageUris.add(imageUri);
                    }
                } else {
                    for (File file : tempFiles) {
                        imageUris.add(Uri.fromFile(file));
                    }
                }

                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                dialog.getContext().startActivity(Intent.createChooser(intent, "分享到"));
            } else {
                // The loader stays up here; ShareWithPosterCallback hides it when the product
                // poster is ready or fails.
                new PlusMaterialShareView(dialog.getContext())
                        .bindShare(dialog.subject, dialog.boughtRecord, new ShareWithPosterCallback(this, tempFiles));
            }
        }
    }
}
