/*
 * Shows the user's reminders as two tabbed pages, each a product list fragment that the pager
 * adapter creates for position 1 or 2. onCreate sets the adapter on the pager, links the TabLayout
 * to the pager, and then replaces each generated tab with a custom view whose title text and
 * underline are toggled by setTabSelected. Listener objects built with this activity are attached
 * to both the pager and the tab bar. initTitleBar sets the header text, background and status bar
 * style.
 */
package com.mia.miababy.module.subside;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

public class MySubsideRemindActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private String[] tabTitles = {"补贴中", "未开始"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_subside_remind_activity);
        this.initTitleBar();
        this.tabLayout = this.findViewById(R.id.tab_layout);
        this.viewPager = this.findViewById(R.id.view_pager);
        MySubsideRemindPagerAdapter adapter = new MySubsideRemindPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(adapter);

        // This must come after setAdapter, because setupWithViewPager builds one tab per adapter
        // page using getPageTitle, and the custom-view loop below needs those tabs to exist.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.setViewPagerForSwipeBack(this.viewPager);

        this.viewPager.addOnPageChangeListener(new MySubsideRemindPageListener(this));
        this.tabLayout.addOnTabSelectedListener(new MySubsideRemindTabListener(this));

        // The loop assumes getTabAt(i) is non-null for every title, which holds because getCount
        // returns 2 and there are two titles. Only the first tab starts with its underline
        // visible, matching the pager's initial page 0.
        for (int i = 0; i <tabTitles.length ; i++) {
            TabLayout.Tab tabItem = this.tabLayout.getTabAt(i);
            View tabItemView = View.inflate(this, R.layout.subside_tab_item_view, null);
            TextView title = tabItemView.findViewById(R.id.tab_text_view);
            View bottomLine = tabItemView.findViewById(R.id.tab_indicator_line);
            title.setText(this.tabTitles[i]);
            bottomLine.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            tabItem.setCustomView(tabItemView);
        }

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("我的提醒");
        this.mHeader.setBackgroundColor(Color.WHITE);
        this.mHeader.setBottomLineVisible(false);
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);
        this.setStatusBarStyle(2);
    }

    // Highlights or clears the custom view of a tab
    static void setTabSelected(TabLayout.Tab tab, boolean selected) {
        // A null tab, or a tab without a custom view, is left untouched; otherwise the custom view
        // must contain both the text view and the underline view.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView title = customView.findViewById(R.id.tab_text_view);
                View bottomLine = customView.findViewById(R.id.tab_indicator_line);
                title.setSelected(selected);
                bottomLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public int preferredStatusBarStyle(){
        return 2;
    }


    public final class MySubsideRemindPagerAdapter extends FragmentPagerAdapter {

        public MySubsideRemindPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Positions are shifted by one, so page 0 gets 1 and page 1 gets 2.
            return MyRemindProductListFragment.newInstance(position+1);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return MySubsideRemindActivity.this.tabTitles[position];
        }

        @Override
        public final int getCount() {
            // Fixed at 2 to match tabTitles; changing one without the other breaks getPageTitle or
            // the tab loop in onCreate.
            return 2;
        }
    }
}
