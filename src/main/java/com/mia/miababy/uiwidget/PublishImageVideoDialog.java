/*
 * A centred, transparent-styled dialog offering two choices, publish images or publish a video.
 * Each button click is passed to the registered listener and then closes the dialog.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;

public class PublishImageVideoDialog extends Dialog implements View.OnClickListener{

    private TextView mPublishImageButton;
    private TextView mPublishVideoButton;

    public PublishImageVideoDialog(Context context) {
        super(context, R.style.TransparentDialog);
        // The gravity is set on the window in the constructor, so the dialog is centred every time
        // it is shown.
        getWindow().setGravity(Gravity.CENTER);
        super.setContentView(R.layout.publish_image_video_layout);
        mPublishImageButton = (TextView) findViewById(R.id.publish_image_button);
        mPublishVideoButton = (TextView) findViewById(R.id.publish_video_button);
        mPublishImageButton.setOnClickListener(this);
        mPublishVideoButton.setOnClickListener(this);
    }

    private PublishImageOrVideoListener mListener;

    public interface PublishImageOrVideoListener{
        public void onClickImageButton();
        public void onclickVideoButton();
    }
    @Override
    public void onClick(View view) {
        // With no listener registered, taps do nothing and the dialog stays open.
        if (mListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.publish_image_button:
                mListener.onClickImageButton();
                dismiss();
                break;
            case R.id.publish_video_button:
                mListener.onclickVideoButton();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setClickListener(PublishImageOrVideoListener listener) {
        // Passing null keeps the previously registered listener instead of clearing it.
        if (listener != null) {
            mListener = listener;
        }
    }
}
