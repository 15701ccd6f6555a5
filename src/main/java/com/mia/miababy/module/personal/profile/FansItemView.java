/*
 * Builds and drives one row of a fans or following list: the constructor inflates the row layout
 * once, then bind fills it from a MYUser with avatar, nickname, group level badge, crown and
 * follow button. A tap on the avatar opens that user's space. A tap on the follow button calls
 * UserApi to add or remove a follow, chosen by user.relation_with_me. FollowCallback and
 * UnfollowCallback reach back into the user, followButton and activity fields, set
 * relation_with_me and restyle the button through updateFollowButton. A signed-out tap sends the
 * user to login and registers this row so onEventLogin can run the same tap handling again.
 */
package com.mia.miababy.module.personal.profile;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public final class FansItemView implements View.OnClickListener {
    /**
     * FollowCallback and UnfollowCallback read button label strings through it.
     */
    public Activity activity;
    private ImageView crownView;
    private View rootView;
    private TextView levelView;
    private View fansTopLine;
    private View bottomLine;
    private View fansBottomLine;

    /**
     * Last user passed to bind, possibly null. The click handlers and the follow callbacks all act
     * on this user, so a reused row acts on whichever user it was bound to last.
     */
    MYUser user;
    private SocialView nameView;
    /**
     * The follow callbacks set its text directly after a request succeeds.
     */
    TextView followButton;

    private RoundedImageView avatarView;

    public FansItemView(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so layout attributes on the root are not applied at inflate
        // time.
        this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.fansfollow_list_item, null);
        this.avatarView = (RoundedImageView) this.rootView.findViewById(R.id.usericon);
        this.crownView = (ImageView) this.rootView.findViewById(R.id.crownIcon);
        this.nameView = (SocialView) this.rootView.findViewById(R.id.fans_name);
        this.followButton = (TextView) this.rootView.findViewById(R.id.btn_follow);
        this.fansBottomLine = this.rootView.findViewById(R.id.fansBottomLine);
        this.bottomLine = this.rootView.findViewById(R.id.BottomLine);
        this.fansTopLine = this.rootView.findViewById(R.id.fansTopLine);
        this.levelView = (TextView) this.rootView.findViewById(R.id.fans_level);
    }

    /**
     * Fills the views from user and sets the click listeners. A null user only clears the stored
     * user: the views keep what the previous bind showed, and this call sets no listeners.
     */
    public final void bind(MYUser user) {
        this.user = user;
        if (user != null) {
            // With no group info the crown and level badge are hidden.
            if (user.group_user_info == null) {
                this.crownView.setVisibility(View.GONE);
                this.levelView.setVisibility(View.GONE);
            } else {
                MYGroupUserInfo.GroupLevel level = user.group_user_info.getGroupLevel();
                // Official accounts and users whose group_level is 0 get neither crown nor badge,
                // even when group info is present.
                if (user.isOfficial() || level.group_level == 0) {
                    this.crownView.setVisibility(View.GONE);
                    this.levelView.setVisibility(View.GONE);
                } else {
                    this.levelView.setVisibility(View.VISIBLE);
                    this.levelView.setTextColor(level.textColor);
                    this.levelView.setText(level.levelName);
                    this.levelView.setBackgroundDrawable(level.textBgDrawable);
                    this.crownView.setVisibility(View.VISIBLE);
                    this.crownView.setImageResource(level.smallCrownIcon);
                }
            }
            // Resource id 0 removes the right-hand drawable, which clears a VIP icon left on a
            // reused row by an earlier official user.
            int iconId = 0;
            if (user.isOfficial()) {
                iconId = R.drawable.vipicon;
            }
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
            ImageHelper.display(user.icon, this.avatarView);
            if (TextUtils.isEmpty(user.nickname)) {
                this.nameView.setVisibility(View.GONE);
            } else {
                this.nameView.setVisibility(View.VISIBLE);
                this.nameView.setText(user.nickname);
                this.nameView.setClickText(user.nickname);
                this.nameView.setNickNameSpan(0, this.nameView.length(), user);
            }
            // On your own entry the follow button is hidden. For everyone else its label comes
            // from user.getIsfollow(), and updateFollowButton picks the style from the string of
            // that same resource.
            if (UserSession.isLoggedIn() && UserSession.getUserId().equals(user.id)) {
                this.followButton.setVisibility(View.GONE);
            } else {
                this.followButton.setVisibility(View.VISIBLE);
                this.followButton.setText(user.getIsfollow());
                updateFollowButton(this.activity.getString(user.getIsfollow()));
            }
            this.followButton.setOnClickListener(this);
            this.avatarView.setOnClickListener(this);
        }
    }

    public final View getView() {
        return this.rootView;
    }

    /**
     * true hides fansBottomLine and shows bottomLine, and false does the reverse, so exactly one
     * of the two lines is visible after each call.
     */
    public final void setBottomLineVisible(boolean isVisible) {
        if (isVisible) {
            this.fansBottomLine.setVisibility(View.GONE);
            this.bottomLine.setVisibility(View.VISIBLE);
            return;
        }
        this.fansBottomLine.setVisibility(View.VISIBLE);
        this.bottomLine.setVisibility(View.GONE);
    }

    /**
     * true hides fansTopLine and false shows it. The adapter passes false only for position 0, so
     * only the first row draws this line.
     */
    public final void setTopLineVisible(boolean isVisible) {
        if (isVisible) {
            this.fansTopLine.setVisibility(View.GONE);
        } else {
            this.fansTopLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.usericon:
                ActivityLauncher.openUserSpaceDefault(this.activity, this.user);
                return;
            case R.id.btn_follow:
                handleFollowClick();
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing when no user is bound. When signed in, relation_with_me picks the request: 1
     * means the user is already followed, so it unfollows, and null or any other value follows.
     * Example: with relation_with_me 0 it calls addFollow, FollowCallback then sets it to 1, and
     * the next tap calls removeFollow.
     */
    private void handleFollowClick() {
        if (this.user != null) {
            if (UserSession.isLoggedIn()) {
                // Runs the same self-check as bind, so a row bound while signed out still hides
                // the button on the user's own entry after sign-in.
                if (UserSession.getUserId().equals(this.user.id)) {
                    this.followButton.setVisibility(View.GONE);
                } else {
                    this.followButton.setVisibility(View.VISIBLE);
                }
                if (this.user.relation_with_me != null && this.user.relation_with_me.intValue() == 1) {
                    unfollowUser();
                } else if (this.user.relation_with_me == null || this.user.relation_with_me.intValue() != 1) {
                    followUser();
                }
            } else {
                // Retry the follow action once the user has logged in
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLoginWithoutWeChat(this.activity);
            }
        }
    }

    private void followUser() {
        UserApi.addFollow(this.user.id, new FollowCallback(this));
    }

    private void unfollowUser() {
        UserApi.removeFollow(this.user.id, new UnfollowCallback(this));
    }

    /**
     * text is the button's current label, and user.isAddAttation picks between the pink background
     * and text selector and the plain ones. Callers pass the string they just set on the button,
     * so label and style match.
     */
    final void updateFollowButton(String text) {
        if (this.user.isAddAttation(text)) {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape_pick);
            this.followButton.setTextColor(this.activity.getResources().getColorStateList(R.drawable.folllow_textview_pink_selector));
            return;
        }
        this.followButton.setBackgroundResource(R.drawable.bg_follow_shape);
        this.followButton.setTextColor(this.activity.getResources().getColorStateList(R.drawable.folllow_textview_selector));
    }

    /**
     * Reruns the full tap handling, including the null-user and sign-in checks; if the session is
     * still signed out it registers again and reopens login.
     */
    public final void onEventLogin() {
        handleFollowClick();
    }
}
