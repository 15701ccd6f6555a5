/*
 * Shows a paged list of collocation entries loaded page by page. findViews wraps the list in a
 * PageLoadingView and shows loading. The first load, pull-to-refresh, load-more and error retry
 * all go through requestListData, which allows one request at a time and tags each request with a
 * token. Replies go to setData, which clears the rows on page 1, appends the new page, advances
 * the page number and sets mNoMoreDate when a page comes back empty, which stops further load-more
 * requests.
 */
package com.mia.miababy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient4;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollocationList;
import com.mia.miababy.model.CollocationInfo;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.viewholder.CollocationItemViewHolder;

import java.util.ArrayList;

/**
 * 搭配师推荐列表
 */
public class CollocationFragment extends BaseFragment {

    PageLoadingView mPageLoadingView;
    PullToRefreshListView mListView;
    CollocationAdapter mCollocationAdapter;

    /**
     * Set while a request is in flight, so that repeated calls to requestListData are ignored.
     */
    boolean mIsLoading = false;
    /**
     * Incremented for each request; callbacks whose token no longer matches return at once.
     */
    private int mRequestToken = 0;
    boolean mNoMoreDate=false;

    private View mContent;
    /**
     * Holds only the last page received, not every row. It stays null until the first reply with
     * content, and while it is null requestListData shows the loading overlay.
     */
    ArrayList<CollocationInfo> mCollocationList;
    /**
     * The next page to request: it starts at 1, refresh resets it, and setData increments it after
     * each reply with content.
     */
    int page = 1;
    private int count=10;


    public class CollocationAdapter extends BaseAdapter{
        private ArrayList<CollocationInfo> mCollocationListData=new ArrayList<CollocationInfo>();

        /**
         * Appends to the existing rows through ToastUtil.appendAll instead of replacing them.
         */
        public void addData(ArrayList<CollocationInfo> mCollocationListData){
            ToastUtil.appendAll(this.mCollocationListData,mCollocationListData);
        }

        public ArrayList<CollocationInfo> getCollocationList() {
            return mCollocationListData;
        }

        @Override
        public int getCount() {
            return mCollocationListData.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem always returns null and getItemId always returns 0; getView reads rows
            // directly from mCollocationListData.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView=new CollocationItemViewHolder(getActivity()).getView();
            }
            CollocationItemViewHolder holder = (CollocationItemViewHolder) convertView;
            holder.bind(mCollocationListData.get(position),true);
            // Only the first row draws a top line.
            holder.setShowTopLine(position == 0);

            return convertView;
        }
    }

    @Override
    public void findViews(View fragmentRootView) {
        mPageLoadingView = (PageLoadingView) fragmentRootView.findViewById(R.id.page_loading);
        mContent=fragmentRootView.findViewById(R.id.collocation_content);
        // 设置内容层
        mPageLoadingView.setContentView(mContent);
        // Retries from the error page arrive in onEventErrorRefresh.
        mPageLoadingView.subscribeRefreshEvent(this);
        mListView = (PullToRefreshListView) fragmentRootView.findViewById(R.id.collocation_list);
        mListView.setPtrEnabled(true);
        mCollocationAdapter = new CollocationAdapter();
        mListView.setAdapter(mCollocationAdapter);
        // 第一次进来不显示内容
        mPageLoadingView.showLoading();
    }

    @Override
    public int getContentLayout() {
        return R.layout.collocation_layout;
    }

    @Override
    public void setListeners() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh resets paging and clears mIsLoading, so its request starts even while
                // another is pending; the new token then makes the older callbacks return early.
                page=1;
                mNoMoreDate=false;
                mIsLoading = false;
                requestListData();
            }
        });
        mListView.setLoadMoreRemainCount(3);

        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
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

    /**
     * Stops paging once setData has seen an empty page.
     */
    final void checkReload() {
        if (!mNoMoreDate) {
            requestListData();
        }
    }
    /**
     * Builds the empty-state view; setData calls it only when the whole list is empty.
     */
    private void initEmpty(){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View emptyView = inflater.inflate(R.layout.book_content_empty, null);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.content_empty_text);
        emptyText.setText(R.string.collocation_wu_ju_dian);
        mListView.setEmptyView(emptyView);
    }

    /**
     * Ignores calls while a request is in flight; a refresh clears the flag first so its request
     * supersedes any pending one, whose response is then ignored.
     */
    final void requestListData() {

        if (mCollocationList == null) {
            mPageLoadingView.showLoading();
        }

        if(!mIsLoading){
            mIsLoading = true;
            // Captured per request so each callback can check whether it still belongs to the
            // latest request.
            final int token = ++mRequestToken;

            ApiClient4.request("http://api.shop.example/collocation/lists/", CollocationList.class, new ApiCallback<CollocationList>() {
                @Override
                public void onRequestSuccess(BaseDTO data) {
                    if (token != mRequestToken) {
                        return;
                    }
                    // A reply with null content leaves the rows and the page number unchanged but
                    // still shows content.
                    CollocationList.CollocationListContent content=((CollocationList)data).content;
                    if(content!=null){
                        mCollocationList=content.lists;
                        setData();
                    }
                    // 加载成功
                    mPageLoadingView.showContent();
                }

                @Override
                public void onNetworkFailure(VolleyError error) {
                    if (token != mRequestToken) {
                        return;
                    }
                    // 没有数据的时候在显示
                    if (mCollocationAdapter.getCollocationList().isEmpty()) {
                        mPageLoadingView.showNetworkError();
                    } else { // 网络出现异常
                        ToastUtil.show(R.string.network_error);
                    }
                }

                @Override
                public void onRequestFinish() {
                    // A stale finish returns without clearing mIsLoading, leaving that flag to the
                    // newer request.
                    if (token != mRequestToken) {
                        return;
                    }
                    mListView.onRefreshComplete();
                    mPageLoadingView.hideLoading();
                    mIsLoading = false;
                }
            }, new RequestParam("page", Integer.valueOf(page)), new RequestParam("count", Integer.valueOf(count)));
        }
    }


    final void setData() {
        // 如果服务端返回的数据是空的话，就认为是请求数据完成了。
        mNoMoreDate=(mCollocationList==null||mCollocationList.size()==0||mCollocationList.isEmpty())?true:false;
        // Page 1 replaces the rows. For example, a refresh sets page to 1, a reply with 10 rows
        // clears the old ones and adds the 10, and page becomes 2 for the next load-more.
        if(page==1){
            mCollocationAdapter.getCollocationList().clear();
        }
        page++;
        // 添加数据到列表
        if (mCollocationList != null && mCollocationList.size() > 0) {
            mCollocationAdapter.addData(mCollocationList);
        }else{
            if(mCollocationAdapter.getCollocationList().isEmpty()){
                initEmpty();
            }
        }
        // Skips the redraw once the fragment has detached.
        if (getActivity() != null) {
            mCollocationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry from the error page; any page and flag state from earlier requests is kept.
     */
    public void onEventErrorRefresh() {
        requestListData();
    }

}
