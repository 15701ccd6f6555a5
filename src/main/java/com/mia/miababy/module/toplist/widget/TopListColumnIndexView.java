/*
 * Tabbed column index: a TabLayout bound to a locked HackyViewPager whose pages are
 * TopListColumnSwitchView instances, one per entry in tabDataList. setData replaces the list and
 * refreshes the adapter so the tabs rebuild. It then gives every tab a custom title view sized to
 * an equal share of the screen width. Tab selection goes to a TopListColumnTabListener that holds
 * this view.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListColumnGatherTabData;
import com.mia.miababy.uiwidget.HackyViewPager;

import java.util.ArrayList;

public class TopListColumnIndexView extends LinearLayout {
    /**
     * Shared by the adapter, which reads its size and entries, and by setData, which replaces its
     * content.
     */
    ArrayList<TopListColumnGatherTabData> tabDataList;
    TabLayout tabLayout;
    private HackyViewPager viewPager;
    private ColumnPagerAdapter pagerAdapter;

    public final class ColumnPagerAdapter extends PagerAdapter{

        @Override
        public final int getCount() {
            return TopListColumnIndexView.this.tabDataList.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            TopListColumnSwitchView detailView = new TopListColumnSwitchView(TopListColumnIndexView.this.getContext());
            detailView.setTag(position);
            container.addView(detailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Copies the tab's id onto each of its rank entries before the list is given to the
            // page; this changes the shared model objects.
            for(TopListColumnGatherTabData.TopListColumnTabData data : TopListColumnIndexView.this.tabDataList.get(position).rank_list) {
                data.id = TopListColumnIndexView.this.tabDataList.get(position).id;
            }

            detailView.setData(TopListColumnIndexView.this.tabDataList.get(position).rank_list);
            return detailView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    };

    public TopListColumnIndexView(Context context) {
        this(context, null);
    }

    public TopListColumnIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListColumnIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.toplist_column_index_view, this);
        tabDataList = new ArrayList<>();
        this.tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        this.viewPager = (HackyViewPager) findViewById(R.id.viewPager);

        this.pagerAdapter = new ColumnPagerAdapter();

        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setLocked(true);

        this.tabLayout.setupWithViewPager(viewPager);
        this.tabLayout.addOnTabSelectedListener(new TopListColumnTabListener(this));
    }

    public void setData(ArrayList<TopListColumnGatherTabData> dataList) {
        // Requires a non-null, non-empty list: it is copied, and its size divides the tab width.
        this.tabDataList.clear();
        this.tabDataList.addAll(dataList);
        // Notified before the loop so TabLayout, set up with this pager, rebuilds one tab per
        // entry and getTabAt finds each of them.
        this.pagerAdapter.notifyDataSetChanged();
        int screenWidth = UiUtils.getScreenWidth();
        // For example, a 1080px screen with 40dp at 120px and four tabs gives (1080 - 120) / 4 =
        // 240px per tab.
        int width = (screenWidth - UiUtils.dpToPx(40))/this.tabDataList.size();
        int height = UiUtils.dpToPx(35);

        for (int i = 0; i < this.tabDataList.size(); i ++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            TopListColumnTabTextView customView = (TopListColumnTabTextView)inflate(getContext(), R.layout.toplist_column_index_title, null);
            customView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            customView.setText(this.tabDataList.get(i).tabtitle);
            customView.setGravity(android.view.Gravity.CENTER);
            // Receives whether this is the first tab, the tab count, its index and the currently
            // selected position.
            customView.setTabState(i == 0, this.tabDataList.size(), i, this.tabLayout.getSelectedTabPosition());
            tab.setCustomView(customView);
        }
    }

}
