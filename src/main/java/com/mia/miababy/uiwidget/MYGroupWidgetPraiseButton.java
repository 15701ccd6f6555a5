/*
 * Toggles the current user's praise on a group subject when the button is tapped, and mirrors the
 * result in the button's selected state. A tap goes through onLikeClick. A logged-out user is sent
 * to login and onEventLogin retries the tap; otherwise realLike or realcancelLike runs. These two
 * defer to each other, so the button's selected state, not the subject's flag, decides which
 * request goes out. Each response writes fancied_by_me and fancied_count back onto the subject and
 * moves the current user in praise_user_info; for the outer subject, sendloveMessage then
 * refreshes the UI. onRefresh must bind a subject before taps have any effect.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.viewholder.SubjectDeleteListener;

import java.util.ArrayList;

/**
 * 赞button
 */
public class MYGroupWidgetPraiseButton extends Button implements OnClickListener{
	/**
	 * Event id used both to register for the login event and to recognise it in onEventLogin, so
	 * only a login started from this button retries the praise.
	 */
	private static final int DOLIKE = 4096;
	MYGroupData mSubject;
	/**
	 * Set when the praise follows a login started by this button; sendloveMessage then skips the
	 * animation and clears the flag.
	 */
	private boolean isLogin = false;
	public SubjectDeleteListener mHandler;
	/**
	 * Optional listener for the praise animation and the completion callback; when null,
	 * sendloveMessage updates the selected state directly.
	 */
	public MYGroupWidgetTagPhoto.InterfacePraiseComplete mPraiseComplete;

	public MYGroupWidgetPraiseButton(Context context) {
		super(context);
		this.init();
	}

	public MYGroupWidgetPraiseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public MYGroupWidgetPraiseButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public void init() {
		// The button is its own click listener, and onClick reacts only when the button's id is
		// subject_item_foot_praise.
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subject_item_foot_praise:
			this.onLikeClick();
			break;
		}
	}

	/** 赞 */
	private void onLikeClick() {
		// Taps are ignored until onRefresh has supplied a subject.
		if (mSubject != null) {
			setClickable(true);
			if (UserSession.getCurrentUser() == null) {
				//登录
				EventBus.register(this, DOLIKE);
				ActivityNavigator.gotoLogin(getContext());
			} else {
				// Branches on the subject's flag, but realLike and realcancelLike each check the
				// button's selected state again and hand over to the other if it disagrees.
				if (mSubject.isFanciedByMe()) {
					/** 取消赞 */
					realcancelLike(mSubject.id);
				} else {
					AnalyticsUtil.onEventGroupLikeClick();
					/** 赞 */
					realLike(mSubject.id);
				}
			}
		}
	}

	/**
	 * A selected button sends a cancel instead; otherwise a like request for mSubject.id is sent.
	 * Both callbacks update the subject named by subjectId. If that id differs from mSubject.id,
	 * the subject is looked up through CuteTracker and only its data and praise list change. For
	 * mSubject itself, sendloveMessage also refreshes the UI.
	 */
	private void realLike(final String subjectId) {
        // 已是选中状态时改为取消赞
		if (this.isSelected()) {
			realcancelLike(subjectId);
		} else {
			PraiseApi.like(0, mSubject.id,new ApiCallback<PraiseBaseDto>() {
						@Override
						public void onRequestError(BaseDTO baseDTO) {
							if(baseDTO.code == 1102){ // 错误码1102按赞成功处理
								// 赞成功
								if (!mSubject.id.equals(subjectId)) {  // 内部子话题赞
									MYSubject subject = CuteTracker.getSubject("" + subjectId);
									subject.fancied_by_me = true;
									// The error carries no counts, so a missing or zero count is
									// raised to 1 to match the liked state; a positive count is
									// kept, e.g. 5 stays 5.
									if (subject.fancied_count == null || subject.fancied_count == 0) {
										subject.fancied_count = 1;
									}
									updatePraiseUserList(subject);
								} else { // 内层主话题赞
									MYGroupWidgetPraiseButton.this.mSubject.fancied_by_me = true;
									if (MYGroupWidgetPraiseButton.this.mSubject.fancied_count == null|| MYGroupWidgetPraiseButton.this.mSubject.fancied_count == 0) {
										MYGroupWidgetPraiseButton.this.mSubject.fancied_count = 1;
									}
									MYGroupWidgetPraiseButton.this.updatePraiseUserList(MYGroupWidgetPraiseButton.this.mSubject);
									sendloveMessage(MYGroupWidgetPraiseButton.this.mSubject);
								}
							}
						}

						@Override
						public void onRequestFinish() {
							// Runs after both success and error, so taps are re-enabled whatever
							// the outcome.
							MYGroupWidgetPraiseButton.this.setClickable(true);
						}

						@Override
						public void onRequestSuccess(BaseDTO baseDTO) {
			                PraiseBaseDto dto = (PraiseBaseDto) baseDTO;
			                // Server values replace the local flag and count; a response without
			                // content leaves the subject untouched.
			                if (dto != null && dto.content != null) {
                                //赞成功
			                	if (!mSubject.id.equals(subjectId)) {  // 内部子话题赞
									MYSubject subject = CuteTracker.getSubject("" + subjectId);
									subject.fancied_by_me = dto.content.fancied_by_me;
									subject.fancied_count = dto.content.fancied_count;
									updatePraiseUserList(subject);
								} else { // 内层主话题赞
									MYGroupWidgetPraiseButton.this.mSubject.fancied_by_me = dto.content.fancied_by_me;
									MYGroupWidgetPraiseButton.this.mSubject.fancied_count = dto.content.fancied_count;
									MYGroupWidgetPraiseButton.this.updatePraiseUserList(MYGroupWidgetPraiseButton.this.mSubject);
									MYGroupWidgetPraiseButton.this.sendloveMessage(MYGroupWidgetPraiseButton.this.mSubject);
								}
			                }
						}
					});
		}
	}

	/**
	 * 取消赞
	 */
	private void realcancelLike(final String subjectId) {
		// Mirror of realLike: only a selected button sends a cancel, so a tap passes between the
		// two methods at most once before a request goes out.
		if (!this.isSelected()) {
			// 未选中状态时改为赞
			realLike(subjectId);
		} else {
			PraiseApi.cancelLike(0, mSubject.id, new ApiCallback<PraiseBaseDto>() {

				@Override
				public void onRequestError(BaseDTO baseDTO) {
					if(baseDTO.code == 1110){ // 错误码1110按取消赞成功处理
						if (!mSubject.id.equals(subjectId)) {  // 内部子话题赞
							MYSubject subject = CuteTracker.getSubject("" + subjectId);
							subject.fancied_by_me = false;
							// Without server counts the count drops by one and is floored at zero:
							// 3 becomes 2, while null or 0 becomes 0.
							if (subject.fancied_count != null && subject.fancied_count > 0) {
								subject.fancied_count--;
							} else{
								subject.fancied_count = 0;
							}
							updatePraiseUserList(subject);
						} else { // 内层主话题赞
							MYGroupWidgetPraiseButton.this.mSubject.fancied_by_me = false;
							if (MYGroupWidgetPraiseButton.this.mSubject.fancied_count != null && MYGroupWidgetPraiseButton.this.mSubject.fancied_count > 0) {
								MYGroupWidgetPraiseButton.this.mSubject.fancied_count--;
							} else {
								MYGroupWidgetPraiseButton.this.mSubject.fancied_count = 0;
							}
							MYGroupWidgetPraiseButton.this.updatePraiseUserList(MYGroupWidgetPraiseButton.this.mSubject);
							MYGroupWidgetPraiseButton.this.sendloveMessage(MYGroupWidgetPraiseButton.this.mSubject);
						}
					}
				}

				@Override
				public void onRequestFinish() {
					MYGroupWidgetPraiseButton.this.setClickable(true);
				}

				@Override
				public void onRequestSuccess(BaseDTO baseDTO) {
					PraiseBaseDto dto = (PraiseBaseDto)baseDTO;
					// Same write-back as the like response, so the server's flag decides the final
					// state even after a cancel.
					if (dto != null && dto.content != null) {
						//取消赞成功
						if (!mSubject.id.equals(subjectId)) {  // 内部子话题赞
							MYSubject subject = CuteTracker.getSubject("" + subjectId);
							subject.fancied_by_me = dto.content.fancied_by_me;
							subject.fancied_count = dto.content.fancied_count;
							updatePraiseUserList(subject);
						} else { // 内层主话题赞
							MYGroupWidgetPraiseButton.this.mSubject.fancied_by_me = dto.content.fancied_by_me;
							MYGroupWidgetPraiseButton.this.mSubject.fancied_count = dto.content.fancied_count;
							MYGroupWidgetPraiseButton.this.updatePraiseUserList(MYGroupWidgetPraiseButton.this.mSubject);
							MYGroupWidgetPraiseButton.this.sendloveMessage(MYGroupWidgetPraiseButton.this.mSubject);
						}
					}
				}
			});
		}
	}

    /**
     * Any id other than DOLIKE is ignored. isLogin is set before the retry so that the resulting
     * sendloveMessage skips the animation.
     */
    public void onEventLogin(Integer id) {
		if (id == DOLIKE) {
			isLogin = true;
			this.onLikeClick();
		}
	}

	/**
	 * Call each time the button is bound to data: stores the subject, re-enables taps and syncs
	 * the selected state with the subject's praise flag.
	 */
	public void onRefresh(MYGroupData subject) {
		mSubject = subject;
		onResume();
		showUserAction();
	}

	public void onResume() {
		this.setClickable(true);
	}

    public void setHandler(SubjectDeleteListener mHandler) {
        this.mHandler = mHandler;
    }

    public void setOnPraiseComplete(MYGroupWidgetTagPhoto.InterfacePraiseComplete praiseComplete) {
    	mPraiseComplete = praiseComplete;
    }
    /**
     * After a login-triggered like the state is shown at once and the callback gets false;
     * otherwise, with a listener set, the UI waits for the praise animation to end, and the callback
     * gets true only if an Animation object was passed; without a listener it is shown at once.
     */
    final void sendloveMessage(MYGroupData subject){
    	if(isLogin){
    		showUserAction();
    		if(mPraiseComplete != null){
    			mPraiseComplete.onPraiseClickCallBack(false);
    		}
    		isLogin = false;
    	} else {
    		if(mPraiseComplete != null){
    			mPraiseComplete.onPraiseAnim(new ShakeRewardView.SimpleAnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						showUserAction();
						if(mPraiseComplete != null){
			    			mPraiseComplete.onPraiseClickCallBack(animation != null);
			    		}
					}
				}, subject.isFanciedByMe());
    		} else {
    			showUserAction();
    		}
    	}
    }
    
    final void showUserAction(){
		// Reads mSubject rather than any subject just updated, so the selected state always tracks
		// the outer subject.
		setSelected(mSubject.isFanciedByMe());
    }
    
    /**
     * Removes the current user's first entry, then puts the current user at index 0 if the subject
     * is liked, so a repeat like moves the entry instead of duplicating it; a null list is created
     * empty first.
     */
    public void updatePraiseUserList(MYGroupData subject) {
		boolean like = subject.isFanciedByMe();
		if(subject.praise_user_info == null) {
			subject.praise_user_info = new ArrayList<MYUser>();
		}
		if (like) {
			remove(subject);
			subject.praise_user_info.add(0, UserSession.getCurrentUser());
		} else {
			remove(subject);
		}
	}
    
    private void remove(MYGroupData subject) {
		int size = subject.praise_user_info.size();
		// Stops at the first id match; returning right after the removal also keeps the loop from
		// reading past the shortened list.
		for(int i = 0; i < size; i++) {
			MYUser user = subject.praise_user_info.get(i);
			if (user.id.equals(UserSession.getUserId())) {
				subject.praise_user_info.remove(user);
				return;
			}
		}
	}
    
}
