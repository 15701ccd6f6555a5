/*
 * Visit-tracking screen: a header with totals and a chart sits above a tab strip and a ViewPager
 * of ranking lists, all inside a PageLoadingView. onCreate binds the views, wires error-retry and
 * the title button, then calls loadRankMenus. loadRankMenus is guarded by the loading flag and
 * requests the visit trace through VisitTraceCallback. The static finishLoading and
 * requestRankMenus let the callbacks clear that flag and fetch the rank menus through
 * RankMenuCallback. RankMenuPagerAdapter builds its pages from rankMenus.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.model.RankMenuInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.toplist.RankListFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class AccessRecordActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    AccessRecordHeaderView headerView;
    ViewPager viewPager;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    PagerSlidingTabStrip tabLayout;

    RankMenuPagerAdapter pagerAdapter;

    ArrayList<RankMenuInfo> rankMenus;
    /**
     * Set by loadRankMenus and cleared only through finishLoading; while it is set, further
     * loadRankMenus calls return at once, so repeated error-retry taps send no duplicate request.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plus_access_record_activity);
        initTitleBar();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        headerView = (AccessRecordHeaderView) findViewById(R.id.header_view);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        // PageLoadingView switches between its loading and error states and the coordinator
        // layout, which holds the header, tabs and pager.
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.subscribeRefreshEvent(this);

        appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);

        tabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);

        pageLoadingView.setOnErrorRefreshClickListener(new AccessRecordRefreshListener(this));

        this.setViewPagerForSwipeBack(viewPager);
        this.loadRankMenus();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        mHeader.getTitleTextView().setText("访问追踪");
        mHeader.getRightButton().setText("说明");
        mHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.access_record_explain_icon, 0);
        mHeader.getRightButton().setCompoundDrawablePadding(UiUtils.dpToPx(3));
        mHeader.getRightButton().setGravity(Gravity.CENTER_VERTICAL);
        mHeader.getRightButton().setOnClickListener(new SpecialModuleClickListener(this));
    }

    /**
     * One RankListFragment per menu, cached by menu_id, so asking again for a menu already seen
     * returns the same fragment instead of a new one.
     */
    final class RankMenuPagerAdapter extends HomePagerAdapter {

        // key:menu_id
        private HashMap<String, BaseFragment> fragments = new HashMap<String, BaseFragment>();

        public RankMenuPagerAdapter(ViewPager viewPager, FragmentManager fm){
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            RankMenuInfo info = rankMenus.get(position);
            // Keying by menu_id rather than by position keeps each fragment tied to its menu even
            // if rankMenus is later replaced by a reordered list.
            BaseFragment fragment = this.fragments.get(info.menu_id);
            if(null == fragment){
                fragment = RankListFragment.newInstance(info.menu_id, true);
                this.fragments.put(info.menu_id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // Zero pages until rankMenus is set, so the pager can be attached before the menus
            // arrive.
            return rankMenus == null ? 0 : rankMenus.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            RankMenuInfo info = rankMenus.get(position);
            return info.menu_name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt for new menus while the cache still hands back fragments for
            // known ids.
            return POSITION_NONE;
        }
    }

    /**
     * Nothing in this method clears loading, so the request's callback has to call finishLoading,
     * or every later call, error-retry included, is ignored.
     */
    final void loadRankMenus(){
        if(loading) return;
        loading = true;

        pageLoadingView.showLoading();
        PlusApi.requestVisitTrace(new VisitTraceCallback(this));
    }

    // Clears the loading flag; always returns false
    static boolean finishLoading(AccessRecordActivity activity) {
        activity.loading = false;
        return false;
    }

    /**
     * Requests the rank navigation with true as the first argument and passes the result to
     * RankMenuCallback for this activity.
     */
    static void requestRankMenus(AccessRecordActivity activity) {
        RankApi.getRankNavigation(true, new RankMenuCallback(activity));
    }
}
