/*
 * Runs the shake-for-a-reward screen: ShakeDetector reports shakes, and each accepted shake
 * animates the hand, disables detection and asks the server for a result, or replays a cached
 * status-2 result. ShakeResultCallback passes the answer to handleResult, which plays a sound and
 * then, through ShowResultCallback, shows a ShakeResultDialog whose dismissal re-enables
 * detection. Login state decides which panels show, whether detection is on and how many ticker
 * rows appear. Sharing from the dialog fetches share info into shareInfo, which every share
 * channel below reads.
 */
package com.mia.miababy.module.funplay.shake;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.cache.SinaWeiboTokenPrefs;
import com.mia.miababy.dto.ShakeRewards;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ShakeSoundPlayer;

public class ShakeActivity extends BaseActivity implements View.OnClickListener, ShakeResultDialog.ShareListener, ShakeDetector.ShakeListener, ShareDialog.OnShareClickListener {

    CommonHeader header;
    private RatioImageView topBackground;
    View handView;
    private View notLoggedInView;
    private View loggedInView;
    private View loginView;
    private View registerView;
    ShakeRewardView rewardView;
    private View bottomView;
    private View bottomSpaceView;
    TextView maxCountText;
    /**
     * Set by ShareInfoCallback just before the share dialog opens; it is null until a share-info
     * request has succeeded.
     */
    MYShareInfo shareInfo;

    /**
     * Shared with the callbacks in this package, which re-enable it after a dismissed dialog, an
     * error, an alert or an expired login.
     */
    ShakeDetector shakeDetector;
    /**
     * Holds the last result with status 2, so later shakes replay it without a request; any other
     * status clears it in handleResult.
     */
    private ShakeResult pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shake);

        this.header = this.findViewById(R.id.commonHeader);

        this.topBackground = this.findViewById(R.id.shake_bg_top);

        this.handView = this.findViewById(R.id.shake_hand);
        this.loggedInView = this.findViewById(R.id.shake_logined);
        this.notLoggedInView = this.findViewById(R.id.shake_unlogin);
        this.loginView = this.findViewById(R.id.shake_login);
        this.registerView = this.findViewById(R.id.shake_register);
        this.rewardView = this.findViewById(R.id.shake_rewards);
        this.bottomView = this.findViewById(R.id.shake_bottom_view);
        this.bottomSpaceView = this.findViewById(R.id.shake_bottom_space);
        this.maxCountText = this.findViewById(R.id.shake_max_count);

        this.loginView.setOnClickListener(this);
        this.registerView.setOnClickListener(this);


        this.initTitleBar();

        this.shakeDetector = new ShakeDetector();
        this.shakeDetector.setShakeListener(this);

        // number of reward lines that fit below the top background
        int titleBarHeight = UiUtils.getDimensionPixelSize(R.dimen.title_bar_height);
        int statusBarHeight = UiUtils.getStatusBarHeight();
        // The top image keeps a 720:628 ratio at full width, e.g. 1080 / 720 * 628 = 942 px tall
        // on a 1080-px-wide screen.
        double bgHeight = UiUtils.getScreenWidth() * 1.0 / 720 * 628;
        int bottomTextHeight = UiUtils.dpToPx(25);
        int availableHeight = UiUtils.getRealDisplayHeight() - statusBarHeight - titleBarHeight - (int)bgHeight - bottomTextHeight;
        // E.g. 1920 px real height minus a 72 px status bar, a 144 px title bar, 942 px of image
        // and 75 px for 25 dp at 3 px per dp leaves 687 px, which is 7 lines of 90 px; setMaxLine
        // raises anything below 5 to 5.
        int maxLine = availableHeight / UiUtils.dpToPx(30);
        // This must come before refreshLoginState and the reward request, because it adds the
        // placeholder rows the ticker binds into.
        this.rewardView.setMaxLine(maxLine);

        this.refreshLoginState();

        BaseApi.getHostWithParams("/shake/shakeSuccessList/", ShakeRewards.class, new RewardsCallback(this));
    }

    @Override
    public final void onShake() {
        // Logged-out users get no animation or request; their panel offers login and register
        // instead.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (this.shakeDetector.isEnabled()) {
            // Swings the hand between 10 and -20 degrees about its centre, three cycles over 4
            // seconds; ShakeResultCallback clears it on error.
            RotateAnimation rotate = new RotateAnimation(10f, -20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(4000);
            rotate.setInterpolator(new CycleInterpolator(3));
            this.handView.startAnimation(rotate);

            // While disabled, further shakes do nothing until a callback or the dialog's dismissal
            // re-enables detection.
            this.shakeDetector.setEnabled(false);

            if (this.pendingResult != null) {
                this.handleResult(this.pendingResult);
                return;
            }

            BaseApi.getHostWithParams("/shake/index/", ShakeResult.class, new ShakeResultCallback(this));
        }
    }

    final void handleResult(ShakeResult result) {
        // Only status 2 is cached; statuses 0 and 1 clear the cache, so the next shake asks the
        // server again.
        this.pendingResult = result.result.status == 2 ? result : null;

        ShakeSoundPlayer.play(new ShowResultCallback(this, result));
    }

    private void refreshLoginState() {
        boolean loggedIn = UserSession.isLoggedIn();
        int bgHeight = loggedIn ? 818 : 628;
        // The logged-out ratio, 628, is the one onCreate uses to size the ticker, which shows
        // maxLine rows only when logged out.
        this.topBackground.setRatio(720, bgHeight);

        this.loggedInView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        this.notLoggedInView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        this.bottomView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        this.bottomSpaceView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);

        // This re-arms detection on every resume and after login, even if an earlier shake left it
        // disabled.
        this.shakeDetector.setEnabled(loggedIn);

        // Sets 3 ticker rows when logged in and maxLine otherwise, and restarts flipping from the
        // first reward.
        this.rewardView.setLoginState(loggedIn);
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.shake_title);
        this.header.getRightButton().setVisibility(View.GONE);
    }

    public void onEventLogin() {
        this.refreshLoginState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shake_login:
                // The activity is registered as the login target before either screen opens;
                // onEventLogin then refreshes the views and the detector.
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLoginWithoutWeChat(this);
                break;
            case R.id.shake_register:
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openRegister(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers the sensor listener again, and refreshLoginState restarts flipping
        // and re-enables detection for a logged-in user.
        this.shakeDetector.start(this);
        this.refreshLoginState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flipping and sensor updates both stop while paused; onResume restarts them.
        this.rewardView.stopFlipping();
        this.shakeDetector.stop();
    }

    @Override
    public final void onShare() {
        this.showProgressLoading();
        BaseApi.getHostWithParams("/shake/userShakeShare/", ShareInfo.class, new ShareInfoCallback(this));
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareInfo(this.shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareInfo(this.shareInfo, true);
    }

    @Override
    public void onShareToWeiboClick() {
        if (SinaWeiboTokenPrefs.isTokenValid()) {
            WeiboShare.shareInfo(this, shareInfo);
        } else {
            // Without a valid token the user authorizes first; flipping pauses meanwhile, and
            // ShareCallback shares on success and restarts flipping in every case.
            this.rewardView.stopFlipping();
            WeiboShare.authorize(this, new ShareCallback(this));
        }
    }

    @Override
    public void onShareToQQClick() {
        QqShareHelper.shareInfoToQzone(this, this.shareInfo);
    }
}
