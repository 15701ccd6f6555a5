/*
 * Hosts a WebView for a product's web content, with a loading view and a network-error view. Only
 * one of the three shows at a time, each on its own background color. setData loads a URL once per
 * instance. On each page start the client shows loading and then content. On a load error it
 * blanks the page and switches to the error view. Every link other than about:blank goes to the
 * app's own URL navigation instead of loading in place. mNoShowContent is raised on error and
 * cleared by the refresh button, and it keeps page callbacks, such as those from the blank page,
 * from covering the error view until the user retries.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.util.NavigationUtil;
import com.mia.miababy.util.StatisticsUtil;

/*
 * 商品详情网页内容
 */
public class ProductDetailWebView extends FrameLayout {

	WebView mWebView;
	private View mLoading;
	private View mNetWork;
	private View mContent;
	String mFaqUrl;
	boolean mNoShowContent;
	private boolean mIsLoadFinis;

	public ProductDetailWebView(final Context context) {
		this(context, null);
	}

	public ProductDetailWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.product_about_faq_content, this);

		this.setBackgroundColor(this.getResources().getColor(R.color.page_background_color));

		TextView faqMark = (TextView) this.findViewById(R.id.faq_mark);
		faqMark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		mContent = this.findViewById(R.id.about_content);
		mWebView = (WebView) this.findViewById(R.id.about_faq_webview);
		mLoading = this.findViewById(R.id.product_detail_about_loading);
		mLoading.setPadding(0, UiUtils.dpToPx(60.0f), 0, 0);
		mNetWork = this.findViewById(R.id.product_detail_about_network);
		initNetWork();
		initWebView();
		// Starts in the loading state before any URL has been given.
		showLoading();
	}

	private void hideAll() {
		mWebView.setVisibility(GONE);
		mLoading.setVisibility(GONE);
		mNetWork.setVisibility(GONE);
	}

	private void initNetWork() {
		Button refresh = (Button) mNetWork.findViewById(R.id.network_broken_refresh);
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before reloading so the new page's start callback can switch
				// away from the error view.
				mNoShowContent = false;
				mWebView.loadUrl(mFaqUrl);
			}
		});
		mNetWork.setPadding(0, UiUtils.dpToPx(70.0f), 0, 0);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		WebViewClient wvClient = new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final String url) {
			}

			@Override
			public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Both calls run in the same callback, so the WebView ends up visible on the page
				// background. While mNoShowContent is set, both do nothing.
				showLoading();
				showContent();
			}

			@Override
			public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Empty HTML replaces the failed page before the flag is raised.
				mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
				mNoShowContent = true;
				showNetWorkError();
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// about:blank returns false so the WebView loads it itself. An empty URL is
				// consumed without navigating. Any other URL opens through NavigationUtil and
				// records a statistics event, and returning true stops the WebView from loading
				// it.
				if ("about:blank".equals(url)) return false;
				if (!TextUtils.isEmpty(url)) {
					Log.e("webview22", url);
					NavigationUtil.openUrl(ProductDetailWebView.this.getContext(), url);
					StatisticsUtil.onEventProductChatClick();
				}
				return true;
			}
		};
		mWebView.setWebViewClient((android.webkit.WebViewClient) wvClient);
	}

	final void showContent() {
		// Does nothing while the error view is up.
		if (!mNoShowContent) {
			hideAll();
			mWebView.setVisibility(VISIBLE);
			this.setBackgroundColor(this.getResources().getColor(R.color.page_background_color));
		}
	}

	final void showLoading() {
		if (!mNoShowContent) {
			hideAll();
			mLoading.setVisibility(VISIBLE);
			this.setBackgroundColor(this.getResources().getColor(R.color.white));
		}
	}

	final void showNetWorkError() {
		// Unlike the other two states, this one has no mNoShowContent check, so it always replaces
		// whatever is showing.
		hideAll();
		mNetWork.setVisibility(VISIBLE);
		this.setBackgroundColor(this.getResources().getColor(R.color.white));
	}

	public void destroyWebView() {
		if (mWebView != null) {
			mWebView.destroy();
		}
	}

	public void setContentMinHeight(final int minHeight) {
		mContent.setMinimumHeight(minHeight);
	}

	public void setData(final String url) {
		// mIsLoadFinis is set as soon as loading starts, not when it finishes, so later calls are
		// ignored even if the first load failed. A retry goes through the refresh button, which
		// reuses mFaqUrl.
		if (!mIsLoadFinis) {
			mFaqUrl = url;
			mWebView.loadUrl(url);
			mIsLoadFinis = true;
		}
	}
}
