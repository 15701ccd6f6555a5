/*
 * Ranking page that reads a list id and title from the intent's data URI query or, without a URI,
 * from its extras. It requests /plus/rankTabList for that id with a PlusTopListTabCallback. That
 * callback, the tab-selected listener and the app bar offset listener all receive this activity
 * and call back into setupTabs, setTabTextBold and updateHeader. The header starts transparent
 * with a white back button and no title. updateHeader makes it solid white, with the dark back
 * button, the title and a bottom line, only at alpha 255. A PageLoadingView covers the content
 * until data arrives and calls onEventErrorRefresh to retry.
 */
package com.mia.miababy.module.plus.home;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.PlusTopListTabListDTO;
import com.mia.miababy.model.PlusTopListTabList$PlusTopListTabInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class PlusTopListActivity extends BaseActivity {

    private ViewPager viewPager;
    private String topListId;

    SimpleDraweeView  headerImage;
    PlusTopListPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ArrayList<PlusTopListTabList$PlusTopListTabInfo> tabInfos;
    private String title;
    PageLoadingView loadingView;
    private View contentView;
    private AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_top_list);

        Uri uri = getIntent().getData();
        // A deep link URI wins; without one, intent extras under the same keys are used.
        if(uri != null) {
            this.topListId = uri.getQueryParameter("id");
            this.title = uri.getQueryParameter("title");
        }else{
            this.topListId = getIntent().getStringExtra("id");
            this.title = getIntent().getStringExtra("title");
        }

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        headerImage = (SimpleDraweeView) findViewById(R.id.headerImage);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        contentView = findViewById(R.id.contentView);
        loadingView = (PageLoadingView) findViewById(R.id.loadingView);
        // The loading view shows or hides contentView in place of the real content.
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        pagerAdapter = new PlusTopListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Passing the pager lets swipe-back tell horizontal paging apart from the back gesture.
        this.setViewPagerForSwipeBack(viewPager);
        tabLayout.addOnTabSelectedListener(new PlusTopListTabSelectedListener(this));

        initTitleBar();

        appBarLayout.addOnOffsetChangedListener(new PlusTopListOffsetListener(this));

        this.loadData();
    }

    final void updateHeader(int alpha) {
        // The 10 dp left padding is set again on every call.
        int padding = UiUtils.dpToPx(10f);
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        // Negative alphas are passed on as 0.
        UiUtils.setBackgroundColorAlpha(mHeader, alpha <= 0 ? 0 : alpha, R.color.white);
        mHeader.invalidate();
        // Only exactly 255 switches to the solid style. For example, 254 still shows the white
        // back button and an empty title.
        if(alpha == 255) {
            mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_back);
            mHeader.getTitleTextView().setText(this.title);
            mHeader.setBottomLineVisible(true);
        }else{
            mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_back_white);
            mHeader.getTitleTextView().setText("");
            mHeader.setBottomLineVisible(false);
        }
    }

    // 切换选中tab标题的粗体样式
    static void setTabTextBold(TabLayout.Tab tab, boolean bold) {
        if(tab != null) {
            View customView = tab.getCustomView();
            if(customView != null) {
                ((TextView) customView.findViewById(R.id.tab_title)).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    // 为每个tab设置自定义标题view，只有一个tab时隐藏tab栏
    void setupTabs() {
        // The tab bar shows only with two or more tabs. With one tab it is hidden, but the loop
        // below still gives that tab its custom view.
        tabLayout.setVisibility(tabInfos != null && tabInfos.size() > 1 ? View.VISIBLE : View.GONE);
        if(tabInfos != null && !tabInfos.isEmpty()) {
            for(int i = 0; i < tabInfos.size(); i++) {
                // getTabAt(i) must return a tab for every entry, so the pager adapter needs at
                // least as many pages as tabInfos before this runs.
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tabView = View.inflate(this, R.layout.plus_top_list_tab_item, null);
                TextView titleView = (TextView) tabView.findViewById(R.id.tab_title);
                View divider = tabView.findViewById(R.id.tab_divider);
                titleView.setText(tabInfos.get(i).title);
                // Only the last tab hides its divider, so 3 tabs show 2 dividers.
                divider.setVisibility(i == tabInfos.size() - 1 ? View.GONE : View.VISIBLE);
                titleView.setTypeface(titleView.isTextSelectable() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.setCustomView(tabView);
            }
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The header starts in the transparent style, at alpha 0.
        updateHeader(0);
    }

    private void loadData() {
        String id = this.topListId;
        PlusTopListTabCallback callback = new PlusTopListTabCallback(this);
        // With an empty id no request is made, and the loading view stays in its loading state.
        if(!TextUtils.isEmpty(id)) {
            PlusApi.getHostWithParams("/plus/rankTabList", PlusTopListTabListDTO.class, callback, new BaseApi.ApiParam("id", id));
        }
    }

    public void onEventErrorRefresh() {
        loadData();
    }
}
