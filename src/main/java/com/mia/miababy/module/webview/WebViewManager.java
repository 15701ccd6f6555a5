/*
 * Renders a URL in an extra WebView added to a given parent, waits for the page to say whether
 * prices must be drawn, then captures the view. attachTo builds and loads the view. onPageFinished
 * sends a prompt query whose answer sets needPriceDrawing, and a bridge URL can set
 * drawingPriceComplete. scheduleCapture posts a CaptureTask after 1 s once both say yes, or a
 * CaptureLaterTask after 3 s when the answer is no. Those tasks call the prompt listener if one is
 * set, otherwise save a JPEG for the result listener, and then remove the WebView.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.ChannelUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import org.json.JSONObject;

@SuppressWarnings({"deprecation"})
public final class WebViewManager {

	// Intercepts only prompts whose message is the flag string and a type joined by a single @, so
	// flag@isNeedPriceDrawing splits into two parts. Matching prompts are cancelled and consumed
	// even for unknown types; anything else returns false so the WebView handles it normally.
	public final class JsPromptChromeClient extends WebChromeClient {
		@Override
		public void onCloseWindow(WebView window) {
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
				JsPromptResult result) {
			if (message != null && defaultValue != null) {
				String[] array = message.split("@");
				if (array != null && array.length == 2) {
					String flag = array[0];
					String type = array[1];
					if (!"mia_android_js_prompt".equals(flag)) {
						return false;
					}

					if ("isNeedPriceDrawing".equals(type)) {
						// The answer arrives as the prompt's default value, which holds the page's
						// JSON result; any text containing yes counts as yes, and everything else
						// counts as no.
						if (defaultValue != null && defaultValue.contains("yes")) {
							needPriceDrawing = "yes";
						} else {
							needPriceDrawing = "no";
						}

						// Capture is scheduled only after needPriceDrawing is set; with yes it
						// still waits for drawingPriceComplete.
						scheduleCapture(view);
					}

					result.cancel();
					return true;
				}
			}

			return false;
		}
	}

	// Read by the capture tasks, where a set prompt listener takes precedence over the result
	// listener.
	PromptListener promptListener;
	ResultListener resultListener;
	// Set by attachTo and cleared by removeWebView; LoadUrlTask reads it when it runs, not when it
	// is posted.
	WebView webView;
	// The session-stripped URL without the snapShot parameter, which is passed to the prompt
	// listener.
	String url;

	// Null until the page answers the prompt, then yes or no.
	private String needPriceDrawing;
	private boolean drawingPriceComplete;
	// Created with no arguments, so it binds to the Looper of the thread that constructs the
	// manager, and every delayed task runs there.
	private Handler handler = new Handler();

	public final void setPromptListener(PromptListener listener) {
		promptListener = listener;
	}

	// Returns with nothing changed when parent is null or the URL is empty. The listener and url
	// are stored before loading because the capture tasks read them later. The view is inserted at
	// index 0 with a fixed height of 1500 dp.
	public final void attachTo(ViewGroup parent, String targetUrl, ResultListener listener) {
		if (parent == null) {
			return;
		} else if (TextUtils.isEmpty(targetUrl)) {
			return;
		}

		resultListener = listener;
		url = WebViewManager.stripSessionParams(targetUrl);
		webView = new WebView(parent.getContext());

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1500.0F));
		webView.setLayoutParams(params);
		webView.setVisibility(View.VISIBLE);

		parent.addView(webView, 0);

		Context context = parent.getContext();
		String agent = webView.getSettings().getUserAgentString();
		agent = agent + "/sampleapp_android " + DeviceInfo.getVersionName() + " " + ChannelUtils.getChannel(context);
		webView.getSettings().setUserAgentString(agent);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Runs after the earlier enable, so file URLs end up with JavaScript disabled.
		if (url.startsWith("file://")) {
			webView.getSettings().setJavaScriptEnabled(false);
		} else {
			webView.getSettings().setJavaScriptEnabled(true);
		}

		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new PriceDrawingWebViewClient());
		webView.setWebChromeClient(new JsPromptChromeClient());

		SaveNewImageCallback cb = new SaveNewImageCallback(this, context);
		webView.setDownloadListener(cb);

		// Loads the URL with snapShot=1 added, while the url field keeps the form without it.
		webView.loadUrl(WebViewManager.appendSnapShotParam(url));
	}

	// Removes userid and sessionid parameters from the url
	private static String stripSessionParams(String url) {
		try {
			String regex = "([^?&#:/]*)userid=([^&=?#]*)";
			url = url.replaceAll(regex, "");
			regex = "([^?&#:/]*)sessionid=([^&=?#]*)";
			url = url.replaceAll(regex, "");
		} catch (Exception ignored) {
		}

		return url;
	}

	// Marks http(s) urls as snapshot requests
	private static String appendSnapShotParam(String url) {
		// Null passes through, and URLs that do not start with http, such as file ones, are
		// returned unchanged.
		if (url == null) {
			return null;
		} else if (!url.startsWith("http")) {
			return url;
		}

		try {
			Uri.Builder builder = Uri.parse(url).buildUpon();
			builder.appendQueryParameter("snapShot", "1");
			url = builder.build().toString();
		} catch (Exception ignored) {
		}

		return url;
	}

	// Returns false only for null or for URLs without the bridge prefix, which lets the WebView
	// load them. Any prefixed URL is consumed, even when its JSON fails to parse. The rest is
	// URL-decoded and parsed as an object that must hold callbackId and commandName strings.
	final boolean handleBridgeUrl(String url) {
		if (url == null) {
			return false;
		}

		String prefix = "miajsbridge:";
		if (!url.startsWith(prefix)) {
			return false;
		}

		try {
			url = URLDecoder.decode(url, "UTF-8");
			url = url.substring(prefix.length());

			JSONObject http = new JSONObject(url);
			String callbackId = http.getString("callbackId");
			String commandName = http.getString("commandName");
			JSONObject arguments = http.optJSONObject("arguments");

			int index = -1;
			// Matches commandName by hash and then by equals. The case falls through into the
			// default branch, where only index 0 (drawingPriceComplete) acts and other commands
			// are ignored.
			switch (commandName.hashCode()) {
			case -334689756:
				if (commandName.equals("drawingPriceComplete")) {
					index = 0;
				}
			default:
				switch (index) {
				case 0:
					// Set before scheduling so scheduleCapture sees it; if needPriceDrawing is
					// already yes, a capture follows 1 s later.
					drawingPriceComplete = true;
					scheduleCapture(webView);
				default:
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	// Builds a javascript: URL that calls prompt with flag@type as the message and js, unquoted,
	// as the default value: type isNeedPriceDrawing with js X gives
	// prompt('<flag>@isNeedPriceDrawing', X). It loads 100 ms later through LoadUrlTask, and
	// nothing happens when no WebView is attached.
	public final void callJsPrompt(String type, String js) {
		if (webView != null) {
			String flag = "mia_android_js_prompt";
			js = String.format("javascript:prompt('%s@%s', %s)", flag, type, js);
			handler.postDelayed(new LoadUrlTask(this, js), 100);
		}
	}

	// Yes without drawingPriceComplete, or a null needPriceDrawing, schedules nothing and waits
	// for the other signal; each call that passes a check posts another task.
	private void scheduleCapture(WebView webView) {
		if (drawingPriceComplete && "yes".equals(needPriceDrawing)) {
			handler.postDelayed(new CaptureTask(this, webView), 1000);
		} else if ("no".equals(needPriceDrawing)) {
			handler.postDelayed(new CaptureLaterTask(this, webView), 3000);
		}

	}

	// Detaches the view from its parent and clears the field. If the view has no parent the call
	// throws, the error is printed, and the field is kept.
	public final void removeWebView() {
		if (webView == null) {
			return;
		}

		try {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Draws the view into an ARGB_8888 bitmap at its measured size, with each side clamped to at
	// least 1 px because createBitmap rejects zero sizes, so an unmeasured view gives a 1x1 image.
	// Writes a quality-100 JPEG to a new file and returns its absolute path, or null on any
	// failure; the bitmap is recycled in both cases.
	static String saveViewAsImage(View view) {
		int width = view.getMeasuredWidth();
		width = Math.max(width, 1);
		int height = view.getMeasuredHeight();
		height = Math.max(height, 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cas = new Canvas(bitmap);

		view.draw(cas);
		try {
			File file = FileUtils.newRandomDownloadFile(".jpg");
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}

		return null;
	}


	public interface PromptListener {
		void onPrompt(WebView webView, String targetUrl);
	}

	public interface ResultListener {
		void onResult(String imagePath);
	}

	// Sends bridge URLs to handleBridgeUrl and starts the price query each time a page finishes
	// loading.
	private final class PriceDrawingWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (WebViewManager.this.handleBridgeUrl(url)) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The default-value script passes the result of the page's isNeedPriceDrawing function
			// as JSON, or null when the page defines no such function.
			WebViewManager.this.callJsPrompt("isNeedPriceDrawing", "typeof isNeedPriceDrawing == 'function' ? JSON.stringify(isNeedPriceDrawing()) : null");
		}


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling aborts the load on any certificate error.
			handler.cancel();
		}
	}
}
