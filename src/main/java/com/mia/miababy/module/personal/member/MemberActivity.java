/*
 * Runs the member center screen: a collapsing header with the user's member details and template
 * blocks, above a tabbed pager of coupon categories, all wrapped in a loading view.
 * loadMemberTemplate sends the request through MemberTemplateCallback, guarded by the loading
 * flag. The static helpers take the activity as a parameter and read or change its package-visible
 * fields such as templateDto, categories and loading. As the app bar collapses, the title bar
 * fades from transparent to opaque. Message count and mi bean balance refresh on each resume.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class MemberActivity extends BaseActivity implements MemberMiBeanCouponProgressItem.ExchangeCallback {

    /**
     * Vertical container that receives the header view first, then template blocks and the coupon
     * section title in the order they are added.
     */
    LinearLayout headerContainer;
    MemberCenterHeaderView headerView;
    CouponPagerAdapter pagerAdapter;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    PageLoadingView loadingView;
    MemberTemplateDto templateDto;
    /**
     * Tab data for the pager; while it is null the adapter reports zero pages.
     */
    ArrayList<MiBeanCouponCategory> categories;
    MyMiaMessageIconView messageIcon;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    /**
     * Guards against overlapping requests: loadMemberTemplate and loadCouponCategories both do
     * nothing while it is true.
     */
    boolean loading;

    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Last alpha applied to the title bar. The start value -1 never equals a computed alpha (0 to
     * 255), so the first offset change always styles the bar.
     */
    int titleAlpha = -1;

    /**
     * Clears the request guard and always returns false.
     */
    static boolean resetLoading(MemberActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expired coupon reminders are purged each time the screen is created, before the layout
        // is set.
        MemberCouponRemindDatabase.getInstance().deleteExpiredReminds();
        setContentView(R.layout.activity_member);
        this.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);

        int pandding =  UiUtils.dpToPx(10);
        mHeader.getLeftContainer().setPadding(pandding, 0, 0, 0);
        mHeader.getTitleTextView().setText(R.string.personal_member_template_title);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        messageIcon = new MyMiaMessageIconView(this);
        messageIcon.setMsgIcon(R.drawable.member_message);
        mHeader.getRightContainer().removeAllViews();
        mHeader.getRightContainer().addView(messageIcon);
        mHeader.getRightContainer().setPadding(0, 0, pandding, 0);

        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        pagerAdapter = new CouponPagerAdapter(viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        tabStrip.setViewPager(viewPager);

        coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);

        loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // Shows the loading state over the coordinator layout while the first request runs.
        loadingView.setContentView(coordinatorLayout);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        headerContainer = (LinearLayout) findViewById(R.id.headerContainer);
        // The header view is always the first child of headerContainer; template blocks are
        // appended after it.
        headerView = new MemberCenterHeaderView(this);
        headerContainer.addView(headerView);

        appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        collapsingToolbar = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);

        // From Marshmallow on, the collapsed height is 48dp in pixels plus the status bar height,
        // leaving room for the status bar when the toolbar is collapsed.
        if (StatusBarUtils.isAtLeastMarshmallow()) {
            collapsingToolbar.setMinimumHeight(UiUtils.dpToPx(48) + UiUtils.getStatusBarHeight());
        }

        this.loadMemberTemplate();
        // Registers this activity as a login target; its onEventLogin handler reloads the template
        // and onEventLoginCancel closes the screen.
        EventDispatcher.registerLoginTarget(this);
    }

    public void onEventMessageCountChanged() {
        this.messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onEventMessageCountChanged();
        // Message count and mi bean balance are re-read on every resume, so values changed on
        // other screens show up.
        headerView.refreshMiBean();
    }

    public void onEventLoginCancel() {
        this.finish();
    }

    public void onEventLogin() {
        loadMemberTemplate();
    }

    private void loadMemberTemplate() {
        // Returns early while any request is marked running, including a coupon category request.
        if (loading) {
            return;
        }

        loading = true;
        MemberApi.getMemberTemplate(new MemberTemplateCallback(this));
    }

    @Override
    public final void onExchanged() {
        this.headerView.refreshMiBean();
    }

    public void onEventErrorRefresh() {
        loadMemberTemplate();
    }

    // Fades the title bar in over the first 150dp the app bar collapses.
    static void onAppBarOffsetChanged(MemberActivity activity, int offset) {
        // The offset is zero or negative as the bar collapses, so scrolled is the collapsed
        // distance in pixels.
        int scrolled = -offset;
        activity.mHeader.getMeasuredHeight();
        int fadeDistance = UiUtils.dpToPx(150);
        int alpha;
        // Alpha grows linearly over fadeDistance: if 150dp is 300px, scrolled 150 gives
        // 150*255/300 = 127. At or beyond that distance, or when the header view is not shown, the
        // bar is fully opaque.
        if (scrolled < fadeDistance && fadeDistance != 0 && activity.headerView.isShown()) {
            alpha = scrolled * 255 / fadeDistance;
        } else {
            alpha = 255;
        }
        // Styling is applied only when the alpha actually changes.
        if (activity.titleAlpha != alpha) {
            // The bottom divider shows only at full opacity.
            if (alpha == 255) {
                activity.mHeader.setBottomLineVisible(true);
            } else {
                activity.mHeader.setBottomLineVisible(false);
            }
            // At alpha 0 the bar is transparent, so it uses white title text and the plain icons.
            // Any other alpha switches to the title bar text color and the pull icon variants.
            if (alpha == 0) {
                activity.mHeader.getTitleTextView().setTextColor(Color.WHITE);
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
                activity.messageIcon.setMsgIcon(R.drawable.member_message);
            } else {
                activity.mHeader.getTitleTextView()
                        .setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
                activity.messageIcon.setMsgIcon(R.drawable.member_message_pull);
            }
            activity.mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            activity.titleAlpha = alpha;
        }
    }

    static void showTemplate(MemberActivity activity) {
        MemberTemplateDto dto = activity.templateDto;
        // Only template_info entries of type 3 (MemberDiaryView) and type 6
        // (MemberMibeanGoodsView) produce views; other types are skipped. Views are appended in
        // list order.
        if (dto != null && dto.content != null) {
            activity.headerView.bindTemplate(activity.templateDto.content);
            for (MemberTemplateInfo info : activity.templateDto.content.template_info) {
                int type = info.type;
                if (type != 3) {
                    if (type != 6) {
                        continue;
                    }
                    MemberMibeanGoodsView goodsView = new MemberMibeanGoodsView(activity);
                    activity.headerContainer.addView(goodsView);
                    // The false flag is passed through to bind unchanged.
                    goodsView.bind(info, false);
                    continue;
                }
                MemberDiaryView diaryView = new MemberDiaryView(activity);
                diaryView.bindData(info);
                activity.headerContainer.addView(diaryView);
            }
        }
    }

    static void loadCouponCategories(MemberActivity activity) {
        // Shares the loading flag with the template request, so the call is skipped while that
        // request is still marked running.
        if (!activity.loading) {
            activity.loading = true;
            MemberApi.getMibeanCouponCategory(new CouponCategoryCallback(activity));
        }
    }

    static void showCouponCategories(MemberActivity activity, ArrayList<MiBeanCouponCategory> categories) {
        // The coupon section title is added only when there is at least one category. The pager is
        // updated in every case, so a null or empty list shows no tabs.
        if (categories != null && categories.size() > 0) {
            MemberTemplateTitle title = new MemberTemplateTitle(activity);
            title.setTitle(ResourceStrings.getString(R.string.personal_member_coupon_template_title), -1);
            activity.headerContainer.addView(title);
        }
        activity.categories = categories;
        activity.pagerAdapter.notifyDataSetChanged();
        // Re-attaching the pager makes the tab strip rebuild its tabs from the new categories.
        activity.tabStrip.setViewPager(activity.viewPager);
    }

    /**
     * Creates one fragment per coupon category and reuses them by category id.
     */
    private final class CouponPagerAdapter extends HomePagerAdapter {

        /**
         * Keyed by category id, so a reload that returns the same ids reuses the existing
         * fragments.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

        public CouponPagerAdapter(ViewPager viewPager, FragmentManager supportFragmentManager) {
            super(viewPager, supportFragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            MiBeanCouponCategory category = categories.get(position);
            BaseFragment fragment = this.fragmentCache.get(category.id);
            if (fragment == null) {
                // The category with id "998" gets a MiBeanPlayFragment; every other id gets a
                // MiBeanCouponFragment for that id.
                if ("998".equals(category.id)) {
                    fragment = MiBeanPlayFragment.newInstance();
                } else {
                    fragment = MiBeanCouponFragment.newInstance(category.id);
                }
                this.fragmentCache.put(category.id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE for every page makes the pager recreate its pages on each
            // notifyDataSetChanged, so a changed category list takes effect.
            return POSITION_NONE;
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
