/*
 * Feeds a three-column RecyclerView of local photos or videos, optionally led by a camera tile at
 * adapter position 0. When that tile is shown, every media index is shifted by one. MediaLoader
 * supplies the files through setMediaFiles, and taps go to a MediaItemListener handed to each
 * holder. Selection lives in selectedFiles, which toggleSelection edits and binding reads. The
 * select media type decides whether rows bind as photos or videos; when it is neither, only the
 * camera tile is drawn.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;

import java.util.ArrayList;
import java.util.List;

public final class MediaAdapter extends RecyclerView.Adapter {
    private int itemSize = 12;
    private Context context;
    private boolean showCameraHeader = true;
    private boolean showCheckBox = false;
    /**
     * Replaced in place by setMediaFiles, never reassigned.
     */
    private List<LocalMediaFile> mediaFiles = new ArrayList<>();
    /**
     * Selected files in the order they were added; contains and remove compare through
     * LocalMediaFile.equals.
     */
    private List<LocalMediaFile> selectedFiles = new ArrayList<>();
    private CameraActivity.SelectMediaType selectMediaType;
    private boolean loadThumbnail = true;
    private boolean ignoreQrCheck;
    private MediaItemViewHolder.MediaItemListener itemListener;

    /**
     * Each square tile is a third of the screen width after the two spacing dimensions, summed and
     * passed through dpToPx, are taken off. For example, a 1080 px screen with 24 px of spacing
     * gives tiles of (1080 - 24) / 3 = 352 px.
     */
    public MediaAdapter(Context context, boolean showCameraHeader) {
        this.context = context;
        this.showCameraHeader = showCameraHeader;
        int padding = UiUtils.getDimensionPixelSize(R.dimen.camera_picture_divheight);
        int halfParentPadding = UiUtils.getDimensionPixelSize(R.dimen.camera_picture_divheight);
        int itemWidth = (UiUtils.getScreenWidth() - UiUtils.dpToPx(padding + halfParentPadding)) / 3;
        this.itemSize = itemWidth;
    }

    public final void setIgnoreQrCheck(boolean ignoreQrCheck) {
        this.ignoreQrCheck = ignoreQrCheck;
    }

    public final void setItemListener(MediaItemViewHolder.MediaItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public final void setSelectMediaType(CameraActivity.SelectMediaType selectMediaType) {
        this.selectMediaType = selectMediaType;
    }

    public final void setShowCheckBox(boolean show) {
        this.showCheckBox = show;
    }

    /**
     * Adds the file if absent or removes it if present. Only the add branch calls
     * notifyDataSetChanged, so a removal is not redrawn by this method.
     */
    public final void toggleSelection(LocalMediaFile media) {
        if (selectedFiles.contains(media)) {
            selectedFiles.remove(media);
        } else {
            selectedFiles.add(media);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * don't reach the grid. A null or empty list leaves only the camera tile, if it is shown.
     */
    public final void setMediaFiles(List<LocalMediaFile> files) {
        mediaFiles.clear();
        if (files != null && files.size() > 0) {
            mediaFiles.addAll(files);
        }
        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to a file. With the camera tile, position 0 has no file and
     * position 3 returns mediaFiles[2]; without it, positions map one to one.
     */
    private LocalMediaFile getMediaAt(int position) {
        if (this.showCameraHeader) {
            if (position == 0) {
                return null;
            }
            return this.mediaFiles.get(position - 1);
        }
        return mediaFiles.get(position);
    }

    @Override
    public final int getItemCount() {
        if (showCameraHeader) {
            return this.mediaFiles.size() + 1;
        }
        return this.mediaFiles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.multi_image_list_item_image, parent, false);
        // Every tile gets the square size computed in the constructor, whatever the layout file
        // declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        MediaItemViewHolder holder = new MediaItemViewHolder(view);
        holder.setListener(itemListener);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItemViewHolder vh = (MediaItemViewHolder) holder;

        if (showCameraHeader && position == 0) {
            vh.showCameraButton();

        } else if (CameraActivity.SelectMediaType.Photo == selectMediaType) {
            LocalMediaFile media = getMediaAt(position);
            boolean selected = selectedFiles.contains(media);
            // The holder receives the index into mediaFiles, not the adapter position.
            vh.bindPhoto(media, showCheckBox, selected, loadThumbnail, showCameraHeader ? position - 1 : position);
            vh.setIgnoreQrCheck(ignoreQrCheck);
        } else if (CameraActivity.SelectMediaType.Video == selectMediaType) {
            LocalMediaFile media = getMediaAt(position);
            boolean selected = selectedFiles.contains(media);
            vh.bindVideo(media, showCheckBox, selected, loadThumbnail, showCameraHeader ? position - 1 : position);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the adapter's selection.
     */
    public final List<LocalMediaFile> getSelectedFiles() {
        return selectedFiles;
    }

}
