/*
 * The author row: avatar, name, an optional crown and group level badge, a line with the child's
 * sex and age, and a follow button. bind fills all of these from a MYUser, and shows the follow
 * button only for another user whose numeric id is not negative. A tap on the avatar opens that
 * user's space. A tap on follow opens login or calls UserApi to follow or unfollow. FollowCallback
 * writes the returned relation fields into the same MYUser and redraws the button, and
 * refreshFocus redraws it from that user on request.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class SNSDiscussDetailUserInfo extends RelativeLayout implements View.OnClickListener {

    /**
     * The last non-null bound user. onClick and refreshFocus read it without a null check, so both
     * need a prior bind.
     */
    private MYUser user;
    /**
     * The numeric form of the user id, used only for the follow-button test in bind. It starts at
     * 0, and a failed parse keeps the value from the previous bind.
     */
    private int userId;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private ImageView crownIcon;
    private TextView levelView;
    private TextView stateView;
    private TextView focusView;

    public SNSDiscussDetailUserInfo(Context context) {
        super(context);
        this.initViews();
    }

    public SNSDiscussDetailUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public SNSDiscussDetailUserInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.sns_discuss_detail_user_info, this);
        this.avatarView = (SimpleDraweeView)this.findViewById(R.id.user_icon);
        this.crownIcon = (ImageView)this.findViewById(R.id.crown_icon);
        this.avatarView.setOnClickListener(this);
        this.nameView = (TextView)this.findViewById(R.id.user_name);
        this.levelView = (TextView)this.findViewById(R.id.level_name);
        this.stateView = (TextView)this.findViewById(R.id.state);
        this.focusView = (TextView)this.findViewById(R.id.focus);
        this.focusView.setOnClickListener(this);
    }

    public final void bind(MYUser user) {
        if (user == null) {
            return;
        }

        this.user = user;

        ImageHelper.display(user.icon,this.avatarView);
        this.nameView.setText(user.getName());

        // Missing group info and level 0 both hide the crown and the level badge together.
        if (user.group_user_info == null) {
            this.crownIcon.setVisibility(GONE);
            this.levelView.setVisibility(GONE);
        } else {
            MYGroupUserInfo.GroupLevel groupLevel = user.group_user_info.getGroupLevel();
            if (groupLevel.group_level == 0) {
                this.crownIcon.setVisibility(GONE);
                this.levelView.setVisibility(GONE);
            } else {
                this.crownIcon.setVisibility(VISIBLE);
                this.levelView.setVisibility(VISIBLE);

                // The crown image, level text, text colour and badge background all come from the
                // same GroupLevel.
                this.crownIcon.setImageResource(groupLevel.smallCrownIcon);
                this.levelView.setText(groupLevel.levelName);
                this.levelView.setTextColor(groupLevel.textColor);
                this.levelView.setBackgroundDrawable(groupLevel.textBgDrawable);
            }

        }

        // A space is added only after a sex value. For example, sex X with age Y gives "X Y", age
        // only gives "Y", and sex only gives "X " with a trailing space.
        StringBuffer buffer = new StringBuffer();
        String childSex = user.getChildSexString();
        if (!TextUtils.isEmpty(childSex)) {
            buffer.append(childSex);
        }
        if (buffer.length() > 0) {
            buffer.append(" ");
        }
        String childAge = user.getChildAge();
        if (!TextUtils.isEmpty(childAge)) {
            buffer.append(childAge);
        }
        this.stateView.setText(buffer);

        // A non-numeric id is ignored and leaves userId unchanged.
        try {
            userId = Integer.parseInt(user.getId());
        } catch (Exception ignored) {
        }

        // The follow button shows only for someone other than the logged-in user with a
        // non-negative id. For example, id -1 hides it and id 123 shows it.
        if (!UserSession.isCurrentUser(user.id) && userId >= 0) {
            this.focusView.setVisibility(VISIBLE);
            this.updateFocusState(user.isFocusHim());
        } else {
            this.focusView.setVisibility(GONE);
        }
    }

    /**
     * Followed state: centred grey text on the followed background, with no icon and no left
     * padding. Unfollowed state: pink text aligned left, with the follow icon and 7dp of left
     * padding.
     */
    private void updateFocusState(boolean isFocus) {
        int drawableLeft = isFocus ? 0 : R.drawable.sns_discuss_list_follow_icon;
        int paddingLeft = isFocus ? 0 : UiUtils.dpToPx(7);
        this.focusView.setText(isFocus ? "已关注" : "关注");
        this.focusView.setPadding(paddingLeft,0,0,0);
        this.focusView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,0,0,0);
        this.focusView.setBackgroundResource(isFocus ? R.drawable.sns_discuss_followed_bg : R.drawable.sns_discuss_follow_bg);
        this.focusView.setTextColor(isFocus ? 0xFF999999 : 0xFFFA4B9B);
        this.focusView.setGravity(isFocus ? Gravity.CENTER : Gravity.LEFT|Gravity.CENTER_VERTICAL);
    }

    /**
     * Redraws the button from the stored user's current relation fields without sending a request.
     */
    public final void refreshFocus() {
        this.updateFocusState(this.user.isFocusHim());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.focus) {
            MYUser user = this.user;
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(getContext());
                return;
            }

            // The current state picks the call: an already followed user gets removeFollow,
            // otherwise addFollow. Both use a FollowCallback holding this user.
            if (!user.isFocusHim()) {
                UserApi.addFollow(user.id,new FollowCallback(user));
            } else {
                UserApi.removeFollow(user.id,new FollowCallback(user));
            }
        } else if (id == R.id.user_icon) {
            ActivityLauncher.openUserSpaceDefault(this.getContext(), this.user);
        }
    }

    public final class FollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {

        /**
         * The same MYUser object this view held when tapped, so its relation fields are updated in
         * place.
         */
        MYUser user;

        public FollowCallback(MYUser user) {
            this.user = user;
        }

        @Override
        public final void onStart() {
            SNSDiscussDetailUserInfo.this.focusView.setClickable(true);
        }

        @Override
        public final void onSuccess(BaseDTO _dto) {
            FollowRelationDto dto = (FollowRelationDto) _dto;
            // A response with no content leaves both the user's fields and the button unchanged.
            if (dto.content != null) {
                this.user.relation_with_me = dto.content.relation_with_me;
                this.user.relation_with_him = dto.content.relation_with_him;
                SNSDiscussDetailUserInfo.this.updateFocusState(user.isFocusHim());
            }
        }
    }
}
