package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.module.base.BaseActivity;

/**
 * The 星果消消乐 activity page: the activity's top picture over three tabs (the user's posts and
 * sign-in calendar, the ranking, the prizes). Once the picture scrolls away, a copy of the user's
 * reputation bar stays pinned at the top.
 */
public class ClearHappyActivity extends BaseActivity implements ClearHappyReputationFragment.OnSignInDetailListener,
        ClearHappyReputationFragment.OnRecyclerAttachListener, ViewPager.OnPageChangeListener {

    private static final String[] TAB_TITLES = {"口碑", "排行榜", "奖品"};

    int currentTab;
    boolean resumed;
    String backColor;
    PageLoadingView pageLoadingView;
    HeaderView headerView;
    ClearHappyReputationFragment reputationFragment;
    final TabStickyHelper tabStickyHelper = new TabStickyHelper();
    private SimpleDraweeView topImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorLayout coordinator = new CoordinatorLayout(this);
        AppBarLayout appBarLayout = new AppBarLayout(this);
        topImage = new SimpleDraweeView(this);
        topImage.setAspectRatio(750f / 400f);
        AppBarLayout.LayoutParams imageParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        appBarLayout.addView(topImage, imageParams);
        tabLayout = new TabLayout(this);
        appBarLayout.addView(tabLayout, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        coordinator.addView(appBarLayout, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        CoordinatorLayout.LayoutParams pagerParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinator.addView(viewPager, pagerParams);

        headerView = new HeaderView(this);
        coordinator.addView(headerView, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pageLoadingView = new PageLoadingView(this);
        pageLoadingView.addView(coordinator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageLoadingView.setContentView(coordinator);
        setContentView(pageLoadingView);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        viewPager.addOnPageChangeListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
        loadGuideLine();
    }

    private void loadGuideLine() {
        ClearHappyApi.loadGuideLine(new GuideLineCallback(this));
    }

    public void onEventErrorRefresh() {
        loadGuideLine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /** Builds the page from the activity's data: top picture, and the three tabs once. */
    final void initGuideView(MYActive active) {
        backColor = active.back_color;
        if (active.top_img != null) {
            ImageHelper.display(active.top_img.getUrl(), topImage);
        }
        if (reputationFragment != null) {
            return;
        }
        reputationFragment = ClearHappyReputationFragment.newInstance(active.active_tab, active.back_image, active.back_color, active.id);
        reputationFragment.setSignInListener(this);
        reputationFragment.setScrollListener(this);
        final Fragment[] fragments = {reputationFragment, ClearHappyRankingFragment.newInstance(), ClearHappyPriceFragment.newInstance()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        viewPager.setOffscreenPageLimit(fragments.length);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onSignInDetailLoaded(ClearHappySignInDetailDto.SignInDetailInfo detail) {
        headerView.reputationView.bindSignInDetail(detail);
    }

    @Override
    public void onRecyclerAttached(RecyclerView recyclerView) {
        tabStickyHelper.update(recyclerView);
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        headerView.setCollapsed(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The pinned copy of the user's reputation bar, shown once the top picture has scrolled away. */
    static final class HeaderView extends FrameLayout {
        final ClearHappyUserReputationView reputationView;

        HeaderView(Context context) {
            super(context);
            reputationView = new ClearHappyUserReputationView(context);
            addView(reputationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setVisibility(GONE);
        }

        final void setCollapsed(boolean collapsed) {
            setVisibility(collapsed ? VISIBLE : GONE);
        }

        final boolean isCollapsed() {
            return getVisibility() == VISIBLE;
        }

        final int getReputationHeight() {
            return reputationView.getHeight();
        }
    }

    /**
     * Whether the reputation list has scrolled its tab row (the list's second row) to the top,
     * and whether the top picture is gone.
     */
    final class TabStickyHelper {
        private boolean tabSticky;

        final void update(RecyclerView recyclerView) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                tabSticky = ((LinearLayoutManager) manager).findFirstVisibleItemPosition() >= 1;
            }
        }

        final boolean isTabSticky() {
            return tabSticky;
        }

        final boolean isHeaderCollapsed() {
            return headerView.isCollapsed();
        }
    }
}
