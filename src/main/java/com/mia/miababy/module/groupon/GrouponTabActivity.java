/*
 * Hosts two tabs in a ViewPager: the all-groupon list at index 0 and the user's own list at index
 * 1. Titles and fragments are added in the same order, so tab and page positions match. The
 * starting tab comes from the "tab" query parameter of the launching URI, and the user's groupon
 * list is requested before either page asks for it. A new intent or a call through
 * GrouponMyListener moves back to the list tab.
 */
package com.mia.miababy.module.groupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.fragment.GrouponMyFragment;
import com.mia.miababy.module.base.ActivityFinishClickListener;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购有礼首页
 * */
@com.mia.analytics.annotation.PageTrack
public class GrouponTabActivity extends BaseActivity implements GrouponMyListener {


    private ViewPager viewPager;
    private String[] tabTitles;
    private MYGroupWidgetTab tabWidget;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    BaseFragmentPagerAdapter pagerAdapter;
    private CommonHeader header;
    /**
     * Holds a TabType name. It starts as "list" and is replaced by the URI's "tab" parameter when
     * the intent carries a URI.
     */
    private String tabType = TabType.list.name();

    enum TabType {
        list, mine
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mygroup_home_page);
        Uri uri = getIntent().getData();
        if (uri != null) {
            tabType = uri.getQueryParameter("tab");
        }
        // getQueryParameter returns null when the parameter is missing, so this restores the
        // default.
        if (tabType == null) {
            tabType = TabType.list.name();
        }
        tabTitles = new String[] { getString(R.string.groupon_all_list),
                getString(R.string.groupon_my_list) };
        viewPager = (ViewPager) findViewById(R.id.mygroup_widget_pages);
        tabWidget = (MYGroupWidgetTab) findViewById(R.id.mygroup_widget_tab);
        header = (CommonHeader) findViewById(R.id.header);
        header.getLeftButton().setVisibility(View.VISIBLE);
        header.getLeftButton().setOnClickListener(new ActivityFinishClickListener(this));
        header.getRightButton2().setVisibility(View.GONE);
        header.getTitleTextView().setText(R.string.mygroup_title);
        GrouponAllFragment groupAllFragment = GrouponAllFragment.newInstance();
        GrouponMyFragment groupMyFragment = GrouponMyFragment.newInstance(null);
        fragments.add(groupAllFragment);
        fragments.add(groupMyFragment);
        pagerAdapter = new BaseFragmentPagerAdapter(
                viewPager, getSupportFragmentManager(), fragments,
                tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabWidget.setupTabs(tabTitles, viewPager);
        viewPager.addOnPageChangeListener(new GrouponTabPageChangeListener(this));
        // Only an exact "list" selects the first tab; "mine" or any other value selects the
        // second.
        if (TabType.list.name().equals(tabType)) {
            tabWidget.selectTab(0);
        } else {
            tabWidget.selectTab(1);
        }
        setViewPagerForSwipeBack(viewPager);
        //预取数据
        GrouponApi.loadUserGrouponList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's data is not read, so the tab parameter only matters on first creation.
        selectListTab();
    }

    @Override
    public final void selectListTab() {
        tabWidget.selectTab(0);
    }

}
