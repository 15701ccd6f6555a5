/*
 * Shows a pull-to-refresh list of recommended apps loaded from the server. onCreate wires the
 * loading view, adapter and empty view, then calls recordChannel, which the error-refresh and
 * login events also call. A loading flag blocks overlapping requests until finishLoading clears
 * it. showRecommendList copies the loaded content into the adapter.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.RecommendAppAdapter;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.RecommendAppList;
import com.mia.miababy.model.RecommendApp;
import com.mia.miababy.model.RecommendAppContent;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 应用中心
 */
public class RecommendAppListActivity extends BaseActivity {

    PullToRefreshListView listView;
    PageLoadingView loadingView;
    RecommendAppAdapter adapter;
    private View contentView;
    RecommendAppContent content;
    ArrayList<RecommendApp> recommendList;
    private View emptyView;
    private TextView emptyText;
    /**
     * True while a request is in flight. recordChannel returns early while it is set, and only
     * finishLoading resets it.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recommend_app_list);
        this.initHeader();
        this.loadingView = (PageLoadingView) this.findViewById(R.id.loading_view);
        this.listView = (PullToRefreshListView) findViewById(R.id.picturePublishListView);
        contentView = findViewById(R.id.activity_recommend_layout);
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);
        listView.setPtrEnabled(true);
        adapter = new RecommendAppAdapter(this);
        listView.setAdapter(adapter);
        loadingView.showLoading();
        // Inflated without a parent and handed to the list, which shows it when the adapter has no
        // rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_view, null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_promot);
        emptyText.setText(R.string.recommend_empty_promot);
        listView.setEmptyView(emptyView);
        // Pull-to-refresh goes through AppListRefreshListener.
        listView.setOnRefreshListener(new AppListRefreshListener(this));
        this.recordChannel();
    }

    final void recordChannel() {
        // A second call during a pending request is dropped rather than queued.
        if (this.loading) return;
        this.loading = true;
        UserApi.request("https://api.shop.example/apprecommend/recommendList/", RecommendAppList.class, new RecommendAppCallback(this));
    }

    // 用返回的推荐列表刷新适配器，无数据时清空
    static void showRecommendList(RecommendAppListActivity activity) {
        // Null content leaves the list as it is. A null or empty recommendList clears the
        // adapter's existing rows so stale apps are not kept.
        if (activity.content != null) {
            activity.recommendList = activity.content.recommendList;
            if (activity.recommendList != null && activity.recommendList.size() > 0) {
                activity.adapter.setData(activity.recommendList);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.adapter.getData().clear();
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    static boolean finishLoading(RecommendAppListActivity activity) {
        activity.loading = false;
        // Always returns false; the only effect is clearing the loading flag so the next request
        // can run.
        return false;
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        this.header.getTitleTextView().setText(R.string.app_recommend);
    }

    public void onEventErrorRefresh() {
        this.recordChannel();
    }

    public void onEventLogin() {
        this.recordChannel();
    }
}
