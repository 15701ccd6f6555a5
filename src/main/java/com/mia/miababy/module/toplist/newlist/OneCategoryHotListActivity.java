/*
 * Shows a screen of recommended ranking lists. onCreate styles a transparent header, sets up the
 * pull-to-refresh RecyclerView with MyAdapter over recItems, installs the loading, error and empty
 * views, and then calls refresh. refresh shows the loading view and starts a fetch, which is
 * ignored while isLoading is set. The ranking request reports to an OneCategoryDataCallback built
 * with this activity. Each row is a NewHotRecommandItemView that MyAdapter binds to one
 * RecRankItemInfo.
 */
package com.mia.miababy.module.toplist.newlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.RecRankItemInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleRankListView;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class OneCategoryHotListActivity extends BaseActivity {

    private CommonHeader header;
    private View emptyView;
    PullToRefreshRecyclerView listView;
    TextView titleTextView;
    HomeModuleRankListView rankListView;
    MyAdapter adapter;
    boolean isLoading;

    GrouponShareLinkInfo shareInfo;

    ArrayList<RecRankItemInfo> recItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommand_rank_list_activity);

        header = (CommonHeader) findViewById(R.id.common_header);
        StatusBarUtils.adjustViewForStatusBar(this, this.header);
        header.setBottomLineVisible(false);
        header.getTitleTextView().setTextColor(0xffffffff);
        header.getTitleTextView().setTextSize(16);
        header.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back_white);
        // The header background starts fully transparent over white, with white title text and a
        // white back icon on top.
        header.setBackgroundColorAlpha(R.color.white, 0);

        listView = (PullToRefreshRecyclerView) this.findViewById(R.id.list_view);
        titleTextView = (TextView) this.findViewById(R.id.title);
        rankListView = (HomeModuleRankListView) this.findViewById(R.id.rank_list_item);
        rankListView.hideTitleContainer();

        // recItems is the list the adapter displays, so adding to it and notifying the adapter
        // changes the rows.
        this.adapter = new MyAdapter(this.recItems);
        this.listView.setAdapter(adapter);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        listView.getRefreshableView().addItemDecoration(new OneCategorySpacingDecoration(this));

        // The loading layout is registered as the no-data view, which refresh shows while a
        // request runs.
        this.adapter.setNoDataView(android.view.View.inflate(this, R.layout.mia_commons_page_view_loading, null));

        this.adapter.setErrorView(android.view.View.inflate(this, R.layout.mia_commons_page_view_network_error, null));

        // The empty layout is added as a header view, not as the adapter's empty view.
        this.emptyView = android.view.View.inflate(this, R.layout.mia_commons_page_view_empty, null);
        adapter.setHeaderView(emptyView);

        // The error view's retry goes through an OneCategoryRefreshListener built with this
        // activity.
        this.adapter.setErrorRefreshListener(new OneCategoryRefreshListener(this));

        refresh();
    }

    /**
     * Shows the loading view first. If a request is already running, only the loading view changes
     * and no second request starts.
     */
    final void refresh() {
        this.adapter.showNoDataView();
        this.fetchData();
    }

    private void fetchData() {
        // skip while a request is still in flight
        if (isLoading) return;
        // The flag is set before the request starts, so a repeated refresh while this request is
        // running makes no second call.
        isLoading = true;
        RankApi.getRankingList(new OneCategoryDataCallback(this));
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    /**
     * Every row inflates new_hot_recommand_list_item, and convert casts that row's root to
     * NewHotRecommandItemView, so that layout's root must be this class.
     */
    public class MyAdapter extends MYBaseQuickAdapter {

        public MyAdapter(ArrayList data) {
            super(R.layout.new_hot_recommand_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Items arrive untyped, and anything other than a RecRankItemInfo throws
            // ClassCastException here.
            RecRankItemInfo info = (RecRankItemInfo) o;
            NewHotRecommandItemView view = (NewHotRecommandItemView)baseViewHolder.itemView;
            view.bind(info);
        }
    }
}
