/*
 * Screen that fetches recommended apps from the server and shows them in a pull-to-refresh list.
 * It shows a loading view while waiting and an empty-list message when no apps arrive. loadData
 * starts the request with a callback object. updateList is the static step that copies the stored
 * response into the adapter. The loading flag keeps requests from overlapping.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.model.RecommendApp;
import com.mia.miababy.model.RecommendAppContent;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

/**
 *应用推荐页面
 */
public class RecommendAppListActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;

    RecommendAppAdapter adapter;
    /**
     * True while a request is running, and loadData returns early while it is set; it must be
     * cleared when a request ends, or every later load is ignored.
     */
    boolean loading;
    /**
     * Last stored response, read by updateList.
     */
    RecommendAppContent recommendContent ;
    ArrayList<RecommendApp> recommendApps;

    private View contentView;
    private View emptyView;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_recommend_app_list);
        this.initTitleBar();

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        contentView = findViewById(R.id.mContent_list);

        // Gives the loading view the content it switches to and from.
        this.pageLoadingView.setContentView(contentView);
        // Subscribes this activity so it can receive refresh events.
        this.pageLoadingView.subscribeRefreshEvent(this);

        listView.setPtrEnabled(true);

        adapter = new RecommendAppAdapter(this);
        listView.setAdapter(adapter);

        pageLoadingView.showLoading();

        // Inflated without a parent, then handed to the list as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.red_bag_empty, null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.recommended_products_empty_tip);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new RecommendAppRefreshListener(this));

        this.loadData();
    }

    final void loadData() {
        // Drops repeat calls, such as a pull-to-refresh during the first load, so only one request
        // runs at a time.
        if (this.loading) {
            return;
        }
        this.loading = true;
        UserApi.getRecommendApps(new RecommendAppRequestCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.recommended_products);
    }


    public void onEventErrorRefresh(){
        this.loadData();
    }

    public void onEventLogin(){
        this.loadData();
    }

    // Shows the loaded recommendations, or empties the list when there are none.
    static void updateList(RecommendAppListActivity activity) {
        RecommendAppContent content = activity.recommendContent;
        // A null response leaves the list untouched.
        if (content != null) {
            activity.recommendApps = content.recommendList;
            ArrayList<RecommendApp> apps = activity.recommendApps;
            // For example, a list of 3 apps replaces the adapter items, while a null or empty list
            // falls through and clears the adapter, so the empty view shows.
            if (apps != null && apps.size() > 0) {
                activity.adapter.setItems(activity.recommendApps);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            activity.adapter.getItems().clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

}
