/*
 * Lists the red bags the user has shared, in pages fetched from RedBagApi with the shared type.
 * The fragment tracks paging itself: page is the next page to request, mIsLoading blocks
 * overlapping requests, and mNoMoreDate stops load-more once a page comes back empty.
 * Pull-to-refresh and login reset page to 1, and a successful response flows through setData,
 * which replaces or appends rows. setData also pushes bind tips to the parent fragment and shows
 * the footer notice.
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
import com.mia.miababy.api.RedBagApi.SendRedBagType;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.uiwidget.RedBagView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.SessionHelper;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

/**
 * 我发出的红包 - >（我分享的）
 */
public class SendRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener{

    PullToRefreshListView mRedBagListView;
    private View mHeaderLine;
    /**
     * True from the moment a request is sent until onRequestFinish runs.
     */
    boolean mIsLoading;
    /**
     * Set when the server returns an empty page and cleared on each reset to page 1 or on any
     * non-empty page.
     */
    boolean mNoMoreDate;
    PageLoadingView mPageLoadingView;
    RedBagListAdapter mRedBagListAdapter;
    /**
     * Rows from the latest response only, not the full list; the full list lives in the adapter.
     */
    List<MyRedBagShareInfo> mRedbagList;
    MySendRedBagContent mMySendRedBagContent;


    /**
     * One-based number of the next page to request; it grows only when a response has rows.
     */
    int page = 1;

    private TextView mEmpty;
    private View mContentView;
    private View mBottomTips;
    private TextView mTipsText;

    /**
     * Load-more entry point that does nothing once an empty page has been received.
     */
    final void checkReload() {
        if(!mNoMoreDate){
            requestListData();
        }
    }

    private void initEmpty() {
        View functionEmpty = LayoutInflater.from(getActivity()).inflate(R.layout.function_empty,null);
        mEmpty = (TextView) functionEmpty.findViewById(R.id.function_null);
        mEmpty.setText(R.string.redbag_empty);
        mRedBagListView.setEmptyView(functionEmpty);
    }

    public static SendRedBagFragment newInstance(Bundle args){
        SendRedBagFragment fragment = new SendRedBagFragment();
        fragment.setArguments(args);
        return fragment;
    }


    final void requestListData() {
        // The page spinner appears only before any response has supplied a list; after that,
        // reloads rely on the pull-to-refresh indicator.
        if(mRedbagList == null){
            mPageLoadingView.showLoading();
        }
        // A call made while a request is in flight is ignored and sends no second request.
        if(!mIsLoading){
            mIsLoading = true;
            RedBagApi.requestSendRedBagList(SendRedBagType.shared, page, new ApiCallback<MySendRedBagList>() {

                @Override
                public void onNetworkFailure(VolleyError error) {
                    // Uses the full-page error only when the adapter holds no rows; otherwise a
                    // toast keeps the existing rows on screen.
                    if (mRedBagListAdapter.getDataList().isEmpty()) {
                        mPageLoadingView.showNetworkError();
                    } else {
                        ToastUtil.animShow(R.string.loading_failed_prompt);
                    }
                }

                @Override
                public void onRequestFinish() {
                    mRedBagListView.onRefreshComplete();
                    mPageLoadingView.hideLoading();
                    mIsLoading = false;
                }

                @Override
                public void onRequestSuccess(BaseDTO baseDTO) {
                    //正常加载数据
                    mPageLoadingView.showContent();
                    MySendRedBagList myRedBagList = (MySendRedBagList) baseDTO;
                    mMySendRedBagContent = myRedBagList.content;
                    // A response without content yields a null list, which skips setData and
                    // leaves the paging flags unchanged.
                    mRedbagList = mMySendRedBagContent == null ? null : mMySendRedBagContent.redbag_share_lists;
                    if(mRedbagList != null){
                        // An empty page marks the end of the data; a non-empty one re-enables
                        // load-more.
                        if(mRedbagList.size() == 0 || mRedbagList.isEmpty()){
                            mNoMoreDate = true;
                        }else{
                            mNoMoreDate = false;
                        }
                        setData();
                    }
                }

                @Override
                public void onSeesionFailure() {
                    super.onSeesionFailure();
                    // Session failures go to SessionHelper with this fragment; onEventLogin later
                    // resets paging and reloads.
                    SessionHelper.handleSessionFailure(SendRedBagFragment.this);
                    return ;
                }
            });
        }
    }

    final void setData() {
        // Page 1 means a fresh load, so earlier rows are dropped before the new ones are added.
        if (page == 1) {
            mRedBagListAdapter.getDataList().clear();
        }
        // Example: on page 1 with 10 rows, the list is cleared, page becomes 2 and the rows are
        // appended; a later empty page 2 leaves page at 2 and adds nothing.
        if (mRedbagList.size() > 0) {
            page++;
        }
        mRedBagListAdapter.addData(mRedbagList, SendRedBagType.shared);
        if (getActivity() != null) {
            mRedBagListAdapter.notifyDataSetChanged();
        }
        // The parent must be a MySendRedBagFragment, because this cast is not checked.
        if (getParentFragment() != null) {
            ((MySendRedBagFragment)this.getParentFragment()).setHeaderBindTips(mMySendRedBagContent.bind_notice,mMySendRedBagContent.bind_link_text);
        }
        // The footer notice changes only while rows exist; with an empty list its visibility is
        // left as it was.
        if (!mRedBagListAdapter.getDataList().isEmpty()) {
            if (!TextUtils.isEmpty(mMySendRedBagContent.notice)) {
                mBottomTips.setVisibility(View.VISIBLE);
                mTipsText.setVisibility(View.VISIBLE);
                mTipsText.setText(mMySendRedBagContent.notice);
            } else {
                mBottomTips.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void findViews(View v) {
        mPageLoadingView = (PageLoadingView) v.findViewById(R.id.loadingView);
        mContentView = v.findViewById(R.id.redbag_list_view);
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.subscribeRefreshEvent(this);

        mRedBagListView = (PullToRefreshListView) v.findViewById(R.id.listView);
        mRedBagListView.setPtrEnabled(true);

        // The adapter reports item actions back to this fragment through RedBagItemChangeListener.
        mRedBagListAdapter = new RedBagListAdapter(getActivity(),this);
        // The footer and header are added before setAdapter, which older ListView versions require
        // for header and footer views.
        mBottomTips = LayoutInflater.from(this.getActivity()).inflate(R.layout.redbag_tip_bottom, null);
        mTipsText = (TextView) mBottomTips.findViewById(R.id.tips_text);
        mRedBagListView.getRefreshableView().addFooterView(mBottomTips);
        mHeaderLine = LayoutInflater.from(this.getActivity()).inflate(R.layout.redbag_item_line_layout,null);
        mRedBagListView.getRefreshableView().addHeaderView(mHeaderLine);
        mRedBagListView.setAdapter(mRedBagListAdapter);
        initEmpty();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_redbag;
    }

    public void onEventErrorRefresh() {
        requestListData();
    }

    /**
     * Restarts paging from page 1 and reloads, the same reset that pull-to-refresh performs.
     */
    public void onEventLogin() {
        this.page = 1;
        this.mNoMoreDate = false;
        requestListData();
    }

    @Override
    public void onShareRedBag(final MyRedBagShareInfo shareInfo, final boolean isHoney) {
        // A null share info is ignored.
        if (shareInfo != null){
            RedBagShareHelper.share(shareInfo,isHoney);
        }
    }

    @Override
    public void onUseRedBag( final MyRedBag myRedBag) {

    }

    @Override
    public void process() {
        requestListData();
    }

    @Override
    public void setListeners() {
        mRedBagListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging so that setData replaces the rows instead of appending them.
                page = 1;
                mNoMoreDate = false;
                requestListData();
            }
        });
        // Sets the load-more trigger to 4 remaining items.
        mRedBagListView.setLoadMoreRemainCount(4);
        mRedBagListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkReload();
            }
        });
    }
}
