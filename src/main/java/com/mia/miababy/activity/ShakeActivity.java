/*
 * Runs the shake-for-reward screen. onCreate binds views, creates a ShakeSensor with this activity
 * as listener, sizes the reward list to the free height and requests the winners list.
 * refreshState switches the layout and the sensor by login state; it runs in onCreate, in each
 * onResume and on a login event, while onPause stops the sensor. recordChannel handles a shake: it
 * animates the icon, disables the sensor and either reuses a stored result or requests a new one,
 * and handleResult passes each result to a ShakeTask. Static helpers let the callback and task
 * classes reach the activity, and the onEvent methods serve the subscribed dialogs.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.JsonRequest;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ShakeRewards;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.prefs.LoginState;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.ShakeResult;
import com.mia.miababy.uiwidget.DialogShakeResult;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.uiwidget.ShakeRewardView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.BackgroundTask;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.ShakeListener;
import com.mia.miababy.util.ShakeSensor;

public class ShakeActivity extends BaseActivity implements View.OnClickListener, ShakeListener {
	
	/**
	 * Enabled only while logged in, and switched off when a shake begins.
	 */
	ShakeSensor shakeSensor;
	private RatioImageView shakeImage;
	TextView resultText;
	private View loggedInView;
	private View loggedOutView;
	private View shakeButton;
	private View shareButton;
	ShakeRewardView rewardView;
	MYShareInfo shareInfo;
	private View rewardsArea;
	private View loginPrompt;
	View shakeIconView;
	/**
	 * Holds a result with status 2 until the next shake reuses it.
	 */
	private ShakeResult lastResult;
	CommonHeader header33;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_activity);

        this.header33 = (CommonHeader) this.findViewById(R.id.header_view);

		shakeImage = (RatioImageView) findViewById(R.id.shake_bar);
        shakeIconView = findViewById(R.id.shake_icon);
		loggedInView = findViewById(R.id.shake_logged_in);
        loggedOutView = findViewById(R.id.shake_logged_out);
		shakeButton = findViewById(R.id.shake_button);
		shareButton = findViewById(R.id.shake_share);
		rewardView = (ShakeRewardView) findViewById(R.id.rewards);
		rewardsArea = findViewById(R.id.rewards_area);
		loginPrompt = findViewById(R.id.shake_login);
        resultText = (TextView) findViewById(R.id.shake_result);
		
		shakeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		this.initHeader();
		
		shakeSensor = new ShakeSensor();
		shakeSensor.setListener(this);

        // Fit as many reward lines as the space below the shake image allows
        int rewardTitleHeight = UiUtils.getDimensionPixelSize(R.dimen.shake_reward_title_height);
        int navBarHeight = UiUtils.getNavBarHeight();
        int rewardMarginTop = UiUtils.dpToPx(25f);
        int screenHeight = UiUtils.getDisplayHeight();
        // Height of the shake image at screen width using its 720:628 ratio. For example, a 1080
        // px wide screen gives 1080 / 720 * 628 = 942.
        int shakeImageHeight = (int)(1.0 * UiUtils.getScreenWidth() / 720 * 628);
        final int lineHeight = UiUtils.dpToPx(30f);
        // Example with a 1920 px screen, no nav bar, a 100 px title, a 942 px image, a 75 px
        // margin and 90 px lines: (1920 - 0 - 100 - 942 - 75) / 90 = 803 / 90 = 8 lines. Integer
        // division drops the partial line. The 628 ratio is used here even when the logged-in 818
        // ratio will be drawn.
        int maxLine = (screenHeight - navBarHeight - rewardTitleHeight - shakeImageHeight - rewardMarginTop) / lineHeight;
        rewardView.setMaxLine(maxLine);

		refreshState();

        JsonRequest.request("http://api.shop.example/shake/shakeSuccessList/", ShakeRewards.class, new RewardsCallback(this));
	}

	@Override
	public final void initHeader() {
		this.header33.getTitleTextView().setText(R.string.shake_title);
		this.header33.getRightButton().setVisibility(View.GONE);
	}

	private void refreshState(){
        boolean loggedIn = UserSession.isLoggedIn();
		// The logged-in layout draws the image at 720:818, taller than the 720:628 used for the
		// line count in onCreate.
		final int shakeHeight = (loggedIn ? 818 : 628);
		shakeImage.setRatio(720.0, shakeHeight);
		loggedInView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        loggedOutView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		rewardsArea.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		loginPrompt.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		// Shaking is possible only when logged in. Because this runs on every resume, coming back
		// from login turns the sensor on.
		shakeSensor.setEnabled(loggedIn);
        rewardView.setLoginState(loggedIn);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sliding and sensing stop while the screen is hidden; onResume starts the sensor again.
		rewardView.stopSlide();
		shakeSensor.stop();
	}

	@Override
	protected void onResume() {				
		super.onResume();
		shakeSensor.start(this);
		refreshState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shake_button:
			// Both buttons post a login event with this activity before opening login;
			// onEventLogin then calls refreshState.
			EventBus.postLoginEvent(this);
			ActivityNavigator.startLogin((Context) this);
			break;
        case R.id.shake_share:
            EventBus.postLoginEvent(this);
            ActivityNavigator.startLoginForResult(this);
            break;
		}
	}
		
	@Override
	public final void recordChannel() {
        // Ignored when logged out or while the sensor is disabled. It stays disabled from the
        // start of a shake until refreshState or other code enables it again, so a second shake
        // during a pending request does nothing.
        if (!UserSession.isLoggedIn()) {
			return;
		}
        
		if (!shakeSensor.isEnabled()) return;
		
        // The icon swings between 10 and -20 degrees about its centre; CycleInterpolator(3)
        // repeats the swing three times over 4000 ms.
        RotateAnimation anim = new RotateAnimation(10, -20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(4000);
        anim.setInterpolator(new CycleInterpolator(3));
        shakeIconView.startAnimation(anim);
        
		shakeSensor.setEnabled(false);
        // A stored status-2 result is replayed without contacting the server.
        if (lastResult != null){
            handleResult(lastResult);
        } else {
		    JsonRequest.request("http://api.shop.example/shake/index/", ShakeResult.class, new ShakeResultCallback(this));
        }
	}
	
	/**
	 * Any status other than 2 drops the stored result, so the next shake requests a new one.
	 * result.result must be non-null here.
	 */
	private void handleResult(ShakeResult result){
        // A result with status 2 is kept and reused on the next shake
        lastResult = (result.result.status == 2) ? result : null;
		BackgroundTask.execute(new ShakeTask(this, result));
	}

    static void showResultCount(ShakeActivity activity, int count) {
        // The count is formatted into the string resource, and the text becomes visible only once
        // a count arrives.
        activity.resultText.setText(ResourceStrings.getString(R.string.shake_result_count, Integer.valueOf(count)));
        activity.resultText.setVisibility(View.VISIBLE);
    }

    static void deliverShakeResult(ShakeActivity activity, ShakeResult result) {
        activity.handleResult(result);
    }

    static void showResultDialog(ShakeActivity activity, ShakeResult result) {
        DialogShakeResult dialog = new DialogShakeResult(activity);
        dialog.setData(result.result);
        dialog.subscribeEvent(activity);
        // Dismissal is handled by ResultDialogDismissListener, which is given the activity.
        dialog.setOnDismissListener(new ResultDialogDismissListener(activity));
        dialog.show();
    }

    static void showShareDialog(ShakeActivity activity) {
        new ShareDialog(activity).subscribeEvent(activity).show();
    }

    public void onEventShareToWechat() {
        // Uses whatever shareInfo holds at call time; nothing in this class assigns it.
        RedBagShareHelper.shareToWechat(this.shareInfo, false);
    }

    public void onEventShareToMoments() {
        RedBagShareHelper.shareToWechat(this.shareInfo, true);
    }

    public void onEventShareToQQ() {
        QQShare.share(this, this.shareInfo);
    }

    /**
     * A Weibo login shares directly. Without one, sliding stops and authorization runs with
     * WeiboShareCallback.
     */
    public void onEventShareToWeibo() {
        final boolean loggedIn = LoginState.isWeiboLoggedIn();
        if (loggedIn) {
            AuthCallbackHolder.share(this, this.shareInfo);
        } else {
            rewardView.stopSlide();
            AuthCallbackHolder.authorize(this, new WeiboShareCallback(this));
        }
    }

    public void onEventShare() {
        // Loading is shown before the share-info request; ShareInfoCallback receives the activity.
        showLoading();
        JsonRequest.request("http://api.shop.example/shake/userShakeShare/", ShareInfo.class, new ShareInfoCallback(this));
    }

    public void onEventLogin() {
        this.refreshState();
    }
}
