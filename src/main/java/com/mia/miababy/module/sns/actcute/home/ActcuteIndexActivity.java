/*
 * Shows the home page of the actcute feature. A collapsing app bar holds a cover area, a prize
 * image and an income line, above two tabs, rank and subject, that page through fragments. Index
 * data comes from ActCuteApi.loadIndex for page 1. It is reloaded on error refresh and after
 * login. The static helpers act on a passed-in activity. showIndexInfo reads activityInfo, so that
 * field must be set before it runs. updateHeaderAlpha maps a 0–255 offset onto the title bar's
 * look.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActCuteApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ActCuteIndexInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.StatusBarUtils;

@SwipeBackActivity.NoSwipeBack
public class ActcuteIndexActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private static int tabIndicatorPadding = UiUtils.dpToPx(7);
    PageLoadingView pageLoadingView;
    private CoordinatorLayout coordinatorLayout;
    CollapsingToolbarLayout collapsingToolbar;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;

    SimpleDraweeView topImageView;
    SimpleDraweeView bottomImageView;
    TextView redbagTextView;
    private TextView myActcuteLabel;
    private ImageView myActcuteIcon;
    FrameLayout topBtnContainer;
    private ImageView bottomBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actcute_index);

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        tabLayout = (TabLayout) findViewById(R.id.actcute_tab);
        topImageView = (SimpleDraweeView) findViewById(R.id.top_image_view);
        bottomImageView = (SimpleDraweeView) findViewById(R.id.bottom_image_view);
        redbagTextView = (TextView) findViewById(R.id.redbag_textview);
        myActcuteLabel = (TextView) findViewById(R.id.my_actcute_label);
        myActcuteIcon = (ImageView) findViewById(R.id.my_actcute_icon);
        topBtnContainer = (FrameLayout) findViewById(R.id.with_btn_topview);
        bottomBtn = (ImageView) findViewById(R.id.bottom_btn);
        bottomBtn.setOnClickListener(this);


        // The coordinator layout is hidden behind the loading state until data arrives. This
        // activity supplies onEventErrorRefresh for the retry path.
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        myActcuteLabel.setOnClickListener(this);
        myActcuteIcon.setOnClickListener(this);
        // The underline covers the whole label, since the span length comes from the same string
        // resource.
        SpannableString ss = new SpannableString(getString(R.string.sns_actcute_my_actcute_text));
        UnderlineSpan us = new UnderlineSpan();
        ss.setSpan(us, 0, getString(R.string.sns_actcute_my_actcute_text).length(), 0);
        myActcuteLabel.setText(ss);

        // The fragments must exist before the adapter, because getItem returns these fields.
        // setupWithViewPager then creates one tab per adapter page (two). getTabAt(0) and
        // getTabAt(1) rely on that count and would return null before it.
        rankFragment = ActcuteRankFragment.newInstance();
        subjectFragment = ActcuteSubjectFragment.newInstance();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(this);
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));

        initTitleBar();

        // onEventLogin below reloads the index data for this registration.
        EventDispatcher.registerLoginTarget(this);

        appBarLayout.addOnOffsetChangedListener(new IndexOffsetListener(this));

        loadActivityInfo();
    }

    /**
     * Treats offset as an alpha from 0 to 255. The background alpha is the offset, floored at 0.
     * The title and the bottom line appear only at 255 or more. The back button is selected from
     * 10 up. Its background alpha is 255 at 0 and equals the offset otherwise. Example: offset 128
     * gives background alpha 128, no title, a selected back button with alpha 128, and the regular
     * title-bar text colour on the right button. Offset 0 gives white right text and a fully
     * opaque back icon.
     */
    final void updateHeaderAlpha(int offset) {
        mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, offset <= 0 ? 0 : offset);

        String title = "";
        if (offset >= 255) {
            title = getString(R.string.sns_actcute_title_text);
        }
        mHeader.getTitleTextView().setText(title);
        mHeader.setBottomLineVisible(offset >= 255);

        mHeader.getLeftButton().setSelected(offset >= 10);
        mHeader.getLeftButton().getBackground().setAlpha(offset == 0 ? 255 : offset);
        mHeader.getRightButton().setTextColor(offset == 0 ? Color.WHITE : UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
    }

    /**
     * Holds the latest index response. showIndexInfo dereferences it without a null check.
     */
    ActCuteIndexInfo activityInfo;

    private void loadActivityInfo() {
        // Always asks for page 1. The rank fragment pages through the same API with its own page
        // counter.
        ActCuteApi.loadIndex(1, new IndexDataCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        // The title set here is cleared again by updateHeaderAlpha(0) when initHeaderStyle runs,
        // and it reappears only at full offset.
        mHeader.getTitleTextView().setText(R.string.sns_actcute_title_text);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Toggles the selected state of the custom view from createTabView. Tabs without a custom
        // view are ignored.
        setTabSelected(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        setTabSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        // Both actions need a logged-in user; otherwise the login screen opens instead. The label
        // and the icon share one branch.
        switch (v.getId()) {
            case R.id.bottom_btn:
                if (UserSession.isLoggedIn()) {
                    ActivityLauncher.openActcutePublish(this);
                } else {
                    ActivityLauncher.openLoginWithoutWeChat(this);
                }
                break;
            case R.id.my_actcute_label:
            case R.id.my_actcute_icon:
                if (UserSession.isLoggedIn()) {
                    ActivityLauncher.openActcuteMyPlay(this);
                } else {
                    ActivityLauncher.openLoginWithoutWeChat(this);
                }
                break;
        }
    }

    private View createTabView(int position) {

        View tabView = View.inflate(this, R.layout.actcute_index_tab_item_view, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tab_text_view);
        // Position 0 gets the rank label and any other position gets the subject label, matching
        // the adapter order.
        textView.setText(position == 0 ?
                this.getString(R.string.sns_actcute_rank_label)
                : this.getString(R.string.sns_actcute_subject_label));

        return tabView;
    }

    private static void setTabSelected(TabLayout.Tab tab, boolean isSelected) {

        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(isSelected);
        }
    }

    ActcuteRankFragment rankFragment;
    private ActcuteSubjectFragment subjectFragment;
    private TabPagerAdapter pagerAdapter;

    /**
     * Retry reloads page 1 of the index info.
     */
    public void onEventErrorRefresh() {
        loadActivityInfo();
    }

    /**
     * After login the index is fetched again, so user-specific content reflects the new session.
     */
    public void onEventLogin() {
        loadActivityInfo();
    }

    /**
     * Puts the header into its starting style: a padded back button, a "rules" text button wired
     * to ActivityRulesClickListener, and the offset-0 look from updateHeaderAlpha. The minimum
     * height of 48dp plus the status bar height is what the collapsed toolbar keeps on screen.
     */
    static void initHeaderStyle(ActcuteIndexActivity activity) {
        // leave room for the status bar when the header is drawn under it
        if (StatusBarUtils.isAtLeastMarshmallow()) {
            activity.collapsingToolbar.setMinimumHeight(UiUtils.dpToPx(48.0F) + UiUtils.getStatusBarHeight());
        }
        int leftPadding = UiUtils.dpToPx(10.0F);
        activity.mHeader.getLeftContainer().setPadding(leftPadding, 0, 0, 0);
        activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.actcute_back_icon);
        activity.mHeader.getRightButton().setText(R.string.sns_actcute_index_header_activity_rules);
        activity.mHeader.getRightButton().setTextSize(14.0F);
        activity.mHeader.getRightButton().setOnClickListener(new ActivityRulesClickListener(activity));
        activity.updateHeaderAlpha(0);
        activity.mHeader.setBottomLineVisible(false);
    }

    /**
     * Without a cover URL the top button container is hidden; with one, the bitmap goes to
     * CoverImageLoadCallback. The prize image is shown only with a URL, and is sized by its model
     * aspect ratio. The income line is written only when income_total is 0 or more, so a negative
     * value leaves the previous text. Example: 12.5 becomes "12.5", is passed through format3, and
     * is inserted into the template. Only that inserted value is coloured and drawn at 30sp.
     */
    static void showIndexInfo(ActcuteIndexActivity activity) {
        if (activity.activityInfo.cover_image != null && !TextUtils.isEmpty(activity.activityInfo.cover_image.url)) {
            ImageHelper.loadBitmapWithCallback(activity.activityInfo.cover_image.url, new CoverImageLoadCallback(activity));
        } else {
            activity.topBtnContainer.setVisibility(View.GONE);
        }
        if (activity.activityInfo.prize_image != null && !TextUtils.isEmpty(activity.activityInfo.prize_image.url)) {
            ImageHelper.display(activity.activityInfo.prize_image.url, activity.bottomImageView);
            // The drawee height follows its width through the ratio supplied by the model.
            activity.bottomImageView.setAspectRatio(activity.activityInfo.prize_image.getAspectRatio());
            activity.bottomImageView.setVisibility(View.VISIBLE);
        } else {
            activity.bottomImageView.setVisibility(View.GONE);
        }
        if (activity.activityInfo.income_total >= 0.0F) {
            String incomeValue = NumberFormatter.format3(String.valueOf(activity.activityInfo.income_total));
            String text = ResourceStrings.getString(R.string.sns_actcute_index_top_btn_text, incomeValue);
            SpannableString spannableStr = new SpanUtils.SpannableBuilder(text, incomeValue)
                    .setColorRes(R.color.sns_actcute_index_top_btn_color)
                    .setAbsoluteSize(UiUtils.spToPx(30.0F))
                    .setStyle(1)
                    .build();
            activity.redbagTextView.setText(spannableStr);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    /**
     * Serves the two fragment instances built in onCreate. The count of 2 matches the two tabs
     * given custom views, so the null default is not reached through getCount.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return rankFragment;
                case 1:
                    return subjectFragment;
                default:
                    return null;
            }
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}
