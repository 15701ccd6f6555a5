/*
 * Top screen of the material section: it requests the channel list, then shows one tab and one
 * MaterialListFragment page per channel. lazyLoad and the retry listener both call loadChannels,
 * and its requesting flag skips calls while a request is in flight. ChannelListCallback passes the
 * result to showChannels and stores the full DTO in pluschannel, which every page is created with.
 * initData registers listeners on views that initView looks up, so initView must run first.
 */
package com.mia.miababy.module.sns.home.material;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.GroupPluschannelDto;
import com.mia.miababy.model.ChannelInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

import java.util.List;

public class SNSHomeMaterialFragment extends BaseFragment {
    /**
     * Set only by showChannels with a non-empty list; pager positions index into it.
     */
    List<ChannelInfo> channels;
    GroupPluschannelDto pluschannel;

    PageLoadingView loadingView;
    boolean requesting;

    private LinearLayout contentLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private ChannelPagerAdapter pagerAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_home_material_fragment;
    }

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.loadingView);
        this.contentLayout = (LinearLayout)view.findViewById(R.id.contenter);
        this.loadingView.setContentView(contentLayout);
        // Text that showEmpty displays when the channel list is null or empty.
        this.loadingView.setEmptyText(R.string.headline_no_data);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_layout);
        this.pager = (ViewPager) view.findViewById(R.id.pager);

        this.loadingView.showLoading();
    }

    final void showChannels(List<ChannelInfo> channels){
        // A null or empty list shows the empty view and leaves the pager as it was; otherwise each
        // call builds a new adapter.
        if(channels == null || channels.isEmpty()) {
            this.loadingView.showEmpty();
        } else {
            this.loadingView.showContent();
            this.channels = channels;
            this.pagerAdapter = new ChannelPagerAdapter(this.pager, this.getChildFragmentManager());
            this.pager.setAdapter(this.pagerAdapter);
            this.tabStrip.setViewPager(this.pager);
        }
    }

    @Override
    public final void initData() {
        this.loadingView.setOnErrorRefreshClickListener(new ChannelRetryListener(this));
        this.pager.addOnPageChangeListener(new ChannelPageListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadChannels();
    }

    public final void loadChannels(){
        if(this.requesting) return;

        this.requesting = true;
        GroupApi.getPlusChannel(new ChannelListCallback(this));
    }

    private final class ChannelPagerAdapter extends HomePagerAdapter {

        public ChannelPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Each page gets the channel at its position, plus the pluschannel value as it stands
            // when the page is created.
            return MaterialListFragment.newInstance(channels.get(position), pluschannel);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return channels.get(position).channel_name;
        }

        @Override
        public final int getCount() {
            // Reports 0 while channels is null or empty.
            return channels == null || channels.isEmpty() ? 0 : channels.size();
        }
    }
}
