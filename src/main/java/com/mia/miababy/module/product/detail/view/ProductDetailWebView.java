/*
 * Hosts a ProductWebView inside a PageLoadingView that switches between loading, content and
 * network-error states. setData loads a URL and shows the loading state. The inner
 * DetailWebViewClient shows content when a page starts, unless an error is showing; on an error it
 * blanks the page and shows the error state, whose refresh button reloads the stored URL. Links
 * other than about:blank are opened in a separate web view screen and tracked as an event instead
 * of loading in place. destroyWebView releases the web view.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class ProductDetailWebView extends FrameLayout implements PageLoadingView.OnErrorRefreshClickListener{

	private ProductWebView webView;
	private PageLoadingView loadingView;
	private String url;
	/**
	 * Set when a load fails, so the page start triggered by loading blank content does not swap
	 * the error screen back to content.
	 */
	private boolean showingError;

	public ProductDetailWebView(Context context) {
		this(context, null);
	}

	public ProductDetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflate(context, R.layout.product_detail_faq, this);
		this.setBackgroundColor(Color.WHITE);

		this.webView =  (ProductWebView) this.findViewById(R.id.webview);
		this.loadingView = (PageLoadingView)this.findViewById(R.id.page_loading);

		this.loadingView.setContentView(this.webView);
		this.loadingView.setOnErrorRefreshClickListener(this);

		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new DetailWebViewClient());

		this.loadingView.showLoading();

		// This colour replaces the white set above; onPageStarted later switches it to white
		// again.
		this.setBackgroundColor(getResources().getColor(R.color.bg_page));
	}

	public int getScrollTopY() {
		return this.webView.getScrollTopY();
	}

	public void scrollToTop() {
		this.webView.scrollTo(0, 0);
	}

	public void setData(String url) {
		this.url = url;
		this.showingError = false;
		this.loadingView.showLoading();
		this.webView.loadUrl(url);
	}

	@Override
	public void onErrorRefreshClick() {
		// Clears the error flag so the next page start can show content again.
		this.showingError = false;
		this.webView.loadUrl(this.url);
	}

	public final void destroyWebView() {
		if (this.webView != null) {
			this.webView.destroy();
		}
	}

	private final class DetailWebViewClient extends WebViewClient {

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets about:blank load inside this view.
			if ("about:blank".equals(url)) {
				return false;
			}

			if (!TextUtils.isEmpty(url)) {
				Log.e("webview22",url);
				ActivityLauncher.openWebView(getContext(), url);
				EventTracker.onEventProductChatClick();
			}
			// Returning true stops in-place navigation; an empty URL is dropped without opening
			// anything.
			return true;
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			showingError = true;
			// Loading empty HTML clears the failed page; the page start it triggers keeps the
			// error screen because showingError is already true.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			loadingView.showNetworkError();
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (!showingError) {
				loadingView.showContent();
			}
			setBackgroundColor(getResources().getColor(R.color.white));
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
		}

		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load instead of proceeding.
			handler.cancel();
		}
	}
}
