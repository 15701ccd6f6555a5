/*
 * Builds a row of tab items from an array of titles and binds it to a ViewPager through an
 * UnderlinePageIndicator. Every constructor runs initViews, which inflates the layout and looks up
 * the container, indicator and divider. setupTabs creates one TabItemView per title, gives each a
 * width derived from the screen width, and wires the click and page-change listeners to this
 * widget. tabItems stays null until setupTabs runs, so selectTab must only be called after it.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.personal.message.TabItemView;
import com.mia.miababy.uiwidget.UnderlinePageIndicator;

public class MYGroupWidgetTab extends RelativeLayout {
    int tabCount = 0;
    /**
     * Sized and filled by setupTabs; selectTab indexes it directly, so its position argument must
     * lie in 0..tabCount-1.
     */
    TabItemView tabItems[];

    private LinearLayout tabContainer;
    private String[] tabTitles;
    private ViewPager viewPager;
    /**
     * 标签下面的"曲线激活块"
     */
    UnderlinePageIndicator pageIndicator;
    View tabDivider;

    private int tabTextColor = 2130837972;

    public MYGroupWidgetTab(Context context) {
        super(context);
        initViews();
    }

    public MYGroupWidgetTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MYGroupWidgetTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The inflated layout must contain pageIndicator, containerResId and tabDivider, because
        // the lookups below cast their results without checks.
        LayoutInflater.from(getContext()).inflate(2130969478, this);

        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.pageIndicator);
        tabContainer = (LinearLayout) findViewById(R.id.containerResId);
        tabDivider = findViewById(R.id.tabDivider);
    }

    /**
     * @param position 选中的标签位置，同时更新下面标签激活的曲线块位置
     */
    public final void selectTab(int position) {
        pageIndicator.setCurrentItem(position);
        tabItems[position].getmTabText().setSelected(true);
    }

    public final void setupTabs(String[] titles,final ViewPager viewPager) {
        this.viewPager = viewPager;

        tabTitles = titles;
        tabCount = titles.length;
        tabItems = new TabItemView[tabCount];
        for (int i = 0; i < tabCount; i++) {
            tabItems[i] = new TabItemView(getContext());
            TabItemView tabItem = tabItems[i];
            if (tabCount > 0) {
                // 每屏最多显示5个标签
                int visibleCount = Math.min(tabCount, 5);
                // At most five tabs share the screen width: on a 1080px screen, 3 tabs get 360px
                // each, and 8 tabs get 1080/5 = 216px each, making the row 1728px wide.
                int tabWidth = UiUtils.getScreenWidth() / visibleCount;
                tabItem.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            tabItems[i].setTabText(tabTitles[i]);
            tabItems[i].getmTabText().setTextColor(getResources().getColorStateList(tabTextColor));
            // The tab's index is stored as the tag of its clickable item view.
            tabItems[i].getmTabItem().setTag(i);
            // Each item gets its own listener object, and each one is built with this widget.
            tabItems[i].setTabItemClickListener(new TabItemClickListener(this));
            tabContainer.addView(tabItems[i], i);
        }

        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setFades(false);
        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
        // Attaching the pager is the last step, after the page-change listener and the fade
        // setting are already in place.
        pageIndicator.setViewPager(this.viewPager);
    }
}
