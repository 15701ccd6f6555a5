/*
 * Shows the user's bean total and level. It posts a request and, on success, stores the returned
 * UserMibean; update() then fills the level texts, the seek bar, the end icons and a marker placed
 * over the bar. A rules page loads separately in a WebView. The loading view shows loading until
 * the first successful update, and login or error-refresh events send the request again. The
 * marker's x depends on three widths known only after layout; each layout listener stores its
 * width and recomputes, so the last one to arrive gives the final position.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.commons.util.AppUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.UserMiBeanDto;
import com.mia.miababy.model.UserMibean;
import com.mia.miababy.net.JsonRequest;
import com.mia.miababy.util.GsonUtil;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 妈豆页面
 */
public class MibeanActivity extends BaseActivity {

	private WebView webView;
	private ScrollView scrollView;

	TextView levelText;
	SeekBar progressBar;
	ImageView leftIcon,rightIcon;
	View leftLine,rightLine;
	TextView currentLevelText,nextLevelText,maxLevelText;
	PageLoadingView loadingView;
	UserMibean mibean;
	/**
	 * Shared between update() and the layout callbacks: the bar width, the left icon width and the
	 * marker width stay 0 until measured.
	 */
	int markerOffsetBase, markerWidth, markerOffset, progress, level;
	ImageView progressMarker;
	String nextMibeanCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mibean_activity);
		recordChannel();
		loadingView = (PageLoadingView) findViewById(R.id.loading_view);
		loadingView.subscribeRefreshEvent(this);
		scrollView = (ScrollView) findViewById(R.id.boutique_scrollview);
		loadingView.setContentView(scrollView);
		loadingView.showLoading();

		levelText = (TextView) findViewById(R.id.tv_user_top_level);
		leftIcon = (ImageView) findViewById(R.id.iv_user_mibean_count);
		progressBar = (SeekBar) findViewById(R.id.user_level_progress);
		// Disabled so the user cannot drag it; progress is set only from update().
		progressBar.setEnabled(false);
		rightIcon = (ImageView) findViewById(R.id.iv_next_level);
		leftLine = findViewById(R.id.view_progress_left_color);
		currentLevelText = (TextView) findViewById(R.id.current_level_text);
		nextLevelText = (TextView) findViewById(R.id.next_level_text);
		maxLevelText = (TextView) findViewById(R.id.max_level_text);
		rightLine = findViewById(R.id.view_progress_right_color);
		progressMarker = (ImageView) findViewById(R.id.progress_marker);
		webView = (WebView) findViewById(R.id.webview);
		initHeader();
		webView.loadUrl(getString(R.string.mibean_serve_url));
		webView.setFocusable(false);

	}

	@Override
	public final void initHeader() {
		super.initHeader();
		header.getTitleTextView().setText(R.string.mibean);
	}

	@Override
	protected void onDestroy() {
		if(webView != null){
			webView.destroy();
		}
		super.onDestroy();
	}

	private void recordChannel() {
		ApiCallback<UserMiBeanDto> callback = new ApiCallback<UserMiBeanDto>() {
			@Override
			public void callback(UserMiBeanDto data) {
				// A failed response changes nothing, so the loading view keeps showing loading.
				if(data.isSuccess()){
					mibean = data.getData();
					update();
				}
			}
		};
		JsonRequest<UserMiBeanDto> request = new JsonRequest<UserMiBeanDto>("https://api.babyshop.example/account/mibean/",
				UserMiBeanDto.class, callback.getListener(), callback.getErrorListener());
		Map<String, String> mParams = new HashMap<String, String>();
		// The body is an empty map serialized to JSON.
		request.setBody(GsonUtil.getGson().toJson(mParams));
		UserApi.addRequest(request);
	}

	private void update() {
		String totalMibean = mibean.total_mibean;
		String mibeanLevel = mibean.mibean_level;
		String nextLevelName = mibean.next_mibean_level_name;
		String nextLevelCount = mibean.next_mibean_level_count;
		if (!TextUtils.isEmpty(mibeanLevel) && AppUtils.isNumeric(mibeanLevel)) {
			// level is the server's level minus one; a missing or non-numeric value leaves the
			// previous level.
			level = Integer.valueOf(mibeanLevel).intValue() - 1;
		}
		// The server reports the next level name equal to the current level at the top.
		if (!TextUtils.isEmpty(nextLevelName) && mibeanLevel.equals(nextLevelName)) {
			// already at the highest level
			progress = 100;
			nextLevelText.setText(getString(R.string.mibean_max_level));
			currentLevelText.setText(getString(R.string.mibean_level_name, Integer.valueOf(level - 1)));
		} else if (!TextUtils.isEmpty(nextLevelCount) && !TextUtils.isEmpty(totalMibean)
				&& AppUtils.isNumeric(totalMibean) && AppUtils.isNumeric(nextLevelCount)) {
			// Progress is the share of the total against total plus what is still needed: total
			// 300, needed 100 gives 300 / 400 * 100 = 75.
			float sum = Integer.valueOf(totalMibean).intValue() + Integer.valueOf(nextLevelCount).intValue();
			progress = (int) (Integer.valueOf(totalMibean).intValue() / sum * 100.0F);
			nextMibeanCount = nextLevelCount;
			nextLevelText.setText(getString(R.string.mibean_next_level_need, nextMibeanCount, Integer.valueOf(level + 1)));
			currentLevelText.setText(getString(R.string.mibean_level_name, Integer.valueOf(level)));
		}
		if (!TextUtils.isEmpty(nextLevelName)) {
			maxLevelText.setText(getString(R.string.mibean_level_name,
					Integer.valueOf(Integer.valueOf(nextLevelName).intValue() - 1)));
		}
		if (!TextUtils.isEmpty(totalMibean)) {
			TextView text = levelText;
			new StringBuilder().append(level);
			int totalLength = totalMibean.trim().length();
			int levelLength = String.valueOf(level).trim().length();
			SpannableString string = new SpannableString(getString(R.string.mibean_current_level, totalMibean,
					Integer.valueOf(level)));
			TextAppearanceSpan totalSpan = new TextAppearanceSpan(this, R.style.mibean_highlight_text);
			TextAppearanceSpan levelSpan = new TextAppearanceSpan(this, R.style.mibean_highlight_text);
			// highlight the bean count and the level inside the formatted text
			string.setSpan(totalSpan, 4, totalLength + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(levelSpan, totalLength + 4 + 5, totalLength + 4 + 5 + levelLength + 2,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(string);
		}
		progressBar.setProgress(progress);
		// Level 0 uses the first-icon look and hides the left line; level 12 does the same on the
		// right.
		if (level == 0) {
			leftIcon.setBackgroundResource(R.drawable.mibean_left_icon_first);
			leftLine.setVisibility(View.GONE);
		} else {
			leftLine.setVisibility(View.VISIBLE);
			leftIcon.setBackgroundResource(R.drawable.mibean_left_icon);
		}
		if (level == 12) {
			rightIcon.setBackgroundResource(R.drawable.mibean_right_icon_last);
			rightLine.setVisibility(View.GONE);
		} else {
			rightLine.setVisibility(View.VISIBLE);
			rightIcon.setBackgroundResource(R.drawable.mibean_right_icon);
		}
		// Each listener removes itself after its first layout, so it fires once. Their order is
		// not fixed, so each one recomputes with whatever has been measured so far.
		progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				progressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				markerOffsetBase = progressBar.getWidth();
				updateMarkerPosition();
			}
		});
		leftIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				leftIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				markerOffset = leftIcon.getWidth();
				updateMarkerPosition();
			}
		});
		progressMarker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				progressMarker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				markerWidth = progressMarker.getWidth();
				updateMarkerPosition();
			}
		});
		loadingView.showContent();
	}

	private void updateMarkerPosition() {
		// Integer math: bar 500, progress 75, icon 40 and marker 30 give 500 / 100 * 75 + 40 - 15
		// = 400.
		int x = markerOffsetBase / 100 * progress + markerOffset - markerWidth / 2;
		int minOffset = markerWidth / 3;
		// A marker too far left is shifted right by a third of its width (10 px in the example).
		if (x < minOffset) {
			ViewHelper.setX(progressMarker, x + minOffset);
		} else {
			ViewHelper.setX(progressMarker, x);
		}
		// At full progress the earlier setX is replaced by a position shifted left by the same
		// third.
		if (100 == progress) {
			ViewHelper.setX(progressMarker, x - minOffset);
		}
	}

	public void onEventLogin() {
		recordChannel();
	}

	/**
	 * Re-requests the data and reloads the web page, since either may have failed.
	 */
	public void onEventErrorRefresh() {
		recordChannel();
		if (webView != null) {
			webView.loadUrl(getString(R.string.mibean_serve_url));
		}
	}

}
