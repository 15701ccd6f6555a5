/*
 * Shows the user's data sections in a pull-to-refresh RecyclerView wrapped by a PageLoadingView.
 * onCreate binds the views, styles the title bar and shows the loading state. It also routes both
 * pull-to-refresh and the error retry click to loadData, and sets up a quick adapter over dataList
 * with load-more enabled. loadData sends the request through PlusApi with a listener that holds
 * this activity, and a PlusMyDataItemView draws each entry. The first load, a pull and a retry all
 * issue the same request.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusMyDataInfoList;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.SearchLoadMoreView;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PlusMyDataActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {
    PullToRefreshRecyclerView mPlusDataListView;
    PageLoadingView mPlusPageLoadingView;
    View mContentView;

    ArrayList<PlusMyDataInfoList.PlusMyDataInfo> dataList;
    PlusMyDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.plus_my_data_activity);
        // Binding fills the view fields through the ButterKnife class
        // PlusMyDataActivity_ViewBinding, so it must run before any of those fields is used below.
        ButterKnife.bind(this);

        // Runs the override below, which styles mHeader after the base method has prepared it.
        initTitleBar();

        mPlusPageLoadingView.setContentView(mContentView);
        mPlusPageLoadingView.setOnErrorRefreshClickListener(this);
        mPlusPageLoadingView.showLoading();

        mPlusDataListView.setPtrEnabled(true);
        mPlusDataListView.setOnRefreshListener(this);
        ((PullToRefreshHeader) mPlusDataListView.getHeaderView()).setShowWhiteTheme();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPlusDataListView.getRefreshableView().setLayoutManager(linearLayoutManager);

        dataList = new ArrayList<>();
        // The adapter is given dataList as its backing list.
        adapter = new PlusMyDataAdapter(dataList);
        adapter.setLoadMoreView(new SearchLoadMoreView());
        // Load-more events go to a listener object that holds this activity.
        adapter.setOnLoadMoreListener(new PlusMyDataLoadMoreListener(this));
        adapter.setEnableLoadMore(true);
        mPlusDataListView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        PlusApi.requestMyData(new PlusMyDataRequestListener(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.getTitleTextView().setText("我的数据");
        mHeader.setBackgroundColorAlpha(R.color.white, 0);
        mHeader.getTitleTextView().setTextColor(0xFFFFFFFF);
        mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10.0F), 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
        mHeader.setBottomLineVisible(false);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    final class PlusMyDataAdapter extends BaseQuickAdapter<PlusMyDataInfoList.PlusMyDataInfo, BaseViewHolder> {
        public PlusMyDataAdapter(List<PlusMyDataInfoList.PlusMyDataInfo> data) {
            super(data);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // A BaseQuickAdapter built without a layout id has layoutResId 0, so every item here
            // gets a PlusMyDataItemView built in code; any other id falls back to inflation by the
            // base class.
            if (layoutResId == 0) {
                return new PlusMyDataItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlusMyDataInfoList.PlusMyDataInfo item) {
            // The cast holds because getItemView creates this view type for layout id 0.
            PlusMyDataItemView view = (PlusMyDataItemView) helper.itemView;
            view.setData(item);
        }
    }

}
