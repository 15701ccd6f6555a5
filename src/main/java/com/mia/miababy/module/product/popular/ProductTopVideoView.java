/*
 * Cover image with a play button that starts a muted inline video in the same frame. Cached videos
 * and Wi-Fi connections start at once; any other connection first asks for confirmation in a
 * dialog. A registered VideoStartListener is told each time playback actually starts.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ClientProvider;

public class ProductTopVideoView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView coverImage;
    private MYVideoView videoView;
    private View playButton;
    private String videoUrl;

    public ProductTopVideoView(Context context) {
        this(context, null);
    }

    public ProductTopVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Configures the video view once: muted, with full-screen and download controls hidden. A tap
     * anywhere on the frame goes to onPlayClick.
     */
    public ProductTopVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.super_popular_style_top_video_image, this);
        coverImage = findViewById(R.id.image_view);
        videoView = findViewById(R.id.video_view);
        videoView.setFullScreenVisible(View.GONE);
        videoView.setMute(true);
        playButton = findViewById(R.id.video_play);
        videoView.setDownloadViewVisible(View.INVISIBLE);
        setOnClickListener(this);
    }

    /**
     * An empty URL only hides the play button and leaves the stored URL and cover as they were.
     * Otherwise the URL is kept for playback and the cover takes the image's aspect ratio.
     */
    public final void setData(String videoUrl, MYImage image) {
        if (TextUtils.isEmpty(videoUrl)) {
            playButton.setVisibility(View.GONE);
        } else {
            this.videoUrl = videoUrl;
            playButton.setVisibility(View.VISIBLE);
            coverImage.setAspectRatio(image.getAspectRatio());
            ImageHelper.display(image.getUrl(), coverImage);
        }
    }

    private VideoStartListener listener;

    public void setListener(VideoStartListener listener) {
        this.listener = listener;
    }

    public MYVideoView getVideoView() {
        return videoView;
    }


    @Override
    public void onClick(View v) {
        onPlayClick();
    }

    /**
     * isCached comes first, so a cached video plays without the network prompt even off Wi-Fi.
     */
    public final void onPlayClick() {
        if (ClientProvider.getClient().isCached(videoUrl)) {
            startPlay();
            return;
        }
        if (!NetworkUtil.getNetworkConnection(getContext()).equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)) {
            MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.sns_detail_play_dialog_tips);
            dialog.setNegativeButton(ResourceStrings.getString(R.string.sns_detail_cancel), null);
            // Cancel passes no listener. Confirm is handled by VideoDialogClickListener, which
            // holds this view.
            dialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), new VideoDialogClickListener(this));
            dialog.show();
        } else {
            startPlay();
        }
    }

    /**
     * Needs a stored non-empty URL. The video view is made visible before the path is set and
     * started, and the listener fires only after start.
     */
    final void startPlay() {
        if (videoView != null && !TextUtils.isEmpty(videoUrl)) {
            videoView.setVisibility(VISIBLE);
            videoView.setVideoPath(videoUrl);
            videoView.start();
            if (listener != null) {
                listener.onVideoStart();
            }
        }
    }

    public interface VideoStartListener {
        void onVideoStart();
    }
}
