/*
 * Shows the user's unused red bags as a paged pull-to-refresh list. Every fetch goes through
 * requestListData, which asks RedBagApi for the current page of unused red bags. Its success
 * callback stores that page and hands it to setData, which merges it into the adapter and advances
 * the page counter. Pull-to-refresh and login restart this path from page 1, the retry event
 * repeats it as is, and load-more repeats it only until an empty page sets the no-more flag. All
 * paths share the mIsLoading flag, so no new request starts while one is pending.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.RedBagListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagApi.ReceiveRedBagType;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.model.MyReceivedRedBagContent;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.uiwidget.RedBagView.RedBagItemChangeListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.SessionHelper;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

public class NonuseRedBagFragment extends BaseFragment implements RedBagItemChangeListener {

    /**
     * Next page number to request; starts at 1 and is advanced by setData only after a non-empty
     * page arrives.
     */
    int page = 1;
    PullToRefreshListView mRedBagListView;
    RedBagListAdapter mRedBagListAdapter;
    /**
     * Set once a returned page is empty; it blocks load-more until a refresh or login resets it.
     */
    boolean mNoMoreDate;
    /**
     * True from the moment a request is sent until its onRequestFinish runs; calls to
     * requestListData in between do nothing.
     */
    boolean mIsLoading;
    MyReceivedRedBagContent mMyReceivedRedBagContent;
    PageLoadingView mPageLoadingView;
    /**
     * Holds only the most recently received page, not the whole list. It stays null until the
     * first successful response, which is how requestListData knows to show the full-page loading
     * state.
     */
    List<MyRedBag> mRedbagList;
    private TextView mEmpty;
    private View mContentView;
    private View mBottomTips;
    private TextView mTipsText;
    private View mHeaderLine;

    @Override
    public void setListeners() {
        mRedBagListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Restart from the first page and allow load-more again, so the next success
                // replaces the list instead of appending to it.
                page = 1;
                mNoMoreDate = false;
                requestListData();
            }
        });

        // Load-more fires when the list is within four rows of its end.
        mRedBagListView.setLoadMoreRemainCount(4);
        mRedBagListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkReload();
            }
        });
    }

    @Override
    public void process() {
        requestListData();
    }

    final void checkReload() {
        if (!mNoMoreDate) {
            requestListData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_nouse_redbag;
    }

    @Override
    public void findViews(View contentView) {
        mPageLoadingView = (PageLoadingView) contentView
                .findViewById(R.id.pageLoadingView);
        mContentView = contentView.findViewById(R.id.nouseredbag_content);
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.subscribeRefreshEvent(this);
        mRedBagListView = (PullToRefreshListView) contentView
                .findViewById(R.id.nouseredbag_listview);
        mRedBagListView.setPtrEnabled(true);
        mRedBagListAdapter = new RedBagListAdapter(getActivity(), this);
        mBottomTips = LayoutInflater.from(getActivity()).inflate(
                R.layout.red_bag_bottom_tips, null);
        mTipsText = (TextView) mBottomTips.findViewById(R.id.tips_text);
        // Header and footer are added before setAdapter, which older ListView versions require.
        mRedBagListView.getRefreshableView().addFooterView(mBottomTips);

        mHeaderLine = LayoutInflater.from(getActivity()).inflate(
                R.layout.red_bag_header_line, null);
        mRedBagListView.getRefreshableView().addHeaderView(mHeaderLine);

        mRedBagListView.setAdapter(mRedBagListAdapter);
        initEmpty();
    }

    private void initEmpty() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_order_empty, null);
        mEmpty = (TextView) view.findViewById(R.id.order_list_empty_title);
        mEmpty.setText(R.string.redbag_order_empty);
        mRedBagListView.setEmptyView(view);
    }

    final void requestListData() {
        // Only loads before the first success show the full-page spinner; later pages and
        // refreshes rely on the list's own indicators.
        if (mRedbagList == null) {
            mPageLoadingView.showLoading();
        }
        if (!mIsLoading) {
            mIsLoading = true;
            RedBagApi.requestReceivedRedBags(ReceiveRedBagType.unused, page, new ApiCallback<MyReceiveRedBagList>() {
                @Override
                public void onRequestFinish() {
                    // Resets the refresh indicator, the spinner and the loading flag so the next
                    // request can start.
                    mRedBagListView.onRefreshComplete();
                    mPageLoadingView.hideLoading();
                    mIsLoading = false;
                }

                @Override
                public void onNetworkFailure(VolleyError error) {
                    // With nothing shown yet, the whole page switches to the network-error view;
                    // otherwise the loaded rows stay and only a toast reports the failure.
                    if (mRedBagListAdapter.getData().isEmpty()) {
                        mPageLoadingView.showNetworkError();
                    } else {
                        ToastUtil.show(R.string.network_failure_toast);
                    }
                }

                @Override
                public void onRequestSuccess(MyReceiveRedBagList myReceiveRedBagList) {
                    mPageLoadingView.showContent();
                    mMyReceivedRedBagContent = myReceiveRedBagList.content;
                    mRedbagList = mMyReceivedRedBagContent.redbag_lists;
                    if (null != mRedbagList) {
                        // An empty page marks the end of the data. For example, if page 2 returns
                        // no entries, later load-more calls are skipped until pull-to-refresh sets
                        // page back to 1.
                        mNoMoreDate = mRedbagList.size() == 0
                                || mRedbagList.isEmpty() ? true : false;
                        setData();
                    }
                }

                @Override
                public void onSeesionFailure() {
                    super.onSeesionFailure();
                    SessionHelper.handleSessionFailure(NonuseRedBagFragment.this);
                }
            });
        }
    }


    final void setData() {
        // Example: page 1 returns three red bags, so the adapter is cleared, page becomes 2 and
        // the three rows are added. An empty page skips the clear and leaves the page number
        // unchanged.
        if (mRedbagList.size() > 0) {
            if (page == 1) {
                mRedBagListAdapter.getData().clear();
            }
            page++;
        }
        mRedBagListAdapter.addData(mRedbagList, RedBagApi.ReceiveRedBagType.unused);

        if (getActivity() != null) {
            mRedBagListAdapter.notifyDataSetChanged();
        }
        // The bind notice and link text of every response are passed up to the enclosing fragment,
        // which is cast to MyRedBagFragment, so any parent must be of that type.
        if (getParentFragment() != null) {
            ((MyRedBagFragment) getParentFragment()).setHeaderBindTips(mMyReceivedRedBagContent.bind_notice, mMyReceivedRedBagContent.bind_link_text);
        }
        // The footer notice shows only when the list has rows and the response carries a non-empty
        // notice. With no rows, the footer visibility is left as it was.
        if (!mRedBagListAdapter.getData().isEmpty()) {
            if (!TextUtils.isEmpty(mMyReceivedRedBagContent.notice)) {
                mBottomTips.setVisibility(View.VISIBLE);
                mTipsText.setVisibility(View.VISIBLE);
                mTipsText.setText(mMyReceivedRedBagContent.notice);
            } else {
                mBottomTips.setVisibility(View.GONE);
            }
        }
    }

    public static NonuseRedBagFragment newInstance(Bundle bundle) {
        NonuseRedBagFragment frg = new NonuseRedBagFragment();
        frg.setArguments(bundle);
        return frg;
    }

    public void onEventLogin() {
        // Login starts over from page 1 with load-more re-enabled, like a pull-to-refresh.
        page = 1;
        mNoMoreDate = false;
        requestListData();
    }

    public void onEventErrorRefresh() {
        // Retry repeats the request for the current page without resetting the page number or the
        // no-more flag.
        requestListData();
    }

    @Override
    public void onShareRedBag(MyRedBagShareInfo redBagShareInfo, boolean isWeibo) {
    }

    @Override
    public void onUseRedBag(MyRedBag redBag) {
    }
}
