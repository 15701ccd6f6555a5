/*
 * Shows a larger user header: avatar, name with official badge, bracketed intro, group level tag
 * with big crown, and a follow toggle. bindUser caches the user. onClick then sends a follow or
 * unfollow request from the follow button, or opens the user space from the avatar. FollowCallback
 * copies the returned relation into the cached user and redraws the button. A non-null bindUser
 * call must come before any click, since onClick dereferences the cached user.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class MYGroupCardUserTitleView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView headImage;
    private TextView name;
    private TextView desc;
    private TextView levelName;
    private ImageView crownIcon;
    private TextView follow;
    private MYUser user;


    public MYGroupCardUserTitleView(Context context) {
        this(context, null);
    }

    public MYGroupCardUserTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardUserTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.miyagroup_card_usertitle, this);
        this.setBackgroundResource(R.color.white);
        name = (TextView) this.findViewById(R.id.name);
        levelName = (TextView) this.findViewById(R.id.level_name);
        desc = (TextView) this.findViewById(R.id.desc);
        headImage = (SimpleDraweeView)this.findViewById(R.id.userHeadImage);
        crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        follow = (TextView) this.findViewById(R.id.follow);
        follow.setOnClickListener(this);
        // Both the follow button and the avatar use onClick, which tells them apart by view id.
        headImage.setOnClickListener(this);
    }

    /**
     * A null user returns early and keeps whatever was bound before.
     */
    public final void bindUser(final MYUser user){
        if(user == null){
            return;
        }

        this.user = user;
        ImageHelper.display(user.icon, headImage);
        name.setText(user.getName());

        // An empty intro hides the line. Otherwise it is wrapped in brackets, so "abc" shows as
        // "[abc]".
        if(TextUtils.isEmpty(user.doozer_intro)){
            desc.setVisibility(GONE);
        }else {
            desc.setVisibility(VISIBLE);
            desc.setText(String.format("[%s]", user.doozer_intro));
        }

        // Your own card hides the follow button and skips styling it.
        follow.setVisibility(UserSession.isCurrentUser(user.id) ? GONE : VISIBLE);
        if (!UserSession.isCurrentUser(user.id)) {
            this.updateFollowButton(user.isFocusHim());
        }

        if(this.user.isOfficial()){
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        }else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // No group info, or group_level 0, hides both the crown and the level tag. Unlike
        // MYGroupCardUserInfoView, official users still get the tag here, and the crown uses
        // bigCrownIcon.
        if(this.user.group_user_info == null){
            this.crownIcon.setVisibility(GONE);
            this.levelName.setVisibility(GONE);
        }else {
            MYGroupUserInfo.GroupLevel groupLevel = this.user.group_user_info.getGroupLevel();
            if(groupLevel.group_level == 0){
                this.crownIcon.setVisibility(GONE);
                this.levelName.setVisibility(GONE);
            }else {
                this.crownIcon.setVisibility(VISIBLE);
                this.levelName.setVisibility(VISIBLE);
                this.levelName.setTextColor(groupLevel.textColor);
                this.levelName.setText(groupLevel.levelName);
                this.levelName.setBackgroundDrawable(groupLevel.textBgDrawable);
                this.crownIcon.setImageResource(groupLevel.bigCrownIcon);
            }
        }
    }

    /**
     * Followed state shows the followed text without an icon. Not followed shows the follow text,
     * the pink selector colour and the bg_concern icon.
     */
    private void updateFollowButton(final boolean isfollow) {
        if(isfollow) {
            this.follow.setText(R.string.sns_home_yi_follow);
            this.follow.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
            this.follow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.follow.setText(R.string.sns_home_follow);
            this.follow.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
            this.follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.follow){
            // Without a session the login screen opens and no request is made.
            if(!UserSession.isLoggedIn()){
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }

            // Chooses unfollow or follow from the cached relation. The button changes only when
            // onData arrives.
            if(user.isFocusHim()){
                UserApi.removeFollow(user.id, new FollowCallback());
            }else {
                UserApi.addFollow(user.id, new FollowCallback());
            }

        }else {
            ActivityLauncher.openUserSpaceDefault(this.getContext(), user);
        }
    }

    /**
     * Being an inner class, it writes into the enclosing view's cached user, whoever is bound when
     * the response returns.
     */
    private final class FollowCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public final void onData(final BaseDTO baseDTO) {
            // The cast assumes both follow calls deliver a FollowRelationDto. Only
            // relation_with_me is updated before isFocusHim is evaluated again.
            FollowRelationDto result = (FollowRelationDto) baseDTO;
            MYGroupCardUserTitleView.this.user.relation_with_me = result.content.relation_with_me;
            MYGroupCardUserTitleView.this.updateFollowButton(user.isFocusHim());
        }

        @Override
        public final void onAlert(final BaseDTO baseDTO) {
            if (baseDTO != null) {
                // Only codes 1302 and 1315 toast the server's alert text. Other alerts, and a null
                // DTO, are ignored.
                if (baseDTO.code == 1302 || baseDTO.code == 1315) {
                    AppUtils.showToast(baseDTO.alert);
                }
            }
        }
    }
}
