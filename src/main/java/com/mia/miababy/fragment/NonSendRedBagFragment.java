/*
 * Lists the user's unshared sent red bags (RedBagApi type unshare) in a pull-to-refresh list that
 * loads more as the user scrolls, and lets a row be shared. requestListData is the one loader for
 * the first load, refresh, load-more, login and error retry, and page, mNoMoreDate and mIsLoading
 * carry state between those paths. On success, setData merges the rows, moves to the next page,
 * passes the bind tips to the parent MySendRedBagFragment and sets the footer notice. Sharing a
 * row keeps it in mRedBagShare and registers for events. A successful share event with the same id
 * then cancels the share on the server and removes the row.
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
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.uiwidget.RedBagView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.EventBusUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

public class NonSendRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {
    PageLoadingView mPageLoadingView;
    private View mContentView;
    private View mHeaderLine;
    PullToRefreshListView mRedBagListView;
    RedBagListAdapter mRedBagListAdapter;
    /**
     * The last page received. It stays null until the first successful response, which is why the
     * full-page spinner shows only before then.
     */
    List<MyRedBagShareInfo> mRedbagList;

    private View mBottomTips;
    private TextView mTipsText;
    private TextView mEmpty;
    /**
     * The row whose share is in progress. onShareRedBag sets it, and onEventShare and removeRedBag
     * read it.
     */
    private MyRedBagShareInfo mRedBagShare;
    MySendRedBagContent mMySendRedBagContent;

    /**
     * Allows only one request at a time. It is set before sending and cleared in onRequestFinish.
     */
    boolean mIsLoading;
    boolean mNoMoreDate;

    /**
     * The next page to request. Refresh and login reset it to 1, and setData moves it on.
     */
    int page = 1; //分页起始页

    @Override
    public int getContentLayout() {
        return R.layout.gift_active;
    }

    @Override
    public void findViews(View v) {
        mPageLoadingView = (PageLoadingView) v.findViewById(R.id.loadingview);
        mContentView = v.findViewById(R.id.presell_ptr_listview);
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.subscribeRefreshEvent(this);
        mRedBagListView = (PullToRefreshListView) v.findViewById(R.id.redBag_listView);
        mRedBagListView.setPtrEnabled(true);
        mRedBagListAdapter = new RedBagListAdapter(getActivity(), this);

        mBottomTips = LayoutInflater.from(getActivity()).inflate(R.layout.send_title_line, null);
        mTipsText = (TextView) mBottomTips.findViewById(R.id.notice);
        // The footer and header are added before setAdapter, which older ListView versions
        // require.
        mRedBagListView.getRefreshableView().addFooterView(mBottomTips);

        mHeaderLine = LayoutInflater.from(getActivity()).inflate(R.layout.list_header_bottom_line, null);
        mRedBagListView.getRefreshableView().addHeaderView(mHeaderLine);
        mRedBagListView.setAdapter(mRedBagListAdapter);
        initEmpty();
    }

    private void initEmpty() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null);
        mEmpty = (TextView) emptyView.findViewById(R.id.empty_text);
        mEmpty.setText(R.string.send_not_active_red_bag_tips);
        mRedBagListView.setEmptyView(emptyView);
    }
    @Override
    public void setListeners() {
        mRedBagListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 with the end flag cleared makes setData replace the rows
                // instead of appending to them.
                page = 1;
                mNoMoreDate = false;
                requestListData();
            }
        });

        // Load-more fires when 4 rows remain below the visible area.
        mRedBagListView.setLoadMoreRemainCount(4);
        mRedBagListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkReload();
            }
        });

    }

    /**
     * 分页时当滚动到listview的倒数第4个item调用上拉加载，分页开始。
     */
    final void checkReload() {
        // After an empty page, scrolling requests nothing more until a refresh or login resets the
        // flag.
        if (!mNoMoreDate) {
            requestListData();
        }
    }
    @Override
    public void process() {
        requestListData();
    }

    public static NonSendRedBagFragment newInstance(Bundle intentData) {
        NonSendRedBagFragment fragment = new NonSendRedBagFragment();
        fragment.setArguments(intentData);
        return fragment;
    }

    final void removeRedBag() {
        // A row is removed only when the adapter has rows and the fragment is still attached.
        if(!mRedBagListAdapter.getDataList().isEmpty() && getActivity() != null) {
            mRedBagListAdapter.removeItem(mRedBagShare);
        }
    }

    final void requestListData() {
        // The spinner shows only before the first successful page; later loads rely on the pull
        // indicator.
        if (null == mRedbagList){
            mPageLoadingView.showLoading();
        }
        // A call made while a request is in flight is dropped. The request already sent still
        // completes with the page it asked for.
        if (!mIsLoading) {
            mIsLoading = true;
            RedBagApi.requestSendRedBagList(RedBagApi.SendRedBagType.unshare, page, new ApiCallback<MySendRedBagList>() {

                @Override
                public void onNetworkFailure(VolleyError error) {
                    // The error page replaces the content only when no rows are shown; otherwise a
                    // toast keeps the existing rows visible.
                    if(mRedBagListAdapter.getDataList().isEmpty()){
                        mPageLoadingView.showNetworkError();
                    }else{
                        ToastUtil.showToast(R.string.tips_no_net);
                    }
                }

                @Override
                public void onRequestFinish() {
                    mRedBagListView.onRefreshComplete();
                    mPageLoadingView.hideLoading();
                    // Clearing the flag here lets the next refresh or load-more send a request.
                    mIsLoading = false;
                }

                @Override
                public void onRequestSuccess(BaseDTO data) {
                    mPageLoadingView.showContent();
                    MySendRedBagList dto = (MySendRedBagList) data;
                    mMySendRedBagContent = dto.content;
                    // Null content leaves mRedbagList null and skips setData, so the rows and the
                    // page counter stay as they were.
                    mRedbagList = mMySendRedBagContent == null ? null : mMySendRedBagContent.redbag_share_lists;
                    if(mRedbagList != null) {
                        // An empty page marks the end of the list.
                        mNoMoreDate = mRedbagList.size() == 0 ||
                                mRedbagList.isEmpty();
                        setData();
                    }
                }

                @Override
                public void onSeesionFailure() {
                    super.onSeesionFailure();
                    // After a session failure the fragment leaves the event bus, so no more share
                    // or login events reach it.
                    EventBusUtil.unregister(NonSendRedBagFragment.this);
                }
            });
        }
    }

    final void setData(){
        // A first page replaces the rows, even when empty.
        if(page == 1){
            mRedBagListAdapter.getDataList().clear();
        }
        // The page moves on only after a non-empty response: page 2 with 10 rows moves to 3, while
        // page 2 with 0 rows stays at 2 and mNoMoreDate is set.
        if(mRedbagList.size() > 0){
            page++;
        }
        mRedBagListAdapter.addData(mRedbagList, RedBagApi.SendRedBagType.unshare);
        if(getActivity() != null) {
            mRedBagListAdapter.notifyDataSetChanged();
        }
        // The parent is cast to MySendRedBagFragment, so this page must be hosted by that
        // fragment.
        if (getParentFragment() != null) {
            ((MySendRedBagFragment)getParentFragment()).setHeaderBindTips(mMySendRedBagContent.bind_notice,mMySendRedBagContent.bind_link_text);
        }
//        页尾的提示文字，显示在红包列表底部，只要列表不空就显示该提示语，若内容为空就不显示；
        if(!mRedBagListAdapter.getDataList().isEmpty()) {
            // When the adapter is empty, this block is skipped and the footer keeps whatever
            // visibility it had.
            if (!TextUtils.isEmpty(mMySendRedBagContent.notice)) {
                mBottomTips.setVisibility(View.VISIBLE);
                mTipsText.setVisibility(View.VISIBLE);
                mTipsText.setText(mMySendRedBagContent.notice);
            } else {
                mBottomTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Login reloads from page 1 and clears the end flag.
     */
    public void onEventLogin(){
        page = 1;
        mNoMoreDate = false;
        requestListData();
    }

    public void onEventShare(final String shareId, ShareApi.SharePlatfromType platformType, boolean success) {
        if(success){       //分享成功之后删除红包
            // The code reacts only to the share this fragment started, matching the event id
            // against the stored row's share_id.
            if(shareId != null && shareId.equals(mRedBagShare.share_id)) {
                RedBagApi.cancelShare(mRedBagShare.share_id, new ApiCallback<BaseDTO>() {
                    @Override
                    protected boolean needShowError() {
                        // Errors from the cancel call are not shown to the user.
                        return false;
                    }

                    @Override
                    public void onRequestSuccess(BaseDTO data) {
                        removeRedBag();
                    }
                });
            }
        }
    }

    public void onEventErrorRefresh(){
        requestListData();
    }

    @Override
    public void onShareRedBag(MyRedBagShareInfo item, boolean need_sync) {
        if(item != null) {
            // The row is stored before sharing starts, and registering afterwards lets the share
            // result reach onEventShare.
            mRedBagShare = item;
            RedBagShareHelper.shareRedBag(item, need_sync);
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onUseRedBag(MyRedBag item) {

    }
}
