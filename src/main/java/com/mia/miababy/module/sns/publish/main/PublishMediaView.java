/*
 * Shows one picked photo or video as a square thumbnail, with a duration strip for videos and a
 * cover title that can be shown or hidden. bindMedia fills the views and remembers the file, its
 * media type and its index; touches are handed to a GestureDetector whose listener receives this
 * view. The cover-change listener and the photo and video lists are only stored here, in
 * package-visible fields that same-package code can reach.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;

public class PublishMediaView extends FrameLayout {
    private SimpleDraweeView coverImageView;
    private RelativeLayout videoDescLayout;
    private TextView descText;
    TextView coverTitle;

    LocalMediaFile localMediaFile;
    OnCoverImageChangedListener coverImageListener;

    ArrayList<LocalMediaFile> picPaths, videoPaths;
    CameraActivity.SelectMediaType mediaType;
    int position;

    public PublishMediaView(Context context) {
        this(context, null);
    }

    public PublishMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(getContext(), R.layout.publish_video_view, this);
        coverImageView = (SimpleDraweeView) findViewById(R.id.image);
        videoDescLayout = (RelativeLayout) findViewById(R.id.video_desc_layout);
        descText = (TextView) findViewById(R.id.desc);
        coverTitle = (TextView)findViewById(R.id.coverTitle);
    }

    public LocalMediaFile getLocalMediaFile() {
        return localMediaFile;
    }

    public void setOnCoverImageChanged(OnCoverImageChangedListener listener) {
        coverImageListener = listener;
    }

    public interface OnCoverImageChangedListener {
        void onCoverImageChanged(LocalMediaFile mediaFile, int position);
    }

    public final void bindMedia(LocalMediaFile mediaFile, CameraActivity.SelectMediaType type, int idx) {
        mediaType = type;
        position = idx;
        localMediaFile = mediaFile;
        String imagePath = TextUtils.isEmpty(mediaFile.coverImg) ? "file://" + mediaFile.path : "file://" + mediaFile.coverImg;
        ImageHelper.displayResized(imagePath, coverImageView, UiUtils.getScreenWidth() / 5, UiUtils.getScreenWidth() / 5);
        videoDescLayout.setVisibility(CameraActivity.SelectMediaType.Photo == type ? GONE : VISIBLE);
        descText.setText(TimeUtils.formatDuration(mediaFile.duration));
    }

    /**
     * Field initializers run after super() has returned, so getContext() already yields the
     * constructor's context here.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new PublishMediaGestureListener(this));

    public void setPicPaths(ArrayList<LocalMediaFile> picPaths) {
        this.picPaths = picPaths;
    }

    public void setVideoPaths(ArrayList<LocalMediaFile> videoPaths) {
        this.videoPaths = videoPaths;
    }

    public final void hideCoverTitle() {
        coverTitle.setVisibility(GONE);
    }

    public final void showCoverTitle() {
        coverTitle.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Whether the later events of a gesture keep reaching this view depends on the detector
        // reporting the down event as handled, which rests on its listener.
        return gestureDetector.onTouchEvent(event);
    }

}
