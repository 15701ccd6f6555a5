/*
 * Drives the local media picker. It wires a three-column grid and a folder popup list to a
 * CameraActivity, queries MediaStore for photos or videos in a background task, and groups the
 * results into folders by parent directory. Calls must go init, then setIgnoreQrCheck if wanted,
 * then setup, which builds the adapters and starts loading. setShowCheckBox, getSelectedFiles and
 * getMediaAdapter need setup to have run first. loadMedia fills mediaFiles and folders on the
 * worker thread, and onLoadFinished hands them to the adapters on the main thread. The folder
 * listeners in this package read and write titleView, folderList, mediaAdapter, folderAdapter,
 * selectedFolder and mediaFiles directly.
 */
package com.mia.miababy.module.sns.publish.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.Folder;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.other.GridSpacingDecoration;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaLoader {
    private MediaItemViewHolder.MediaItemListener itemListener;
    private boolean ignoreQrCheck;
    private CameraActivity activity;
    TextView titleView;

    ListView folderList;
    RecyclerView recyclerView;
    MediaAdapter mediaAdapter;
    private GridLayoutManager gridLayoutManager;
    MediaFolderAdapter folderAdapter;
    private CameraActivity.SelectMediaType selectMediaType;
    /**
     * One entry per parent directory of a file that exists on disk, in order of first appearance.
     */
    private ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Set after the first grouping; later loadMedia calls leave folders as they are.
     */
    private boolean foldersBuilt = false;
    /**
     * Null while the all-media entry is chosen.
     */
    Folder selectedFolder;
    private boolean showCameraHeader = false;

    /**
     * Index 0 is the thumbnail file path and index 1 is the id of the source image.
     */
    private final String[] imageProjection = {MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID}; //缩略图列

    /**
     * Indexes used below: 0 path, 1 name, 2 date added (also the descending sort column), 3 id.
     */
    private final String[] photoProjection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    /**
     * Same first four indexes as photoProjection, plus 4 size and 5 duration.
     */
    private final String[] videoProjection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};

    /**
     * Flat list of every loaded file, newest date added first; the all-media folder entry shows
     * this list.
     */
    List<LocalMediaFile> mediaFiles = new ArrayList<>();

    public final void init(CameraActivity activity, TextView titleView, MediaItemViewHolder.MediaItemListener itemListener) {
        this.titleView = titleView;
        this.activity = activity;
        this.itemListener = itemListener;
    }

    /**
     * Only setup reads this value, so it must be set before setup to reach the adapter.
     */
    public final void setIgnoreQrCheck(boolean ignoreQrCheck) {
        this.ignoreQrCheck = ignoreQrCheck;
    }

    /**
     * Needs init first, because it reads activity and titleView. The title stays disabled until
     * onLoadFinished enables it.
     */
    public final void setup(boolean showCameraHeader, ListView folderList, RecyclerView recyclerView) {
        this.showCameraHeader = showCameraHeader;
        this.folderList = folderList;
        this.recyclerView = recyclerView;

        this.selectMediaType = activity.getMediaType();
        mediaAdapter = new MediaAdapter(activity, this.showCameraHeader);
        mediaAdapter.setItemListener(itemListener);
        mediaAdapter.setSelectMediaType(selectMediaType);
        mediaAdapter.setIgnoreQrCheck(ignoreQrCheck);

        this.titleView.setText(getAllTitle());
        this.titleView.setEnabled(false);

        gridLayoutManager = new GridLayoutManager(activity, 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(activity));
        this.recyclerView.setAdapter(mediaAdapter);

        folderAdapter = new MediaFolderAdapter(activity);
        folderAdapter.setFolderTitle(getAllTitle());

        this.folderList.setPadding(0, 0, 0, UiUtils.getRealDisplayHeight() / 8);
        this.folderList.setAdapter(folderAdapter);
        this.folderList.setVisibility(View.GONE);
        this.folderList.setOnTouchListener(new FolderPopupTouchListener(this));
        this.folderList.setOnItemClickListener(new FolderItemClickListener(this));

        activity.showProgressLoading();
        // Starts loading. The progress indicator shown just above is dismissed by onLoadFinished.
        new MediaLoadTask(this).execute(new String[]{"all"});
    }

    /**
     * Title for the all-media entry; null when the media type is neither Photo nor Video.
     */
    final String getAllTitle() {
        if (selectMediaType == CameraActivity.SelectMediaType.Photo) {
            return activity.getString(R.string.all_photo);
        } else if (selectMediaType == CameraActivity.SelectMediaType.Video) {
            return activity.getString(R.string.all_video);
        }

        return null;
    }

    /**
     * Groups each file that still exists on disk under its parent directory; files missing from
     * disk stay in mediaFiles but join no folder. A fresh Folder is built per file and looked up
     * with contains and indexOf, so matching relies on Folder.equals. The first file seen becomes
     * the cover, which with the newest-first query is the folder's newest file. Example: a/1.jpg,
     * b/2.jpg, a/3.jpg give folder a with [1, 3] and cover 1, then folder b with [2].
     */
    private void buildFolders() {
        if (mediaFiles == null) {
            return;
        }

        if (!foldersBuilt) {
            for (LocalMediaFile localMediaFile : mediaFiles) {
                File imageFile = new File(localMediaFile.path);

                if (imageFile.exists()) {
                    File folderFile = imageFile.getParentFile();

                    if (folderFile.exists()) {
                        Folder folder = new Folder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        folder.cover = localMediaFile;

                        if (!folders.contains(folder)) {
                            List<LocalMediaFile> imageList = new ArrayList<>();
                            imageList.add(localMediaFile);
                            folder.mediaFiles = imageList;
                            folders.add(folder);
                        } else {
                            Folder f = folders.get(folders.indexOf(folder));
                            f.mediaFiles.add(localMediaFile);
                        }
                    }
                }
            }
            foldersBuilt = true;
        }
    }

    /**
     * Returns whether a visible list was hidden.
     */
    public final boolean closeFolderList() {
        if (folderList.getVisibility() == View.VISIBLE) {
            folderList.setVisibility(View.GONE);
            titleView.setSelected(false);
            return true;
        }
        return false;
    }

    /**
     * Does nothing until the folder adapter has entries.
     */
    public final void toggleFolderList() {
        if (folderAdapter.isEmpty()) {
            return;
        }

        if (this.folderList.getVisibility() == View.VISIBLE) {
            this.folderList.setVisibility(View.GONE);
            this.titleView.setSelected(false);
        } else {
            this.folderList.setVisibility(View.VISIBLE);
            this.titleView.setSelected(true);
        }

        // Scrolls so the row above the selected one is at the top. For selected index 4 the list
        // starts at row 3, and index 0 stays at 0. This runs whether the list was just shown or
        // hidden.
        int selected = folderAdapter.getSelectedIndex();
        if (selected != 0) {
            selected--;
        }

        this.folderList.setSelection(selected);
    }

    /**
     * Runs on the main thread after loadMedia. An empty result shows a toast only for videos; an
     * empty photo result just leaves the grid empty apart from the camera tile, if it is shown.
     */
    public final void onLoadFinished() {
        if (mediaFiles.isEmpty() && selectMediaType == CameraActivity.SelectMediaType.Video) {
            AppUtils.showToast(R.string.no_local_video);
        }

        this.folderAdapter.setFolders(this.folders);
        this.mediaAdapter.setMediaFiles(this.mediaFiles);

        titleView.setEnabled(true);
        this.activity.dismissProgressLoading();
    }

    /**
     * Runs on the MediaLoadTask worker thread and writes mediaFiles and folders, which
     * onLoadFinished later reads. For photos it reads the media table newest first, keeping only
     * rows with a non-empty path; for videos it defers to loadVideos. A query failure is printed
     * and keeps the rows read before it.
     */
    public final void loadMedia() {
        if (CameraActivity.SelectMediaType.Photo == selectMediaType){
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection,
                    null, null, photoProjection[2] + " DESC");

            if (cursor != null) {
                try {
                    mediaFiles.clear();
                    // The getCount check guards moveToFirst. The loop reads the current row, then
                    // stops when moveToNext finds no further row.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        while (true) {
                            String dataPath = cursor.getString(cursor.getColumnIndex(photoProjection[0]));
                            String name = cursor.getString(cursor.getColumnIndex(photoProjection[1]));
                            long dateTaken = cursor.getLong(cursor.getColumnIndex(photoProjection[2]));
                            int id = cursor.getInt(cursor.getColumnIndex(photoProjection[3]));
                            if (!TextUtils.isEmpty(dataPath)) {
                                LocalMediaFile media = new LocalMediaFile(dataPath, name, dateTaken);
                                media.id = String.valueOf(id);

                                mediaFiles.add(media);
                            }
                            if (!cursor.moveToNext()) {
                                break;
                            }
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(CameraActivity.SelectMediaType.Video == selectMediaType){
            loadVideos();
        }

        // Thumbnails are attached and folders built only for a non-empty result, so an empty load
        // leaves folders empty.
        if (!mediaFiles.isEmpty()) {

            if (CameraActivity.SelectMediaType.Photo == selectMediaType){
                ArrayList<LocalMediaFile> thumbnails = loadImageThumbnails();
                for (LocalMediaFile photo : thumbnails) {
                    attachThumbnail(photo);
                }
            }

            buildFolders();
        }
    }

    /**
     * Copies the thumbnail path onto the first loaded file equal to the given record, which has
     * only id and mThumb set here, so the match relies on LocalMediaFile.equals. Each call scans
     * the whole list, so n thumbnails cost n full passes.
     */
    private void attachThumbnail(LocalMediaFile photo) {
        for (LocalMediaFile image : mediaFiles) {
            if (image.equals(photo)) {
                image.mThumb = photo.mThumb;
                return;
            }
        }
    }

    /**
     * Reads the image thumbnail table and returns one record per row whose thumbnail file exists,
     * with id set to the source image id; rows without such a file are dropped. For any type other
     * than Photo the URI stays null, but loadMedia calls this only for photos.
     */
    private ArrayList<LocalMediaFile> loadImageThumbnails() {
        ArrayList<LocalMediaFile> photos = new ArrayList<>();

        Uri thumbUri = null;
        String[] thumbColumns = null;
        if (CameraActivity.SelectMediaType.Photo == selectMediaType){
            thumbUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
            thumbColumns = imageProjection;
        }
        Cursor cursor = activity.getContentResolver().query(thumbUri,
                thumbColumns, null, null, null);

        if (cursor != null) {
            try {
                photos.clear();

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (true) {
                        String imageId = null;
                        String thumbPath = null;
                        if (CameraActivity.SelectMediaType.Photo == selectMediaType){
                            imageId = cursor.getString(cursor.getColumnIndex(imageProjection[1]));
                            thumbPath = cursor.getString(cursor.getColumnIndex(imageProjection[0]));
                        }

                        LocalMediaFile photo = new LocalMediaFile();
                        photo.id = String.valueOf(imageId);

                        if (thumbPath != null && new File(thumbPath).exists()) {
                            photo.mThumb = thumbPath;
                            photos.add(photo);
                        }

                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return photos;
    }

    /**
     * Works like the photo branch of loadMedia, but also keeps size and duration.
     */
    private void loadVideos() {
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
                null, null, videoProjection[2] + " DESC");

        if (cursor != null) {
            try {
                mediaFiles.clear();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (true) {
                        String dataPath = cursor.getString(cursor.getColumnIndex(videoProjection[0]));
                        String displayName = cursor.getString(cursor.getColumnIndex(videoProjection[1]));
                        long dateAdded = cursor.getLong(cursor.getColumnIndex(videoProjection[2]));
                        int id = cursor.getInt(cursor.getColumnIndex(videoProjection[3]));
                        long videoSize = cursor.getLong(cursor.getColumnIndex(videoProjection[4]));
                        long duration = cursor.getLong(cursor.getColumnIndex(videoProjection[5]));

                        if (!TextUtils.isEmpty(dataPath)) {
                            LocalMediaFile media = new LocalMediaFile(dataPath, displayName, dateAdded);
                            media.id = String.valueOf(id);
                            media.size = videoSize;
                            media.duration = duration;

                            mediaFiles.add(media);
                        }
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs setup first. The adapter does not redraw on this call, so the change shows at the next
     * bind.
     */
    public final void setShowCheckBox(boolean show) {
        this.mediaAdapter.setShowCheckBox(show);
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public final List<LocalMediaFile> getSelectedFiles() {
        return this.mediaAdapter.getSelectedFiles();
    }

    public final MediaAdapter getMediaAdapter() {
        return mediaAdapter;
    }
}
