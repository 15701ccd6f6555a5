/*
 * Lists the items of one section, which is passed to it as a serializable argument. newInstance
 * stores the section, onCreate reads it back, initView binds the loading view and list and sets
 * the empty text, and initData registers the refresh and load-more listeners. lazyLoad builds a
 * RequestAdapter from SecondKillDataSource and SecondKillRequestCallback, both holding this
 * fragment, and loads the first page unless the section is missing or invalid. Pull to refresh,
 * load more and error refresh all go to that adapter, so they rely on lazyLoad having run.
 */
package com.mia.miababy.module.funplay.secondkill;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class SecondKillFragment extends BaseFragment implements OnLoadMoreListener , PullToRefreshBase.OnRefreshListener<ListView> {

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    RequestAdapter adapter;
    MYSecondKill secondKill;

    /**
     * Created with the fragment and given to the adapter in lazyLoad as its list load callback.
     */
    private RequestAdapter.ListLoadCallback requestListener = new SecondKillDataSource(this);
    /**
     * Given to the adapter in lazyLoad as its item view factory.
     */
    private RequestAdapter.ItemViewFactory requestCallback = new SecondKillRequestCallback(this);


    public static SecondKillFragment newInstance(MYSecondKill secondKill) {
        SecondKillFragment fragment = new SecondKillFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("second_kill_type", secondKill);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance; the section may still be null if null was
        // passed in.
        this.secondKill = (MYSecondKill) this.getArguments().getSerializable("second_kill_type");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.second_kill_fragment;
    }

    @Override
    public final void initView(View rootView) {
        this.loadingView = (PageLoadingView) rootView.findViewById(R.id.loadingView);
        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        this.loadingView.setContentView(this.listView);
        // Sets the empty text only when the section and its type are present; lazyLoad still
        // shows the empty state for a missing section.
        if (this.secondKill != null && this.secondKill.type != null) {
            this.loadingView.setEmptyText(this.secondKill.type.getEmptyText());
        }
    }

    @Override
    public final void initData() {
        this.loadingView.subscribeRefreshEvent(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
    }

    @Override
    public final void lazyLoad() {
        // Pull to refresh is turned on only here, once the adapter it drives is about to exist.
        this.listView.setPtrEnabled(true);

        // A new adapter is built each time lazyLoad runs, replacing any earlier one on the list.
        this.adapter = new RequestAdapter(this.requestListener, this.requestCallback);
        this.listView.setAdapter(this.adapter);

        // A missing section, or one whose isValidate is false, shows the empty state and sends no
        // request.
        if (this.secondKill == null || !this.secondKill.isValidate()) {
            this.loadingView.showEmpty();
        } else {
            this.adapter.loadData();
        }
    }

    public void onEventErrorRefresh() {
        // Reloads from the first page through the adapter created in lazyLoad.
        this.adapter.loadData();
    }

    @Override
    public void onLoadMore() {
        this.adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }
}
