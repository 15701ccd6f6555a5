/*
 * Hosts a two-tab pager with the order list on tab 0 and browse history on tab 1. onCreate sets
 * the pager adapter and links the TabLayout, which takes its tab titles from getPageTitle. It then
 * opens the tab named by the "tab.index" extra. Tapping either the close button or the mask area
 * finishes the activity.
 */
package com.mia.miababy.module.customerservice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@SwipeBackActivity.NoSwipeBack
public class ChatSendActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private static final class ChatPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles;

        public ChatPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.tabTitles = AppInitializer.getApplication().getResources().getStringArray(R.array.customerservice_chat_send_tab_texts);
        }

        @Override
        public final Fragment getItem(int position) {
            // Any position other than 0 gives BrowseHistoryFragment. Neither fragment gets
            // enableSelection, so both keep selectable false.
            return position == 0 ? new OrderListFragment() : new BrowseHistoryFragment();
        }

        @Override
        public final int getCount() {
            // Must match the titles array: tabTitles needs at least two entries, or
            // getPageTitle(1) throws.
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.tabTitles[position];
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.customerservice_chat_send_main);
        this.tabLayout = (TabLayout) findViewById(R.id.customerservice_tabs);
        this.viewPager = (ViewPager) findViewById(R.id.customerservice_pager);
        findViewById(R.id.customerservice_mask).setOnClickListener(this);
        findViewById(R.id.customerservice_close).setOnClickListener(this);
        this.viewPager.setAdapter(new ChatPagerAdapter(getSupportFragmentManager()));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Without the extra, the order tab (index 0) opens.
        this.viewPager.setCurrentItem(getIntent().getIntExtra("tab.index", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids fall through to the same finish, so tapping the mask acts like the close
            // button.
            case R.id.customerservice_close:
            case R.id.customerservice_mask:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
