/*
 * List row for a video post: shows author, intro text, a cover with play icon, and a KSYVideoView
 * sized to the video's orientation. state 0 shows the cover and play icon and 1 shows the player;
 * bind and stop return to 0 and startPlayback moves to 1. The static currentPlayer points to the
 * last row that started, and startPlayback stops it first, so starting one row stops the previous
 * one. Taps and playback completion both go through onPlayClick, which plays at once for cached
 * videos or on Wi-Fi and otherwise asks in a dialog.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.NewPlusCommunityInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.video.KSYVideoView;
import com.mia.miababy.utils.ClientProvider;

public class PlusShopVideoItemView extends LinearLayout implements View.OnClickListener {
    private TextView userName;
    private TextView contentView;
    private SimpleDraweeView userIcon;
    private SimpleDraweeView coverView;
    private ImageView playIcon;
    private NewPlusShopCardView cardView;
    private KSYVideoView videoPlayer;
    private NewPlusCommunityInfo info;
    /**
     * 0 is idle with the cover shown, 1 is playing; updatePlayerVisibility handles only these two
     * values.
     */
    private int state = 0;
    /**
     * Shared by all instances; set by startPlayback and read by the fragment and by the detach and
     * visibility hooks.
     */
    public static PlusShopVideoItemView currentPlayer;

    public PlusShopVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.plus_shop_video_item, this);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);

        videoPlayer = (KSYVideoView) findViewById(R.id.videoView);
        // Completion calls onPlayClick again, so a finished video starts over after the same cache
        // and network check.
        videoPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        coverView = (SimpleDraweeView) findViewById(R.id.videoCover);
        playIcon = (ImageView) findViewById(R.id.playIcon);
        coverView.setOnClickListener(this);

        contentView = (TextView) findViewById(R.id.content);
        userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        cardView = (NewPlusShopCardView) findViewById(R.id.cardView);
        coverView.setOnClickListener(this);
    }

    public PlusShopVideoItemView(Context context) {
        this(context, null);
    }

    /**
     * Called on every adapter bind; video_info must be non-null, which the adapter's view type 2
     * ensures.
     */
    public final void bind(NewPlusCommunityInfo newPlusCommunityInfo, int cardStyle) {
        info = newPlusCommunityInfo;
        cardView.setStyle(cardStyle);
        ImageHelper.display(newPlusCommunityInfo.icon, userIcon);
        userName.setText(newPlusCommunityInfo.nick_name);
        contentView.setText(newPlusCommunityInfo.intro);
        contentView.setVisibility(TextUtils.isEmpty(newPlusCommunityInfo.intro) ? GONE : VISIBLE);
        int width,height;
        // A landscape or square video, for example 1280x720, gets 200x150 dp; a portrait one, for
        // example 720x1280, gets 150x200 dp.
        if(newPlusCommunityInfo.video_info.width >= newPlusCommunityInfo.video_info.height){
            width = UiUtils.dpToPx(200);
            height = UiUtils.dpToPx(150);
        } else {
            width = UiUtils.dpToPx(150);
            height = UiUtils.dpToPx(200);
        }

        // Player and cover get the same size, so swapping between them keeps the row height.
        videoPlayer.getLayoutParams().width = width;
        videoPlayer.getLayoutParams().height = height;
        coverView.getLayoutParams().width = width;
        coverView.getLayoutParams().height = height;

        if (!TextUtils.isEmpty(newPlusCommunityInfo.video_info.cover_image)) {
            ImageHelper.display(newPlusCommunityInfo.video_info.cover_image, coverView);
        } else {
            ImageHelper.display("", coverView);
        }

        // Releases any playback left on a recycled view and shows the cover again.
        videoPlayer.release(true);
        state = 0;
        updatePlayerVisibility();
    }

    @Override
    public void onClick(View v) {
        onPlayClick();
    }

    final void onPlayClick() {
        // A cached video plays regardless of network; otherwise, off Wi-Fi, the user is asked
        // first.
        if (ClientProvider.getClient().isCached(info.video_info.video_url)) {
            startPlayback();
        } else if (!isWifiConnected()) {
            showMobileDataDialog();
        } else {
            startPlayback();
        }
    }

    final void startPlayback() {
        // If this row is itself currentPlayer, stop resets state to 0, so the path is set again
        // below.
        if (currentPlayer != null) {
            currentPlayer.stop();
        }
        // State 0 means the player was released, so it needs its source set before start.
        if (state == 0) {
            videoPlayer.setVideoPath(info.video_info.video_url);
        }
        videoPlayer.start();
        state = 1;
        // Recorded after starting so the next row to play can stop this one.
        currentPlayer = this;
        updatePlayerVisibility();
    }

    private void updatePlayerVisibility() {
        switch (state) {
            case 0:
                videoPlayer.setVisibility(GONE);
                coverView.setVisibility(VISIBLE);
                playIcon.setVisibility(VISIBLE);
                break;
            case 1:
                videoPlayer.setVisibility(VISIBLE);
                coverView.setVisibility(GONE);
                playIcon.setVisibility(GONE);
                break;
        }
    }

    public final void stop() {
        // Pause, then release; state 0 makes the next startPlayback set the video path again.
        videoPlayer.pause();
        videoPlayer.release(true);
        state = 0;
        updatePlayerVisibility();
    }

    private void showMobileDataDialog() {
        // Cancel has no listener and only closes the dialog; the positive button runs
        // PlayConfirmListener.
        MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.headline_using3g);
        dialog.setNegativeButton(R.string.headline_video_cancel, null);
        dialog.setPositiveButton(R.string.headline_play, new PlayConfirmListener(PlusShopVideoItemView.this));
        dialog.show();
    }

    private boolean isWifiConnected() {
        NetworkUtil.NetworkConnection connection = NetworkUtil.getNetworkConnection(getContext());
        // No connection information counts as not on Wi-Fi.
        return connection != null && NetworkUtil.NetworkConnection.WIFI_CONNECTED == connection;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops this row's player whenever some row is registered as current, so a playing row
        // removed from the window does not keep playing.
        if(currentPlayer != null) {
            stop();
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Applies the same rule when the window becomes hidden or invisible.
        if((visibility == GONE || visibility == INVISIBLE) && currentPlayer != null) {
            stop();
        }
    }
}
