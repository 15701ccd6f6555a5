/*
 * Inline video item for a subject that shows a cover image with a play icon and sizes itself once
 * to the video's aspect ratio. Playback starts either at bind time or when the icon is tapped.
 * Cached videos and videos on WiFi play at once; otherwise a confirmation dialog comes before
 * startPlayback. Once startPlayback has set hasStarted, later binds only store the new info and
 * leave the running video and the layout alone.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ClientProvider;

public class SubjectVideoItemView extends RelativeLayout implements View.OnClickListener{
    SimpleDraweeView coverImage;
    ImageView playIcon;
    MYVideoView videoView;
    private boolean sizeInitialized;
    private MYVideoInfo videoInfo;
    boolean hasStarted;

    public SubjectVideoItemView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.sns_detail_subject_video_item, this);
        this.videoView = findViewById(R.id.video_view);
        this.videoView.setManualRelease(true);
        this.coverImage = findViewById(R.id.sd_pic);
        this.playIcon = findViewById(R.id.playicon);
        playIcon.setOnClickListener(this);
        // Completion events are routed to SubjectVideoCompleteListener, which receives this view.
        this.videoView.setActionListener(new SubjectVideoCompleteListener(this));
    }

    public final void bindData(MYVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        if(hasStarted){
            return;
        }
        // Sizing happens once per view. For example, a 1280x720 video on a 1080px-wide screen
        // gives a ratio of 1.7777778 and a height of (int)(1080 / 1.7777778) = 607.
        if(!sizeInitialized){
            sizeInitialized = true;
            // With a zero dimension this float division gives Infinity or NaN, which the check
            // below replaces.
            float ratio = videoInfo.width * 1.0f / videoInfo.height;
            // Fall back to 16:9 when the video size is unknown
            if(this.videoInfo.width == 0 || videoInfo.height == 0) {
                ratio = 1.7777778f;
            }
            videoView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels / ratio);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            lp.height = (int) (UiUtils.getScreenWidth()/ratio);
            coverImage.setLayoutParams(lp);

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(UiUtils.getScreenWidth(),lp.height);
            // The item itself takes the screen width and the cover height, so the item and the
            // cover match.
            setLayoutParams(rp);
        }
        ImageHelper.display(videoInfo.cover_image, coverImage);
        // Binding also tries to play, so a bind may start the video or show the non-WiFi dialog.
        this.checkNetworkAndPlay();

    }

    private void checkNetworkAndPlay() {
        if(ClientProvider.getClient().isCached(this.videoInfo.video_url)) {
           this.startPlayback(this.videoInfo);
        } else {
            // Ask for confirmation before playing over a non-WiFi connection
            if(!NetworkUtil.getNetworkConnection(this.getContext()).equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)) {
                MYAlertDialog dialog = new MYAlertDialog(this.getContext(), R.string.sns_detail_play_dialog_tips);
                dialog.setNegativeButton(ResourceStrings.getString(R.string.sns_detail_cancel), null);
                // The negative button has no listener, so cancelling leaves the cover and play
                // icon showing.
                dialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), (di, i)-> this.playAfterConfirm(di, i));
                dialog.show();
            } else {
                this.startPlayback(this.videoInfo);
            }
        }
    }

    private void playAfterConfirm(DialogInterface di, int which){
        this.startPlayback(this.videoInfo);
        di.dismiss();
    }

    private void startPlayback(MYVideoInfo videoInfo) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videoInfo.video_url);
        videoView.start();
        // hasStarted makes later bindData calls return early.
        hasStarted = true;
        coverImage.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
    }

    public MYVideoView getVideoView() {
        return this.videoView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.playicon){
            checkNetworkAndPlay();
        }
    }

}
