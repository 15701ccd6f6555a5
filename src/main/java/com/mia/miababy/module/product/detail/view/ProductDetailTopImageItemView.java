/*
 * Shows one page of a product's top media: a cover image with a play button when a video URL
 * exists, an optional preheat banner, and a video player. setVideo stores the URL and loads the
 * cover. A tap plays at once if the video is cached or the device is on Wi-Fi, and otherwise first
 * asks for confirmation in a dialog. playVideo reveals the player, hides the banner, starts
 * playback and notifies the VideoStartListener.
 */
package com.mia.miababy.module.product.detail.view;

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
import com.mia.miababy.model.MYPreheatInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.module.toppick.detail.view.ProductBigImagePreheatView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ClientProvider;

public class ProductDetailTopImageItemView extends FrameLayout implements View.OnClickListener{

	private VideoStartListener listener;
	private SimpleDraweeView imageView;
	private MYVideoView videoView;
	private View playView;
	private String videoUrl;
	private ProductBigImagePreheatView preheatView;

	/**
	 * Callback fired by playVideo right after playback has been started.
	 */
	public interface VideoStartListener {
		void onVideoStart();
	}

	public ProductDetailTopImageItemView(Context context) {
		this(context,null);
	}

	public ProductDetailTopImageItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductDetailTopImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.inflate(context,R.layout.product_detail_item_top_video_image,this);
		this.imageView = (SimpleDraweeView) this.findViewById(R.id.image_view);
		this.videoView = (MYVideoView) this.findViewById(R.id.video_view);
		this.playView = this.findViewById(R.id.video_play);
		this.videoView.setDownloadViewVisible(VISIBLE);
        this.preheatView = (ProductBigImagePreheatView) findViewById(R.id.preheat_view);
		// The whole item reacts to taps, not only the play icon.
		this.setOnClickListener(this);
	}

	public final void setVideo(String videoUrl, String imageUrl) {
		// With no video, the play button is hidden, the cover is not loaded here, and videoUrl
		// keeps any earlier value.
		if (TextUtils.isEmpty(videoUrl)) {
			this.playView.setVisibility(GONE);
			return;
		}
		this.videoUrl = videoUrl;
		this.playView.setVisibility(VISIBLE);
		ImageHelper.display(imageUrl, this.imageView);
	}

	public final void setPreheatInfo(MYPreheatInfo preheatInfo, ThemeStyle themeStyle){
	    // A null preheat hides the banner, so rebinding does not leave stale content showing.
	    if(preheatInfo == null){
            setShowPreheatView(false);
        } else {
	        setShowPreheatView(true);
	        this.preheatView.bindPreheat(preheatInfo, themeStyle);
        }
	}

	public void setListener(VideoStartListener listener) {
		this.listener = listener;
	}

	public MYVideoView getVideoView() {
		return videoView;
	}

    public void setShowPreheatView(boolean show){
        preheatView.setVisibility(show ? VISIBLE : GONE);
    }

	@Override
	public void onClick(View view) {
		// A cached video plays on any network; otherwise any connection other than Wi-Fi triggers
		// the prompt first.
		if (ClientProvider.getClient().isCached(this.videoUrl)) {
			playVideo();
		} else if (!NetworkUtil.getNetworkConnection(getContext()).equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)) {
			MYAlertDialog dialog =  new MYAlertDialog(getContext(), R.string.sns_detail_play_dialog_tips);
			dialog.setNegativeButton(ResourceStrings.getString(R.string.sns_detail_cancel),null);
			// The confirm button gets a listener built with this view, while cancel passes no
			// listener.
			dialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), new TopImageClearListener(this));
			dialog.show();
		}else {
			playVideo();
		}
	}

	final void playVideo() {
		// Returns without doing anything until a video URL has been stored.
		if (this.videoView == null || TextUtils.isEmpty(this.videoUrl)) return;
		this.videoView.setVisibility(VISIBLE);
		setShowPreheatView(false);
		this.videoView.setVideoPath(this.videoUrl);
		this.videoView.start();
		if (this.listener != null) {
			listener.onVideoStart();
		}
	}
}
