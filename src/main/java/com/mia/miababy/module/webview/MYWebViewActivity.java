/*
 * Hosts a WebViewFragment full-screen under a CommonHeader. It picks the URL to load from the
 * intent and drives the header from page events. onCreate resolves the URL, builds the fragment,
 * adds a close button and a title image to the header, and registers on the default EventBus,
 * which onDestroy undoes. The fragment calls back through WebViewListener: onPageStart and
 * onPageLoaded query the page with notifyJs, and the answers return to onJsCall under the same
 * event names to set the share icon, the title image or a labelled right button. A BooleanPair
 * event switches the header between opaque and transparent, and transparentHeader then lets
 * updateHeaderOffset slide the header up as the page scrolls.
 */
package com.mia.miababy.module.webview;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.cache.PermissionCache;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * App内的网页页面
 */
@SwipeBackActivity.NoSwipeBack
public class MYWebViewActivity extends BaseActivity implements View.OnClickListener, WebViewFragment.WebViewListener {

    /**
     * Created in onCreate; every JS query, share action and back step goes through it.
     */
    private WebViewFragment webFragment;
    private CommonHeader header;
    private View contentView;
    /**
     * Title from the intent extra; when it is non-empty, onTitleChanged never overrides it with
     * page titles.
     */
    private String title;
    private ProgressBar progressBar;
    /**
     * Link opened by the right button in label mode, taken from the page's rightButton.url in
     * get_navigation_bar_info.
     */
    private String shareUrl;
    /**
     * True only when the last BooleanPair event had both flags set; it gates header scrolling in
     * onPageLoaded and onWebViewReady.
     */
    private boolean transparentHeader;
    private TextView rightButton;
    /**
     * Has no view id, so its clicks fall into the default branch of onClick and finish the
     * activity.
     */
    private ImageView closeButton;
    private TextView titleView;
    ImageView titleImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 允许对整个网页进行绘制（快照）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must run before any WebView exists in the process, so it comes ahead of
            // setContentView and the fragment; it lets the whole page be drawn for a snapshot, not
            // just the visible part.
            WebView.enableSlowWholeDocumentDraw();
        }

        setContentView(R.layout.activity_webview);

        this.progressBar = this.findViewById(R.id.progress);

        String url = null;
        getIntent().getData();
        // Order of resolution: a URI with host web carries the target in its url parameter; a URI
        // on the API or H5 domain is itself the target; any other URI, or no URI, falls back to
        // the url extra. Example: host web with query url=X&sms=1 loads X and records an SMS-link
        // click.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String host = uri.getHost();
            if ("web".equals(host)) {
                if ("1".equals(uri.getQueryParameter("sms"))) {
                    EventTracker.onEventSMSLinkClick(uri.toString(), uri.getQueryParameter("sfrom"));
                }
                url = uri.getQueryParameter("url");
            } else if (DomainConfig.apiDomain.equals(host) || DomainConfig.h5Domain.equals(host)) {
                url = uri.toString();
                // replace works on the whole URL string, so every occurrence of wap anywhere in it
                // becomes app, not only the one in the path.
                if (uri.getPath().startsWith("/special") && url.contains("wap")) {
                    url = url.replace("wap", "app");
                }
                EventTracker.onEventSMSLinkClick(url, uri.getQueryParameter("sfrom"));
            } else {
                url = getIntent().getStringExtra("url");
            }
        } else {
            url = getIntent().getStringExtra("url");
        }

        if (TextUtils.isEmpty(url)) {
            this.finish();
        }

        // add push param
        try {
            // The push parameter is attached to page analytics only after the privacy agreement is
            // accepted; a parse failure is only logged and does not stop the page loading.
            if (PermissionCache.isPrivacyProtocolAccepted()) {
                String push = Uri.parse(url).getQueryParameter("push");
                Analytics.addPageParam(this, "push", push, mUuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.webFragment = WebViewFragment.newInstance(url);
        this.webFragment.setListener(this);

        this.contentView = this.findViewById(R.id.content_view);
        this.header = this.findViewById(R.id.commonHeader);
        header.getLeftButton().setOnClickListener(this);

        // 关闭按钮由CommonHeader管理
        closeButton = new ImageView(this);

        final Drawable drawable = getResources().getDrawable(R.drawable.webview_title_bar_close);
        final ColorStateList colorStateList = UiUtils.getColorStateList(R.drawable.webview_title_bar_close_btn_color);
        final Drawable  tintDrawable =  drawable == null ? null :  DrawableCompat.wrap(drawable);
        if (tintDrawable != null) {
            DrawableCompat.setTintList(tintDrawable,colorStateList);
        }
        closeButton.setImageDrawable(tintDrawable);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.GONE);
        // Sits beside the back button and stays GONE until onBackPressed first steps back inside
        // the page.
        header.getLeftContainer().addView(closeButton);

        this.rightButton = header.getRightButton();
        this.rightButton.setOnClickListener(this);
        // Hidden until onPageStart, show_share_button or get_navigation_bar_info decides whether
        // it shows an icon or a label.
        rightButton.setVisibility(View.GONE);

        this.titleView = header.getTitleTextView();

        // Alternative to the text title, shown only when the page supplies a titleImage URL.
        titleImage = new ImageView(this);
        header.getCenterContainer().addView(titleImage);

        // The header is adjusted for the status bar before it is measured, so the content's top
        // margin matches the header's final height.
        StatusBarUtils.adjustViewForStatusBar(this, this.header);
        this.setContentTopMargin(UiUtils.measureHeight(this.header));

        this.title = getIntent().getStringExtra("title");
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleImage.setVisibility(View.GONE);

        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, webFragment).commitAllowingStateLoss();

        // Without this registration WebViewHeaderBarRefresh never receives its events; it pairs
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        AndroidBug5497Workaround.attach(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the right button into icon mode. Clearing the text matters because onClick treats
     * non-empty text as label mode. Passing 0 removes the background and hides the button.
     */
    private void setRightButtonIcon(int buttonIcon) {
        this.rightButton.setText(null);
        this.rightButton.setBackgroundResource(buttonIcon);
        this.rightButton.setVisibility(buttonIcon == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and finishes only when no history is left.
        // After any in-page back step the close button stays visible, so the user can leave with
        // one tap.
        if (this.webFragment.canGoBack()) {
            this.webFragment.goBack();
            this.closeButton.setVisibility(View.VISIBLE);
            // 显示X按钮
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The right button opens shareUrl while it shows a label; in icon mode it asks the page
        // for share data, which comes back to onJsCall as share_web_page.
        switch (view.getId()) {
            case R.id.header_left_btn:
                this.onBackPressed();
                break;
            case R.id.header_right_btn:
                if (!TextUtils.isEmpty(this.rightButton.getText())) {
                    ActivityLauncher.openUrl(this, this.shareUrl);
                } else {
                    // The script returns the page's share info as a JSON string when the page
                    // defines the function, and null otherwise.
                    this.webFragment.notifyJs("share_web_page", "typeof getMiaShareInfo == 'function' ? JSON.stringify(getMiaShareInfo()) : null");
                }
                break;
            default:
                this.finish();
                break;
        }
    }

    @Override
    public final void onPageLoaded() {
        // Before privacy acceptance the share probe is skipped, so the icon keeps whatever
        // onPageStart set. The navigation-bar probe returns a single space when the function is
        // missing; that fails JSON parsing in onJsCall, so nothing changes.
        if (PermissionCache.isPrivacyProtocolAccepted()) {
            this.webFragment.notifyJs("show_share_button", "typeof getMiaShareInfo == 'function'");
        }
        this.webFragment.notifyJs("get_navigation_bar_info", "typeof getMiaWebViewNavigationBarInfo == 'function' ? JSON.stringify(getMiaWebViewNavigationBarInfo()) : ' '");

        // Brings the header offset in line with the current scroll once loading finishes.
        if (this.transparentHeader) {
            updateHeaderOffset(webFragment.getWebView());
        }
    }

    @Override
    public final void onJsCall(String eventName, String eventValue) {
        // eventName is the first argument that was given to notifyJs; names not listed below are
        // ignored.
        if (eventName == null) {
            return;
        }
        switch (eventName) {
            case "show_share_button":
                // Only the exact string true shows the icon. Any other value, including null,
                // hides the button.
                boolean showShareButton = "true".equals(eventValue);
                setRightButtonIcon(showShareButton ? R.drawable.btn_title_bar_share : 0);
                break;

            case "share_web_page":
                this.webFragment.clearShareType();
                this.webFragment.handleShareData(eventValue);
                break;

            case "get_navigation_bar_info":
                try {
                    // Expected shape is {titleImage, rightButton: {label, url}}, with both keys
                    // optional. A titleImage swaps the text title for an image loaded
                    // asynchronously through BitmapLoadCallback.
                    JSONObject json = new JSONObject(eventValue);
                    String titleImageUrl = json.optString("titleImage");
                    if (!TextUtils.isEmpty(titleImageUrl)) {
                        titleView.setVisibility(View.GONE);
                        titleImage.setVisibility(View.VISIBLE);
                        ImageHelper.loadBitmapWithCallback(titleImageUrl,new BitmapLoadCallback(this));
                    }
                    JSONObject shareButtonJson = json.optJSONObject("rightButton");
                    if (shareButtonJson != null) {
                        String title = shareButtonJson.optString("label");
                        String url = shareButtonJson.optString("url");
                        // Switches to label mode: text set and background cleared, so onClick
                        // opens shareUrl. With an empty label, onClick still sees no text and
                        // requests share data instead.
                        this.shareUrl = url;
                        this.rightButton.setText(title);
                        this.rightButton.setBackgroundResource(0);
                        this.rightButton.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onWebViewReady(WebView webView) {
        // Works only while the header is transparent. Updates happen only near the top: with a
        // 96px header and dpToPx(300) of 600px, scroll values below 696px move the header, and
        // beyond that the header keeps its last offset.
        if (!transparentHeader) {
            return;
        }

        int scrollY = webView.getScrollY();
        if (scrollY < header.getMeasuredHeight() + UiUtils.dpToPx(300.0F)) {
            updateHeaderOffset(webView);
        }
    }

    /**
     * 更新顶部bar的偏移量，使其在webview滚动时能够隐藏
     */
    private void updateHeaderOffset(WebView webView) {
        // A negative top margin equal to the scroll distance moves the header up in step with the
        // page; with 40px scrolled, the header sits 40px above its place. The cast requires the
        // header to be laid out in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) header.getLayoutParams();
        layoutParams.topMargin = -webView.getScrollY();
        header.setLayoutParams(layoutParams);
    }

    @Subscribe
    public void WebViewHeaderBarRefresh(TypeHolders.BooleanPair booleanPair) {
        // first makes the header transparent, hides its bottom line and lets the content start at
        // the top behind it. second adds scroll-away behaviour, but only together with first.
        // Example: (true, false) gives a fixed transparent header, and (false, true) gives an
        // opaque header with transparentHeader false.
        if (booleanPair == null) {
            return;
        }
        this.header.setBottomLineVisible(!booleanPair.first);
        this.header.setBackgroundColor(booleanPair.first ? Color.TRANSPARENT : 0xFFFBFBFB);
        this.setContentTopMargin(booleanPair.first ? 0 : UiUtils.measureHeight(this.header));
        this.transparentHeader = booleanPair.first && booleanPair.second;
    }

    private void setContentTopMargin(int topMargin) {
        // Falls back to MATCH_PARENT by WRAP_CONTENT params when the view has none yet, so the
        // margin still applies.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.topMargin = topMargin;
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onTitleChanged(String title) {
        // Page titles fill the title only when the intent gave no title.
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setText(title);
        }
    }

    @Override
    public final void onProgress(int progress) {
        // Hides only at exactly 100 and shows again for any lower value, so every new load brings
        // the bar back.
        this.progressBar.setProgress(progress);
        this.progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCloseWindow() {
        finish();
    }

    @Override
    public final void onPageStart(String url) {
        // Each page start resets the button from its own URL. The share parameter equal to show,
        // with surrounding spaces ignored, shows the icon; anything else or a parse failure hides
        // it. Because this clears any label, a rightButton from the previous page never carries
        // over.
        try {
            String miaShare = Uri.parse(url).getQueryParameter("miaShare");
            setRightButtonIcon(miaShare != null && "show".equals(miaShare.trim()) ? R.drawable.btn_title_bar_share : 0);
        } catch (Exception e) {
            setRightButtonIcon(0);
        }
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
