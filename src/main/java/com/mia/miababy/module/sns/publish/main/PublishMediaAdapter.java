/*
 * Backs the media grid of a post. It shows photos followed by an add cell, the picked videos, or a
 * single add cell when nothing is picked. It also tracks the cover photo through selectedFile and
 * coverIndex: getView seeds the cover with the first photo, and onCoverImageChanged takes a new
 * choice from a double tap in PublishMediaView. The add cell, via PublishMediaAddClickListener and
 * the type dialog, leads to onImageSelected or onVideoSelected, which open the camera with request
 * code 20001 or 20002 and a count of how many more items may be picked.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public final class PublishMediaAdapter extends BaseAdapter implements PublishMediaView.OnCoverImageChangedListener, PublishMediaTypeDialog.MediaTypeListener {

    final Context context;
    /**
     * View type ids returned by getItemViewType and switched on in getView.
     */
    private final int photoViewType = 0;
    private final int videoViewType = 1;
    private final int addViewType = 2;
    private final int placeholderViewType = 3;
    /**
     * Photo cap, 9 by default and 5 after limitMaxCount; getCount drops the add cell at this size,
     * and onImageSelected asks the camera only for the remainder.
     */
    private int maxCount = 9;
    /**
     * Video cap; onVideoSelected requests minCount minus the picked videos, which is 1 when none
     * are picked.
     */
    private final int minCount = 1;

    /**
     * Read by PublishMediaAddClickListener; once disableAdd sets it false, taps go straight to
     * photo picking without the type dialog.
     */
    boolean addEnabled = true;

    /**
     * Package-visible so the add-click listener can check whether any photos are picked.
     */
    ArrayList<LocalMediaFile> photoFiles = new ArrayList<>();
    private ArrayList<LocalMediaFile> videoFiles = new ArrayList<>();
    /**
     * Grid position of the cover photo; getView shows the cover title on the cell whose position
     * equals it.
     */
    private int coverIndex = 0;
    /**
     * The cover photo; null until getView binds position 0 or the user double-taps a photo.
     */
    private LocalMediaFile selectedFile;
    private AddClickListener listener;
    private boolean showCover = true;

    public PublishMediaAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the given lists themselves, then re-checks that the cover still belongs to the new
     * photo list.
     */
    public final void setFiles(ArrayList<LocalMediaFile> photos, ArrayList<LocalMediaFile> videos) {
        photoFiles = photos;
        videoFiles = videos;
        validateSelection();
    }

    public final void hideCover() {
        showCover = false;
    }

    /**
     * If the cover is gone from the photos, it is cleared so the next bind of position 0 picks a
     * new one; otherwise coverIndex follows its new index, so a cover at 2 becomes 1 after the
     * first photo is removed.
     */
    public final void validateSelection() {
        if(null != selectedFile && !photoFiles.contains(selectedFile)) {
            selectedFile = null;
        } else if(null != selectedFile) {
            coverIndex = photoFiles.indexOf(selectedFile);
        }
    }

    public final void limitMaxCount() {
        this.maxCount = 5;
    }

    public final LocalMediaFile getSelectedFile() {
        return selectedFile;
    }

    @Override
    public int getCount() {
        // With photos, the add cell is appended only below maxCount: 3 photos give 4 cells, 9 give
        // 9. Videos get no add cell, and an empty grid gives 1, the add cell alone.
        if(photoFiles.size() > 0) {
            return photoFiles.size() >= maxCount ? maxCount : photoFiles.size() + 1;
        }
        if(videoFiles.size() > 0) {
            return videoFiles.size();
        }
        return videoFiles.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if(photoFiles.isEmpty() && videoFiles.isEmpty()) {
            return addViewType;
        }
        if(photoFiles.size() > 0) {
            // The add cell sits right after the last photo, and it exists only while photos are
            // below maxCount.
            if(position == photoFiles.size()){
                return addViewType;
            }
            return photoViewType;
        }
        if(videoFiles.size() > 0) {
            return videoViewType;
        }
        return photoViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // New views are built only when there is none to reuse; otherwise the recycled view is
        // rebound for the current type.
        if (convertView == null) {
            if(viewType == photoViewType || viewType == videoViewType) {
                convertView = new PublishMediaView(context);
            } else if(viewType == addViewType) {
                SimpleDraweeView addImageView = new SimpleDraweeView(context);
                addImageView.setAspectRatio(1);
                addImageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
                convertView = addImageView;
            }
        }
        switch (viewType){
            case photoViewType:
                PublishMediaView photoView = (PublishMediaView)convertView;
               // Binding the first photo with no cover chosen makes it the cover, so the cover is
               // set during drawing.
               if (position == 0 && selectedFile == null) {
                    selectedFile = photoFiles.get(position);
                    coverIndex = 0;
                }
                photoView.setOnCoverImageChanged(this);
                photoView.bindMedia(photoFiles.get(position), CameraActivity.SelectMediaType.Photo, position);
                photoView.setPicPaths(photoFiles);
                if(coverIndex == position && showCover) {
                    photoView.showCoverTitle();
                } else {
                    photoView.hideCoverTitle();
                }
                break;
            case videoViewType:
                PublishMediaView videoView = (PublishMediaView)convertView;
                videoView.bindMedia(videoFiles.get(position), CameraActivity.SelectMediaType.Video, 0);
                videoView.setVideoPaths(videoFiles);
                break;
            case addViewType:
                SimpleDraweeView addImageView = (SimpleDraweeView)convertView;
                // A fresh click listener is attached on every bind, including to a recycled add
                // cell.
                addImageView.setOnClickListener(new PublishMediaAddClickListener(this));
                ImageHelper.display("res:///2131233426", addImageView);
        }
        return convertView;
    }

    public final void disableAdd() {
        addEnabled = false;
    }

    @Override
    public void onImageSelected() {
        CameraActivity.CameraOptions options = new CameraActivity.CameraOptions();
        options.flagE = true;
        // Requests only the free slots, for example 9 - 3 = 6 when three photos are picked.
        options.count = maxCount - photoFiles.size();
        ActivityLauncher.openCamera((Activity) context, 20001, options);
        if(listener != null) {
            // The add listener is told after the camera activity has been launched.
            listener.onAddRequested();
        }
    }

    @Override
    public void onVideoSelected() {
        CameraActivity.CameraOptions options = new CameraActivity.CameraOptions();
        options.flagE = true;
        options.disabled = true;
        options.count = minCount - videoFiles.size();
        ActivityLauncher.openCamera((Activity) context, 20002, options);
        if(listener != null) {
            listener.onAddRequested();
        }
    }

    @Override
    public void onCoverImageChanged(LocalMediaFile file, int position) {
        // Re-selecting the current cover does nothing; a new cover causes a full rebind, which
        // moves the cover title to the new position.
        if (selectedFile != file) {
            coverIndex = position;
            selectedFile = file;
            notifyDataSetChanged();
        }
    }

    /**
     * Notified each time the camera is opened to add photos or a video.
     */
    public interface AddClickListener {
        void onAddRequested();
    }

    public final void setAddListener(AddClickListener listener) {
        this.listener = listener;
    }
}
