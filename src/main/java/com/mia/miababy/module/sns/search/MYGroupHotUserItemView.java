/*
 * A list row for one user, showing avatar, name, intro, official and group-level badges and a
 * follow button. setUser must run first: it fills the views and stores the user that the follow
 * click and updateFollowStyle read. A follow tap needs a login, then calls UserApi to add or
 * remove the follow, with a callback that holds this view.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupHotUserItemView extends LinearLayout implements View.OnClickListener {
    MYUser user;

    TextView followButton;

    private SimpleDraweeView headerIcon;

    private ImageView vipIcon;

    private TextView nameView;

    private TextView descView;

    private TextView levelView;

    private ImageView crownIcon;

    public MYGroupHotUserItemView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        // Inflates the row layout into this view, so the child views can be found by id right
        // after.
        inflate(this.getContext(), R.layout.mygroup_hot_user_item, this);
        headerIcon = (SimpleDraweeView) findViewById(R.id.headerIcon);
        crownIcon = (ImageView) findViewById(R.id.crownIcon);
        vipIcon = (ImageView) findViewById(R.id.vipIcon);
        nameView = (TextView) findViewById(R.id.name);
        descView = (TextView) findViewById(R.id.desc);
        followButton = (TextView) findViewById(R.id.btn_follow);
        levelView = (TextView) findViewById(R.id.level);
        followButton.setOnClickListener(this);
    }

    public final void setUser(MYUser user) {
        this.user = user;
        this.nameView.setText(user.getName());

        // The user's own row gets no follow button.
        if (this.user.isMe()) {
            this.followButton.setVisibility(GONE);
        } else {
            this.followButton.setVisibility(VISIBLE);
            // The label comes from the follow state, and the same text picks the button style.
            String status = ResourceStrings.getString(user.getIsfollow());
            followButton.setText(status);
            updateFollowStyle(status);
        }

        // The official icon shows only for official users.
        vipIcon.setVisibility(user.isOfficial() ? View.VISIBLE : View.GONE);
        ImageHelper.display(user.icon, headerIcon);
        descView.setText(user.doozer_intro);

        // Crown and level are always shown or hidden together; no group info hides both.
        if (user.group_user_info == null) {
            crownIcon.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        } else {
            MYGroupUserInfo.GroupLevel level = user.group_user_info.getGroupLevel();
            // Official users and level 0 get neither. Otherwise the level supplies the badge text
            // color, name, background and crown image.
            if (!user.isOfficial() && level.group_level != 0) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setTextColor(level.textColor);
                levelView.setText(level.levelName);
                levelView.setBackgroundDrawable(level.textBgDrawable);

                crownIcon.setVisibility(View.VISIBLE);
                crownIcon.setImageResource(level.smallCrownIcon);
            } else {
                crownIcon.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == followButton) {
            // A tap before setUser does nothing.
            if (this.user == null) {
                return;
            }

            // Signed-out users go to the login page, and no follow request is sent.
            if(!UserSession.isLoggedIn()){
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }

            // This only sets the button's visibility; the follow request below still runs.
            if(UserSession.getUserId().equals(this.user.id)){
                followButton.setVisibility(View.GONE);
            }else{
                followButton.setVisibility(View.VISIBLE);
            }

            // A relation of 1 sends removeFollow; null or any other value sends addFollow.
            if(this.user.relation_with_me != null && this.user.relation_with_me == 1){
                UserApi.removeFollow(this.user.id, new HotUserUnfollowCallback(this));

            }else{
                UserApi.addFollow(this.user.id, new HotUserFollowCallback(this));
            }
        }
    }

    /**
     * When the user's isAddAttation accepts the status text, the button gets the pink background
     * and text colors; otherwise it gets the default ones.
     */
    void updateFollowStyle(String status) {
        if (user.isAddAttation(status)) {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape_pick);
            this.followButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.folllow_textview_pink_selector));

        } else {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape);
            this.followButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }
}
