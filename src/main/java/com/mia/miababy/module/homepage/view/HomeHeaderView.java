/*
 * Builds the top of the home page: a rotating banner, a promote area with its own banner, a
 * background image and a column of items, and a top advert that hides itself after a three-second
 * countdown. loadData refreshes the banner and requests the promote data. HeaderPromotesCallback
 * receives this view and the response. setHeaderPromotesConfig stores wordColor, which
 * showPromoteColumn reads when it fills the column, so the config should be applied first. Click
 * handling for the close button, promote banner and advert is routed through one onClick by view
 * id.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements View.OnClickListener {

	View promoteContainer;
	HomeOperationColumnView promoteColumn;
	private SimpleDraweeView promoteBanner;
	private SimpleDraweeView promoteBgImage;
	/**
	 * Text colour string for the promote column. It is kept here because the column is filled
	 * later, in showPromoteColumn.
	 */
	String wordColor;

	/**
	 * URL opened by the promote banner. It keeps its last value when new data has no banner.
	 */
	private String promoteUrl;

	private TextView countDownView;
	/**
	 * Created by setAdImageData. The close button cancels it.
	 */
	private AdCountDownTimer countDownTimer;
	private View closeView;
	private SimpleDraweeView adImage;
	private OutletBannerView bannerView;
	private View adContainer;
	private String adUrl;
	ImageView mHomeBannerArcView;


	public HomeHeaderView(Context context){
		super(context);
		this.inflate(context, R.layout.outlet_header, this);
		// Binds ButterKnife-annotated fields such as mHomeBannerArcView. The remaining views are
		// looked up by hand below.
		ButterKnife.bind(this);
		this.adContainer = this.findViewById(R.id.ad_container);
		this.adImage = (SimpleDraweeView) this.findViewById(R.id.homepage_top_ad_image);
		this.closeView = this.findViewById(R.id.close);
		this.countDownView = (TextView) this.findViewById(R.id.cutDown);
		this.bannerView = (OutletBannerView) this.findViewById(R.id.homepage_banner);
		// The banner type must be set before refresh, which loadData calls.
		this.bannerView.setBannerType(MYBannerData.BannerType.outlets);
		this.promoteBanner = (SimpleDraweeView) this.findViewById(R.id.homepage_promote_top_banner);
		this.promoteContainer = this.findViewById(R.id.homepage_top_promote_container);
		this.promoteColumn = (HomeOperationColumnView) this.findViewById(R.id.homepage_top_promote);
		this.promoteBgImage = (SimpleDraweeView) this.findViewById(R.id.homepage_top_promote_bg);

		promoteBanner.setOnClickListener(this);
		adImage.setOnClickListener(this);
		closeView.setOnClickListener(this);
	}

	public final void pauseBanner(){
		this.bannerView.onPause();
	}
	public final void resumeBanner(){
		this.bannerView.onResume();
	}
	public final void startBannerPlay(){
		if(this.bannerView != null){
			this.bannerView.startPlay();
		}
	}
	public final void loadData(){
		this.bannerView.refresh();
		// The response goes to HeaderPromotesCallback, which holds this view. The request sends
		// the user's plus type as plus_type.
		HomeApi.getMiaWithParams("/index/functionArea/", TopPromotesDTO.class, new HeaderPromotesCallback(this),
				new BaseApi.ApiParam("plus_type", UserSession.getPlusType()));
	}
	public void setHeaderPromotesConfig(TopPromotesDTO.TopPromotes data) {
		if(data == null) return;

		// The banner shows only when both banner_info and its pic exist. The same test gates the
		// image load below.
		promoteBanner.setVisibility(data.banner_info == null||data.banner_info.pic == null ? View.GONE : View.VISIBLE);
		if(data.banner_info != null && data.banner_info.pic != null){
			MYImage image = data.banner_info.pic;
			ImageHelper.display(image.getUrl(), promoteBanner);
			promoteBanner.setAspectRatio(image.getAspectRatio());
			this.promoteUrl = data.banner_info.url;
		}

		// A missing or unparsable background colour falls back to transparent.
		promoteColumn.setBackgroundColor(AppUtils.parseColor(data.bg_color, Color.TRANSPARENT));
		wordColor = data.word_color;
		// The background image is shown only when bg_img exists, and its aspect ratio is set from
		// the image data.
		promoteBgImage.setVisibility(data.bg_img == null ? View.GONE : View.VISIBLE);
		if(data.bg_img != null){
			promoteBgImage.setAspectRatio(data.bg_img.getAspectRatio());
			ImageHelper.display(data.bg_img.getUrl(), promoteBgImage);
		}
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Closing stops the countdown before hiding, so onFinish does not run again on an
		// already-hidden advert.
		if (id == R.id.close) {
			countDownTimer.cancel();
			hideAd();
		} else if (id == R.id.homepage_promote_top_banner) {
			EventTracker.onEventHomeAdClick();
			ActivityLauncher.openUrl(getContext(), promoteUrl);
		} else if (id == R.id.homepage_top_ad_image) {
			EventTracker.onEventHomeTopAdClick();
			ActivityLauncher.openUrl(getContext(), adUrl);
		}
	}

	/**
	 * Input without top_ads_info returns before the countdown is created, so no timer starts and
	 * countDownTimer keeps its old value.
	 */
	public void setAdImageData(TopPromotesDTO.TopPromotes data){
		if(data == null || data.top_ads_info == null) {
			return;
		}
		MYBannerInfo info = data.top_ads_info;
		adUrl = info.url;
		// With no picture URL the advert stays hidden, but the countdown below still starts.
		if (info.pic == null || TextUtils.isEmpty(info.pic.getUrl())) {
			adContainer.setVisibility(View.GONE);
		} else {
			long lastadDate = GeneralCache.getHomePageTopAdImage();
			// The advert is shown at most once per calendar day: a last-shown time from today
			// keeps it hidden. The current time is saved again below, so the next call on the same
			// day also hides it.
			if (DateUtils.isToday(lastadDate)) {
				adContainer.setVisibility(View.GONE);
			} else {
				EventTracker.onEventHomeTopAdShow();
				adContainer.setVisibility(View.VISIBLE);
			}
			ImageHelper.display(info.pic.getUrl(), adImage);
			adImage.setAspectRatio(info.pic.getAspectRatio());
			GeneralCache.saveHomePageTopAdImage(System.currentTimeMillis());
		}

		// The timer runs 3000 ms with ticks every 1000 ms. The label starts at "3秒" so the first
		// frame matches the countdown.
		countDownTimer = new AdCountDownTimer();
		countDownView.setText((int)Math.ceil(3) + "秒");
		countDownTimer.start();
		GeneralCache.saveHomePageTopAdImage(System.currentTimeMillis());
	}

	public void hideAd() {
		adContainer.setVisibility(View.GONE);
	}

	// Shows the top promote column once the promotes request has returned its items
	static void showPromoteColumn(HomeHeaderView view, ArrayList list, int type) {
		view.promoteContainer.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
		if (list != null && !list.isEmpty()) {
			view.promoteColumn.setData(list, AppUtils.parseColor(view.wordColor, 0xFF333333), type);
		}
	}

	/**
	 * Runs only for a logged-in user whose flag is set and when the daily prompt is allowed. The
	 * work is deferred to a layout listener, so it runs once the promote column has been laid out.
	 */
	static void showNewerGuideIfNeeded(HomeHeaderView view) {
		if (UserSession.isLoggedIn() && UserSession.getUserInfo().isShowNewerFlag() && GeneralCache.canShowDailyPrompt()) {
			view.promoteColumn.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(view));
		}
	}

	private final class AdCountDownTimer extends CountDownTimer {
		private AdCountDownTimer() {
			super(3000, 1000);
		}

		@Override
		public final void onFinish() {
			hideAd();
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Rounds up, so 2400 ms left reads "3秒" and 900 ms reads "1秒".
			countDownView.setText((int)Math.ceil(millisUntilFinished / 1000F) + "秒");
		}
	}
}
