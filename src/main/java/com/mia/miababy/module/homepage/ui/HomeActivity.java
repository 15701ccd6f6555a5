/*
 * Runs the app's main screen: a five-tab bottom bar of fragments, plus the red rain promotion, the
 * sale-navigation entry and a floating tab icon. onCreate builds the tabs, wires the click
 * listeners and starts a batch of HomeApi/UserApi requests whose callback objects feed results
 * back through the package-level static helpers such as applyTabBarIcons, startRedRainCountDown
 * and fetchCenterAd. A Handler bound to this activity drives both the five-minute unread-count
 * refresh and the two-step red rain animation. A RedRainCountDownTimer counts down to the red rain
 * and posts notifications at fixed windows, using RedRainCache so that each notice shows once per
 * rain start time. handleIntent runs after the tabs exist because it switches tabs by index.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BunnyFarmApi;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.RedRainCache;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.HomeNewsPushDTO;
import com.mia.miababy.dto.HomePromotionAdDTO;
import com.mia.miababy.dto.HomeSaleNavigationDTO;
import com.mia.miababy.dto.RedRainInfoDTO;
import com.mia.miababy.dto.SwitchControlContent;
import com.mia.miababy.dto.TabBarIconDto;
import com.mia.miababy.dto.VersionInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.MYTabBarIcon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.category.CategoryFragment;
import com.mia.miababy.module.homepage.dialog.HomeSaleNavigationDialog;
import com.mia.miababy.module.homepage.view.HomeAnimatorIconView;
import com.mia.miababy.module.homepage.view.MYTabHost;
import com.mia.miababy.module.homepage.view.TabBarItemView;
import com.mia.miababy.module.parenting.story.home.MiaDragWindowView;
import com.mia.miababy.module.parenting.story.home.StoryPlayView;
import com.mia.miababy.module.plus.shop.PlusShopFragment;
import com.mia.miababy.module.shopping.cart.ShoppingCartFragment;
import com.mia.miababy.module.sns.publish.other.PublishAdManager;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.miaozhen.mzmonitor.MZMonitor;

import java.util.List;

/**
 * 首页
 */
@PageTrack
@SwipeBackActivity.NoSwipeBack
public class HomeActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener, TabHost.OnTabChangeListener, MYTabHost.OnTabWillChangeListener {
    private SimpleDraweeView bottomBarBg;
    MYTabBarIcon floatTabBarIcon;
    private MYTabHost tabHost;
    private View tabBarLine;
    /**
     * Indexed by tab position, fixed in onCreate as 0 home, 1 category, 2 plus, 3 cart, 4 me;
     * setCartBadgeNumber, setMeBadgeNumber and applyTabBarIcons rely on these hardcoded positions.
     */
    TabBarItemView[] tabItemViews = new TabBarItemView[5];
    /**
     * Static, so it outlives this activity; it is set in onCreate from tab 0 and reset to null in
     * finish.
     */
    public static HomeAnimatorIconView homeRecommendView;
    public static int sharedTabIndex;
    /**
     * The tab shown now, set on every tab change.
     */
    public static int currentTabIndex;
    public static boolean pendingPlusTab; // 在Home页，只有跳到Plus页时需要强制登录，需要记录点击之前的状态

    List<MYTabBarIcon> tabBarIcons; // 底部tab列表
    private boolean fromIntentSwitch; // 是否是Intent切换tab

    // 红包雨和导航
    SimpleDraweeView navigationEntranceImage;
    HomeSaleNavigationDTO.HomeSaleNavigationContent saleNavigationContent;
    private SimpleDraweeView redRainImage;
    private SimpleDraweeView redRainTouImage;
    private View redRainCloseButton;
    View redRainContainer;
    RedRainInfoDTO.RedRainInfo redRainInfo;

    SimpleDraweeView homeTabBarFloat;

    /**
     * Message codes handled in handleMessage: HOME_REFRESH repeats the unread refresh, and
     * SHOW_RED_RAIN shows the GIF and then schedules SHOW_RED_RAIN_TOU to swap in the second
     * image.
     */
    private static final int HOME_REFRESH = 0;
    private static final int SHOW_RED_RAIN = 100;
    private static final int SHOW_RED_RAIN_TOU = 99;
    /**
     * Handler created with this activity as its Callback, so every message is routed to
     * handleMessage on the thread that created the activity.
     */
    Handler handler = new Handler(this);

    boolean shouldCheckRedRain = true;	// 回到首页时是否检查状态栏购物车Badge
    /**
     * Checked only in the HOME_REFRESH branch of handleMessage, where it gates the unread-count
     * request.
     */
    boolean shouldFetchCartCount = true;
    private Boolean loggedInOnPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        tabHost = (MYTabHost) findViewById(android.R.id.tabhost);
        bottomBarBg = (SimpleDraweeView) findViewById(R.id.homepage_bottom_bar_bg);
        tabBarLine = findViewById(R.id.homepage_tabbar_line);

        // The tab host must be set up with the fragment manager and content container before any
        // addTab call.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // 启动底部tab条
        TabItemConfig[] tabsConfigs = new TabItemConfig[5];
        String[] texts = getResources().getStringArray(R.array.homepage_tab_texts);
        tabsConfigs[0] = new TabItemConfig(R.drawable.icon_tab_bar_home, texts[0], HomeTabFragment.class);
        tabsConfigs[1] = new TabItemConfig(R.drawable.icon_tab_bar_category, texts[1], CategoryFragment.class);
        tabsConfigs[2] = new TabItemConfig(R.drawable.icon_tab_bar_plus, texts[2], PlusShopFragment.class);
        TabItemConfig cartTabConfig = new TabItemConfig(R.drawable.icon_tab_bar_cart, texts[3], ShoppingCartFragment.class);
        cartTabConfig.badgeNumberMode = true;
        tabsConfigs[3] = cartTabConfig;
        tabsConfigs[4] = new TabItemConfig(R.drawable.icon_tab_bar_me, texts[4], MyMiaFragment.class);
        // Each config becomes a TabBarItemView used as the tab indicator; the cart config alone
        // has badgeNumberMode set, so only tab 3 shows numeric badges.
        for(int i=0; i<tabsConfigs.length; i++) {
            TabItemConfig config = tabsConfigs[i];
            tabItemViews[i] = new TabBarItemView(this);
            tabItemViews[i].setBadgeNumberMode(config.badgeNumberMode);
            tabItemViews[i].setTopMode(config.topViewVisible);
            tabItemViews[i].setIconAndTitle(config.iconRes, config.title);

            // The tab id is the index as a string, which onTabChanged parses back into
            // currentTabIndex.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(tabItemViews[i]);
            tabHost.addTab(tabSpec, config.fragmentClass, null);
        }

        tabHost.setOnTabWillChangeListener(this);
        tabHost.setOnTabChangedListener(this);
        homeRecommendView = tabItemViews[0].getHomeRecommendView();
        // Tab 2's indicator view gets its own click listener, so a tap on the plus tab goes
        // through HomeActivityClickListener rather than the plain tab switch.
        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new HomeActivityClickListener(this));

        // 底部tab悬浮icon
        homeTabBarFloat = (SimpleDraweeView) findViewById(R.id.home_tab_bar_float);
        homeTabBarFloat.setVisibility(View.GONE);
        homeTabBarFloat.setOnClickListener(new HomeBottomBarAdClickListener(this));

        // 红包雨和导航
        navigationEntranceImage = (SimpleDraweeView) findViewById(R.id.navigationEntranceImage);
        navigationEntranceImage.setOnClickListener(new HomeRedRainViewClickListener(this));
        redRainContainer = findViewById(R.id.red_rain_container);
        redRainImage = (SimpleDraweeView) findViewById(R.id.red_rain_image);
        redRainTouImage = (SimpleDraweeView) findViewById(R.id.red_rain_tou_image);
        redRainCloseButton = findViewById(R.id.red_rain_close_but);
        redRainContainer.setOnClickListener(this);
        redRainCloseButton.setOnClickListener(this);

        // Red rain info is requested first; its callback is expected to start the countdown
        // through startRedRainCountDown.
        this.fetchHomeConfig();
        GeneralCache.markGuideVersionLatest();
        UserSession.refreshUserInfo();

        BunnyFarmApi.doNothing();
        ClearHappyApi.scheduleDailyReminder();

        // 处理Intent
        this.handleIntent(getIntent());
        // The requests below run in parallel, and each callback holds this activity to apply its
        // result.
        HomeApi.activate(this);
        HomeApi.getOnlineConfig(new AuditConfigCallback(this));// 应用后台配置
        HomeApi.getHostWithParams("/news/pushMessage/", HomeNewsPushDTO.class, new HomeNewsPushCallback(this));	// 应用通知
        HomeApi.getHostWithParams("/index/bottombar/", TabBarIconDto.class, new HomeTabIconCallback(this));// 底部tab icon
        UserApi.getHostWithParams("/index/switchControl/", SwitchControlContent.class, new HomeSwitchControlCallback(this));// 开关控制url请求的接口
        HomeApi.getHostWithParams("/index/checkversion/", VersionInfo.class, new HomeVersionCheckCallback(this));
        HomeApi.getHostWithParams("/index/saleCenter/", HomeSaleNavigationDTO.class, new HomeSaleNavigationCallback(this));

        // 秒针监测：重试缓存的请求
        try {
            // Any failure while retrying cached monitor requests is swallowed so that it cannot
            // abort onCreate.
            MZMonitor.retryCachedRequests(AppInitializer.getApplication());
        } catch (Exception e) {
            // 忽略异常
        }

        PublishAdManager.init(this);

        // 故事播放悬浮窗
        MiaDragWindowView miaDragWindowView = new MiaDragWindowView(this);
        // The drag window is built with the story play view as its content when the home screen is
        // created.
        miaDragWindowView.addView(new StoryPlayView(this));
    }

    /**
     * Server clock (ms) and seconds left to the red rain, as the last red rain info gave them.
     */
    long countDownClockTime;
    long finalCountDownTime;

    /**
     * Delegates to TimeUtils.parseTimestamp and is kept for the callbacks that turn server time
     * strings into milliseconds.
     */
    final long convertFullTimestamp(String time) {
        return TimeUtils.parseTimestamp(time);
    }

    // 版本更新检查，无更新时再看中心广告
    final void checkVersion() {
        HomeApi.getHostWithParams("/index/checkversion/", VersionInfo.class, new HomeVersionCheckCallback(this));
    }

    /**
     * Fetches the center ad with the user's plus type; see fetchCenterAd.
     */
    final void checkShowCoupon() {
        fetchCenterAd(this);
    }

    // 导航入口点击
    final void handlerRedRainClickEvent() {
        showSaleNavigationDialog(this);
    }

    // 获取红包雨信息
    final void fetchHomeConfig() {
        HomeApi.getRedRainInfo(new HomeRedRainInfoCallback(this));
    }

    /**
     * A tap on the tab that is already selected reloads that tab's fragment instead of switching;
     * a missing fragment or one that is not a BaseFragment is ignored.
     */
    @Override
    public final void onTabWillChange(int checkedTabIndex) {
        // 点击当前选中的tab时刷新
        if (checkedTabIndex == tabHost.getCurrentTab()) {
            Fragment fragment = tabHost.getTabFragment(checkedTabIndex);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onReloadData();
            }
        }

    }

    @Override
    public void onTabChanged(String tabId) {
        // tabId is the index string given in onCreate, e.g. "3" gives the cart tab.
        int tabIndex = Integer.parseInt(tabId);
        currentTabIndex = tabIndex;
        // Tab switches caused by an intent are not tracked as clicks; the flag is cleared here so
        // the next user tap is tracked.
        if (!this.fromIntentSwitch) {
            EventTracker.onEventHomeTabBarClick(tabIndex);
        }
        this.fromIntentSwitch = false;
        // 分类、Plus、购物车页设置状态栏样式
        if (tabIndex == 1 || tabIndex == 2 || tabIndex == 3) {
            // Category, plus and cart use status bar style 2; tabs 0 and 4 leave the style
            // unchanged here.
            setStatusBarStyle(2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // The intent is handled first, then an "exit" extra finishes the activity, so other
        // screens can close the app by relaunching home with that extra.
        if (intent.getBooleanExtra("exit", false)) {
            finish();
        }
    }

    /**
     * 内容页跳转到该页时，可能携带2个参数"tab_index"和"sub_tab_index"
     */
    private void handleIntent(Intent intent) {
        // Reads the target tab either from a URI ("focus" and "sub_focus" query parameters) or
        // from the "tab_index" and "sub_tab_index" extras. For example, "?focus=3&sub_focus=1"
        // selects the cart tab and passes 1 as the pending sub-tab, while focus=7 falls outside
        // 0..4 and is ignored. sub_focus and the extras are not range-checked here.
        final int tabNone = -1;
        int tabIndex = tabNone;
        int secondTabIndex = tabNone;

        Uri uri = intent.getData();
        if (uri != null) {
            String focus = uri.getQueryParameter("focus");
            if (!TextUtils.isEmpty(focus) && TextUtils.isDigitsOnly(focus)) {
                tabIndex = Integer.parseInt(focus);
                if (tabIndex < 0 || tabIndex >= tabItemViews.length) {
                    tabIndex = tabNone;
                }
            }

            focus = uri.getQueryParameter("sub_focus");
            if (!TextUtils.isEmpty(focus) && TextUtils.isDigitsOnly(focus)) {
                secondTabIndex = Integer.parseInt(focus);
            }

        } else {
            tabIndex = intent.getIntExtra("tab_index", tabNone);
            secondTabIndex = intent.getIntExtra("sub_tab_index", tabNone);
        }

        // Always called, even with -1, so a sub-tab left over from an earlier intent is replaced.
        PendingHomeTabHolder.setPendingTab(secondTabIndex);

        if (tabIndex == tabNone) {
            return;
        }

        fromIntentSwitch = true;
        if (tabHost.getCurrentTab() != tabIndex) {
            // Plus tab需登录，未登录时先跳转登录
            if (tabIndex == 2) {
                // Switching to tab 2 is sent through the login check; if the user is not logged
                // in, tab 2 is opened later in onResume through pendingPlusTab.
                goToPlusOrLogin();
                return;
            }
            tabHost.setCurrentTab(tabIndex);
        }
    }

    /**
     * Logged-in users go straight to tab 2. Otherwise pendingPlusTab is set and the login screen
     * opens, and onResume finishes the switch once login succeeds.
     */
    final void goToPlusOrLogin() {
        if (UserSession.isLoggedIn()) {
            tabHost.setCurrentTab(2);
        } else {
            pendingPlusTab = true;
            ActivityLauncher.openLoginWithoutWeChat(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // check has new msg
        int groupNewsCount = NewsApi.getTotalNewsCount();
        // The total news count is read before the group unread request, so the "me" badge shows
        // the cached total right away.
        NewsApi.getGroupMsgUnreadCount();
        setMeBadgeNumber(groupNewsCount);

        if (UserSession.isLoggedIn()) {
            // Completes a plus-tab switch that was deferred by goToPlusOrLogin, once the user
            // comes back logged in.
            if (pendingPlusTab) {
                tabHost.setCurrentTab(2);
                pendingPlusTab = false;
            }
            // Starts the periodic refresh loop in handleMessage; onPause removes it, so it runs
            // only while the screen is in front.
            handler.sendEmptyMessage(HOME_REFRESH);
        }

        // Despite its name, this flag decides whether the cart count is requested on every resume.
        if (shouldCheckRedRain) {
            CartApi.getCartCount(new HomeCartCountCallback(this));
        }

        // 启动红包雨GIF
        if (redRainContainer.getVisibility() == View.VISIBLE && redRainImage.getController() != null && redRainImage.getController().getAnimatable() != null) {
            // The GIF is stopped and started again so that the red rain animation restarts
            // whenever the screen comes back into view.
            Animatable animatable = redRainImage.getController().getAnimatable();
            if (animatable.isRunning()) {
                animatable.stop();
            }
            animatable.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the activity is not in front.
        handler.removeMessages(HOME_REFRESH);
        // Records plus-member or mia-user status at the time of pausing.
        loggedInOnPause = UserSession.isPlusMember() || UserSession.isMiaUser();
    }

    @Override
    public void finish() {
        super.finish();

        // Cleanup is done in finish rather than onDestroy: the data cache and ad manager are
        // released, the static view reference is cleared and the countdown is cancelled so no more
        // notifications are posted.
        DataCache.clearAll();
        PublishAdManager.release();
        homeRecommendView = null;
        this.cancelCountDown();
    }

    public final void applyTabBarStyle(TabBarIconDto.TabBarIconWrapper data) {
        // A null config leaves the default bar style untouched.
        if (data == null) return;

        // The divider line shows only when the server sends no background color.
        tabBarLine.setVisibility(TextUtils.isEmpty(data.bg_color) ? View.VISIBLE : View.GONE);
        // An unparseable or empty color falls back to 0, which gives the bar background a color
        // value of 0.
        int bgColor = AppUtils.parseColor(data.bg_color, 0);
        bottomBarBg.setBackgroundColor(bgColor);

        // 设置tab文字颜色
        for (TabBarItemView tabBarItemView : tabItemViews) {
            tabBarItemView.setTopViewBgColor(bgColor);
            // Text colors are changed only when both the selected and unselected colors are
            // present, so a half-filled config keeps the default text colors.
            if (!TextUtils.isEmpty(data.select_word_color) && !TextUtils.isEmpty(data.unselect_word_color)) {
                int selectColor = AppUtils.parseColor(data.select_word_color, 0);
                int unSelectColor = AppUtils.parseColor(data.unselect_word_color, 0);
                tabBarItemView.setTextViewColor(UiUtils.createColorStateList(selectColor, unSelectColor));
            }
        }
    }

    public final void setCartBadgeNumber(int badge) {
        // Tab 3 is the cart, the only tab built in numeric badge mode.
        tabItemViews[3].setBadgeNumber(badge);
    }

    final void setMeBadgeNumber(int badge) {
        tabItemViews[4].setBadgeNumber(badge);
        // Plus members have the plus tab's badge cleared each time the "me" badge is updated.
        if (UserSession.isPlusMember()) {
            tabItemViews[2].setBadgeNumber(0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Second step of the red rain animation: the GIF view is hidden and the second image is
        // shown in its place.
        if (msg.what == SHOW_RED_RAIN_TOU) {
            if (redRainImage != null) {
                handler.removeMessages(SHOW_RED_RAIN_TOU);
                redRainTouImage.setVisibility(View.VISIBLE);
                redRainImage.setVisibility(View.INVISIBLE);
                ImageHelper.display("res:///2131232271", redRainTouImage);
            }
        } else if (msg.what == SHOW_RED_RAIN) {
            // 展示红包雨GIF动画
            handler.removeMessages(SHOW_RED_RAIN);
            // First step: the container and GIF are shown, and after 1500 ms SHOW_RED_RAIN_TOU
            // replaces the GIF.
            redRainContainer.setVisibility(View.VISIBLE);
            redRainImage.setVisibility(View.VISIBLE);
            redRainTouImage.setVisibility(View.INVISIBLE);
            ImageHelper.display("res:///2131232270", redRainImage);
            handler.sendEmptyMessageDelayed(SHOW_RED_RAIN_TOU, 1500);
        } else {
            // Any queued refresh is removed before the next one is scheduled 300000 ms (5 minutes)
            // ahead, so only one refresh stays pending.
            handler.removeMessages(HOME_REFRESH);
            handler.sendEmptyMessageDelayed(HOME_REFRESH, 5 * 60 * 1000);
            // When logged out, the badge is cleared and the refresh just scheduled is cancelled,
            // which ends the loop until onResume starts it again.
            if (!UserSession.isLoggedIn()) {
                setMeBadgeNumber(0);
                handler.removeMessages(HOME_REFRESH);
            } else if (shouldFetchCartCount) {
                NewsApi.getUnreadCounts(new HomeNewsNotifyCallback(this));
            }
        }
        return true;
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Back exits only when pressed again within 2000 ms of the previous press. For example,
        // presses at t and t+1500 exit, while a press at t+2500 shows the hint again and becomes
        // the new reference time.
        boolean exit = System.currentTimeMillis() - lastBackPressTime <= 2000;
        if (exit) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            AppUtils.showToast(R.string.home_exit_alert);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_rain_container:
                // Logged-out users are sent to login and the red rain stays visible.
                if (UserSession.isLoggedIn() == false) {
                    ActivityLauncher.openLoginWithoutWeChat(this);
                    return;
                }
                // Opens the red rain URL and hides the container, so one tap enters the promotion
                // and removes the banner.
                if (redRainInfo != null) {
                    ActivityLauncher.openUrl(this, redRainInfo.url);
                    if (redRainContainer != null) {
                        redRainContainer.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.red_rain_close_but:
                // Closing asks for confirmation, and both buttons are handled by separate listener
                // objects.
                MYAlertDialog alertDialog = new MYAlertDialog(HomeActivity.this, R.string.home_red_rain_close_text);
                alertDialog.setPositiveButton("继续游戏", new HomeRedRainDialogClickListener(this));
                alertDialog.setNegativeButton("狠心离开", new HomeDialogDismissListener(this));
                alertDialog.show();
                break;
        }
    }

    /**
     * Counts down in seconds converted to milliseconds, ticking once per second. Each notification
     * window is tied to redRainInfo.startTime in RedRainCache, so a given notice is posted once
     * per rain start time even if the timer is rebuilt.
     */
    final class RedRainCountDownTimer extends CountDownTimer {
        private RedRainCountDownTimer(long time) {
            super(time * 1000, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // The first notice appears in the (30 min, 60 min] window; for example, a tick with 45
            // minutes left posts the first title once. Between 60 s and 5 min nothing is posted.
            if (millisUntilFinished <= 60 * 60 * 1000 && millisUntilFinished > 30 * 60 * 1000) {
                if (redRainInfo != null && !RedRainCache.isOneHourRedRainShown(redRainInfo.startTime)) {
                    sendNotification(HomeApi.buildNoticeInfo(redRainInfo.getFirstTitle(), redRainInfo.url));
                    RedRainCache.markOneHourRedRainShown(redRainInfo.startTime);
                }
            } else if (millisUntilFinished <= 30 * 60 * 1000 && millisUntilFinished > 5 * 60 * 1000) {
                if (redRainInfo != null && !RedRainCache.is30MinuteRedRainShown(redRainInfo.startTime)) {
                    sendNotification(HomeApi.buildNoticeInfo(redRainInfo.getSecondTitle(), redRainInfo.url));
                    RedRainCache.mark30MinuteRedRainShown(redRainInfo.startTime);
                }
            } else if (millisUntilFinished <= 60 * 1000 && millisUntilFinished > 0) {
                // In the last minute, the first tick posts a notice with the live remaining
                // seconds and marks it as shown. Later ticks only update that notification's text,
                // without a URL.
                if (redRainInfo != null && !RedRainCache.isOneMinuteRedRainShown(redRainInfo.startTime)) {
                    sendNotification(HomeApi.buildNoticeInfo(getRemainTimeText(millisUntilFinished), redRainInfo.url));
                    setNotDismiss(false);
                    RedRainCache.markOneMinuteRedRainShown(redRainInfo.startTime);
                } else {
                    setNotificationContent(HomeApi.buildNoticeInfo(getRemainTimeText(millisUntilFinished), ""));
                }
            }
        }

        @Override
        public final void onFinish() {
            // At zero the notification is removed and the GIF is queued for this start time. 400
            // ms later the red rain info is fetched again, which may start the countdown for the
            // next rain.
            dismissNotification();
            showRedRainGif(HomeActivity.this, redRainInfo.startTime);

            redRainContainer.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (redRainInfo != null) {
                        fetchHomeConfig();
                    }
                }
            }, 400);
        }

        private String getRemainTimeText(long millisUntilFinished) {
            if(redRainInfo == null) return "";
            // Only the seconds part of the remaining time is put into the format string; for
            // example, 42000 ms left gives the third title followed by the text for 42 seconds.
            MYRemainTime remainTime = TimeUtils.toRemainTime(millisUntilFinished);
            String format = getResources().getString(R.string.home_red_rain_remain_time, remainTime.second);
            return redRainInfo.getThirdTitle() + format;
        }
    }

    /**
     * Cancels the running timer, if any, and clears the reference so that a new one can be
     * created.
     */
    final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    static void showRedRainGif(HomeActivity activity, String startTime) {
        // The GIF is queued only while red rain info exists and only once per start time, with a
        // 500 ms delay before SHOW_RED_RAIN runs.
        if (activity.redRainInfo != null && !RedRainCache.isRedRainGifShown(startTime)) {
            RedRainCache.markRedRainGifShown(startTime);
            activity.handler.sendEmptyMessageDelayed(SHOW_RED_RAIN, 500);
        }
    }

    static void startRedRainCountDown(HomeActivity activity, long seconds) {
        // Any earlier timer is cancelled first, so only one countdown runs; seconds is the time
        // left until the red rain.
        activity.cancelCountDown();
        if (activity.countDownTimer == null) {
            activity.countDownTimer = activity.new RedRainCountDownTimer(seconds);
        }
        activity.countDownTimer.start();
    }

    static void showSaleNavigationDialog(HomeActivity activity) {
        HomeSaleNavigationDTO.HomeSaleNavigationContent content = activity.saleNavigationContent;
        // Does nothing until the sale navigation callback has stored the content.
        if (content != null) {
            new HomeSaleNavigationDialog(activity, content).show();
        }
    }

    static void fetchCenterAd(HomeActivity activity) {
        // The user's plus type is sent so that the server can choose the center ad to return.
        HomeApi.getHostWithParams("/index/centerad/", HomeAdDTO.class, new HomeAdCallback(activity),
                new BaseApi.ApiParam("plus_type", Integer.valueOf(UserSession.getPlusType())));
    }

    static void fetchMarketAlert(HomeActivity activity) {
        String channelCode = ChannelUtils.getChannel(activity);
        // A missing channel is sent as an empty string instead of null.
        String channel = channelCode == null ? "" : channelCode;
        HomeApi.getHostWithParams("/index/marketAlert/", HomePromotionAdDTO.class, new HomePromotionAdCallback(activity),
                new BaseApi.ApiParam("channel_code", channel));
    }

    static void applyTabBarIcons(HomeActivity activity, List<MYTabBarIcon> list) {
        if (list != null && !list.isEmpty()) {
            // Float icons are removed from the list, scanning from the end so that removals don't
            // shift the unscanned indices. If several are flagged, the one with the lowest index
            // is kept; for example, flags at 1 and 4 keep the icon from position 1. The caller's
            // list is changed in place.
            MYTabBarIcon floatIcon = null;
            // 取出悬浮icon
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).isFloatIcon()) {
                    floatIcon = list.remove(i);
                }
            }
            if (!list.isEmpty()) {
                // The remaining icons are applied to tab positions in order, up to five; extra
                // icons are ignored, and with fewer icons the later tabs keep their current
                // images.
                for (int i = 0; i < activity.tabItemViews.length && i < list.size(); i++) {
                    MYTabBarIcon icon = list.get(i);
                    ImageHelper.prefetch(icon.imageUnselected != null ? icon.imageUnselected.getUrl() : null);
                    ImageHelper.prefetch(icon.imageSelected != null ? icon.imageSelected.getUrl() : null);
                    activity.tabItemViews[i].setIcon(icon);
                }
            }
            // A float icon with at least one image hides tab 2's view (INVISIBLE keeps its space)
            // and shows the float view over it, sized by the image's aspect ratio and preferring
            // the unselected image.
            if (floatIcon != null && (floatIcon.imageUnselected != null || floatIcon.imageSelected != null)) {
                activity.floatTabBarIcon = floatIcon;
                MYImage image = floatIcon.imageUnselected != null ? floatIcon.imageUnselected : floatIcon.imageSelected;
                activity.tabItemViews[2].setVisibility(View.INVISIBLE);
                activity.homeTabBarFloat.setVisibility(View.VISIBLE);
                activity.homeTabBarFloat.setAspectRatio(image.getAspectRatio());
                ImageHelper.display(image.getUrl(), activity.homeTabBarFloat);
            }
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        // The home screen defaults to status bar style 2, the same style onTabChanged applies for
        // tabs 1–3.
        return 2;
    }


    /**
     * Setup data for one bottom tab; topViewVisible is never set in onCreate, so it stays false
     * for every tab.
     */
    private static final class TabItemConfig {
        int iconRes;
        String title;
        Class<?> fragmentClass;
        boolean topViewVisible;
        boolean badgeNumberMode;

        TabItemConfig(int iconRes, String title, Class<?> fragmentClass) {
            this.iconRes = iconRes;
            this.title = title;
            this.fragmentClass = fragmentClass;
        }
    }

    /**
     * Holds the current countdown, created by startRedRainCountDown and cleared by
     * cancelCountDown.
     */
    RedRainCountDownTimer countDownTimer;
}
