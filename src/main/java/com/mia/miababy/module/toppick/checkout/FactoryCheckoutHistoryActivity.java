/*
 * Lists past factory checkouts in a pull-to-refresh list that loads page by page. onCreate wires
 * the loading view, adapter and load-more listener, then requests page 1; each request passes its
 * page number to its callback, and loading blocks a second request until it is reset. The adapter
 * turns each entry of factories into a FactoryCheckoutHistoryItemView.
 */
package com.mia.miababy.module.toppick.checkout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PickApi;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

/**
 * 严选工厂（往期）
 */
public class FactoryCheckoutHistoryActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    /**
     * Page that onEventErrorRefresh retries; starts at 1.
     */
    int page = 1;
    boolean hasLoaded, loading;
    CheckoutHistoryAdapter adapter;

    ArrayList<FactoryInfo> factories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.toppick_factory_checkout_history);
        initTitleBar();
        mHeader.getTitleTextView().setText(this.getString(R.string.toppick_factory_checkout_history_title));

        pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();
        pageLoadingView.subscribeRefreshEvent(this);

        adapter = new CheckoutHistoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new FactoryCheckoutHistoryLoadMoreListener(this));

        hasLoaded = false;
        this.loadPage(1);
    }

    public void onEventErrorRefresh() {
        this.loadPage(page);
    }

    /**
     * The parameter shadows the page field, which is left unchanged here; the callback receives
     * the requested page.
     */
    final void loadPage(int page) {
        if(loading) {
            return;
        }
        loading = true;
        PickApi.getFactoryCheckoutHistory(page, new FactoryCheckoutHistoryCallback(this, page));
    }

    final class CheckoutHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return factories.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the factory; row data is read from factories directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound in place; only row 0 is told it is first, which hides its
            // divider.
            if(convertView == null) {
                convertView = new FactoryCheckoutHistoryItemView(FactoryCheckoutHistoryActivity.this);
            }

            FactoryCheckoutHistoryItemView view = (FactoryCheckoutHistoryItemView) convertView;
            view.bind(factories.get(position), position == 0);

            return view;
        }
    }

}
