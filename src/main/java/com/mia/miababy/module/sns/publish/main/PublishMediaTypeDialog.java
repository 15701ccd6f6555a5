/*
 * Small centered dialog offering photo or video as the media for a post, and reporting the choice
 * to a MediaTypeListener. The adapter sets itself as listener, so the choice comes back to
 * onImageSelected or onVideoSelected.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;

/**
 * 发布 图片or视频弹框
 */
public final class PublishMediaTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * The content view must be set before findViewById, or both buttons would be null.
     */
    public PublishMediaTypeDialog(Context context) {
        super(context, R.style.xg_dialog);
        getWindow().setGravity(Gravity.CENTER);
        super.setContentView(R.layout.publish_image_video_dialog);
        imageButton = (TextView) findViewById(R.id.publish_image_button);
        videoButton = (TextView) findViewById(R.id.publish_video_button);
        imageButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
    }

    private TextView imageButton;
    private TextView videoButton;
    private MediaTypeListener listener;

    public final void setListener(MediaTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing and the dialog stays open.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.publish_image_button:
                listener.onImageSelected();
                this.dismiss();
                break;
            case R.id.publish_video_button:
                listener.onVideoSelected();
                this.dismiss();
                break;
        }
    }

    /**
     * Receives the user's choice; the dialog closes right after either call.
     */
    public interface MediaTypeListener {
        void onImageSelected();

        void onVideoSelected();
    }
}
