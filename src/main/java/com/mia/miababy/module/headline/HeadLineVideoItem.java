/*
 * A list row for a video headline: a player over a cover image, the title, the author's avatar,
 * counts and a share button. bind releases the player, resets the state and fills the views. A tap
 * on the cover plays or stops the video, asking first on mobile data when the video is not cached;
 * other taps on the row open the card details. Playback is coordinated through the static
 * currentItem: playVideo stops the previous row before starting and records itself, and stopVideo
 * clears it. playState drives updateVideoVisibility, and full-screen callbacks set skipNextToggle
 * so the next bind is skipped and the player is left alone.
 */
package com.mia.miababy.module.headline;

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
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ClientProvider;
import com.mia.miababy.utils.analytics.EventTracker;

public class HeadLineVideoItem extends LinearLayout implements View.OnClickListener, OnPageSelectedListener,ShareDialog.OnShareClickListener,MYVideoView.MYVideoViewActionListener {

    // 0: not loaded, 1: playing, 2: stopped, 4: error
    private int playState = 0;
    private MYSubject subject;
    private MYVideoView  videoView;
    private SimpleDraweeView coverView;
    private ImageView playIcon;
    private TextView durationText;
    private View lineView;
    private View videoIcon;
    private TextView contentView;
    private SimpleDraweeView headImage;
    private HeadLineFollowUpView followUpView;
    private ImageView shareView;
    private String headlineType;
    private String referenceId;
    private HeadLineAdapter.ItemClickedListener clickedListener ;
    private int position;


    /**
     * Shared by all rows. It is set when a player enters full screen and cleared on exit or when
     * any row is detached.
     */
    public static MYVideoView fullScreenVideoView;
    /**
     * Set by both full-screen callbacks and consumed by the next bind call, which then returns
     * without touching the row.
     */
    private boolean skipNextToggle;

    public HeadLineVideoItem(Context context) {
        this(context, null);
    }

    public HeadLineVideoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The player height is the screen width minus 12dp on each side, divided by 1.77. For
        // example, on a 1080px screen where 12dp is 36px: (1080 - 72) / 1.77 = 569.5, truncated to
        // 569.
        final int videoHeight =(int) ((UiUtils.getScreenWidth() - 2*UiUtils.dpToPx(12.0F)) / 1.77f);

        LayoutInflater.from(getContext()).inflate(R.layout.headline_viedo_item, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);

        videoView = (MYVideoView) this.findViewById(R.id.videoView);
        videoView.setActionListener(this);
        // The inflated view's existing layout params are changed before the first layout, so no
        // further layout request is needed.
        videoView.getLayoutParams().height = videoHeight;
        coverView = (SimpleDraweeView) this.findViewById(R.id.videoCover);
        playIcon = (ImageView) this.findViewById(R.id.playIcon) ;
        coverView.setOnClickListener(this);
        durationText = (TextView) this.findViewById(R.id.viewTime);
        lineView = this.findViewById(R.id.line) ;
        videoIcon = this.findViewById(R.id.videoIcon) ;

        contentView = (TextView) findViewById(R.id.headlineContent);
        headImage = (SimpleDraweeView) findViewById(R.id.headImage);
        followUpView = (HeadLineFollowUpView) findViewById(R.id.headlineFollowUp);
        shareView = (ImageView) this.findViewById(R.id.headlineShare);

        headImage.setOnClickListener(this);
        shareView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public final void bind(MYSubject subject, String reference, int postion) {

        // The skipped call's subject, position and reference are ignored, and the row keeps what
        // it had.
        if(skipNextToggle){
            skipNextToggle = false;
            return ;
        }

        this.position = postion ;
        this.subject = subject;
        this.referenceId = reference ;

        // Releasing the player and resetting to 0 makes a reused row start on the cover, not on
        // the previous subject's video.
        videoView.release();
        playState = 0;

        // When video_info is null, the cover and duration keep what they showed before.
        if(subject.video_info != null) {
            if (!TextUtils.isEmpty(subject.video_info.cover_image)) {
                ImageHelper.display(subject.video_info.cover_image, coverView);
            } else{
                ImageHelper.display("",coverView);
            }
            if (!TextUtils.isEmpty(subject.video_info.video_time)) {
                durationText.setText(subject.video_info.video_time);
             }else{
                durationText.setText(null);
            }
        }

        contentView.setText(subject.title);

        // user_info must be non-null here, because its name and icon are read directly.
        followUpView.bind(subject.user_info.getName(),subject.view_count,subject.fancied_count);
        if (TextUtils.isEmpty(subject.user_info.icon)) {
            headImage.setVisibility(GONE);
        } else {
            headImage.setVisibility(VISIBLE);
            // The user is stored as a tag so the avatar's click handler can open that user's
            // space.
            headImage.setTag(subject.user_info);
            ImageHelper.display(subject.user_info.icon, headImage);
        }

        updateVideoVisibility();

    }

    public void setHeadlineType(String headlineType){
        this.headlineType =headlineType;
    }

    public void setClickedItem(HeadLineAdapter.ItemClickedListener itemClicked) {
        this.clickedListener = itemClicked ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.headImage:
                ActivityLauncher.openUserSpaceDefault(getContext(), (MYUser)v.getTag());
                break;
            case R.id.headlineShare:
                ShareDialog shareDialog = new ShareDialog(getContext());
                shareDialog.setOnShareClickListener(this);
                shareDialog.show();
                break;
            case R.id.videoCover:
                if (playState == 1) {
                    stopVideo();
                } else {
                    // A cached video plays at once, with no network check and no click-tracking
                    // event. That event is logged only on the Wi-Fi path.
                    if (ClientProvider.getClient().isCached(subject.video_info.video_url)) {
                        playVideo();
                    } else {
                        NetworkUtil.NetworkConnection networkConnection = NetworkUtil.getNetworkConnection(getContext());
                        // A null connection counts as not on Wi-Fi, so the confirmation dialog is
                        // shown.
                        boolean isWifiConnected = networkConnection != null && NetworkUtil.NetworkConnection.WIFI_CONNECTED == networkConnection;

                        if (!isWifiConnected) {
                            MYAlertDialog alertDialog = new MYAlertDialog(getContext(),R.string.headline_using3g);
                            alertDialog.setNegativeButton(R.string.headline_video_cancel,null);

                            alertDialog.setPositiveButton(R.string.headline_play,new VideoDeleteConfirmListener(this));
                            alertDialog.show();
                        } else {
                            EventTracker.onEventHeadlineItemClick(referenceId, headlineType, subject.getId());
                            playVideo();
                        }
                    }
                }
                break;
            default:
                // Only the row itself arrives here, because the avatar, share and cover clicks are
                // handled above.
                if(clickedListener != null){
                    clickedListener.onItemClicked(position);
                    contentView.setTextColor(0xff999999);
                }
                EventTracker.onEventHeadlineItemClick(referenceId, headlineType, subject.getId());
                ActivityLauncher.openCardDetails(getContext(), subject, "1", "headline_video", null, referenceId);
                break;

        }

    }

    @Override
    public void onShareToWechatClick() {
        // The same share content goes to WeChat chat (false) and to Moments (true).
        ShareHelper.shareContentList(subject.share_info, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareContentList(subject.share_info, true);
    }

    /**
     * QQ and Weibo share clicks do nothing.
     */
    @Override
    public void onShareToQQClick() {

    }

    @Override
    public void onShareToWeiboClick() {

    }
    final void playVideo() {

        // When this row is itself currentItem, stopVideo sets playState to 2 first, so the check
        // below sets the path again.
        if (currentItem != null) {
            currentItem.stopVideo();
        }
        // The path is set whenever the row is not playing, so a stopped or failed video (and the
        // stop-then-play of the mobile-data confirm) opens again from its start.
        if(playState != 1){
            videoView.setVideoPath(subject.video_info.video_url);
        }
        videoView.start();

        // The server is notified on every start, including replays.
        HeadLineApi.clickNotify(subject.id, "video", referenceId);
        playState = 1;
        currentItem = this;

        updateVideoVisibility();

    }

    private void updateVideoVisibility() {
        // States 0, 2, 3 and 4 show the cover, icons and duration; state 1 shows only the player.
        // Any other value leaves visibility unchanged.
        switch (playState){
            case 0:
            case 2:
            case 3:
            case 4:
                videoView.setVisibility(GONE);
                coverView.setVisibility(VISIBLE);
                videoIcon.setVisibility(VISIBLE);
                playIcon.setVisibility(VISIBLE);
                durationText.setVisibility(VISIBLE);
                break;
            case 1:
                videoView.setVisibility(VISIBLE);
                coverView.setVisibility(GONE);
                videoIcon.setVisibility(GONE);
                playIcon.setVisibility(GONE);
                durationText.setVisibility(GONE);
                break;
        }
    }

    public final void stopVideo() {
        // The player is reset and then paused. currentItem is cleared whichever row this is called
        // on, even one that is not the current one.
        videoView.reset();
        videoView.pause();

        playState = 2;
        currentItem = null;

        updateVideoVisibility();

    }

    @Override
    public void videoViewDidComplete(MYVideoView videoView) {
    }

    @Override
    public void videoViewDidFullScreen(MYVideoView videoView) {
        skipNextToggle = true;
        fullScreenVideoView = videoView;
    }

    @Override
    public void videoViewDidExitFullScreen() {
        skipNextToggle = true;
        fullScreenVideoView = null;
    }

    @Override
    public void videoViewDidReceiveError(MYVideoView videoView, int what) {
        // stopVideo then sets playState to 2, so the row ends in the stopped state; both values
        // show the cover.
        playState = 4;
        stopVideo();

        MYAlertDialog alertDialog = new MYAlertDialog(getContext(),R.string.headline_video_error);
        alertDialog.setNegativeButton(R.string.headline_video_cancel, null);
        // The replay button's behaviour comes from the VideoDeleteCancelListener built with this
        // row.
        alertDialog.setPositiveButton(R.string.headline_replay, new VideoDeleteCancelListener(this));
        alertDialog.show();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching the playing row stops and resets it; other rows keep playing.
        if (currentItem == this) {
            stopVideo();
            playState = 0;
        }

        // Any row being detached clears the shared full-screen reference, not just the row that
        // went full screen.
        if(fullScreenVideoView!= null){
            fullScreenVideoView = null ;
        }
    }


    /**
     * Shared by every row. playVideo sets it, stopVideo clears it, and the fragment's onPause
     * reads it to stop playback.
     */
    public static HeadLineVideoItem currentItem;


    /**
     * true applies the grey (0xff999999) that a row tap sets, and false restores dark text
     * (0xff222222).
     */
    public final void setTitleHighlighted(boolean isHighlighted) {
        if (isHighlighted) {
            contentView.setTextColor(0xff999999);
        } else {
            contentView.setTextColor(0xff222222);
        }
    }

    @Override
    public final void onPageSelected(int visibility) {
        // The argument is a View visibility constant, applied to the divider line.
        lineView.setVisibility(visibility);
    }

}
