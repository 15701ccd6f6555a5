/*
 * Shows the flash group-buy section: a PagerSlidingTabStrip of time-slot tabs above a ViewPager
 * with one product page per SeckillTimeLine. setData stores the GrouponFlashSpell, hides the view
 * when it has no time lines, finds the first active slot, then builds a new TimeLineTabAdapter,
 * binds it to the pager and strip, and moves to that slot. The adapter supplies both the pages and
 * the custom tab views. Every page shares productCache and the refresh flag from the latest
 * setData call.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponFlashSpell;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.SeckillTimeLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouponFlashSpellingView extends LinearLayout {
    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private TextView titleView;
    private GrouponFlashSpell spelling;
    private TimeLineTabAdapter adapter;
    /**
     * Holds the last isRefresh value from setData and is handed to every page created afterwards.
     */
    private boolean refresh;
    private int currentIndex = 0;//当前时间段
    /**
     * Shared by all pages through loadItems; it is emptied only when setData gets isRefresh true,
     * so otherwise it outlives adapter rebuilds.
     */
    private final Map<String, List<GrouponProductInfo>> productCache = new HashMap<String, List<GrouponProductInfo>>();

    public GrouponFlashSpellingView(Context context) {
        super(context);

        View.inflate(getContext(), R.layout.groupon_flash_spelling_view, this);
        this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_view);
        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        // Keeps one page on each side of the current page alive.
        this.viewPager.setOffscreenPageLimit(1);
        this.titleView = (TextView) this.findViewById(R.id.title);

        // Uses the same card width formula as the product card, and the pager is one card tall
        // plus 60dp; for example, 315px + 180px = 495px on a 1080px screen at density 3.
        int itemWidth = (UiUtils.getScreenWidth() - UiUtils.dpToPx(45)) / 3;
        this.viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth + UiUtils.dpToPx(60)));
    }

    public final void setData(GrouponFlashSpell spelling, boolean isRefresh){
        this.refresh = isRefresh;
        if (this.refresh){
            // The cache is cleared first, even when the new data turns out to have no time lines.
            this.productCache.clear();
        }
        this.spelling = spelling;

        // spelling must be non-null. Without time lines the view is hidden and the previous
        // adapter stays attached.
        if (this.spelling.time_line == null || this.spelling.time_line.isEmpty()){
            setVisibility(GONE);
            return;
        }

        // An empty title leaves the previously shown title in place.
        if (!TextUtils.isEmpty(spelling.title)){
            this.titleView.setText(spelling.title);
        }
        setVisibility(VISIBLE);

        // currentIndex becomes the position of the first time line with is_active == 1; for
        // example, flags 0,0,1,0 give 2. If none is active, it ends equal to the list size, which
        // ViewPager clamps to the last page.
        this.currentIndex = 0;
        for (SeckillTimeLine timeLine: this.spelling.time_line){
            if (timeLine.is_active == 1){
                break;
            }
            currentIndex++;
        }

        // A new adapter per call makes the pager and strip rebuild from the new data. setViewPager
        // reads the pager's adapter, so setAdapter has to come first.
        this.adapter = new TimeLineTabAdapter();

        this.viewPager.setAdapter(adapter);
        this.tabStrip.setViewPager(this.viewPager);
        this.viewPager.setCurrentItem(this.currentIndex);
    }

    /**
     * Counts and titles are read from the outer view's current spelling, so they follow the latest
     * setData.
     */
    final class TimeLineTabAdapter extends PagerAdapter implements PagerSlidingTabStrip.MySelfViewAdapter {
        final GrouponFlashSpellingView spellingView = GrouponFlashSpellingView.this;
        /**
         * Title views created so far, indexed by tab position and reused across getTitleView
         * calls.
         */
        List<GrouponFlashSpellingTitleView> titleViews = new ArrayList<GrouponFlashSpellingTitleView>();

        @Override
        public int getCount() {
            return spelling.time_line == null || spelling.time_line.isEmpty() ? 0 : spelling.time_line.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new GrouponFlashSpellingPagerItem that loads its time line's products
            // using the shared cache and the current refresh flag.
            GrouponFlashSpellingPagerItem view = new GrouponFlashSpellingPagerItem(getContext());
            if (spelling.time_line != null && !spelling.time_line.isEmpty()){
                SeckillTimeLine timeLine = spelling.time_line.get(position);
                view.loadItems(timeLine, productCache, refresh);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public View getTitleView(int position) {
            GrouponFlashSpellingTitleView titleItem = null;
            // Reuses the title view stored for this position; otherwise it creates one and appends
            // it to the list.
            if (titleViews.size() <= position){
                titleItem = new GrouponFlashSpellingTitleView(getContext());
                this.titleViews.add(titleItem);
            }else {
                titleItem = this.titleViews.get(position);
            }

            // A new FlashTabClickListener, given this adapter, is attached on every call.
            titleItem.setOnClickListener(new FlashTabClickListener(this));
            titleItem.bindTimeLine(spelling.time_line.get(position));
            return titleItem;
        }

        @Override
        public void setSelected(int position, boolean selected) {
            // Only positions whose title view already exists are restyled, and the time line is
            // bound again after styling.
            if (this.titleViews.size() > position){
                GrouponFlashSpellingTitleView titleItem = this.titleViews.get(position);
                titleItem.setSelected(selected);
                if (spelling.time_line != null && !spelling.time_line.isEmpty()){
                    titleItem.bindTimeLine(spelling.time_line.get(position));
                }
            }
        }
    }
}
