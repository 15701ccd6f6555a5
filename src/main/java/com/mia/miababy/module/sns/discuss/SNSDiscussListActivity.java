/*
 * Hosts the discussion list: a tab strip over a ViewPager with one SNSDiscussListFragment per
 * category, plus back, search and publish actions. onCreate first builds the pager and its adapter
 * over a tabs list that starts empty, and shows the loading view. It then reads the starting tab
 * and topId from either a deep-link URI or intent extras and requests the categories, whose
 * response goes to DiscussCategoryCallback. When it creates each page, the adapter reads the
 * shared tabs list together with tabIndex and topId.
 */
package com.mia.miababy.module.sns.discuss;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.DiscussCategoryDto;
import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class SNSDiscussListActivity extends BaseActivity {

    private ImageView backButton;
    private TextView searchText;
    FrameLayout tabLayoutArea;
    PagerSlidingTabStrip tabStrip;
    PageLoadingView pageLoadingView;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    /**
     * 主题子分类（tab）列表
     */
    ArrayList<MYGroupNavigationTab> tabs = new ArrayList<MYGroupNavigationTab>();

    /**
     * 主题子分类（tab）位置
     */
    int tabIndex = 0;

    /**
     * 主题帖子列表id
     */
    private String topId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_discuss_list);

        backButton = (ImageView) findViewById(R.id.header_back_btn);
        searchText = (TextView) findViewById(R.id.search_head_text);
        tabLayoutArea = (FrameLayout) findViewById(R.id.tab_layout_area);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(this.viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // The loading view wraps list_content and keeps showing the loading state from here until
        // a callback changes it.
        pageLoadingView.setContentView(findViewById(R.id.list_content));
        pageLoadingView.showLoading();

        this.findViewById(R.id.discuss_publish).setOnClickListener(this::onPublishClick);
        // Pressing refresh on the error screen sends the same category request again.
        this.pageLoadingView.setOnErrorRefreshClickListener(this::loadCategories);
        this.backButton.setOnClickListener(this::onBackClick);
        this.searchText.setOnClickListener(this::onSearchClick);

        this.setViewPagerForSwipeBack(this.viewPager);

        // A deep link takes priority: when the intent carries a URI, the tabID and topID extras
        // are ignored.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String tab = uri.getQueryParameter("tab");
            // Only an all-digit value is parsed, so "2" selects index 2, while "-1" or "x" keep
            // the default 0.
            if (!TextUtils.isEmpty(tab) && TextUtils.isDigitsOnly(tab)) {
                tabIndex = Integer.parseInt(tab);
            }
            // topId is null when the link has no id parameter.
            topId = uri.getQueryParameter("id");
        } else {
            // Without a URI, the tab defaults to 0 and topId is null if the extra is missing.
            this.tabIndex = getIntent().getIntExtra("tabID", 0);
            this.topId = getIntent().getStringExtra("topID");
        }

        this.loadCategories();
    }

    private void onPublishClick(View view) {
        // Publishing requires login; a signed-out user is sent to the login screen instead.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
        }else {
            ActivityLauncher.openPublishTopic(this);
        }
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void onSearchClick(View view) {
        ActivityLauncher.openGroupSearchWithTab(this, ResourceStrings.getString(R.string.sns_search_discuss_tab));
    }

    /**
     * 加载讨论区主题子分类（tab）
     */
    private void loadCategories() {
        // Every call, including retries from the error screen, sends the same path and DTO class
        // and creates a new callback bound to this activity.
        GroupApi.getGroupWithParams("/topic/topic_category", DiscussCategoryDto.class, new DiscussCategoryCallback(this));
    }

    final class TabPagerAdapter extends HomePagerAdapter {

        public TabPagerAdapter(ViewPager viewPager, FragmentManager manager) {
            super(viewPager, manager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Only the page at tabIndex receives topId, and every other page gets an empty string.
            // With tabIndex 1 and topId "t", page 1 gets "t" while pages 0, 2 and later get "".
            return SNSDiscussListFragment.newInstance(tabs.get(position).extend_id, tabIndex == position ? topId : "");
        }

        @Override
        public final int getCount() {
            // The count is 0 while tabs is still empty, so the pager shows no pages until the list
            // is filled.
            return tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabs.get(position).name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so all pages are rebuilt from the current tabs rather than
            // reused.
            return POSITION_NONE;
        }
    }
}
