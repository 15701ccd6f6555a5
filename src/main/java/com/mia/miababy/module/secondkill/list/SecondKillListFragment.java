/*
 * Shows one flash-sale time slot's items as a paged list in a RecyclerView, fetched through
 * SecondKillApi with the slot's promotionId and an item id taken from the arguments. initView
 * reads the arguments and wires the adapter's placeholder and header views, initData attaches the
 * load-more and error-retry listeners, and lazyLoad starts the first request. The paging fields
 * are package-private and are shared with the listener and callback classes, which are each given
 * this fragment. isLoading blocks overlapping requests until resetLoading clears it.
 */
package com.mia.miababy.module.secondkill.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.SearchLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀列表Fragment
 */
public class SecondKillListFragment extends BaseFragment {
    private RecyclerView recyclerView;

    /**
     * The list the adapter is built over in initView.
     */
    List<MYData> dataList = new ArrayList<>();
    SecondKillItemAdapter adapter;
    /**
     * Page number most recently requested by reloadData, which sets it back to 1.
     */
    int nextPage;
    boolean noMoreData;
    boolean isLoading;
    private String itemId;
    SecondKillTimeLineInfo currentTab;
    /**
     * The held time line that isTimeLineChanged compares against; nothing in this class assigns
     * it.
     */
    ArrayList<SecondKillTimeLineInfo> timeLineInfos;

    /**
     * The tab is stored as a Serializable and the item id as a string, under the same keys that
     * initView reads back.
     */
    public static SecondKillListFragment newInstance(SecondKillTimeLineInfo tab ,String itemId){
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab" , tab);
        bundle.putString("itemId",itemId);
        SecondKillListFragment fragment = new SecondKillListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_second_kill_list;
    }

    @Override
    public final void initView(View view) {
        // The tab must be present: loadPage reads currentTab.promotionId without a null check.
        this.currentTab = (SecondKillTimeLineInfo) getArguments().getSerializable("tab");
        itemId = getArguments().getString("itemId");
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        adapter = new SecondKillItemAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setNoDataView(View.inflate(getActivity(), R.layout.view_loading_view, null));
        adapter.setErrorView(View.inflate(getActivity(), R.layout.view_loading_more_view, null));
        adapter.setHeaderView(View.inflate(getActivity(), R.layout.view_loaded_view, null));
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new SearchLoadMoreView());
        recyclerView.setLayoutManager(new SecondKillLayoutManager(this, getActivity()));
        // The no-data view set above, the view_loading_view layout, is what shows before any data
        // is bound.
        adapter.showNoDataView();
    }



    @Override
    public final void initData() {
        // Load-more is bound to recyclerView, so initView must have run before this.
        adapter.setOnLoadMoreListener(new SecondKillLoadMoreListener(this), recyclerView);
        adapter.setErrorRefreshListener(new ErrorRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        reloadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Scrolls to the top and restarts paging at page 1. If a request is already in flight,
     * loadPage returns early, so the counters are reset but no new request is sent.
     */
    final void reloadData() {
        recyclerView.scrollToPosition(0);
        nextPage = 1;
        noMoreData = false;
        loadPage(nextPage);
    }

    final void resetLoading() {
        isLoading = false;
    }

    /**
     * Ignores the call while isLoading is set, so a scroll or retry during a request does nothing.
     * The callback is given this fragment and the requested page.
     */
    void loadPage(int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        SecondKillApi.getSecondKillItems(page,itemId,currentTab.promotionId, new SecondKillLoadCallback(this, page));
    }

    // whether the given time line differs from the one currently held
    boolean isTimeLineChanged(ArrayList<SecondKillTimeLineInfo> list) {
        // A held time line that is null or empty never counts as changed, so the first list
        // compared returns false. Otherwise a size difference or any differing promotionId at the
        // same index means a change. For example, held [A,B] against [A,C] differs at index 1, and
        // [A,B] against [B,A] also returns true because order matters.
        if (timeLineInfos != null && timeLineInfos.size() > 0) {
            if (timeLineInfos.size() != list.size()) {
                return true;
            }
            for (int i = 0; i < timeLineInfos.size(); i++) {
                if (!timeLineInfos.get(i).promotionId.equals(list.get(i).promotionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Retry entry point; it restarts from page 1 the same way lazyLoad does.
     */
    public void onEventErrorRefresh() {
        reloadData();
    }
}
