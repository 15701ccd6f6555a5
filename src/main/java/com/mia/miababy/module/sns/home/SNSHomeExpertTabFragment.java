/*
 * Builds the expert tab, which holds a doozer banner, a horizontal strip of recommended experts,
 * and a pager of two SNSHomeExpertListFragment rankings with month first and day second. lazyLoad
 * and onEventErrorRefresh both go through fetchData, which refreshes the banner and requests the
 * recommendations with an ExpertTabCallback given this fragment. pageView, toolbar, loading,
 * recommendAdapter and recommendUsers are package-private, so that callback can fill the strip and
 * switch the page state.
 */
package com.mia.miababy.module.sns.home;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

import java.util.ArrayList;

public class SNSHomeExpertTabFragment extends BaseFragment{

    PageLoadingView pageView;

    Toolbar toolbar;

    private CoordinatorLayout coordinatorLayout;
    private MYGroupBannerView bannerView;
    private RecyclerView expertList;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    ExpertRecommendAdapter recommendAdapter;
    // 是否正在加载
    boolean loading;
    ArrayList<MYUser> recommendUsers;

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_home_expert_tab;
    }

    @Override
    public final void lazyLoad() {
        fetchData();
    }

    @Override
    public final void initView(View view) {
        pageView = (PageLoadingView) view.findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        pageView.setContentView(coordinatorLayout);
        pageView.showLoading();
        pageView.subscribeRefreshEvent(this);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager makes the ranking fragments children of this one.
        viewPager.setAdapter(new ExpertPagerAdapter(viewPager, getChildFragmentManager()));

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        bannerView = (MYGroupBannerView) view.findViewById(R.id.banner);
        bannerView.setBannerType(MYBannerData.BannerType.doozer);
        expertList = (RecyclerView) view.findViewById(R.id.expertRecommend);
        tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.tab);
        tabStrip.setViewPager(viewPager);

        recommendAdapter = new ExpertRecommendAdapter();
        expertList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        expertList.setAdapter(recommendAdapter);
    }

    /**
     * Repeats the initial load through fetchData, so the loading guard still prevents overlapping
     * requests.
     */
    public void onEventErrorRefresh() {
        fetchData();
    }

    private final class ExpertPagerAdapter extends HomePagerAdapter {

        private ExpertPagerAdapter(ViewPager pager, FragmentManager mFragmentManager) {
            super(pager, mFragmentManager);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Position 0 maps to "month" and every other position to "day"; getPageTitle uses the
            // same split, so each title matches its content.
            String type = position == 0? "month" : "day";
            return SNSHomeExpertListFragment.newInstance(type);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return position == 0? getString(R.string.sns_month_top) : getString(R.string.sns_day_top);
        }
    }

    @Override
    public final void initData() {

    }


    private void fetchData() {
        // A call made while a request is in flight does nothing, not even the banner refresh; the
        // flag is raised after the banner refresh and before the request.
        if (loading){
            return;
        }

        bannerView.refresh();
        loading = true;
        GroupApi.getRecommendExperts(new ExpertTabCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner view gets onResume and onPause in step with this fragment's own lifecycle.
        bannerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.onPause();
    }

    final class ExpertRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SNSHomeExpertRecommendItem view = new SNSHomeExpertRecommendItem(parent.getContext());
            return new ExpertTabViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SNSHomeExpertRecommendItem) holder.itemView).bind(recommendUsers.get(position));
        }

        @Override
        public final int getItemCount() {
            // The strip has zero items until recommendUsers has been set, so it can be attached
            // before any data arrives.
            return recommendUsers == null? 0 : recommendUsers.size();
        }
    }
}
