/*
 * Hosts a pull-to-refresh web view inside a loading container and links page actions to native
 * sharing, login, analytics and file upload. Every navigation passes through
 * shouldOverrideUrlLoading, which adds analytics and session query parameters and hands bridge
 * commands to JsBridgeHandler. It also handles share, login-sync and analytics hooks, then loads
 * the link in place or opens it through ActivityLauncher. Native code calls the page through
 * javascript: URLs, and the page answers through onJsPrompt when the prompt message carries the
 * mia_android_js_prompt prefix. Share state (shareType, shareData, activityShareInfo,
 * miniProgramShareInfo, sharePlatform) is set by URLs or JS replies before the onShareTo handlers
 * read it.
 */
package com.mia.miababy.module.webview;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.mia.analytics.api.Analytics;
import com.mia.commons.AppContext;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.ActivityShareInfo;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MiniProgramShareInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebViewFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<WebView>, ShareDialog.OnShareClickListener{
	private String url;
	/**
	 * Single-file upload callback from the legacy openFileChooser paths; it is answered and then
	 * cleared in onActivityResult for request 10010.
	 */
	private ValueCallback<Uri> fileCallback;
	/**
	 * Multi-file upload callback from onShowFileChooser; it is answered and cleared alongside
	 * fileCallback.
	 */
	private ValueCallback<Uri[]> filesCallback;
	/**
	 * Target file for a camera capture offered by the image chooser; hasCameraFile treats its
	 * existence as proof that the camera was used.
	 */
	private File cameraFile;
	/**
	 * URI handed to the camera app: a FileProvider content URI on Android N and above, a plain
	 * file URI below.
	 */
	private Uri cameraUri;
    MyWebView webView;
    PullToRefreshBase refreshView;
    WebViewListener listener;
    /** Told when the page scrolls (WebViewRefreshCallback); nothing sets it in this version. */
    ScrollListener scrollListener;
    private JsBridgeHandler urlInterceptor; // url拦截器
    /**
     * Selects the branch each onShareTo handler takes. URL share requests set it from "mode"
     * (image, compose_image2, groupon_image, webpage_image, single_image, otherwise webpage), and
     * handleShareData sets it from the page's "type" ("2", "3", "4").
     */
    String shareType;
    /**
     * Rebuilt on every share request; the share handlers read it without a null check, so a share
     * request must have set it before they run.
     */
    PageShareData shareData;
    ActivityShareInfo activityShareInfo;
    MiniProgramShareInfo miniProgramShareInfo; // 小程序分享信息
    /**
     * Login state captured at the last onPause; it stays null until the first pause, so onResume
     * skips the session reload before then.
     */
    private Boolean loggedIn;
    /**
     * Last share target picked; handleShareData shares image payloads only when it is weixin or
     * friends.
     */
    private MYShareContent.SharePlatform sharePlatform;
    private PageLoadingView loadingView;
    /**
     * Bit values for the ShareDialog platform mask; qq uses the literal 8 and the web snapshot
     * uses 0x10 elsewhere in this class.
     */
    private final int wechatFlag = 1;
    private final int momentsFlag = 2;
    private final int weiboFlag = 4;

	/**
	 * The URL travels in the arguments under "url" and is read back in lazyLoad, not when the
	 * fragment is created.
	 */
	public static WebViewFragment newInstance(String url) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		// No layout resource is used; getContentView builds the view tree in code.
		return 0;
	}

	@Override
	protected final View getContentView() {
		// The nesting is web view inside pull-to-refresh inside PageLoadingView, which swaps
		// between the loading, content and network-error states.
		refreshView = new PullToRefreshBase(getActivity());
		refreshView.setPtrEnabled(true);

		webView = new MyWebView(getActivity());
		refreshView.addViewForPtrFrameLayout(webView);

		loadingView = new PageLoadingView(getActivity());
		loadingView.addView(refreshView);
		loadingView.setContentView(refreshView);

        // Software rendering is forced only on API 19 and 20; all other levels keep the default
        // layer type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        
        // Registers for VisibleFlag events; onDestroy unregisters, so each created view pairs with
        // one unregister.
        EventBus.getDefault().register(this);
		return loadingView;
	}

	public final WebView getWebView(){
		return this.webView;
	}

	@Subscribe
	public void webViewProhibitRefresh(TypeHolders.VisibleFlag flag) {
		if(flag != null){
			refreshView.setPtrEnabled(flag.visible);
		}
	}

	@Override
	public final void initView(View view) {
		// Shows the spinner until lazyLoad calls showContent.
		loadingView.showLoading();
	}

	@Override
	public final void initData() {
		refreshView.setOnRefreshListener(this);
		loadingView.subscribeRefreshEvent(this);
		// The refresh callback receives this fragment, so scroll and refresh events can reach its
		// fields.
		webView.setListener(new WebViewRefreshCallback(this));
	}

    @Override
	public final void lazyLoad() {
		// Analytics parameters are appended before session parameters; both steps return non-http
		// URLs unchanged.
		url = getArgumentString("url");
        url = appendAnalyticsParam(url);
		url = appendSessionParams(url);
		String ua = webView.getSettings().getUserAgentString();
		// The version name is appended straight after the default agent with no separator, then a
		// space separates it from the channel.
		webView.getSettings().setUserAgentString(ua+""+ DeviceInfo.getVersionName()+ " " + ChannelUtils.getChannel(getContext()));
		// Every load goes to the network and never uses the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowContentAccess(true);

        // File access stays on, but from API 16 file URLs may not read other files or other
        // origins.
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        if(url != null && url.startsWith("file://")){
            webView.getSettings().setJavaScriptEnabled(false);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
        }

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Runs on API 12 and above (strictly greater than HONEYCOMB) and removes these three
            // interface names from the web view.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, lets https pages load some http subresources in compatibility mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClientImpl());
		webView.setWebChromeClient(new WebChromeClientImpl());
		webView.setDownloadListener(new WebViewDownloadListener(this));
		loadingView.showContent();
		// The bridge handler is created before the first load because shouldOverrideUrlLoading
		// calls it without a null check.
		this.urlInterceptor = new JsBridgeHandler(webView, getActivity(), this);

		// A missing URL leaves the web view empty; all settings and clients are still installed.
		if(url != null) {
			webView.loadUrl(url);
		}
	}

    /**
     * Retry from the error page: switch back to the content state first, then reload the current
     * page.
     */
    public void onEventErrorRefresh(){
		loadingView.showContent();
		webView.reload();
	}

	public final void setListener(WebViewListener listener) {
		this.listener = listener;
	}

    /**
     * Wraps the script as javascript:prompt('mia_android_js_prompt@action', script). For example,
     * action get_image_share_info yields the message mia_android_js_prompt@get_image_share_info,
     * and the script's value becomes the prompt default that onJsPrompt reads. An action
     * containing '@' would split into three parts, and onJsPrompt would reject it.
     */
    public final void notifyJs(String action, String script) {
        if (webView != null) {
            final String PROMPT_MSG_PREFIX = "mia_android_js_prompt";
            script = String.format("javascript:prompt('%s@%s', %s)", PROMPT_MSG_PREFIX, action, script);
            webView.loadUrl(script);
        }
    }

    public final boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Needs a listener; unlike the client callbacks, this method does not check for null.
     */
    public final void notifyPageLoaded() {
        listener.onTitleChanged(webView.getTitle());
        listener.onPageLoaded();
    }

    public final void goBack() {
        loadingView.showContent();
        webView.goBack();
    }

    /**
     * 在URL中添加统计参数
     */
    private static String appendAnalyticsParam(String url) {
        if (url == null)
            return null;

        if (!url.startsWith("http"))
            return url;

        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            Uri.Builder builder = uri.buildUpon();
            if (PermissionCache.isPrivacyProtocolAccepted()) builder.appendQueryParameter("", Analytics.getDeviceInfo());
            url = builder.build().toString();
        } catch (Exception e) {
        }

        return url;
    }

	private static String appendSessionParams(String url){
		if(url == null)
			return null;

		if(!UserSession.isLoggedIn())
			return url;

		if(!url.startsWith("http"))
			return url;

		try{
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			if (!DomainConfig.isMiaHost(host))
				return url;

			Uri.Builder builder = uri.buildUpon();
			builder.appendQueryParameter("userid", UserSession.getUserId());
			builder.appendQueryParameter("sessionid", UserSession.getAuthSession());
			url = builder.build().toString();
		}catch(Exception e){
		}

		return url;
	}

    /**
     * The file at path, resolved, when it lies in the device's shared storage, where the pictures
     * handed to pages are; null otherwise.
     */
    static File sharedStorageFile(String path) throws IOException {
        // Canonicalising resolves ".." and symlinks before the prefix test, so a path like
        // root/../x resolves outside the root and yields null. The trailing separator keeps a
        // sibling such as rootextra/x from matching root.
        File file = new File(path).getCanonicalFile();
        return file.getPath().startsWith(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator) ? file : null;
    }

    static String removeSessionParams(String url) {
        try {
            url = url.replaceAll("([^?&#:/]*)userid=([^&=?#]*)", "");
            url = url.replaceAll("([^?&#:/]*)sessionid=([^&=?#]*)", "");
        } catch (Exception e) {
        }
        return url;
    }

	@Override
	public void onPause() {
		super.onPause();

		// Snapshot taken on pause so that onResume can detect a login or logout that happened on
		// another screen.
		this.loggedIn = UserSession.isLoggedIn();

		try {
			// The web view's own onPause is called by reflection, and any failure is ignored
			// without logging.
			webView.getClass().getMethod("onPause").invoke(webView);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			webView.getClass().getMethod("onResume").invoke(webView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the login state flipped while paused, the current page reloads with session
		// parameters added (now logged in) or stripped (now logged out).
		if(loggedIn != null && loggedIn != UserSession.isLoggedIn()){
			//user logged out/login
            String url = webView.getUrl();
            if (url != null) {
                if (UserSession.isLoggedIn()) {
                    url = appendSessionParams(url);
                } else {
                    url = removeSessionParams(url);
                }
                webView.loadUrl(url);
            }
		}

        // This url is the field, meaning the last in-place navigation, because the local url above
        // is scoped to the if block.
        if (PermissionCache.isPrivacyProtocolAccepted()) Analytics.addPageParam(this, "", url, uuid);
	}

	@Override
	public void onDestroy() {
		if(webView != null) {
			// The web view is stopped and destroyed before the fragment's own teardown, and the
			// bus is unregistered before super.onDestroy.
			webView.stopLoading();
			webView.destroy();
			CookieSyncManager.createInstance(getActivity());
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Copies the bundled share icon into the download directory once, and later calls reuse the
	 * existing file. Any failure prints the stack trace and returns null.
	 */
	private static String getShareIconPath(){
		try {
			File outputFile = new File(FileUtils.getExternalDownloadDir(), "webview_share_icon.png");
			if(outputFile.exists()) {
				return outputFile.getAbsolutePath();
			}
			InputStream fis = AppContext.getContext().getAssets().open("webview_share_icon.png");
			BufferedInputStream bis = new BufferedInputStream(fis);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
			// The copy uses a 100 KB buffer and stops when read returns zero or less.
			byte buffer[] = new byte[1024 * 100];
			int len;
			while (((len = bis.read(buffer)) > 0)) {
				bos.write(buffer, 0, len);
			}
			bis.close();
			bos.close();
			return outputFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String trimOrNull(String s) {
		return s == null ? null : s.trim();
	}

	/**
	 * Pushes the id and session into the page through miababay_syn_login. Setting loggedIn to TRUE
	 * means the next onResume, if the user is still logged in, does not reload the page again.
	 */
	public void onEventLogin(){
		loggedIn = Boolean.TRUE;
		String userId = UserSession.getUserId();
		String sessionId = UserSession.getAuthSession();
		String format = "javascript:miababay_syn_login('%s','%s')";
		String script = String.format(Locale.US, format, userId, sessionId);
		webView.loadUrl(script);
	}

	/**
	 * Failed shares are ignored. A platform outside the four mapped ones looks up null, so the
	 * page receives the text 'null'.
	 */
	public void onEventShare(String message, ShareApi.SharePlatfromType platfromType, boolean success){
		if (!success) return;

		Map<ShareApi.SharePlatfromType, String> shareMap = new HashMap<ShareApi.SharePlatfromType, String>();
		shareMap.put(ShareApi.SharePlatfromType.weixin, "weixinappmessage");
		shareMap.put(ShareApi.SharePlatfromType.friends, "weixintimeline");
		shareMap.put(ShareApi.SharePlatfromType.weibo, "weibo");
		shareMap.put(ShareApi.SharePlatfromType.qq, "qq");
		
		this.callShareSuccess(shareMap.get(platfromType));
	}
	
	private void callShareSuccess(String name){
		// miyashare.onShareSuccess(name) is evaluated inside console.log, so its return value goes
		// to the console.
		String script = String.format(Locale.US, "javascript:console.log(miyashare.onShareSuccess('%s'))", name);
		this.webView.loadUrl(script);		
	}
	
	@Override
	public void onShareToWechatClick(){
		// The page is told about the click before any sharing starts. The false flag in the
		// ShareHelper calls marks a chat share, while the moments handler passes true.
		this.callShareSuccess("weixinappmessageclick");
		
		EventDispatcher.setShareTarget(this);
        this.sharePlatform = MYShareContent.SharePlatform.weixin;
        // Branches: single_image shares one picture, "2" shares the activity card, "4" opens a
        // mini program with miniProgramShareInfo fields, and anything else shares a link built
        // from shareData.
        if("single_image".equals(shareType)) {
            ShareHelper.shareImageUrl(shareData.imageUrl, false);
        }else if("2".equals(shareType)){
			ShareHelper.shareActivity(this.activityShareInfo, false);
		}else if ("4".equals(shareType)){
		    //跳转小程序
            ShareHelper.shareMiniProgramOf(this.miniProgramShareInfo.title, this.miniProgramShareInfo.applet_img,
                    this.miniProgramShareInfo.applet_path, this.miniProgramShareInfo.applet_url,
                    this.miniProgramShareInfo.applet_id, this.miniProgramShareInfo.applet_type);
        } else {
            ShareHelper.shareLink(shareData.title, shareData.desc, shareData.imageUrl, shareData.url, false);
        }
	}

	@Override
	public void onShareToMomentsClick(){
        this.callShareSuccess("weixintimelineclick");

        EventDispatcher.setShareTarget(this);
        this.sharePlatform = MYShareContent.SharePlatform.friends;
        // Image share types do not share here; they ask the page for data through notifyJs, and
        // the reply reaches handleShareData by way of onJsPrompt.
        if("image".equals(shareType) || "compose_image2".equals(shareType)){
            notifyJs("get_image_share_info", "typeof getMiaImageShareInfo == 'function' ? JSON.stringify(getMiaImageShareInfo()) : null");
        } else if("groupon_image".equals(shareType)) {
            notifyJs("get_groupon_image_info", "typeof getMiaGrouponImageShareInfo == 'function' ? JSON.stringify(getMiaGrouponImageShareInfo()) : null");
        } else if("webpage_image".equals(shareType)) {
            // webpage_image renders a snapshot of shareData.webpageImageUrl over the activity
            // content and reports through ApiResultListener; an empty URL does nothing.
            if (!TextUtils.isEmpty(shareData.webpageImageUrl)) {
                ViewGroup viewContainer = (ViewGroup) getActivity().findViewById(android.R.id.content);
                new WebViewManager().attachTo(viewContainer, shareData.webpageImageUrl, new ApiResultListener(this));
            }
            return;
        } else if("single_image".equals(shareType)) {
            ShareHelper.shareImageUrl(shareData.imageUrl, true);
        } else if("2".equals(shareType)){
			ShareHelper.shareActivity(this.activityShareInfo, true);
		} else if("3".equals(shareType)) {
            // Type "3" builds a long-image share from the page-supplied main image, invite QR and
            // avatar.
            WebViewShareImage.ShareImageData data = new WebViewShareImage.ShareImageData(shareData.mainImage, null, shareData.inviteQr, shareData.sharerAvatar, null);
            ShareHelper.shareWebViewImageNew(data, true);
        }else{
            // An empty title falls back to the description, and an empty description then falls
            // back to the resolved title.
            String title = TextUtils.isEmpty(shareData.title) ? shareData.desc : shareData.title;
            String desc = TextUtils.isEmpty(shareData.desc) ? title : shareData.desc;
            ShareHelper.shareLink(title, desc, shareData.imageUrl, shareData.url, true);
        }
	}

	@Override
	public void onShareToWeiboClick(){
		this.sharePlatform = MYShareContent.SharePlatform.sinaweibo;
		// Weibo text is the description, a space, then the share URL.
		String text = shareData.desc+" "+shareData.url;
        EventDispatcher.setShareTarget(this);
		WeiboShare.shareWithImage(getActivity(), text, shareData.imageUrl, WeiboShare.createRequestListener(""));
	}

	@Override
	public void onShareToQQClick(){
		this.sharePlatform = MYShareContent.SharePlatform.qzone;
        EventDispatcher.setShareTarget(this);
		QqShareHelper.shareToQzone(getActivity(), shareData.imageUrl, shareData.url, shareData.title, shareData.desc, QqShareHelper.createDefaultListener());
	}

	@Override
	public void onSaveLongImageClick() {
		// Saves the long image of the share URL when one is set, otherwise of the page currently
		// shown.
		String url = shareData != null && !TextUtils.isEmpty(shareData.url) ? shareData.url : webView.getUrl();
		WebViewImageSaver.saveImage(getActivity(), url);
	}

	/**
	 * 当前页面要显示的分享数据
	 */
	private static final class PageShareData{
		String imageUrl, title, desc, url, webpageImageUrl;
		String inviteQr, sharerAvatar, mainImage; // 长图分享

		public PageShareData(String imageUrl, String title, String desc, String url, String webpageImageUrl) {
			this(imageUrl, title, desc, url, webpageImageUrl, null, null, null);
		}

        public PageShareData(String imageUrl, String title, String desc, String url, String webpageImageUrl,
                String inviteQr, String sharerAvatar, String mainImage) {
			this.imageUrl = imageUrl;
			this.title = title;
			this.desc = desc;
			this.url = url;
			this.webpageImageUrl = webpageImageUrl;

			if(TextUtils.isEmpty(this.imageUrl)){
				this.imageUrl = "" + getShareIconPath();
			}
			if(TextUtils.isEmpty(this.title)){
				this.title = "";
			}
			if(TextUtils.isEmpty(this.desc)){
				this.desc = "奶爸汪涵带你找到全世界的育儿神器，100%正品、安全放心！";
			}

            this.inviteQr = inviteQr;
            this.sharerAvatar = sharerAvatar;
            this.mainImage = mainImage;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The bridge handler sees every result first, so its own request codes are served before
		// the file-chooser code is checked.
		if (this.urlInterceptor != null)
			this.urlInterceptor.onActivityResult(requestCode, resultCode, data);

		// Request 10010 is the one showFileChooser uses for every chooser it starts.
		if(requestCode == 10010) {
			if (this.fileCallback != null) {
				Uri uri = null;
				// Single-file path: a captured photo wins over a picked item. A cancelled pick
				// with no capture delivers null, which tells the web view nothing was chosen.
				if (this.hasCameraFile()) {
					uri = Uri.fromFile(this.cameraFile);
				} else if (data != null) {
					uri = data.getData();
				}
				this.fileCallback.onReceiveValue(uri);
				// Both callbacks are cleared after answering so a later result cannot reach a
				// stale callback.
				this.fileCallback = null;
			}
			if (this.filesCallback != null) {
				Uri[] uris = null;
				if (data != null) {
					String dataString = data.getDataString();
					ClipData clipData = data.getClipData();
					if (clipData != null) {
						uris = new Uri[clipData.getItemCount()];
						for (int i = 0; i < clipData.getItemCount(); ++i) {
							Uri uri = clipData.getItemAt(i).getUri();
							uris[i] = uri;
						}
					}
					if (dataString != null) {
						uris = new Uri[]{Uri.parse(dataString)};
					}
				} else if (this.hasCameraFile()) {
					uris = new Uri[]{this.cameraUri};
				}
				this.filesCallback.onReceiveValue(uris);
				this.filesCallback = null;
			}
		}
	}

	private boolean hasCameraFile() {
		return this.cameraFile != null && this.cameraFile.exists();
	}

	/**
	 * Resets the share branch so the next onShareTo call falls through to the plain link or
	 * webpage share.
	 */
	public final void clearShareType() {
		shareType = null;
	}

	public final class WebViewClientImpl extends WebViewClient {
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Start and finish both notify the listener if one is set and post an EmptyMarkerX
			// event on the bus.
			if (listener != null)
				listener.onPageStart(url);

            EventBus.getDefault().post(new TypeHolders.EmptyMarkerX());
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			if (listener != null)
				listener.onPageLoaded();

            EventBus.getDefault().post(new TypeHolders.EmptyMarkerX());
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only negative codes, the WebViewClient ERROR_ constants, switch to the network-error
			// page; other values leave the page as it is.
			if(errorCode < 0){
				loadingView.showNetworkError();
			}
		}

		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load; there is no path to proceed past a certificate
			// problem.
			handler.cancel();
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Parameters are added before any routing, so every later check sees the augmented
			// URL. Returning true means the web view does not load the URL itself.
			url = appendSessionParams(appendAnalyticsParam(url));

			if(url == null || "about:blank".equals(url))
				return true;

			if(url.startsWith("")){
				// Registers this fragment with EventDispatcher as the login target.
				EventDispatcher.registerLoginTarget(WebViewFragment.this);
			}

			// Bridge commands are consumed here and never reach the routing below.
			if (urlInterceptor.dispatchJsBridgeCommand(url))
				return true;

			if(url.startsWith("")) {
                Uri uri = Uri.parse(url);
                // The local shareType holds the "platform" list, while the field of the same name
                // is set from "mode" just below.
                String shareType = uri.getQueryParameter("platform");
                String img = uri.getQueryParameter("img");
                String title = uri.getQueryParameter("title");
                String description = uri.getQueryParameter("content");
                String link = uri.getQueryParameter("weburl");
                String mode = uri.getQueryParameter("mode");
                String prompt_text = uri.getQueryParameter("");
                String webpageImageUrl = uri.getQueryParameter("webpage_image_url");

                shareType = trimOrNull(shareType);
                img = trimOrNull(img);
                title = trimOrNull(title);
                description = trimOrNull(description);
                link = trimOrNull(link);
                mode = trimOrNull(mode);
				if ("image".equals(mode)) {
					WebViewFragment.this.shareType = "image";
				} else if ("compose_image2".equals(mode)) {
					WebViewFragment.this.shareType = "compose_image2";
				} else if ("groupon_image".equals(mode)) {
					WebViewFragment.this.shareType = "groupon_image";
				} else if ("webpage_image".equals(mode)) {
					WebViewFragment.this.shareType = "webpage_image";
                } else if ("single_image".equals(mode)) {
                    WebViewFragment.this.shareType = "single_image";
                } else {
					WebViewFragment.this.shareType = "webpage";
				}

                // shareData is rebuilt before any platform handler runs, because the handlers read
                // it directly.
                shareData = new PageShareData(img, title, description, link, webpageImageUrl);

				if(!TextUtils.isEmpty(shareType)) {
					String[] platforms = shareType.split("\\|");
					// One platform name runs its handler directly, after storage permission.
					// Without permission the request is dropped once the permission prompt starts,
					// and an unknown single name does nothing.
					if(platforms.length == 1) { //执行相应的分享功能
                        String platform = platforms[0];
                        if (!PermissionUtils.hasStoragePermission()) {
                            PermissionUtils.requestStoragePermission(getActivity());
                            return true;
                        }
						switch (platform) {
							case "wechat":
                                onShareToWechatClick();
								break;
							case "moments":
                                onShareToMomentsClick();
								break;
							case "weibo":
                                onShareToWeiboClick();
								break;
							case "qq":
                                onShareToQQClick();
								break;
						}
					} else { //弹出分享对话框
						// Several names become a dialog mask. For example, wechat|qq gives 1|8 =
						// 9, and unknown names add nothing.
						int flag = 0;
						for (String p : platforms) {
							switch (p) {
								case "moments":
									flag |= momentsFlag;
									break;
								case "wechat":
									flag |= wechatFlag;
									break;
								case "weibo":
									flag |= weiboFlag;
									break;
								case "qq":
									flag |= 8;
									break;
							}
						}
						ShareDialog dialog = new ShareDialog(getActivity(),flag);
						dialog.setTipText(prompt_text);
						dialog.setOnShareClickListener(WebViewFragment.this);
						dialog.show();
					}
				} else { //弹出分享对话框
					// No platform list shows the dialog with its default platforms.
					ShareDialog dialog = new ShareDialog(getActivity());
					dialog.setTipText(prompt_text);
					dialog.setOnShareClickListener(WebViewFragment.this);
					dialog.show();
				}
				return true;
			}

			if (url.startsWith("")) {
				Uri uri = Uri.parse(url);
				String userId = uri.getQueryParameter("userid");
				String sessionId = uri.getQueryParameter("sessionid");
                userId = trimOrNull(userId);
                sessionId = trimOrNull(sessionId);
                // The user is saved only when both the id and the session are non-empty; either
                // way the URL is consumed and the page stays where it is.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sessionId)) {
                    MYUser user = new MYUser();
                    user.auth_session = sessionId;
                    user.id = userId;
					UserSession.saveUser(user);
					UserSession.refreshUserInfo();
				}
				return true;
			}

            if (url.startsWith("")) {
                try {
                    if (PermissionCache.isPrivacyProtocolAccepted()) {
                        // Logged with session parameters stripped. The params JSON becomes a map,
                        // and real_time set to "true" marks a real-time event.
                        Logger.writeLog("mia_analytics", "" + removeSessionParams(url));
                        Uri uri = Uri.parse(url);
                        String event_id = uri.getQueryParameter("event_id");
                        String is_real_time = uri.getQueryParameter("real_time");
                        String paramsString = uri.getQueryParameter("params");
                        Map<String, Object> params = new Gson().fromJson(paramsString, new FragmentMapTypeToken(WebViewFragment.this).getType());
                        Analytics.onEvent(event_id, params, "true".equals(is_real_time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always consumed, even after a parse error, so analytics hooks never navigate the
                // page.
                return true;
            }

			// Schemes other than http and file go to ActivityLauncher instead of the web view.
			if (!url.startsWith("http") && !url.startsWith("file")) {
				if(url != null) {
					ActivityLauncher.openUrl(getActivity(), url);
				}
				return true;
			}

			// A top-level fragment keeps navigation inside this web view, while a nested one
			// defers to the URL's target parameter below.
			Fragment parentFragment = getParentFragment();
			if (parentFragment == null) {
                // An http link outside apiDomain with a hit-test result goes to default handling,
                // which lets the web view load it; the analytics page is restarted for the new URL
                // first.
                if (url.startsWith("http") && !url.contains(DomainConfig.apiDomain)) {
                    if (view.getHitTestResult() != null) {
                        if (PermissionCache.isPrivacyProtocolAccepted()) {
                            Analytics.pausePage(this, uuid);
                            Analytics.resumePage(this, false, uuid);
                            Analytics.addPageParam(this, "", url, uuid);
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                if (PermissionCache.isPrivacyProtocolAccepted()) {
                    Analytics.pausePage(WebViewFragment.this, uuid);
                    Analytics.resumePage(WebViewFragment.this, false, uuid);
                    Analytics.addPageParam(WebViewFragment.this, "", url, uuid);
                }
                // In-place loads send the previous URL, without session parameters, as Referer and
                // then remember the new URL for the next Referer and for onResume.
                Map<String,String> headers = new HashMap<>();
                headers.put("Referer", removeSessionParams(WebViewFragment.this.url));
				webView.loadUrl(url, headers);
				WebViewFragment.this.url = url;

				return true;
			}

			boolean isNormalMode = false;
			try {
				Uri uri = Uri.parse(url);
				String mode = uri.getQueryParameter("target");
				isNormalMode = "normal".equals(mode);
			}catch (Exception e){
				e.printStackTrace();
			}

			if(isNormalMode){
                if (PermissionCache.isPrivacyProtocolAccepted()) {
                    Analytics.pausePage(WebViewFragment.this, uuid);
                    Analytics.resumePage(WebViewFragment.this, false, uuid);
                    Analytics.addPageParam(WebViewFragment.this, "", url, uuid);
                }
                Map<String,String> headers = new HashMap<>();
                headers.put("Referer", removeSessionParams(WebViewFragment.this.url));
				webView.loadUrl(url, headers);
				WebViewFragment.this.url = url;
				return true;
			}else{
				ActivityLauncher.openUrl(getActivity(), url);
				return true;
			}
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			if(url.startsWith("miaresource://")){
				try{
					File file = sharedStorageFile(URLDecoder.decode(url.substring(14), "UTF-8"));
					// Served as image/jpg only when the file resolves inside shared storage;
					// otherwise, or on error, the request gets default handling.
					if (file != null)
						return new WebResourceResponse("image/jpg","UTF-8", new FileInputStream(file));
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			return super.shouldInterceptRequest(view, url);
    }

	}

	public final class WebChromeClientImpl extends WebChromeClient {
		@Override
		public final void onReceivedTitle(WebView view, String title) {
			// Title, progress and close events reach the host only when a listener is set.
			if (listener != null) {
				listener.onTitleChanged(title);
			}
		}

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			if (listener != null) {
				listener.onProgress(newProgress);
			}
		}

		@Override
		public final void onCloseWindow(WebView window) {
			if (listener != null) {
				listener.onCloseWindow();
			}
		}

		@Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // Returning false leaves the prompt to the web view's default handling, which happens for
        // any message lacking a default value or the prefix@action form.
        if(message == null || defaultValue == null) return false;

        String[] urlStrArray;
        urlStrArray = message.split("@");
        if(urlStrArray == null || urlStrArray.length != 2) return false;

        final String PROMPT_MSG_PREFIX = "mia_android_js_prompt";
        String prefix = urlStrArray[0];
        String action = urlStrArray[1];
        if (!PROMPT_MSG_PREFIX.equals(prefix)) {
            return false;
        }

        // Share-data replies are handled here before the listener sees them; the listener gets
        // every accepted action.
        if ("get_image_share_info".equals(action) || "get_groupon_image_info".equals(action)) {
            handleShareData(defaultValue);
        }

        if (listener != null) {
            listener.onJsCall(action, defaultValue);
        }

        // cancel answers the page's prompt call without showing a dialog.
        result.cancel();
        return true;

    }

		@Override
		public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			String[] acceptTypes = fileChooserParams.getAcceptTypes();
			int type = 1;
			if(acceptTypes != null){
				for(String acceptType : acceptTypes){
					if(acceptType.contains("image")){
						type |= 2;
					} else if(acceptType.contains("video")){
						type |= 4;
					}
				}
			}
			this.showFileChooser(null, filePathCallback, type);
			return true;
		}

		/**
		 * These overloads are not overrides; they carry the legacy file-chooser signatures. An
		 * image accept type gives 3, video gives 5, anything else gives 1.
		 */
		public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			int type = 1;
			if(acceptType.contains("image")){
				type = 3;
			} else if(acceptType.contains("video")){
				type = 5;
			}
			this.showFileChooser(uploadMsg, null, type);
		}

		public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			int type = 1;
			if(acceptType.contains("image")){
				type = 3;
			} else if(acceptType.contains("video")){
				type = 5;
			}
			this.showFileChooser(uploadMsg, null, type);
		}

		/*
		 * 文件上传
		 */
		final void showFileChooser(ValueCallback<Uri> fileCallback, ValueCallback<Uri[]> filesCallback, int type){
			if (!PermissionUtils.hasCameraPermission()) {
				PermissionUtils.requestCameraPermission(getActivity());
			}
			WebViewFragment.this.fileCallback = fileCallback;
			WebViewFragment.this.filesCallback = filesCallback;
			//录像intent
			if((type & 4) == 4){
				// Video capture uses quality 1 and a 10 second limit.
				Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
				intent.putExtra("orientation", 0);
				startActivityForResult(intent, 10010);
				return;
			}
			if((type & 2) == 2) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");

				Intent intentPictures = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intentPictures.putExtra("orientation", 0);

				// The chooser offers the gallery picker plus a camera capture into a fresh random
				// .jpg in the download directory.
				cameraFile = FileUtils.newRandomDownloadFile(".jpg");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// The authority must match a FileProvider declared as package name plus
					// .fileprovider, or getUriForFile throws.
					cameraUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile);
				} else {
					cameraUri = Uri.fromFile(cameraFile);
				}
				intentPictures.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

				Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
				chooserIntent.putExtra(Intent.EXTRA_TITLE, "");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentPictures});
				chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
				startActivityForResult(chooserIntent, 10010);
				return;
			}

			// Any other accept type opens a generic picker for all MIME types.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			startActivityForResult(Intent.createChooser(intent, ""), 10010);
		}

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            // On Android M and above, location permissions are requested if coarse location is
            // missing, without waiting for the answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION },
                            1);
                }
            }

            super.onGeolocationPermissionsShowPrompt(origin, callback);

            // Location is granted only to origins whose host passes DomainConfig.isMiaHost, and
            // the grant is not retained (false).
            callback.invoke(origin, DomainConfig.isMiaHost(Uri.parse(origin).getHost()), false);
        }

	}

	/**
	 * 处理js回调的页面数据
	 */
	public final void handleShareData(String dataJson) {
		Map<String, String> ss;
		try {
			// A parse failure yields an empty map. Gson returns null for empty or "null" input, so
			// the reads below guard against a null map.
			ss = new Gson().fromJson(dataJson, new ParamsMapTypeToken(this).getType());
		} catch (Exception e) {
			ss = new HashMap<>();
		}

		if ("image".equals(shareType) || "compose_image2".equals(shareType)) {
            // Image shares proceed only for weixin or friends; compose_image2 uses the newer
            // renderer, and the boolean marks a moments share.
            if (sharePlatform == MYShareContent.SharePlatform.friends || sharePlatform == MYShareContent.SharePlatform.weixin) {
                String mainImage = ss == null ? null : ss.get("mainImage");
                String footerImage = ss == null ? null : ss.get("footerImage");
                String inviteQr = ss == null ? null : ss.get("qrcodeUrl");
                String sharerAvatar = ss == null ? null : ss.get("sharerAvatar");
                String wordsImage = ss == null ? null : ss.get("sharerSaying");
                String sharerName = ss == null ? null : ss.get("sharerName");
                WebViewShareImage.ShareImageData data = new WebViewShareImage.ShareImageData(mainImage, footerImage, inviteQr, sharerAvatar, wordsImage);
                if ("compose_image2".equals(shareType)) {
					ShareHelper.shareWebViewImageNew(data, sharePlatform == MYShareContent.SharePlatform.friends);
                } else {
					ShareHelper.shareWebViewImageContent(data, sharePlatform == MYShareContent.SharePlatform.friends);
                }
            }
        } else if("groupon_image".equals(shareType)) {
            //拼团分享
            if(sharePlatform == MYShareContent.SharePlatform.friends || sharePlatform == MYShareContent.SharePlatform.weixin) {
                if(!TextUtils.isEmpty(dataJson)) {
                    try {
                        // Group-buy shares parse the raw JSON as GrouponShareInfo; parse errors
                        // are ignored and nothing is shared.
                        GrouponShareInfo shareInfo = new Gson().fromJson(dataJson, GrouponShareInfo.class);
                        ShareHelper.shareGroupon(shareInfo, true, false);
                    }catch (Exception e) {

                    }

                }
            }
        } else {
			//处理分享时传递的类型参数
			try {
				String type = null;
				if(ss!=null){
					type = ss.get("type");
				}
				if(!TextUtils.isEmpty(type)){
					if (type.equals("2")) {
						this.shareType = "2";
						// Type "2" needs a login: the fragment registers as login target, opens
						// login and stops without sharing.
						if (!UserSession.isLoggedIn()) {
							EventDispatcher.registerLoginTarget(WebViewFragment.this);
							ActivityLauncher.openLoginWithoutWeChat(getContext());
							return;
						}
					} else if(type.equals("3")) {
                        this.shareType = "3";
                    }else if (type.equals("4")) {
                        this.shareType = "4";
                    }
				}
			} catch(Exception e){
				e.printStackTrace();
			}

			// The map is posted to the web view's message queue, so it runs after this call
			// returns.
			ApplyParamsTask task = new ApplyParamsTask(this, ss);
			webView.post(task);
		}
	}

	/**
	 * 根据页面传回的参数设置分享数据并发起分享
	 */
	final void applyShareParams(Map params) {
		String title = params == null ? null : (String) params.get("title");
		String desc = params == null ? null : (String) params.get("desc");
		String imageUrl = params == null ? null : (String) params.get("imageUrl");
		String link = params == null ? null : (String) params.get("url");
		// An empty page-supplied url falls back to the current page URL with session parameters
		// removed.
		String shareUrl = TextUtils.isEmpty(link) ? removeSessionParams(webView.getUrl()) : link;
		String inviteQr = params == null ? null : (String) params.get("inviteQR");
		String sharerAvatar = params == null ? null : (String) params.get("sharerAvatar");
		String mainImage = params == null ? null : (String) params.get("mainImage");
		Object platform = params == null ? null : params.get("platform");
		// platform must be a JSON array to count; any other shape leaves the mask at zero.
		List platforms = platform instanceof List ? (List) platform : null;

		// Activity and mini-program info are filled only for shareType "2" or "4", from the same
		// map.
		shareData = new PageShareData(imageUrl, title, desc, shareUrl, null, inviteQr, sharerAvatar, mainImage);
		if ("2".equals(shareType)) {
			activityShareInfo = new ActivityShareInfo();
			activityShareInfo.type = 2;
			activityShareInfo.title = params == null ? null : (String) params.get("title");
			activityShareInfo.name = params == null ? null : (String) params.get("name");
			activityShareInfo.isTopPrize = params == null ? null : ((Boolean) params.get("isTopPrize")).booleanValue();
			activityShareInfo.image = params == null ? null : (String) params.get("image");
			activityShareInfo.inviteQR = params == null ? null : (String) params.get("inviteQR");
			activityShareInfo.userName = params == null ? null : (String) params.get("userName");
			activityShareInfo.sharerAvatar = params == null ? null : (String) params.get("sharerAvatar");
		} else if ("4".equals(shareType)) {
			miniProgramShareInfo = new MiniProgramShareInfo();
			miniProgramShareInfo.applet_id = params == null ? null : (String) params.get("applet_id");
			miniProgramShareInfo.applet_path = params == null ? null : (String) params.get("applet_path");
			miniProgramShareInfo.applet_img = params == null ? null : (String) params.get("applet_img");
			miniProgramShareInfo.applet_url = params == null ? null : (String) params.get("applet_url");
			miniProgramShareInfo.title = params == null ? null : (String) params.get("title");
			miniProgramShareInfo.applet_type = params == null ? null : (String) params.get("applet_type");
		}

		// Mask bits: weixin 1, friends 2, sinaweibo 4, qzone 8, web_snapshot 16.
		int flags = 0;
		if (platforms != null) {
			for (String p : (List<String>) platforms) {
				if ("weixin".equals(p)) {
					flags |= 1;
				} else if ("friends".equals(p)) {
					flags |= 2;
				} else if ("sinaweibo".equals(p)) {
					flags |= 4;
				} else if ("qzone".equals(p)) {
					flags |= 8;
				} else if ("web_snapshot".equals(p)) {
					flags |= 0x10;
				}
			}
		}

		int wechat = flags & 1;
		int moments = flags & 2;
		// 微信、朋友圈、网页快照中只指定了一个时不弹对话框
		int single = 0;
		if (!(wechat == 1 && moments == 2)) {
			int target = wechat == 1 ? 1 : (moments == 2 ? 2 : 0);
			if ((flags & 0x10) == 16) {
				if (target == 0) {
					single = 16;
				}
			} else {
				single = target;
			}
		}
		// Only a lone weixin or friends share runs directly. A lone snapshot (16) passes this test
		// but matches neither handler, so it falls through to the dialog.
		if (single != 0) {
			if (!PermissionUtils.hasStoragePermission()) {
				// Without storage permission the share is dropped once the prompt starts.
				PermissionUtils.requestStoragePermission(getActivity());
				return;
			}
			if (wechat == 1) {
				onShareToWechatClick();
				return;
			}
			if (moments == 2) {
				onShareToMomentsClick();
				return;
			}
		}
		// An empty mask shows the dialog with wechat and moments (3).
		ShareDialog dialog = new ShareDialog(getActivity(), flags == 0 ? 3 : flags);
		dialog.setOnShareClickListener(this);
		dialog.show();
	}

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        // The complete task is posted 100 ms after reload starts and does not wait for the page to
        // finish.
        webView.reload();
        RefreshCompleteTask completeTask = new RefreshCompleteTask(this);
        webView.postDelayed(completeTask, 100);
    }

    interface ScrollListener {
        void onScrolled(WebView view);
    }

    /**
     * Host callbacks fed by the web and chrome clients, by onJsPrompt and by notifyPageLoaded.
     */
    public interface WebViewListener {
        void onPageStart(String url);
        void onProgress(int progress);
        void onTitleChanged(String title);
        void onWebViewReady(WebView view);
        void onPageLoaded();
        void onCloseWindow();
        void onJsCall(String action, String dataJson);
    }

}
