/*
 * Drives the comment, share and delete buttons of a subject's action bar, found inside the view
 * given to the constructor, and measures their padding right away. onRefresh must supply the
 * subject before showUserAction runs, because subjectCreatedByMe reads mSubject's fields; it then
 * shows the delete button and divider only to the author. A comment tap opens the comment screen,
 * or registers for a login event and resumes in onEventLogin. A share tap opens a dialog that
 * subscribes this object to share events, and each onEventShareTo* handler unregisters it before
 * sharing. A confirmed delete calls the API and reports success to mHandler.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import com.mia.commons.util.UiUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.AccountApi;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.QQShareApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.ShareApi.ShareType;
import com.mia.miababy.api.WechatShareApi;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.EventBusUtils;
import com.mia.miababy.util.NavigationUtils;
import com.mia.miababy.util.StatisticsUtils;
import com.mia.miababy.viewholder.SubjectActionHandler;

public class MYGroupWidgetActionBarByPicAdapter implements View.OnClickListener {
	private TextView mCommentLayout;
	private TextView mShareLayout;

	private TextView mdeletelayout;

	MYSubject mSubject;
	public View mLineDelete;
	public Context context;
	private MYSubject mPublicSubject = null;
	/**
	 * Code registered with EventBusUtils when a comment needs login; onEventLogin reacts only to
	 * this value.
	 */
	private static final int eventcommentcode = 0x1002;

	public SubjectActionHandler mHandler;

	/**
	 * Left and right padding in pixels for each button when two or three buttons are visible,
	 * filled by calcPadding.
	 */
	private int doubleButon = 0;
	private int threeButon = 0;

	public MYGroupWidgetActionBarByPicAdapter(Context contex, View view) {
		this.context = contex;
		findAllView(view);
	}

	private void onDeleteClick() {
		// Only the positive button deletes; the negative button has no listener, so it just closes
		// the dialog.
		MYAlertDialog deleteDialog = new MYAlertDialog(this.getContext(), 2131100079);
		deleteDialog.setNegativeButton(ResourceStrings.getString(R.string.dialog_cancel), null);
		deleteDialog.setPositiveButton(ResourceStrings.getString(R.string.dialog_delete), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				realDeleteSubject();
				dialog.dismiss();
			}
		});
		deleteDialog.show();
	}

	final void realDeleteSubject() {
		// With no subject nothing is sent. Only a non-null response whose content is true marks
		// the subject with status 0 and notifies the handler; any other response leaves it as it
		// was.
		if (mSubject == null) {
			return;
		}
		GroupApi.deleteSubject(((MYSubject) mSubject).id, new ApiCallback<BooleanBaseDto>() {
			@Override
			public void onRequestSuccess(BaseDTO result) {
				super.onRequestSuccess(result);
				BooleanBaseDto data = (BooleanBaseDto) result;
				if (data != null && data.content) {
					mSubject.status = 0;
					sendDeleteMessage(mSubject);
				}
			}
		});
	}

	private void shareDialog2() {
		// Fills the merge dialog from mPublicSubject and subscribes this object, so the same
		// onEventShareTo* handlers receive its events.
		MYGroupMergeViewDialog dialog = new MYGroupMergeViewDialog(getContext());
		dialog.setContentByMySubject(mPublicSubject);
		dialog.subscribeEvent(this);
		dialog.show();
	}
	
	private void shareSubject() {
		// The dialog's events reach this object's onEventShareTo* and onEventShare methods through
		// the subscription.
		ShareDialog shareDialog = new ShareDialog(getContext());
		shareDialog.subscribeEvent(this);
		shareDialog.show();
	}

	private void showUserAction() {
		// The author sees three buttons plus the divider and gets threeButon padding; everyone
		// else sees two and gets doubleButon padding.
		if (this.subjectCreatedByMe()) {
			mLineDelete.setVisibility(View.VISIBLE);
			mdeletelayout.setVisibility(View.VISIBLE);
			mdeletelayout.setPadding(threeButon, 0, threeButon, 0);
			mShareLayout.setPadding(threeButon, 0, threeButon, 0);
			mCommentLayout.setPadding(threeButon, 0, threeButon, 0);

		} else {
			mLineDelete.setVisibility(View.GONE);
			mdeletelayout.setVisibility(View.GONE);
			mdeletelayout.setPadding(doubleButon, 0, doubleButon, 0);
			mShareLayout.setPadding(doubleButon, 0, doubleButon, 0);
			mCommentLayout.setPadding(doubleButon, 0, doubleButon, 0);

		}
	}

	private boolean subjectCreatedByMe() {
		// False when no one is logged in or the subject has no author info; the comparison calls
		// equals on the author id, so that id must be non-null.
		return AccountApi.getCurrentUser() != null && mSubject.user_info != null && mSubject.user_info.id.equals(AccountApi.getCurrentUser().id);
	}

	public void calcPadding() {
		// Uses the delete button's width for every button. Two buttons leave four padding slots
		// and three leave six, and each divider takes 0.5dp. Example: screen 1080, width 200,
		// divider 1px gives (1080-400-1)/4 = 169 and (1080-600-2)/6 = 79, because integer division
		// truncates.
		int deleteWidth = UiUtils.measureWidth(mdeletelayout);
		int sharePadding = UiUtils.dpToPx(0.5f);

		doubleButon = (UiUtils.getScreenWidth() - deleteWidth * 2 - sharePadding) / 4;
		threeButon = ((UiUtils.getScreenWidth() - deleteWidth * 3 - sharePadding - sharePadding) / 6);
	}

	public void eventComment() {
		// A logged-out user is sent to login after registering with eventcommentcode, so the
		// comment resumes once login succeeds; the context must be an Activity for the cast.
		if (AccountApi.getCurrentUser() == null) {
			EventBusUtils.register(this, eventcommentcode);
			NavigationUtils.startLoginActivity(getContext());
		} else {
			NavigationUtils.startCommentActivity((Activity) getContext(), ((MYSubject) mSubject).id + "", null, false, null, 0);
		}
	}

	public void findAllView(View view) {
		// The views must be found before calcPadding, which measures mdeletelayout.
		mLineDelete = view.findViewById(R.id.line_for_delete);
		mdeletelayout = (TextView) view.findViewById(R.id.delete_layout);
		mShareLayout = (TextView) view.findViewById(R.id.share_layout);

		mdeletelayout.setOnClickListener(this);
		mShareLayout.setOnClickListener(this);
		
		mCommentLayout = (TextView) view.findViewById(R.id.comment_layout);
		mCommentLayout.setOnClickListener(this);

		calcPadding();
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.comment_layout:
			StatisticsUtils.onCommentClick(mSubject);
			eventComment();
			break;
		case R.id.delete_layout:
			onDeleteClick();
			break;
		case R.id.share_layout:
			// Takes a snapshot of the current subject; the share handlers do nothing while this is
			// null.
			mPublicSubject = mSubject;
			shareSubject();
			break;
		}
	}

	public void onEventLogin(Integer integer) {
		// The Integer is unboxed for the comparison, so a null argument would throw.
		if (integer == eventcommentcode) {
			eventComment();
		}
	}

	public void onEventShare(String title, SharePlatfromType type, boolean success) {
		// Reports the share result, tagged with the subject share type and the platform name.
		ShareApi.reportShare(success, ShareType.subject.name(), title, type.name());
	}

	public void onEventShareToMoments() {
		// Each share handler first unregisters this object from the event bus, which also drops
		// any pending login registration. It then shares mSubject, not the snapshot.
		if (mPublicSubject != null) {
			EventBusUtils.unregister(this);
			WechatShareApi.shareSubject(mSubject, true);
		}
	}

	public void onEventShareToMoments2() {
		if (mPublicSubject != null) {
			EventBusUtils.unregister(this);
			// Builds the share text and link from mSubject with the current context.
			WechatShareApi.shareToMoments(WechatShareApi.getShareContent(mSubject, getContext()), WechatShareApi.getShareLink(mSubject));
		}
	}

	public void onEventShareToQQ() {
		if (mPublicSubject != null) {
			EventBusUtils.unregister(this);
			// The context is cast to Activity, so it must be one.
			QQShareApi.shareSubject((Activity) getContext(), mSubject);
		}
	}

	public void onEventShareToWechat() {
		if (mPublicSubject != null) {
			EventBusUtils.unregister(this);
			WechatShareApi.shareSubject(mSubject, false);
		}
	}

	public void onEventShareToWechat2() {
		if (mPublicSubject != null) {
			EventBusUtils.unregister(this);
			WechatShareApi.shareSubject(mSubject, false);
		}
	}

	public void onEventShareToWeibo() {
		if (mPublicSubject != null) {
			EventBusUtils.unregister(this);
			WeiboShareApi.shareSubject((Activity) getContext(), mSubject);
		}
	}
	
	// 刷新页面
	public void onRefresh(MYSubject bean) {
		this.mSubject = bean;
		showUserAction();
	}

	public void sendDeleteMessage(MYSubject subject) {
		// Does nothing when no handler has been set.
		if (this.mHandler != null) {
			this.mHandler.onSubjectDeleted(subject);
		}
	}

	public void setHandler(SubjectActionHandler hand) {
		this.mHandler = hand;
	}
}
