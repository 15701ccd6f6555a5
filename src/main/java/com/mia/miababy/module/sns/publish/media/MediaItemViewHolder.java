/*
 * Holds one grid tile that shows either a camera button or a photo or video thumbnail. A media
 * tile can also carry a check box, a selection mask and a duration label. The adapter calls
 * showCameraButton, bindPhoto or bindVideo on each bind. Taps on the camera, image and check box
 * all arrive at onClick, which turns them into MediaItemListener calls. It refuses to select a
 * file that the QR check flags, unless that check is switched off.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RatioFrescoImageView image;
    private ImageView checkBox;
    private TextView videoDuration;
    private View camera;
    private View mask;

    private int position;
    private LocalMediaFile media;
    private MediaItemListener listener;
    private boolean ignoreQrCheck;
    private View itemView;

    /**
     * Callbacks for the three tap targets. onSelectionChanged carries the state the user asked
     * for; when selecting, the tile is not yet marked at the time of the call.
     */
    public interface MediaItemListener {
        void onCameraClick();
        void onMediaClick(LocalMediaFile media);
        void onSelectionChanged(LocalMediaFile media, boolean selected);
    }

    /**
     * Child views are looked up once. The camera, image and check box share this holder as their
     * click listener, so onClick tells them apart by id.
     */
    public MediaItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.image = (RatioFrescoImageView) itemView.findViewById(R.id.image);
        this.checkBox = (ImageView) itemView.findViewById(R.id.checkBox);
        this.mask = itemView.findViewById(R.id.mask);
        this.camera = itemView.findViewById(R.id.camera);
        this.camera.setOnClickListener(this);
        this.image.setOnClickListener(this);
        this.checkBox.setOnClickListener(this);
        this.videoDuration = (TextView) itemView.findViewById(R.id.video_duration_textView);
    }

    public final void bindPhoto(LocalMediaFile media, boolean showCheckBox, boolean selected, boolean loadThumbnail, int position) {

        // A null file returns early and leaves whatever the holder showed before.
        if (media == null) {
            return;
        }

        this.media = media;

        image.setVisibility(View.VISIBLE);
        camera.setVisibility(View.GONE);

        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            if (selected) {
                checkBox.setSelected(true);
                mask.setVisibility(View.VISIBLE);
            } else {
                checkBox.setSelected(false);
                mask.setVisibility(View.GONE);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (loadThumbnail) {
            if (TextUtils.isEmpty(this.media.mThumb)) {
                Log.v(this.getClass().getSimpleName(), "加载原图");
                ImageHelper.displayThumbnail("file://" + this.media.path, image);
            } else {
                Log.v(this.getClass().getSimpleName(), "加载小图");
                ImageHelper.displayThumbnail("file://" + this.media.mThumb, image);
            }
        } else {
            // With thumbnail loading off, an empty URI is passed instead of a file.
            ImageHelper.display("", image);
        }

        videoDuration.setVisibility(View.GONE);

        this.position = position;
    }

    /**
     * Hides every media part so a recycled holder shows only the camera button.
     */
    public final void showCameraButton() {
        image.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        videoDuration.setVisibility(View.GONE);
        camera.setVisibility(View.VISIBLE);
    }

    public final void bindVideo(LocalMediaFile media, boolean showCheckBox, boolean selected, boolean loadThumbnail, int position) {

        if (media == null) {
            return;
        }

        this.media = media;

        image.setVisibility(View.VISIBLE);
        camera.setVisibility(View.GONE);

        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            if (selected) {
                checkBox.setSelected(true);
                mask.setVisibility(View.VISIBLE);
            } else {
                checkBox.setSelected(false);
                mask.setVisibility(View.GONE);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Videos ignore mThumb and always use the file path. They fall back to the empty URI when
        // the path is empty or loading is off.
        if (!loadThumbnail || TextUtils.isEmpty(this.media.path)) {
            ImageHelper.display("", image);
        } else {
            ImageHelper.displayThumbnail("file://" + this.media.path, image);
        }

        this.position = position;

        // The duration comes from MediaLoader's DURATION column; zero or below hides the label.
        if (this.media.duration > 0) {
            videoDuration.setVisibility(View.VISIBLE);
            videoDuration.setText(TimeUtils.formatDuration(this.media.duration));
        } else {
            videoDuration.setVisibility(View.GONE);
        }
    }

    public final void setIgnoreQrCheck(boolean ignoreQrCheck) {
        this.ignoreQrCheck = ignoreQrCheck;
    }

    public final void setListener(MediaItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {

        // Returns at once when no listener is set, so no tap has any effect in that case.
        if (this.listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.camera:
                if (this.listener != null) {
                    this.listener.onCameraClick();
                }
                break;
            case R.id.checkBox:

                // Only selecting is checked. When the box is not yet selected, QR checking is on,
                // and AppUtils.canDecodeQrCode reports true for the file, a toast is shown and no
                // callback runs. This decode runs on the UI thread for each select attempt;
                // deselecting never runs it.
                if (!checkBox.isSelected() && !ignoreQrCheck && AppUtils.canDecodeQrCode(media.path)) {
                    AppUtils.showToast(R.string.sns_pick_picture_contains_qr_code_tip);
                    return;
                }

                boolean selected = false;

                // Deselecting clears the box and mask here. Selecting leaves the view unchanged,
                // so the tile looks selected only after a later bind passes selected=true, such as
                // the redraw MediaAdapter.toggleSelection triggers when it adds a file.
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);
                    mask.setVisibility(View.GONE);
                    selected = false;
                } else {
                    selected = true;
                }

                if (this.listener != null) {
                    this.listener.onSelectionChanged(media, selected);
                }
                break;
            case R.id.image:
                // isShown is false while the check box is hidden. An image tap therefore opens the
                // file only when selection boxes are off; in selection mode it does nothing.
                if (this.listener != null && !checkBox.isShown()) {
                    this.listener.onMediaClick(media);
                }
                break;
        }
    }
}
