/*
 * Forms the header of a group card: author avatar and name, group level tag and crown, child age
 * and gender, rating stars, trial icon, and a follow, delete or share button. The constructor
 * routes avatar and name clicks to GroupCardAvatarClickListener, share clicks to
 * GroupCardFollowClickListener, and follow clicks to this view's onClick, passing the view itself
 * to each helper. The follow button's visibility acts as a switch: setShareListener hides it and
 * bindUser hides it on the signed-in user's own card, and once hidden, updateFollowState does
 * nothing. Call order therefore matters, and setTimeType must come after bindUser because bindUser
 * resets the gender and birth visibility.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupCardUserInfoView extends RelativeLayout implements View.OnClickListener {
    private RatioFrescoImageView headImage;
    private TextView gender;
    private TextView birth;
    private ImageView crownIcon;
    private TextView level;

    private TextView time;
    public RatingBar rating;
    private LinearLayout tagLayout;

    private TextView name;
    public TextView concernButton;
    public TextView deleteButton;
    private ImageView trialImage;

    public TextView cardsDate;
    /**
     * Package-visible and only assigned here, in setShareListener.
     */
    ShareListener shareListener;
    private TextView shareButton;
    /**
     * Package-visible and set by bindUser. It is never null after a bind, because a null argument
     * is replaced with an empty MYUser.
     */
    MYUser user;

    public MYGroupCardUserInfoView(Context context) {
        this(context, null);
    }

    public MYGroupCardUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.miyagroup_card_userinfo, this);

        this.headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
        this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        this.name = (TextView) this.findViewById(R.id.name);
        this.rating = (RatingBar) this.findViewById(R.id.rating);
        this.tagLayout = (LinearLayout) this.findViewById(R.id.tagLayout);
        this.gender = (TextView) this.findViewById(R.id.gender);
        this.birth = (TextView) this.findViewById(R.id.birth);
        this.concernButton = (TextView) this.findViewById(R.id.concernUser);
        concernButton.setOnClickListener(this);

        this.deleteButton = (TextView) this.findViewById(R.id.deleteCard);
        this.cardsDate = (TextView) this.findViewById(R.id.cards_date);

        GroupCardAvatarClickListener avatarListener = new GroupCardAvatarClickListener(this);
        this.headImage.setOnClickListener(avatarListener);
        this.name.setOnClickListener(avatarListener);

        this.level = (TextView) this.findViewById(R.id.level);
        this.trialImage = (ImageView)findViewById(R.id.trial_img_header);

        this.time = (TextView) this.findViewById(R.id.time);

        this.shareButton = (TextView) this.findViewById(R.id.share_button_view);
        this.shareButton.setOnClickListener(new GroupCardFollowClickListener(this));
    }

    private boolean isVideo;
    /**
     * Puts the card into share mode, with the share button replacing both delete and follow. The
     * follow styling in bindUser then returns early.
     */
    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
        deleteButton.setVisibility(GONE);
        concernButton.setVisibility(GONE);
        shareButton.setVisibility(VISIBLE);
    }

    /**
     * A null user is replaced with an empty MYUser, so the rest runs without null checks and shows
     * blank fields.
     */
    public final void bindUser(MYUser user) {
        if (user == null) {
            user = new MYUser();
        }
        // On your own card the button becomes INVISIBLE, which keeps its space. It does so only
        // when it is currently VISIBLE, and nothing in this class makes it VISIBLE again on a
        // later bind.
        if (concernButton.getVisibility() == View.VISIBLE && TextUtils.equals(user.getId(), UserSession.getUserId())) {
            concernButton.setVisibility(View.INVISIBLE);
        }
        this.user = user;

        ImageHelper.display(user.icon, headImage);

        // Falls back to username when nickname is null or empty.
        String nickname = TextUtils.isEmpty(user.nickname) ? user.username : user.nickname;
        name.setText(nickname);
        if(user.isOfficial()){
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        }else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // No group info hides the crown and level. An official user, or group_level 0, hides them
        // as well. Otherwise the text colour, name, background and small crown all come from
        // GroupLevel.
        if(this.user.group_user_info == null){
            this.crownIcon.setVisibility(GONE);
            this.level.setVisibility(GONE);
        }else {
            MYGroupUserInfo.GroupLevel groupLevel = this.user.group_user_info.getGroupLevel();
            if(this.user.isOfficial() || groupLevel.group_level == 0){
                this.crownIcon.setVisibility(GONE);
                this.level.setVisibility(GONE);
            }else {
                this.level.setVisibility(VISIBLE);
                this.level.setTextColor(groupLevel.textColor);
                this.level.setText(groupLevel.levelName);
                this.level.setBackgroundDrawable(groupLevel.textBgDrawable);
                this.crownIcon.setVisibility(View.VISIBLE);
                this.crownIcon.setImageResource(groupLevel.smallCrownIcon);
            }
        }
        // Only user_status 1 or 2 counts as true, and null counts as false. Age shows only when it
        // is non-empty and the status is true.
        final boolean isPregnant = user.user_status == null ?
                false :
                user.user_status.intValue() == 1 || user.user_status.intValue() == 2;

        // 生日
        String ageString = user.getChildAge();
        if(TextUtils.isEmpty(ageString) || !isPregnant){
            this.birth.setVisibility(GONE);
        }else {
            this.birth.setVisibility(VISIBLE);
            this.birth.setText(ageString);
        }

        // 性别
        String sexString = user.getChildSexString();
        // With no gender text, GONE gives the visible age row the space. When age is also hidden,
        // INVISIBLE keeps the gender slot's width.
        if(TextUtils.isEmpty(sexString)){
            if(this.birth.getVisibility() == VISIBLE){
                gender.setVisibility(GONE);
            }else {
                gender.setVisibility(INVISIBLE);
            }
        }else {
            gender.setVisibility(View.VISIBLE);
            gender.setText(sexString);
        }

        this.updateFollowState(user.relation_with_me, user.relation_with_him);
    }

    /**
     * Shows a time label in place of the gender and age fields. It must run after bindUser, which
     * would otherwise set their visibility again.
     */
    public void setTimeType(String type) {
        this.time.setText(type);
        this.time.setVisibility(VISIBLE);
        this.gender.setVisibility(GONE);
        this.birth.setVisibility(GONE);
    }

    /**
     * Does nothing unless the button is VISIBLE. relationWithMe == 1 means followed, and
     * relationWithHim == 1 then switches the text to mutual. For example, (1,1) shows the mutual
     * text, (1,null) the followed text, and (0,1) or (null,…) the follow text with the pink icon.
     */
    public final void updateFollowState(final Integer relationWithMe, Integer relationWithHim) {
        if (this.concernButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (relationWithMe != null && relationWithMe == 1) {
            this.concernButton.setText(R.string.sns_home_yi_follow);
            if(relationWithHim!=null && relationWithHim == 1){
                this.concernButton.setText(R.string.sns_home_hu_follow);
            }
            this.concernButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
            this.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.concernButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
            this.concernButton.setText(R.string.sns_home_follow);
            this.concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
        }
    }

    /**
     * An empty string hides the stars. Float.parseFloat throws NumberFormatException for text that
     * is not a number. A parsed 0 also hides the stars, and any other value, such as "3.5", shows
     * 3.5 stars.
     */
    public void setRating(String ratingStr) {
        if (TextUtils.isEmpty(ratingStr)) {
            this.rating.setVisibility(GONE);
            return;
        }

        float ratingNum = Float.parseFloat(ratingStr);
        if (ratingNum == 0) {
            this.rating.setVisibility(GONE);
            return;
        }
        this.rating.setVisibility(VISIBLE);
        this.rating.setRating(ratingNum);
    }

    /**
     * Hidden by default. choiceness together with trialReportVisible shows the choiceness icon. No
     * choiceness together with a report shows the report icon. The two cases exclude each other,
     * so at most one applies, and choiceness without trialReportVisible stays hidden even when a
     * report exists.
     */
    public final void updateTrialIcon(boolean hasTrialReport,boolean choiceness,boolean trialReportVisible){
        trialImage.setVisibility(GONE);
        if (trialReportVisible && choiceness){
            trialImage.setVisibility(VISIBLE);
            trialImage.setImageResource(R.drawable.trial_report_choiceness_icon);
        }
        if (!choiceness && hasTrialReport){
            trialImage.setVisibility(VISIBLE);
            trialImage.setImageResource(R.drawable.trial_center_trial_report);
        }
    }

    /**
     * Only changes the share button label and stores the flag.
     */
    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        shareButton.setText(isVideo ? "下载视频" : "一键分享");
    }

    private boolean shareClicked;
    /**
     * Sets the flag to true. No method in this class clears it.
     */
    public final void setShareClicked() {
        this.shareClicked = true;
    }

    /**
     * Implemented by the owner of the card and supplied through setShareListener.
     */
    public interface ShareListener {
        void onShare();
    }

    @Override
    public void onClick(View v) {
        // Only follow clicks with a bound user are handled here. Avatar and share clicks go to
        // their own listeners.
        if (v == concernButton && user != null) {
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }
            // Only relation_with_me == 1 unfollows. Any other value, null included, reaches
            // addFollow through one of the two remaining branches.
            if (user.relation_with_me != null && user.relation_with_me == 1) {
                UserApi.removeFollow(user.id, new GroupCardUnfollowCallback(this));
            } else if (user.relation_with_me != null && user.relation_with_me != 1){
                UserApi.addFollow(user.id, new GroupCardFollowCallback(this));
            } else {
                UserApi.addFollow(user.id, new GroupCardFollowCallback(this));
            }
        }
    }
}
