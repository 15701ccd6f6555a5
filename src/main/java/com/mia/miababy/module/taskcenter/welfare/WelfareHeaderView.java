/*
 * Shows the welfare page header: a row of seven daily sign-in cells, a main sign button, the
 * user's mi-bean balance and grade, a rule link, a record link, a banner and a reminder switch.
 * setData fills the cells from the server's sign data and remembers the day that the main button
 * will sign. Sign-in comes from the main button, a cell click, or a finished share after an
 * OrderInfo event, and all of them go through signIn. That method sends a login prompt to
 * anonymous users and otherwise calls TaskCenterApi with a progress dialog. The switch keeps
 * BunnyFarmApi's farm flag in step, and turning it off waits for a confirmation dialog.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BunnyFarmApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.model.TaskCenterSignInfo;
import com.mia.miababy.model.TaskShareInfo;
import com.mia.miababy.model.TaskWelfareInfo;
import com.mia.miababy.module.taskcenter.SignTipDialog;
import com.mia.miababy.module.taskcenter.TaskRetroactiveSignDialog;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders.OrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class WelfareHeaderView extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SignTipDialog.SignTipResultListener,
		WelfareSignView.OnSignClickListener, ShareDialog.OnShareClickListener {

	TextView mMiBeanView;
	TextView mMiBeanDescView;
	TextView mSignButton;
	ToggleButton mSwitchBtnView;
	TextView mMiBeanRuleView;
	TextView mUserMiBeanView;
	TextView mUserGradeView;
	TextView mMiBeanRecordView;
	SimpleDraweeView mAdImageView;
	View mMemberInfoLayout;
	private SignTipDialog switchOffDialog;

	/**
	 * Holds one cell per day; setData reads this many entries from sign_datas, so the list must
	 * have at least seven.
	 */
	private WelfareSignView[] signViews = new WelfareSignView[7];

	private TaskWelfareInfo welfareInfo;

	public interface WelfareHeaderListener {
		void onWelfareChanged();
	}

	WelfareHeaderListener listener;
	/**
	 * The day the main sign button signs; setData sets it to the last entry with status 1.
	 */
	private TaskCenterSignDataInfo pendingSignData;

	public WelfareHeaderView(Context context) {
		this(context, null);
	}

	public WelfareHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WelfareHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(VERTICAL);
		inflate(context, R.layout.welfare_header_view, this);
		ButterKnife.bind(this);

		// The day views are resolved by their id names, welfare_sign_in_view_0 onwards
		for(int i = 0; i < signViews.length; i++) {
			String id = "welfare_sign_in_view_" + String.valueOf(i);
			signViews[i] = (WelfareSignView) findViewById(UiUtils.getIdByName(id));
		}

		mSignButton.setOnClickListener(this);
		mMiBeanRuleView.setOnClickListener(this);
		mMiBeanRecordView.setOnClickListener(this);
		mAdImageView.setOnClickListener(this);

		// The listener is attached before setChecked, so restoring the saved flag can already run
		// onCheckedChanged. With the flag true that path skips the toast and only writes the same
		// flag back.
		mSwitchBtnView.setOnCheckedChangeListener(this);
		if(BunnyFarmApi.getFarmFlag()) {
			mSwitchBtnView.setChecked(true);
		} else {
			mSwitchBtnView.setChecked(false);
		}
		mMiBeanRecordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// Registration lets taskCenterShareDialog receive OrderInfo events posted on the default
		// bus.
		EventBus.getDefault().register(this);
	}

	public void setListener(WelfareHeaderListener listener) {
		this.listener = listener;
	}

	/**
	 * A null argument leaves the earlier data and views unchanged.
	 */
	public void setData(TaskWelfareInfo welfareInfo) {
		if(welfareInfo == null) return;
		this.welfareInfo = welfareInfo;
		if(welfareInfo.sign_info != null) {
			shareInfo = welfareInfo.sign_info.share_info;
		}
		TaskCenterSignInfo signInfo = this.welfareInfo.sign_info;
		if(signInfo != null && signInfo.sign_datas != null) {
			mMiBeanDescView.setText(signInfo.prize_mibean_str);
			ArrayList<TaskCenterSignDataInfo> signDataInfos = signInfo.sign_datas;
			for (int i = 0; i < signViews.length; i++) {
				TaskCenterSignDataInfo signDataInfo = signDataInfos.get(i);
				// Only the seventh cell is marked last; the flag later travels with the sign
				// request.
				signDataInfo.isLast = (i == (signViews.length - 1));
				signViews[i].setData(signDataInfo);
				signViews[i].setListener(this);

				// Cells are checked in order, so a later status 1 or 2 entry overwrites the
				// mi-bean text and button label set by an earlier one.
				if(signDataInfo != null) {
					if(signDataInfo.status == 1) {
						pendingSignData = signDataInfo;
						mMiBeanView.setText(buildSignMiBeanText(signDataInfo.mibean_num));
						mSignButton.setText(R.string.task_center_welfare_sign);
					} else if(signDataInfo.status == 2) {
						mSignButton.setText(R.string.task_center_welfare_sign_success);
						mMiBeanView.setText(buildSignMiBeanText(signDataInfo.mibean_num));
					}
				}
			}
		}

		showUserInfo(this.welfareInfo.user_info);

		// The banner is shown whenever banner_info exists, but an image loads only when it also
		// has a pic.
		mAdImageView.setVisibility((this.welfareInfo.banner_info == null) ? GONE : VISIBLE);
		if(this.welfareInfo.banner_info != null && this.welfareInfo.banner_info.pic != null) {
			ImageHelper.display(this.welfareInfo.banner_info.pic.getUrl(), mAdImageView);
		}
	}

	private void showUserInfo(MYUser user) {
		if(user == null || user.mibean == null) {
			mMemberInfoLayout.setVisibility(View.GONE);
		} else {
			mMemberInfoLayout.setVisibility(View.VISIBLE);

			// The span covers only the first user.mibean.length() characters, which assumes the
			// formatted string starts with the number.
			String miBeanStr = ResourceStrings.getString(R.string.task_center_welfare_sign_mibean_num, user.mibean);
			SpannableString spannableString = new SpanUtils.SpannableBuilder(miBeanStr, 0, user.mibean.length())
					.setAbsoluteSize(UiUtils.spToPx(26.0F))
					.setColor(0xFFE74291)
					.build();
			mUserMiBeanView.setText(spannableString);

			// A null level_number becomes an empty prefix, so the level is shown on its own.
			String gradeStr = (user.level_number == null ? "" : user.level_number) + user.level;
			mUserGradeView.setText(gradeStr);
		}
	}

    private static SpannableString buildSignMiBeanText(String mibeanNum) {
        String signMiBeanStr = ResourceStrings.getString(R.string.task_center_sign_mibean_num, mibeanNum);
        // The span covers the number plus one following character; for "15" it enlarges the first
        // 3 characters to 34sp.
        return new SpanUtils.SpannableBuilder(signMiBeanStr, 0, mibeanNum.length() + 1)
                .setAbsoluteSize(UiUtils.spToPx(34.0F))
                .build();
    }

    /**
     * Anonymous users get no refresh, and the member panel keeps whatever it already shows.
     */
    public final void refreshUser() {
		if(UserSession.isLoggedIn()) {
			UserSession.refreshUserInfo();
			showUserInfo(UserSession.getCurrentUser());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sign_button:
				// Nothing happens until setData has found a day with status 1.
				if(pendingSignData != null) {
					this.signIn(pendingSignData.date, pendingSignData.status, pendingSignData.isLast);
				}
				break;
			case R.id.mi_bean_record:
				if(welfareInfo != null) {
					ActivityLauncher.openUrl(getContext(), welfareInfo.get_mibean_url);
				}
				break;
			case R.id.mi_bean_rule:
				if(welfareInfo != null && welfareInfo.sign_info != null) {
					ActivityLauncher.openUrl(getContext(), welfareInfo.sign_info.mibean_rule_url);
				}
				break;
			case R.id.ad_image_view:
				if(welfareInfo != null && welfareInfo.banner_info != null) {
					ActivityLauncher.openUrl(getContext(), welfareInfo.banner_info.url);
				}
				break;
		}
	}

	private void signIn(String date, int status, boolean isLastItem) {
		// Anonymous users are sent to login, and the login target is registered with
		// EventDispatcher before the screen opens.
		if(!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(getContext());
			ActivityLauncher.openLoginWithoutWeChat(getContext());
			return;
		}

		MYProgressDialog progressDialog = new MYProgressDialog(getContext());
		progressDialog.show();
		// The dialog, the last-day flag and the status go to the callback together with this view.
		TaskCenterApi.signTask(date, status, new SignInCallback(this, isLastItem, status, progressDialog));
	}

	@Override
	public final void onSignClick(TaskCenterSignDataInfo dataInfo) {
		if(dataInfo == null) return;

		// Status 1 signs the day directly and status 4 opens the retroactive sign dialog. Other
		// statuses ignore the click.
		if(dataInfo.status == 1) {
			this.signIn(dataInfo.date, dataInfo.status, dataInfo.isLast);
		} else if(dataInfo.status == 4) {
			TaskRetroactiveSignDialog dialog = new TaskRetroactiveSignDialog(getContext(), true);
			dialog.setSignData(dataInfo);
			dialog.show();
		}
	}

	/**
	 * A null event keeps the previously stored shareEvent, but the share dialog still opens.
	 */
	@Subscribe
	public void taskCenterShareDialog(OrderInfo orderInfo) {
		if(orderInfo != null) {
			this.shareEvent = orderInfo;
		}
		ShareDialog dialog = new ShareDialog(getContext());
		dialog.setOnShareClickListener(this);
		dialog.show();
		EventDispatcher.setShareTarget(this);
	}

	private TaskShareInfo shareInfo;

	@Override
	public void onShareToWechatClick() {
		if(shareInfo != null) {
			ShareHelper.shareLink(shareInfo.share_title, shareInfo.share_content, shareInfo.share_img_url, shareInfo.share_mia_url, false);
		}
	}

	@Override
	public void onShareToMomentsClick() {
		if(shareInfo != null) {
			String shareUrl = shareInfo.share_mia_url;
			// An anonymous user shares an empty icon string.
			String image = UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().icon : "";
			ShareHelper.shareWebViewImageContent(new WebViewShareImage.ShareImageData("res:///2131234305", "", shareUrl, image, ""), true);
		}
	}

	private OrderInfo shareEvent;

	/**
	 * Only a completed share acts. The stored event's title is sent as the sign date with status
	 * 2, and its checked flag decides the last-day flag; a null checked counts as false.
	 */
	public void onEventShare(String hit, ShareApi.SharePlatfromType type, boolean hasShared) {
		// A completed share signs in the day carried by the share event
		if(hasShared) {
			if(shareEvent != null && shareEvent.title != null) {
				signIn(shareEvent.title, 2, Boolean.TRUE.equals(shareEvent.checked));
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Switching off is not saved here. The flag changes only when the dialog reports back
		// through onResult.
		if(!isChecked) {
			if(switchOffDialog == null) {
				switchOffDialog = new SignTipDialog(getContext());
			}
			switchOffDialog.setResultListener(this);
			switchOffDialog.show();
		} else {
			// The toast appears only on a real change from off to on.
			if (!BunnyFarmApi.getFarmFlag()) {
				AppUtils.showToast(R.string.task_center_sign_tip_success);
			}
			BunnyFarmApi.setFarmFlag(isChecked);
		}
	}

	@Override
	public final void onResult(boolean isChecked) {
		mSwitchBtnView.setChecked(isChecked);
		BunnyFarmApi.setFarmFlag(isChecked);
	}

}
