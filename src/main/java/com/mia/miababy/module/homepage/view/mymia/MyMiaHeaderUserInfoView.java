/*
 * Builds the user block at the top of the "my" page header by inflating a layout, caching its
 * child views and routing their clicks. A parent calls setPlusUserInfo to fill names, level and
 * icons from a user. It calls refreshUserState to switch the background and sections on the
 * current UserSession login state, and setClassHour to store the address the plus-enter view
 * opens. Click handling reads the stored user and that address, so both should be set before
 * clicks arrive. Any click while logged out opens the login screen instead.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.BunnyFarmApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyMiaHeaderUserInfoView extends FrameLayout implements View.OnClickListener {

    /**
     * Last user given to setPlusUserInfo. The avatar click passes it to the user-space screen, so
     * it stays null until that method runs with a non-null user.
     */
    private MYUser user;

    private ImageView userContentHeaderBg;
    private View plusUserInfoView;
    private View plusUserHeaderBg;
    private SimpleDraweeView plusUserIcon;
    private TextView plusUserName;
    private SimpleDraweeView plusTypeNameView;
    private TextView plusEquityView;

    private View normalUserInfoView;
    private TextView normalUserName;
    private TextView normalUserLevel;
    private TextView normalBabyBirthday;
    private View plusEnterView;
    private View loginButton;

    /**
     * Address opened by the plus-enter view click. setClassHour stores it from the page info, and
     * it is null until then.
     */
    private String buyPlusUrl;

    public MyMiaHeaderUserInfoView(Context context) {
        this(context, null);
    }

    public MyMiaHeaderUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaHeaderUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this FrameLayout itself, so each findViewById below searches
        // its children and returns null for an id the layout lacks.
        this.inflate(context, R.layout.my_mia_header_user_info_view, this);
        ButterKnife.bind(this);

        userContentHeaderBg = (ImageView) this.findViewById(R.id.user_content_header_bg);
        loginButton = this.findViewById(R.id.login_button);

        plusUserInfoView = this.findViewById(R.id.plus_user_info_view);
        plusUserHeaderBg = this.findViewById(R.id.plus_user_header_bg);
        plusUserIcon = (SimpleDraweeView) this.findViewById(R.id.plus_user_icon);
        plusUserName = (TextView) this.findViewById(R.id.plus_user_name);
        plusTypeNameView = (SimpleDraweeView) this.findViewById(R.id.plus_type_name_view);
        plusEquityView = (TextView) this.findViewById(R.id.plus_equity_view);

        normalUserInfoView = this.findViewById(R.id.normal_user_info_view);
        normalUserName = (TextView) this.findViewById(R.id.normal_user_name);
        normalUserLevel = (TextView) this.findViewById(R.id.normal_user_level);
        normalBabyBirthday = (TextView) this.findViewById(R.id.normal_baby_birthday);
        plusEnterView = this.findViewById(R.id.plus_enter_view);

        plusUserIcon.setOnClickListener(this);
        normalUserLevel.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        plusEnterView.setOnClickListener(this);
        plusEquityView.setOnClickListener(this);
    }

    /**
     * Fills the user block, and ignores a null user so the previous data stays. When UserSession
     * reports a plus member or a logged-in user, only the plus fields are filled. Otherwise the
     * normal-user fields get the nickname and level text. They also get either the child's age
     * with a sex icon or the user status text, chosen by showUserStatus.
     */
    public void setPlusUserInfo(MYUser userInfo) {
        if(userInfo == null) {
            return;
        }

        this.user = userInfo;
        ImageHelper.display(user.icon, plusUserIcon);

        if(UserSession.isPlusMember() || UserSession.isLoggedIn()) {
            plusUserName.setText(userInfo.nickname);

            plusEquityView.setVisibility(VISIBLE);
            // The type badge is hidden when the user has no plus type icon, so an empty icon
            // leaves no blank slot next to the name.
            plusTypeNameView.setVisibility(TextUtils.isEmpty(userInfo.getPlusTypeIcon()) ? GONE : VISIBLE);

            ImageHelper.display(userInfo.getPlusTypeIcon(), plusTypeNameView);

            // The equity icon goes on the left of the text; the 0 on the other sides means no
            // drawable there.
            plusEquityView.setCompoundDrawablesWithIntrinsicBounds(userInfo.getPlusEquityIcon(), 0, 0, 0);

        } else {
            plusEquityView.setVisibility(GONE);
            plusTypeNameView.setVisibility(GONE);

            normalUserName.setText(this.user.nickname);

            // Missing parts become empty strings so the text never shows null. Level "A" with
            // number "5" gives "A 5", an empty level gives just "5", and both empty give "".
            String normalUserLevel = TextUtils.isEmpty(this.user.level) ? "" : this.user.level;
            String userLevelNumber = TextUtils.isEmpty(this.user.level_number) ? "" : this.user.level_number;
            this.normalUserLevel.setText(!TextUtils.isEmpty(normalUserLevel) ? normalUserLevel + " " + userLevelNumber : userLevelNumber);
            // Earlier drawables are cleared first because only the age branch below sets a
            // right-hand sex icon; the status branch relies on this reset.
            normalBabyBirthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            if (!user.showUserStatus()) {
                // A null child age falls back to the not-set string before it is formatted into
                // the birthday text.
                String age = this.user.getChildAge() == null ? ResourceStrings.getString(R.string.age_no_setting) : this.user.getChildAge();
                normalBabyBirthday.setText(ResourceStrings.getString(R.string.babybrithday, age));
                if (TextUtils.isEmpty(this.user.child_sex) || "3".equals(this.user.child_sex)) {
                    normalBabyBirthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }else {
                    normalBabyBirthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, "1".equals(this.user.child_sex) ? R.drawable.babyg : R.drawable.babyb, 0);//female:1
                }

            } else {
                String userStatus = TextUtils.isEmpty(this.user.getStatusString()) ? ResourceStrings.getString(R.string.no_setting) : this.user.getStatusString();
                normalBabyBirthday.setText(ResourceStrings.getString(R.string.user_status, userStatus));
            }
        }
    }

    /**
     * Sets header visibility from the login state alone, independent of any user data. When logged
     * in it shows the logged-in background, the plus section and the equity view; the login button
     * shows only when logged out.
     */
    public final void refreshUserState() {
        boolean isLoginedIn = UserSession.isLoggedIn();
        int bgRes = (isLoginedIn ? R.drawable.plus_incomemanger_bg : R.drawable.home_page_my_mia_header_bg);
        userContentHeaderBg.setBackgroundResource(bgRes);
        normalUserInfoView.setVisibility(isPlusUser() || !isLoginedIn ? GONE : VISIBLE);
        loginButton.setVisibility(isLoginedIn ? GONE : VISIBLE);
        plusUserInfoView.setVisibility(isPlusUser() ? VISIBLE : GONE);
        plusEquityView.setVisibility(isLoginedIn ? VISIBLE : GONE);
        if (!isLoginedIn) {
            ImageHelper.display("", plusUserIcon);
        }
    }

    /**
     * True for any logged-in user, not only plus members, so the plus layout is used whenever a
     * session exists.
     */
    private static boolean isPlusUser() {
        return UserSession.isPlusMember() || UserSession.isLoggedIn();
    }

    public void setClassHour(MyMiaPageInfo pageInfo) {
        this.buyPlusUrl = pageInfo.buy_plus_url;
    }

    public void setShowBuyPlusEnter(boolean isShow) {
        if(plusEnterView != null) {
            plusEnterView.setVisibility(isShow? VISIBLE: GONE);
        }
    }

    @Override
    public void onClick(View view) {

        if(R.id.login_button == view.getId() && ! UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(this.getContext());
        }

        // Checked before the switch, so none of the targets below run without a session. Every
        // click from a logged-out user ends here after the login screen opens.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(getContext());
            return;
        }

        switch (view.getId()){
            case R.id.plus_user_icon:
                EventTracker.onEvent(2040);
                ActivityLauncher.openUserSpaceDefault(this.getContext(), this.user);
                break;

            case R.id.normal_user_level:
                ActivityLauncher.openUrl(this.getContext(), BunnyFarmApi.bunnyFarmUrl);
                break;

            case R.id.plus_equity_view:
                ActivityLauncher.openHomeTab(getContext(), 2);
                break;

            case R.id.plus_enter_view:
                // buyPlusUrl comes from setClassHour; before that call this hands null to openUrl.
                ActivityLauncher.openUrl(getContext(), buyPlusUrl);
                break;
        }
    }

    /**
     * Moves the plus-enter view to translationY 25 and back to its starting offset over 2000 ms,
     * then restarts six more times. One call therefore runs seven cycles, 14 seconds in all. It
     * returns at once if the view was not found.
     */
    public final void startPlusEnterBounce() {
        if (plusEnterView == null) {
            return;
        }
        float translationY = plusEnterView.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(plusEnterView, "translationY", translationY, 25, translationY);
        animator.setDuration(2000);
        animator.setRepeatCount(6);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }
}
