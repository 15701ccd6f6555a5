/*
 * A square thumbnail for one locally selected photo or video in the publish screen. `setData`
 * loads the file, records the media type and the item's position, and shows a duration overlay for
 * videos. A tap opens the preview screen at that position, using the photo or video list supplied
 * beforehand through the path setters.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.activity.CameraActivity.SelectMediaType;
import com.mia.miababy.activity.ImagePreviewActivity.PreviewType;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.TimeFormatter;

import java.util.ArrayList;

public class PublishMediaView extends FrameLayout implements View.OnClickListener{

    private SimpleDraweeView mImageView;
    private RelativeLayout mVideoDescLayout;
    private TextView mDesc;
    private SelectMediaType mMediaType;
    private ArrayList<LocalMediaFile> mPicPaths;
    private ArrayList<LocalMediaFile> mVideoPaths;
    /**
     * The index passed to the preview screen. The two-argument `setData` leaves it at 0.
     */
    private int mPosition;

    public PublishMediaView(Context context) {
        this(context, null);
    }

    public PublishMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View.inflate(getContext(), R.layout.publish_media_item_layout, this);
        mImageView = (SimpleDraweeView) findViewById(R.id.publish_media_view);
        mVideoDescLayout = (RelativeLayout) findViewById(R.id.video_desc_layout);
        mDesc = (TextView) findViewById(R.id.video_desc_view);
        setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    public void setData(LocalMediaFile desc, SelectMediaType type, int position) {
        mMediaType = type;
        mPosition = position;
        // The thumbnail is decoded at one fifth of the screen width on both sides. For example, a
        // 1080px-wide screen gives 216×216.
        int width = UiUtils.getScreenWidth() / 5;
        int height = UiUtils.getScreenWidth() / 5;
        String url = "file://" + desc.path;
        ImageLoader.loadResizedImage(url, mImageView, width, height);
        // The duration overlay appears for every type except `Photo`.
        mVideoDescLayout.setVisibility((SelectMediaType.Photo == type) ? View.GONE : View.VISIBLE);
        // The duration text is set even for photos, where the overlay stays hidden.
        mDesc.setText(TimeFormatter.formatDuration(desc.duration));
    }

    public void setData(LocalMediaFile desc, SelectMediaType type) {
        setData(desc, type, 0);
    }

    public void setPicPaths(ArrayList<LocalMediaFile> picPaths) {
        mPicPaths = picPaths;
    }

    public void setVideoPaths(ArrayList<LocalMediaFile> videoPaths) {
        mVideoPaths = videoPaths;
    }

    @Override
    public void onClick(View v) {
        // Photo preview is used only when the type is `Photo` and a photo list exists. Every other
        // case falls back to the video list and video preview.
        if ((SelectMediaType.Photo == mMediaType) && mPicPaths != null) {
            // The cast requires this view to live in an Activity context.
            ActivityNavigator.startImagePreview((Activity)getContext(), mPicPaths, mPosition, PreviewType.LocalPhotoPreview);
        } else {
            ActivityNavigator.startImagePreview((Activity)getContext(), mVideoPaths, mPosition, PreviewType.LocalVideoPreview);
        }
    }
}
