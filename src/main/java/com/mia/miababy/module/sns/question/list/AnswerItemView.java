/*
 * Builds and fills one answer row on the question detail screen. The constructor inflates the row
 * layout and caches its child views, and bind copies an SnsAnswerItemInfo into them. A tap on the
 * like button sends a praise or cancel request through PraiseApi, and AnswerLikeCallback writes
 * the server's answer back into the same item and repaints the button. The bound item sits in a
 * field that onClick and the callback both read, so bind must run before any click is handled.
 * shouldShowError returns the inflated root for the caller to attach.
 */
package com.mia.miababy.module.sns.question.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.SnsAnswerItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TimeUtils;

public final class AnswerItemView implements View.OnClickListener {

	private View rootView;
	private Context context;
	
	private SimpleDraweeView userIcon;
	private TextView nameView;
	private ImageView crownIcon;
	private TextView levelView;
	private TextView genderView;
	private TextView birthView;
	private TextView contentView;
	private TextView dateView;
	private TextView likeButton;
	private TextView sellerFlag;
	private View bottomLine;

	/**
	 * Null until bind runs, then shared by onClick and AnswerLikeCallback, which updates its
	 * fancied_by_me flag in place.
	 */
	private SnsAnswerItemInfo answerItem;

	public AnswerItemView(final Context context) {
		this.context = context;

		// Inflating with a null parent means the layout's root params are ignored until the caller
		// adds the view to a parent.
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.sns_question_detail_answer_item, null);
		
		this.userIcon = (SimpleDraweeView) this.rootView.findViewById(R.id.usericon);
		this.nameView = (TextView) this.rootView.findViewById(R.id.name);
		this.crownIcon = (ImageView) this.rootView.findViewById(R.id.crown_icon);
		this.levelView = (TextView) this.rootView.findViewById(R.id.level);
		this.genderView = (TextView) this.rootView.findViewById(R.id.gender);
		this.birthView = (TextView) this.rootView.findViewById(R.id.birth);
		this.contentView = (TextView) this.rootView.findViewById(R.id.answer_content);
		this.dateView = (TextView) this.rootView.findViewById(R.id.answer_date);
		this.likeButton = (TextView) this.rootView.findViewById(R.id.answer_like_btn);
		this.sellerFlag = (TextView) this.rootView.findViewById(R.id.seller_flag);
		this.bottomLine = this.rootView.findViewById(R.id.bottom_line);

		// Each registered view routes to onClick, which dispatches on the view id.
		this.likeButton.setOnClickListener(this);
		this.userIcon.setOnClickListener(this);
		this.nameView.setOnClickListener(this);
	}

	public final View shouldShowError(){
		return this.rootView;
	}

	public final void bind(SnsAnswerItemInfo answerItem){
		
		this.answerItem = answerItem;
		
		// The avatar is loaded only when user_info is present.
		if (this.answerItem.user_info != null) {
			ImageHelper.display(this.answerItem.user_info.icon, this.userIcon);
		}
		MYUser user = this.answerItem.user_info;
		
		// A null or empty nickname falls back to the username.
		String nickname = !TextUtils.isEmpty(user.nickname)? user.nickname: user.username;
		this.nameView.setText(nickname);
		// Both branches set the right-hand drawable, so a second bind never keeps the previous
		// user's badge.
		if (user.isOfficial()) {
			this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
		} else {
			this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		if (user.group_user_info == null) {
			this.crownIcon.setVisibility(View.GONE);
			this.levelView.setVisibility(View.GONE);
		} else {
			MYGroupUserInfo.GroupLevel groupLevel = user.group_user_info.getGroupLevel();

			// The badge and crown appear only for non-official users with a nonzero group_level; a
			// level of 0, or an official user, hides both.
			if (!user.isOfficial() && groupLevel.group_level != 0) {
				this.levelView.setVisibility(View.VISIBLE);
				this.levelView.setTextColor(groupLevel.textColor);
				this.levelView.setText(groupLevel.levelName);
				this.levelView.setBackgroundDrawable(groupLevel.textBgDrawable);
				this.crownIcon.setVisibility(View.VISIBLE);
				this.crownIcon.setImageResource(groupLevel.smallCrownIcon);
			} else {
				this.crownIcon.setVisibility(View.GONE);
				this.levelView.setVisibility(View.GONE);
			}

		}
		// the child's age is only shown for user status 1 or 2
		boolean showAge = user.user_status!= null && (user.user_status == 1 || user.user_status == 2) ;
		String childAge = user.getChildAge();
		// Age shows only when both the age text is non-empty and showAge holds; status 3 with an
		// age, for example, stays hidden.
		if (!TextUtils.isEmpty(childAge) && showAge) {
			this.birthView.setVisibility(View.VISIBLE);
			this.birthView.setText(childAge);
		} else {
			this.birthView.setVisibility(View.GONE);
		}

		String childSexString = user.getChildSexString();
		if (!TextUtils.isEmpty(childSexString) ) {
			this.genderView.setVisibility(View.VISIBLE);
			this.genderView.setText(childSexString);
		}else {
			// The age block above has to run first because this branch reads its visibility: with
			// the age visible, gender is GONE and takes no space, otherwise it is INVISIBLE and
			// keeps its slot.
			if (birthView.getVisibility() == View.VISIBLE) {
				this.genderView.setVisibility(View.GONE);
			}else{
				this.genderView.setVisibility(View.INVISIBLE);
			}
		}

		// Only is_supplier == 1 gets the seller label; any other value, including 0, gets the
		// buyer label.
		this.sellerFlag.setText(answerItem.is_supplier == 1? "商家": "买家");

		this.contentView.setText(this.answerItem.text);
		this.dateView.setText(TimeUtils.formatTimeAgo(this.answerItem.create_time, context));

		updateLikeState(answerItem.fancied_by_me == 1);
		// INVISIBLE rather than GONE keeps the row the same height whether or not the divider is
		// drawn.
		this.bottomLine.setVisibility(answerItem.isShowBottomLine? View.VISIBLE: View.INVISIBLE);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.answer_like_btn:
				// The locally stored flag decides the request: 1 cancels the praise, anything else
				// sends one.
				if (answerItem.fancied_by_me == 1) {
					PraiseApi.cancelPraise(this.answerItem.getId(), new AnswerLikeCallback());
				} else {
					PraiseApi.praise(this.answerItem.getId(), new AnswerLikeCallback());
				}
				break;
			case R.id.usericon:
				ActivityLauncher.openUserSpaceDefault(this.context, this.answerItem.user_info);
				break;
		}
	}
	
	/**
	 * Sets both the text color and the left drawable in each branch, so the two always agree with
	 * the liked state.
	 */
	private void updateLikeState(boolean liked) {
		if (liked) {
			this.likeButton.setTextColor(0xFFFA4B9B);
			this.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_anwser_detail_like_selected, 0, 0, 0);
		} else {
			this.likeButton.setTextColor(0xFF999999);
			this.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_anwser_detail_like_normal, 0, 0, 0);
		}
	}

	/**
	 * Reports a praise or cancel response back to the enclosing view.
	 */
	public final class AnswerLikeCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {

		@Override
		public final void onAlert(BaseDTO dto) {
			PraiseBaseDto result = (PraiseBaseDto) dto;
			// A null result or content leaves the item and button unchanged; otherwise the
			// server's boolean is stored as 1 or 0 and the button is redrawn.
			if( result != null && result.content != null) {
				answerItem.fancied_by_me =result.content.fancied_by_me == true ? 1:0;
				updateLikeState(result.content.fancied_by_me == true);
			}
		}

		@Override
		public final void onStart() {
			// Makes the like button clickable again when the response starts being handled.
			AnswerItemView.this.likeButton.setClickable( true );
		}

	}
}
