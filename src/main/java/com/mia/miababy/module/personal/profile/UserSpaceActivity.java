/*
 * Shows one user's personal space: a collapsing profile header above a tabbed pager of that user's
 * subjects and topics, plus comments when the space belongs to the signed-in user. onCreate reads
 * the user id and starting tab from a deep-link URI or from intent extras, builds the pager and
 * header, then calls loadUser, which hands the request result to UserInfoCallback. While the app
 * bar scrolls, UserSpaceOffsetListener calls onAppBarOffsetChanged, which fades in the title bar
 * and records headerAlpha. updateFollowButton reads headerAlpha, so both methods paint the follow
 * button the same way.
 */
package com.mia.miababy.module.personal.profile;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.api.Analytics;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.HashMap;

/**
 * 用户个人空间页面
 */

@SwipeBackActivity.NoSwipeBack
public class UserSpaceActivity extends BaseActivity implements View.OnClickListener {
    private CoordinatorLayout coordinatorLayout;
    PageLoadingView pageLoadingView;
    /**
     * Guard used by loadUser to drop a request while one is already pending.
     */
    boolean loading;
    String userId;
    /**
     * Read by toggleFollow, updateFollowButton and onAppBarOffsetChanged; updateFollowButton does
     * nothing while it is null.
     */
    MYUser user;
    UserExpertSpaceHeaderView headerView;
    private LinearLayout headerContainer;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Last title-bar alpha applied, from 0 to 255. Starting at -1 makes the first offset callback
     * always restyle the bar, since no computed alpha equals -1.
     */
    int headerAlpha = -1;
    /**
     * The pager page opened first. From a URI it is set only when the tab parameter is all digits;
     * otherwise it comes from the "tab" extra, defaulting to 0.
     */
    private int tabIndex;
    private String nickname;

    private PagerSlidingTabStrip tabStrip; // tab标签栏
    private ViewPager viewPager;
    private UserSpacePagerAdapter pagerAdapter;

    /**
     * Each row is {cache key, title string resource}, and its index is the pager position used by
     * createFragment and getPageTitle.
     */
    private int[][] tabs = {
            {0, R.string.personal_user_space_tab_subject },
            {1, R.string.personal_user_space_tab_topic }, // 话题
            {2, R.string.personal_user_space_tab_comment }, // 评论
    };

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_expert_space);

        // A data URI means a deep link, read from its query parameters; nickname is only supplied
        // on the extras path.
        Uri uri = getIntent().getData();
        if (uri != null) {
            userId = uri.getQueryParameter("user_id");
            if (uri.getQueryParameter("tab") != null && TextUtils.isDigitsOnly(uri.getQueryParameter("tab"))) {
                tabIndex = Integer.parseInt(uri.getQueryParameter("tab"));
            }
        } else {
            userId = getIntent().getStringExtra("userId");
            nickname = getIntent().getStringExtra("nickname");
            tabIndex = getIntent().getIntExtra("tab", 0);
        }

        this.initTitleBar();

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new UserSpacePagerAdapter(viewPager, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
		// The tab strip takes its titles from the adapter's getPageTitle, so the adapter must be
		// attached first.
		tabStrip.setViewPager(viewPager);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        // The loading view covers the whole coordinator layout, and subscribeRefreshEvent routes
        // the error view's retry to onEventErrorRefresh.
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.subscribeRefreshEvent(UserSpaceActivity.this);
        pageLoadingView.showLoading();

        headerContainer = (LinearLayout) findViewById(R.id.headerContainer);
        headerView = new UserExpertSpaceHeaderView(UserSpaceActivity.this);
        headerContainer.addView(headerView);

        appBarLayout = (AppBarLayout)findViewById(R.id.smooth_app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new UserSpaceOffsetListener(this));
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_layout);
        // On Marshmallow and later the bar never collapses below a 48dp title bar plus the status
        // bar. For example, 48dp at 3x density is 144px, and adding a 72px status bar gives 216px.
        if(StatusBarUtils.isAtLeastMarshmallow()){
            int minimumHeight = (UiUtils.dpToPx(48f) + UiUtils.getStatusBarHeight());
            collapsingToolbar.setMinimumHeight(minimumHeight);
        }
        viewPager.setCurrentItem(tabIndex);
        loadUser();
	}

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this,mHeader);
        // The nickname is set but kept hidden; onAppBarOffsetChanged shows the title only once the
        // bar is fully opaque.
        if(!TextUtils.isEmpty(nickname)) {
            mHeader.getTitleTextView().setVisibility(View.GONE);
            mHeader.getTitleTextView().setText(nickname);
        }
        // The follow button stays hidden until updateFollowButton finds a loaded user other than
        // the signed-in one.
        TextView rightTv = mHeader.getRightButton();
        rightTv.setVisibility(View.GONE);
        rightTv.setOnClickListener(UserSpaceActivity.this);
        rightTv.setCompoundDrawablePadding(UiUtils.dpToPx(5f));
        rightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_title_bar_follow_icon, 0, 0, 0);
        mHeader.switchToWhiteStyle();
        mHeader.setBottomLineVisible(false);
    }

    /**
     * Builds one fragment per tab on demand and keeps it in a map keyed by the tab's cache key, so
     * revisiting a tab reuses that instance.
     */
    private final class UserSpacePagerAdapter extends HomePagerAdapter {

        private HashMap<Integer, BaseFragment> fragments = new HashMap<Integer, BaseFragment>();

        public UserSpacePagerAdapter(ViewPager parent, FragmentManager fragmentManager) {
            super(parent, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {

            int[] tab = tabs[position];
            BaseFragment fragment = fragments.get(tab[0]);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = UserSpaceSubjectFragment.newInstance(userId);
                        break;

                    case 1:
                        fragment = UserSpaceTopicFragment.newInstance(userId);
                        break;
                    case 2:
                        fragment = UserSpaceCommentFragment.newInstance(userId);
                        break;
                    case 3:
                        fragment = UserSpaceQuestionTabFragment.newInstance(userId);
                        break;
                }

                fragments.put(tab[0], fragment);
            }

            return fragment;
        }

        @Override
        public final int getCount() {
            // The owner gets every row of tabs, including the comment tab at index 2.
            if(UserSpaceActivity.this.tabs == null) return 0;
            if(UserSession.isCurrentUser(userId)){
                return UserSpaceActivity.this.tabs.length;
            }else{
                // 非本人只显示前两个标签
                return 2;
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return ResourceStrings.
                    getString(UserSpaceActivity.this.tabs[position][1]);
        }

        /**
         * POSITION_NONE makes the ViewPager drop and re-request every page on
         * notifyDataSetChanged; createFragment still returns the cached fragments.
         */
        @Override
        public final int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    private void loadUser() {
        if (loading) {
            return;
        }
        loading = true;

        UserApi.getHomeDetail(userId, new UserInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_right_btn) {
            toggleFollow();
        }
    }

    /**
     * A signed-out tap registers this activity and opens login, and onEventLogin then repeats the
     * toggle. When signed in, the button is made unclickable and the request asks for the opposite
     * of the current state, passing the old state to RelationToggleCallback.
     */
    private void toggleFollow() {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this);
            return;
        }

        mHeader.getRightButton().setClickable(false);

        boolean isFocused = user.isFocusHim();
        UserApi.setFollow(userId, !isFocused, new RelationToggleCallback(this, isFocused));
    }

    public void onEventLogin() {
        toggleFollow();
    }

    /**
     * Retry from the error view restores the white title-bar style and requests the user again.
     */
    public void onEventErrorRefresh() {
        mHeader.switchToWhiteStyle();
        loadUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "user_id", userId, mUuid);
    }

    // 根据头部滚动距离调整标题栏透明度和样式
    void onAppBarOffsetChanged(int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and negative as it collapses. Alpha
        // rises linearly over 150dp: if 150dp is 450px, scrolling 225px gives 225*255/450 = 127.
        // Past that distance, or when the header view is not shown, alpha is 255.
        int scrolled = -verticalOffset;
        mHeader.getMeasuredHeight();
        int maxScroll = UiUtils.dpToPx(150f);
        int alpha;
        if (scrolled < maxScroll && maxScroll != 0 && headerView.isShown()) {
            alpha = scrolled * 255 / maxScroll;
        } else {
            alpha = 255;
        }
        // Restyling happens only when alpha changes. The title text is white at 0 and uses the
        // normal title colour above 0.
        if (headerAlpha != alpha) {
            mHeader.setBottomLineVisible(alpha == 255);
            if (alpha == 0) {
                mHeader.getTitleTextView().setTextColor(Color.WHITE);
            } else {
                mHeader.getTitleTextView().setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
            }
            headerAlpha = alpha;
            mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
            TextView rightTv = mHeader.getRightButton();
            // When fully opaque, the bar uses the normal style with a visible title and a grey or
            // app-coloured button; below that it uses the white style with a hidden title and a
            // white button. The button is repainted only while shown, and it is shown only after
            // updateFollowButton saw a non-null user.
            if (alpha == 255) {
                mHeader.switchToNormalStyle();
                mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                if (rightTv.isShown()) {
                    rightTv.setTextColor(user.isFocusHim() ? 0xFF999999 : UiUtils.getColor(R.color.app_color));
                    rightTv.setCompoundDrawablesWithIntrinsicBounds(user.isFocusHim() ? 0
                            : R.drawable.personal_profile_user_space_follow_red, 0, 0, 0);
                }
            } else {
                mHeader.switchToWhiteStyle();
                mHeader.getTitleTextView().setVisibility(View.GONE);
                if (rightTv.isShown()) {
                    rightTv.setTextColor(Color.WHITE);
                    rightTv.setCompoundDrawablesWithIntrinsicBounds(user.isFocusHim() ? 0
                            : R.drawable.personal_profile_user_space_follow_white, 0, 0, 0);
                }
            }
            mHeader.setBottomLineVisible(alpha == 255);
        }
    }

    // 刷新标题栏右侧的关注按钮，本人空间不显示
    void updateFollowButton() {
        // Nothing happens for the user's own space or before a user is loaded. Following shows the
        // remove text with no icon; not following shows the add text with an icon. At headerAlpha
        // 255 the button is grey, or app colour with the red icon; otherwise it is white.
        if (!UserSession.isCurrentUser(userId) && user != null) {
            TextView rightTv = mHeader.getRightButton();
            rightTv.setVisibility(View.VISIBLE);
            if (user.isFocusHim()) {
                rightTv.setText(R.string.expert_user_profile_remove_follow);
                rightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (headerAlpha == 255) {
                    rightTv.setTextColor(0xFF999999);
                    return;
                }
                rightTv.setTextColor(Color.WHITE);
                return;
            }
            rightTv.setText(R.string.expert_user_profile_add_follow);
            if (headerAlpha == 255) {
                rightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_profile_user_space_follow_red,
                        0, 0, 0);
                rightTv.setTextColor(UiUtils.getColor(R.color.app_color));
                return;
            }
            rightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_profile_user_space_follow_white, 0,
                    0, 0);
            rightTv.setTextColor(Color.WHITE);
        }
    }
}
