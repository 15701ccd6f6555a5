/*
 * Shows up to three growth charts, for height, weight and head size, as pages of a ViewPager with
 * matching tabs. setGraphs rebuilds the shared graphs list and titles array in that fixed order,
 * skipping any graph that is null or has no point list. It then installs a fresh adapter that
 * reads both, so page indexes follow the graphs that were kept.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.BabyGraph;

import java.util.ArrayList;
import java.util.List;

public class YuerGrowthLineView extends LinearLayout{

    /**
     * Tab titles, indexed in step with graphs. The three slots match the three possible graphs.
     * Slots at or past titleCount may still hold older titles, but they are never read because the
     * page count comes from graphs.
     */
    String [] titles ={"","",""};
    private int titleCount = 0;
    private List<BabyGraph> graphs = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout chartContainer;

    public YuerGrowthLineView(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_line_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.line_item_vp_chat);
        chartContainer = (FrameLayout)findViewById(R.id.share_chart);
    }

    /**
     * Returns the pager index, which maps into graphs order. For example, index 0 is weight when
     * no height graph was given.
     */
    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public final void setGraphs(BabyGraph height, BabyGraph weight,BabyGraph head){
        graphs.clear();
        // Example: if height is missing and weight and head are present, titles become weight then
        // head at indexes 0 and 1, and two pages are shown.
        titleCount = 0;
        if(height != null && height.baby_point_list != null){
            titles[titleCount] = "身高";
            graphs.add(height);
            titleCount ++;
        }

        if(weight != null && weight.baby_point_list != null){
            titles[titleCount] = "体重";
            graphs.add(weight);
            titleCount ++;
        }

        if(head != null && head.baby_point_list != null){
            graphs.add(head);
            titles[titleCount] = "头围";
            titleCount ++;
        }
        viewPager.setAdapter(new GraphPagerAdapter());
        // Linking the tabs after the adapter is set lets each tab be labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private final class GraphPagerAdapter extends PagerAdapter{

        @Override
        public final int getCount() {
            return graphs.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            container.removeView(v);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A new chart view is created every time a page is instantiated, and destroyItem
            // removes it again.
            GrowthRecordChartView v = new GrowthRecordChartView(getContext());
            v.setGraph(graphs.get(position),titles[position]);
            container.addView(v);
            return v;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
