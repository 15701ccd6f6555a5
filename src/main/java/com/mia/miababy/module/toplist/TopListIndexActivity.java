/*
 * Shows the big rank screen. It reads a list id from the launching intent's URI or extras,
 * requests the rank data with TopListIndexDataCallback, and shows one TopListIndexFragment tab for
 * each entry in rankTabs. The pager adapter reads rankTabs on every call, so the tabs follow that
 * list whenever the adapter is notified. The header share button starts hidden, and shareIndex
 * shares whatever shareContent holds.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.api.ShareHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.TopListBigRankTabData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.toplist.widget.TopListHeaderView;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class TopListIndexActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    TopListHeaderView headerView;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    private String listId;
    String rankId;
    /**
     * Starts empty, so the pager has no pages until the list is filled; the pager adapter reads it
     * for the count, the titles and the fragments.
     */
    public ArrayList<TopListBigRankTabData> rankTabs = new ArrayList<TopListBigRankTabData>();
    private ShareDialog shareDialog;
    MYShareContent shareContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toplist_index_activity);
        initTitleBar();
        pageLoadingView = findViewById(R.id.page_view);
        headerView = findViewById(R.id.headerView);
        tabStrip = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // The adapter is set before the tab strip is bound, because the strip builds its tabs from
        // the pager's adapter.
        viewPager.setAdapter(new TopListIndexPagerAdapter(viewPager, getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);

        // The page view switches the content container between the loading, error and content
        // states.
        pageLoadingView.setContentView(findViewById(R.id.content));
        pageLoadingView.showLoading();

        // When opened from a URI, only the id query parameter is read and rankId stays null;
        // otherwise id and rank_id both come from the extras.
        Uri data = getIntent().getData();
        if (data == null) {
            listId =  this.getIntent().getStringExtra("id");
            rankId =  this.getIntent().getStringExtra("rank_id");
        } else {
            listId = data.getQueryParameter("id");
        }
        this.loadData();
        // A retry from the error page shows loading again and repeats the request.
        pageLoadingView.setOnErrorRefreshClickListener(()-> this.reloadData());
        mHeader.getRightButton().setOnClickListener((v)->this.showShareDialog(v));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.setBackgroundColor(Color.WHITE);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10), 0);
        mHeader.getTitleTextView().setText(R.string.big_rank);
        // The share button starts hidden.
        mHeader.getRightButton().setVisibility(View.GONE);
    }

    private void reloadData() {
        pageLoadingView.showLoading();
        this.loadData();
    }

    private void loadData() {
        // Without an id no request is sent, so the page stays on the loading view shown in
        // onCreate.
        if (TextUtils.isEmpty(listId)) return;
        RankApi.getBigRank(listId, new TopListIndexDataCallback(this));
    };


    private void showShareDialog(View v) {
        // The dialog is created once and then reused, but it gets a new share listener each time
        // it opens.
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);;
        }
        shareDialog.setOnShareClickListener(new TopListIndexShareListener(this)).show();

    }

    static void shareIndex(TopListIndexActivity activity, boolean toMoments) {
        // Reads shareContent's fields directly, so shareContent must be set before this runs;
        // toMoments is passed unchanged to ShareHelper.shareLink.
        ShareHelper.shareLink(activity.shareContent.title, activity.shareContent.content, activity.shareContent.image, activity.shareContent.share_mia_url, toMoments);
    }

    private final class TopListIndexPagerAdapter extends HomePagerAdapter {

        public TopListIndexPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Each page builds its fragment from its tab's id and show_type, and show_type picks
            // that fragment's layout.
            return TopListIndexFragment.newInstance(rankTabs.get(position).getId(), rankTabs.get(position).show_type);
        }

        @Override
        public final int getCount() {
            return rankTabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return rankTabs.get(position).title;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so pages are rebuilt from the current rankTabs.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
