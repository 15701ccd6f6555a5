/*
 * Shows the user's favourites as tabs: a TabLayout bound to a HackyViewPager whose adapter builds
 * one CollectFragment per tab. The tab titles come from a string array chosen by Plus membership,
 * and the array's length sets how many pages exist. Page i shows the CollectType with ordinal i.
 * An optional "group" intent extra picks the tab to open on. Back, from the key or the title-bar
 * button, finishes the activity.
 */
package com.mia.miababy.module.personal.favorite;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;

@SwipeBackActivity.NoSwipeBack
public class CollectActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private CollectType collectType;
    private String[] tabTitles;
    private HackyViewPager viewPager;

    /**
     * Constant order matters, because each ordinal is a tab index; reordering or inserting
     * constants changes which list each tab shows.
     */
    public enum CollectType {
        Product,
        Brand,
        Group,
        Store,
        KNOWLEDGE,
        TOPIC
    }

    /**
     * The adapter reads the activity's tabTitles, so it must be built after onCreate fills them,
     * as the order in onCreate ensures.
     */
    private final class CollectPagerAdapter extends HomePagerAdapter {
        /**
         * The byte argument only selects this overload and is not read.
         */
        CollectPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager, byte b) {
            this(viewPager, fragmentManager);
        }

        private CollectPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int i) {
            // The tab at index i gets values()[i], so tab 0 is Product, and onCreate selects
            // the ordinal.
            return CollectFragment.newInstance(CollectType.values()[i]);
        }

        @Override
        public final int getCount() {
            return CollectActivity.this.tabTitles.length;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return CollectActivity.this.tabTitles[i];
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collect);
        initTitleBar();
        // A missing extra gives null, which keeps the pager on its first page.
        this.collectType = (CollectType) getIntent().getSerializableExtra("group");
        // Tab count follows the chosen array's length, so Plus and regular users may see a
        // different number of types, always starting from Product.
        if (UserSession.isPlusMember()) {
            this.tabTitles = getResources().getStringArray(R.array.plus_personal_favorite_tab_title);
        } else {
            this.tabTitles = getResources().getStringArray(R.array.personal_favorite_tab_title);
        }
        this.viewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        this.viewPager.setLocked(true);
        // tabTitles is already set here, which getCount and getPageTitle depend on.
        this.viewPager.setAdapter(new CollectPagerAdapter(this.viewPager, getSupportFragmentManager(), (byte) 0));
        this.tabLayout = (TabLayout) findViewById(R.id.favorite_tab);
        // Binding after setAdapter lets the TabLayout take its tabs from the adapter's page
        // titles.
        this.tabLayout.setupWithViewPager(this.viewPager);
        if (this.collectType != null) {
            // The ordinal is the tab index; a tab that is not shown makes the lookup return
            // null.
            this.viewPager.setCurrentItem(this.collectType.ordinal());
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(this.collectType.ordinal());
            if (tabAt != null) {
                tabAt.select();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initTitleBar() {
        // Only the back view is wired; onClick finishes on its id.
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // After finish() the key event is still passed to super.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
