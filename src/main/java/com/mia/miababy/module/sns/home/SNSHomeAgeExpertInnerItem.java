/*
 * Shows one expert user as a 99dp-high card with avatar, name, baby info, group level and intro,
 * plus a follow toggle. bindUser stores the user and fills the views, ending with
 * updateConcernButton. Both onClick and updateConcernButton read that stored user, so bindUser
 * must first have been called with a non-null user. Tapping the follow button sends the reversed
 * follow state; a tap anywhere else on the card opens the user's space.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class SNSHomeAgeExpertInnerItem extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView headImage;
    private LinearLayout infoContainer;
    private ImageView crownIcon;
    private TextView titleText;
    private TextView levelText;
    private TextView babySexText;
    private TextView babyAgeText;
    private TextView descText;
    TextView concernButton;

    MYUser user;

    public SNSHomeAgeExpertInnerItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_home_age_expert_inner_item, this);
        setBackgroundResource(R.drawable.sns_home_age_expert_bg);
        // 99dp is the same height SNSHomeAgeExpertItem gives its slide view when it shows a single
        // user.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(99.0F)));

        headImage = (SimpleDraweeView) findViewById(R.id.userHeadImage);
        infoContainer = (LinearLayout) findViewById(R.id.infoContainer);
        crownIcon = (ImageView) findViewById(R.id.crown_icon);
        titleText = (TextView) findViewById(R.id.title);
        levelText = (TextView) findViewById(R.id.level_name);
        babySexText = (TextView) findViewById(R.id.babySex);
        babyAgeText = (TextView) findViewById(R.id.babyAge);
        descText = (TextView) findViewById(R.id.desc);
        concernButton = (TextView) findViewById(R.id.concernUser);

        concernButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    public final void bindUser(MYUser user) {
        // A null user is ignored and the card keeps showing the previous one.
        if(user == null) {
            return;
        }
        this.user = user;

        ImageHelper.display(user.icon, headImage);
        titleText.setText(user.getName());
        // A missing sex is GONE and frees its space, while a missing age below is INVISIBLE and
        // keeps its space.
        if(TextUtils.isEmpty(user.getChildSexString())) {
            babySexText.setVisibility(View.GONE);
        } else {
            babySexText.setVisibility(View.VISIBLE);
            babySexText.setText(user.getChildSexString());
        }

        if(TextUtils.isEmpty(user.getChildAge())) {
            babyAgeText.setVisibility(View.INVISIBLE);
        } else {
            babyAgeText.setVisibility(View.VISIBLE);
            babyAgeText.setText(user.getChildAge());
        }

        // Crown and level are shown only when group info exists and its level is not 0.
        if(user.group_user_info == null) {
            crownIcon.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
        } else {
            MYGroupUserInfo.GroupLevel groupLevel = user.group_user_info.getGroupLevel();
            if(groupLevel.group_level == 0) {
                crownIcon.setVisibility(View.GONE);
                levelText.setVisibility(View.GONE);
            } else {
                crownIcon.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);

                crownIcon.setImageResource(groupLevel.bigCrownIcon);
                levelText.setText(groupLevel.levelName);
                levelText.setTextColor(groupLevel.textColor);
                levelText.setBackgroundDrawable(groupLevel.textBgDrawable);
            }
        }

        descText.setText(user.doozer_intro);

        this.updateConcernButton();
    }

    final void updateConcernButton() {
        // Hidden on the logged-in user's own card; otherwise a followed user gets grey text with
        // no icon, and an unfollowed one gets app-coloured text with a follow icon.
        if (UserSession.isCurrentUser(user.id)) {
            this.concernButton.setVisibility(GONE);
        } else {
            this.concernButton.setVisibility(VISIBLE);
            if (user.isFocusHim()) {
                this.concernButton.setText(R.string.sns_home_yi_follow);
                this.concernButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                this.concernButton.setTextColor(0xFF999999);
            }else {
                this.concernButton.setText(R.string.expert_user_profile_add_follow);
                this.concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_profile_user_space_follow_red, 0, 0, 0);
                this.concernButton.setTextColor(UiUtils.getColor(R.color.app_color));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.concernUser) {
            // Without a login the login screen opens and no request is sent.
            if(!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(getContext());
                return;
            }
            // Requests the opposite of the current state, and passes the previous state to
            // RelationUpdateCallback along with this card.
            boolean focusHim = user.isFocusHim();
            UserApi.setFollow(user.getId(), !focusHim, new RelationUpdateCallback(this, focusHim));
        } else {
            // Any other click, including on the card itself, opens the user's space.
            ActivityLauncher.openUserSpaceDefault(getContext(), user);
        }
    }
}
