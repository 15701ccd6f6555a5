/*
 * A screen listing recommended users to subscribe to. onCreate wraps the pull-to-refresh list in a
 * PageLoadingView, shows loading and calls loadData. loadData requests recommended users through
 * HeadLineApi with a HeadLineSubscribeActivityListener built from this activity. The adapter reads
 * the users list directly, so rows show whatever that list holds at the next redraw.
 * Pull-to-refresh and the loading view's error-refresh event both rerun the same request.
 */
package com.mia.miababy.module.headline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class HeadLineSubscribeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{

    private PullToRefreshListView listView;
    PageLoadingView loadingView;
    SubscribeAdapter adapter;
    /**
     * Backing list shared with the adapter: getCount is its size, so an empty list gives no rows.
     */
    ArrayList<MYUser> users = new ArrayList<MYUser>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_subscribe);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        listView = (PullToRefreshListView) findViewById(R.id.subscribe_list);
        loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
        adapter = new SubscribeAdapter();
        listView.setAdapter(adapter);
        // The list starts disabled while the first request is in flight.
        listView.setEnabled(false);
        listView.setOnRefreshListener(this);
        initTitleBar();
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.headline_subscribe);
    }

    private void loadData(){
        HeadLineApi.getRecommendUsers(new HeadLineSubscribeActivityListener(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * Handler for the error-refresh event that onCreate subscribes this activity to. It reruns the
     * same request as pull-to-refresh.
     */
    public void onEventErrorRefresh(){
        loadData();
    }


    final class SubscribeAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return users.size();
        }

        /**
         * getItem and getItemId return placeholders; getView reads users by position itself.
         */
        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. If users holds null at this position, setData returns early and the
            // recycled row keeps the previous user's content.
            if(convertView == null){
                convertView = new HeadLineSubscribeItemView(HeadLineSubscribeActivity.this);
            }
            ((HeadLineSubscribeItemView)convertView).setData(users.get(position));
            return  convertView;
        }
    }
}
