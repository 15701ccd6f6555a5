/*
 * Horizontal tab bar for brand sections, where each tab carries a custom WelfareBrandTabView and a
 * tag holding the list position of its section. populateTabs rebuilds the tabs from the nav list.
 * setScrollPosition maps a list position back to a tab. Both end in selectTab, which restyles the
 * tab views.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.WelfareFridayBrandListInfo;

import java.util.ArrayList;

public class WelfareBrandTitleView extends LinearLayout{

    TabLayout mTabLayout;

    OnPositionSelectedListener mListener;

    public WelfareBrandTitleView(Context context) {
        this(context, null);
    }

    public WelfareBrandTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareBrandTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.welfare_friday_brand_title_view, this);
        ButterKnife.bind(this);

        mTabLayout.addOnTabSelectedListener(new BrandTabListener(this));
    }

    /**
     * Restyles only the custom views; TabLayout's own selected tab is not changed here. A position
     * at or beyond the tab count is ignored.
     */
    final void selectTab(int position) {
        if (mTabLayout == null || position >= mTabLayout.getTabCount()) {
            return;
        }

        final int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            WelfareBrandTabView view = (WelfareBrandTabView) tab.getCustomView();
            if (view == null) {
                continue;
            }

            view.setSelect(position == i);
        }
    }

    public void setListener(OnPositionSelectedListener listener) {
        this.mListener = listener;
    }

    public final void setScrollPosition(int tabPosition) {
        if(mTabLayout == null){
            return;
        }

        // Walks the tabs from the end. getTabAt returns null for index getTabCount(), so the first
        // pass is skipped. Each tab whose tag exceeds tabPosition selects the tab before it, and
        // later passes overwrite earlier ones. Example with tags 0, 5, 9: position 9 selects tab
        // 2; position 6 selects tab 1 (at i=2, 6<9); position 3 ends on tab 0 (at i=1, 3<5).
        for(int i = mTabLayout.getTabCount(); i > 0; i--){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if(tab == null){
                continue;
            }

            int n = (Integer) tab.getTag();

            if(tabPosition == n){
                mTabLayout.setScrollPosition(i, 0F, true);
                selectTab(i);
            }
            else if(tabPosition < n){
                final int position = Math.max(i - 1, 0);

                mTabLayout.setScrollPosition(position, 0F, true);
                selectTab(position);
            }
        }
    }

    /**
     * addTab with false adds tabs without selecting them, and selectTab(0) then styles the first
     * one. The title and indicator color are set only for entries with a non-empty name.
     */
    public final void populateTabs(boolean isRed, ArrayList<WelfareFridayBrandListInfo.WelfareNavInfo> navList) {
        if (navList == null || navList.isEmpty()) {
            mTabLayout.removeAllTabs();
            return;
        }

        mTabLayout.removeAllTabs();

        for (int i = 0; i < navList.size(); i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();

            WelfareBrandTabView view = new WelfareBrandTabView(getContext());

            String tabTitle = navList.get(i).nav_name;
            if(!TextUtils.isEmpty(tabTitle)){
                view.mTabTextView.setText(tabTitle);

                view.mTabIndicatorLine.setBackgroundColor(isRed ? 0xffd71c18 : 0xff4152ea);
            }

            tab.setCustomView(view);
            tab.setTag(navList.get(i).position);

            mTabLayout.addTab(tab, false);
        }

        selectTab(0);
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }
}
