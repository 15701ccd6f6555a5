/*
 * Author block for a recipe: avatar, display name, child age, child sex and a follow button.
 * setData fills it from an MYUser and styles the button with updateFollowButton. A click on the
 * avatar opens the user's space. A click on follow opens login or sends a follow or unfollow
 * request. Some of these clicks set hasClick, which the detail page reads and clears in onResume
 * to reload the recipe.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class RecipesUserInfoItemView extends RelativeLayout implements View.OnClickListener {

	private SimpleDraweeView avatar;
	private TextView userName;
	private TextView followButton;
	/**
	 * Set by setData; the follow click ignores taps while it is null.
	 */
	MYUser user;
	private TextView genderView, birthView;
	/**
	 * Set to true when the avatar is tapped or when a logged-out user taps follow; only
	 * setHasClick clears it.
	 */
	private boolean hasClick;


	public RecipesUserInfoItemView(Context context) {
		super(context);
		this.initViews();
	}

	public RecipesUserInfoItemView(Context context,
								   @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public RecipesUserInfoItemView(Context context, @Nullable AttributeSet attrs,
									   int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initViews();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RecipesUserInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
									   int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.initViews();
	}


	private void initViews() {
		inflate(this.getContext(), R.layout.parenting_caneat_recipes_userinfo_item, this);
		this.avatar = this.findViewById(R.id.userinfo_header_icon);
		this.avatar.setOnClickListener(this);
		this.userName = this.findViewById(R.id.userinfo_name);
		this.followButton = this.findViewById(R.id.userinfo_follow);
		this.followButton.setOnClickListener(this);
		this.genderView = this.findViewById(R.id.gender);
		this.birthView = this.findViewById(R.id.birth);
	}

	/**
	 * user must be non-null.
	 */
	public void setData(MYUser user){
		this.user = user;
		ImageHelper.display(user.icon, avatar);

		// Shows the nickname, or the username when the nickname is empty.
		String userNameText = !TextUtils.isEmpty(user.nickname) ? user.nickname : user.username;
		userName.setText(userNameText);

		// Only user_status 1 or 2 counts; a null status counts as neither.
		boolean isOfficialUser = user.user_status !=null && (user.user_status == 1 || user.user_status == 2);

		String childBirth = user.getChildAge();
		// The child's age is shown only when it is non-empty and the status is 1 or 2.
		if (TextUtils.isEmpty(childBirth) || !isOfficialUser){
			birthView.setVisibility(View.GONE);
		}else{
			birthView.setVisibility(View.VISIBLE);
			birthView.setText(childBirth);
		}

		String childSex = user.getChildSexString();
		// With no sex text, the gender view is GONE when the age is visible, or INVISIBLE so it
		// keeps its space when the age is hidden.
		if (TextUtils.isEmpty(childSex)) {
			if(birthView.getVisibility() == View.VISIBLE) {
				genderView.setVisibility(View.GONE);
			} else{
				genderView.setVisibility(INVISIBLE);
			}
		} else{
			genderView.setVisibility(View.VISIBLE);
			genderView.setText(childSex);
		}

		updateFollowButton(this.user.relation_with_me, this.user.relation_with_him);
	}

	/**
	 * Does nothing while the button is not visible. A withme of 1 shows the followed style, with
	 * the mutual text when withhim is also 1; anything else, null included, shows the pink follow
	 * style with an icon.
	 */
	public final void updateFollowButton(Integer withme, Integer withhim) {
		if (followButton.getVisibility() != View.VISIBLE) {
			return;
		}

		if (withme != null && withme == 1) {
			followButton.setText(R.string.sns_home_yi_follow);
			if (withhim != null && withhim == 1) {
				followButton.setText(R.string.sns_home_hu_follow);
			}
			followButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
			followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			followButton.setBackgroundResource(R.drawable.sns_discuss_followed_bg);
		} else {
			followButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
			followButton.setText(R.string.sns_home_follow);
			followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
			followButton.setBackgroundResource(R.drawable.sns_discuss_follow_bg);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.userinfo_header_icon:
				this.hasClick = true;
				// Sets the flag before opening the space, so returning to the detail page triggers
				// one reload.
				ActivityLauncher.openUserSpaceDefault(getContext(), user);
				break;
			case R.id.userinfo_follow:
				if(user == null) {
					return;
				}

				// After login the flag makes the detail page reload once the user returns.
				if (!UserSession.isLoggedIn()) {
					this.hasClick = true;
					ActivityLauncher.openLoginWithoutWeChat(getContext());
					return;
				}

				// A relation_with_me of 1 means the user is already followed, so the tap
				// unfollows; anything else follows.
				if (user.relation_with_me != null && user.relation_with_me == 1) {
					UserApi.removeFollow(user.id, new RecipesUserUnfollowCallback(this));
				} else {
					UserApi.addFollow(user.id, new RecipesUserFollowCallback(this));
				}
				break;
			default:
				break;
		}
	}

	public final boolean isHasClick() {
		return hasClick;
	}

	public void setHasClick(boolean hasClick) {
		this.hasClick = hasClick;
	}

}
