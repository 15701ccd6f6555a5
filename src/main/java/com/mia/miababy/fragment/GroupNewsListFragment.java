/*
 * Shows a paged, pull-to-refresh list of group news fetched through MeNewsApi, twenty items per
 * page. findViews builds the adapter and the error and empty views, setListeners wires refresh and
 * load-more, and process starts the first request. requestNewsListData is the single fetch path:
 * mIsLoading lets only one request run at a time and mPage picks the page to ask for. setData
 * appends each page, advances mPage and sets mNoMoreDate when a page comes back empty. Refresh,
 * the error button and a later login all restart at page 1, so setData replaces the list instead
 * of appending.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.adapter.NewsListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsListsDto;
import com.mia.miababy.model.MYNewsItemInfo;
import com.mia.miababy.model.MYNewsLists;
import com.mia.miababy.uiwidget.NewsEmpty;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class GroupNewsListFragment extends BaseFragment implements View.OnClickListener {
    NewsListAdapter newsListAdapter;
    LinearLayout errorView;
    private Button errorBtn;
    PullToRefreshListView mNewsList;
    private NewsEmpty empty;
    /**
     * Next page to request; page 1 makes setData clear the adapter before adding.
     */
    int mPage = 1;
    /**
     * True from request start until onRequestFinish, so overlapping requests are not sent.
     */
    boolean mIsLoading;
    /**
     * Set when a page returns no items; load-more then sends nothing until refresh or login clears
     * it.
     */
    boolean mNoMoreDate;
    private int mCount = 20;

    @Override
    public int getContentLayout() {
        return R.layout.group_news_fragment_list;
    }

    public static GroupNewsListFragment newInstance(Bundle args) {
        GroupNewsListFragment fragment = new GroupNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findViews(View parentView) {
        mNewsList = (PullToRefreshListView) parentView.findViewById(R.id.news_list);
        newsListAdapter = new NewsListAdapter(getActivity());
        mNewsList.setAdapter(newsListAdapter);
        errorView = (LinearLayout) parentView.findViewById(R.id.error_layout);
        errorBtn = (Button) errorView.findViewById(R.id.error_btn);
        empty = (NewsEmpty) parentView.findViewById(R.id.news_empty);
        errorBtn.setOnClickListener(this);
        ((BaseActivity)getActivity()).showLoading();
    }

    @Override
    public void process() {
        ((BaseActivity)getActivity()).showLoading();
        requestNewsListData();
    }

    @Override
    public void setListeners() {
        mNewsList.setPtrEnabled(true);
        mNewsList.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is reset only when idle; while a request runs, requestNewsListData
                // returns without sending, so this refresh just waits for that request's
                // onRequestFinish to end the spinner.
                if (!mIsLoading) {
                    mPage = 1;
                    mNoMoreDate = false;
                }
                requestNewsListData();
            }
        });
        // Passes 4 as the list's remaining-item threshold for firing the load-more listener below.
        mNewsList.setLoadMoreRemainCount(4);
        mNewsList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkReload();
            }
        });
    }

    final void checkReload() {
        if (!mNoMoreDate) {
            requestNewsListData();
        }
    }

    final void requestNewsListData() {
        if (!mIsLoading) {
            mIsLoading = true;
            MeNewsApi.requestNewsList(MeNewsApi.RequestNewsType.group, mPage, mCount, new ApiCallback<NewsListsDto>() {
                @Override
                public void onNetworkFailure(VolleyError error) {
                    // With nothing loaded yet the whole list is swapped for the error layout and
                    // its retry button; with items already shown only a toast is raised, keeping
                    // the loaded pages visible.
                    if(newsListAdapter.getData().isEmpty()){
                        mNewsList.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }else {
                        ToastUtil.show(R.string.error_network);
                    }
                }

                @Override
                public void onRequestSuccess(BaseDTO data) {
                    errorView.setVisibility(View.GONE);
                    mNewsList.setVisibility(View.VISIBLE);
                    NewsListsDto dto = (NewsListsDto)data;
                    MYNewsLists mYNewsLists = dto.content;
                    // A null content leaves mPage and mNoMoreDate untouched, so the same page is
                    // requested again next time.
                    if(mYNewsLists != null){
                        ArrayList itemsList = ((MYNewsLists) mYNewsLists).lists;
                        setData(itemsList);
                    }
                }

                @Override
                public void onSeesionFailure() {
                    super.onSeesionFailure();
                    // Subscribes to the login event so onEventLogin reloads from page 1 once the
                    // user signs in.
                    EventBus.registerLogin(GroupNewsListFragment.this);
                }

                @Override
                public void onRequestFinish() {
                    // mIsLoading is cleared only while the fragment is attached to an activity.
                    if (getActivity() != null) {
                        ((BaseActivity)getActivity()).dismissLoading();
                        mNewsList.onRefreshComplete();
                        mIsLoading = false;
                    }
                }
            });
        }
    }

    final void setData(ArrayList<MYNewsItemInfo> itemsList) {
        // Example: page 1 returns 20 items, so mPage becomes 2; page 2 returns 0, so this flag
        // turns true and mPage still advances to 3.
        mNoMoreDate = (itemsList.isEmpty() || (itemsList.size() == 0));
        if (mPage == 1) {
            newsListAdapter.getData().clear();
        }
        newsListAdapter.addData(itemsList);
        if (getActivity() != null) {
            newsListAdapter.notifyDataSetChanged();
        }
        mPage++;
        // The empty view is attached only when the adapter holds no items after the merge, i.e.
        // page 1 came back empty.
        if (newsListAdapter.getData().size() == 0) {
            empty.setEmptyData(false);
            mNewsList.setEmptyView(empty);
        }
        ToastUtil.showNoMoreData(mNoMoreDate, newsListAdapter);
    }

    /**
     * Called through EventBus after the login registered in onSeesionFailure; restarts from the
     * first page.
     */
    public void onEventLogin() {
        mPage = 1;
        mNoMoreDate = false;
        requestNewsListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_btn:
                // Restarts from page 1 so the reply replaces any list contents.
                mPage = 1;
                requestNewsListData();
                break;
        }

    }

}
