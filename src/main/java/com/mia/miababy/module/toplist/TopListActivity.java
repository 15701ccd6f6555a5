/*
 * Shows one ranking list in a two-column grid with pull-to-refresh and load-more. The topic id
 * comes from the launching Uri's id query parameter, or else from the id extra. refresh resets the
 * page to 1 and requests the list, while load-more repeats whichever request kind ran last, as
 * recorded in currentRequest. TopListDetailCallback and TopListRecommendCallback receive this
 * activity for the list and recommend responses, and the static share and updateTitle helpers act
 * on an activity instance. Item taps open either a product or another ranking, depending on the
 * item's data type.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.api.ShareHelper;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.dto.TopListRecommendRankDTO;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.TopListRecommendData;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.toplist.adapter.TopListDetailAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 排行榜列表页面
 */
public class TopListActivity extends BaseActivity {
    PullToRefreshRecyclerView refreshView;
    /**
     * Page number sent with the list request; refresh sets it to 1.
     */
    int page;
    TopListDetailAdapter adapter;
    protected boolean loading;
    boolean hasMore;
    private String topicId;
    private GridLayoutManager layoutManager;
    private ShareDialog shareDialog;
    private int TYPE_LIST = 1;
    private int TYPE_RECOMMEND = 2;
    /**
     * Holds TYPE_LIST or TYPE_RECOMMEND for the latest request. onLoadMore sends the recommend
     * request for any value other than TYPE_LIST.
     */
    private int currentRequest;
    ArrayList<MYShareContent> shareContents;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toplist_detail_activity);
        initTitleBar();
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recyclerview);
        // The adapter starts empty with the loading layout as its no-data view, so the loading
        // indicator is what shows until data arrives. showErrorView swaps in the error layout.
        adapter = new TopListDetailAdapter(new ArrayList<MultipleItem>());
        // Two spans per row; TopListSpanSizeLookup decides how many spans each item occupies.
        layoutManager = new GridLayoutManager(this, 2);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        View loadingView = View.inflate(this, R.layout.mia_commons_page_view_loading, null);
        adapter.setNoDataView(loadingView);
        View errorView = View.inflate(this, R.layout.mia_commons_page_view_network_error, null);
        adapter.setErrorView(errorView);
        adapter.setEnableLoadMore(true);
        refreshView.getRefreshableView().setAdapter(adapter);
        refreshView.setPtrEnabled(true);
        refreshView.setOnRefreshListener(base->onRefresh(base));
        adapter.setOnLoadMoreListener(() -> onLoadMore(), refreshView.getRefreshableView());
        adapter.setErrorRefreshListener(()->onEmptyRetry());
        layoutManager.setSpanSizeLookup(new TopListSpanSizeLookup(this));
        refreshView.getRefreshableView().addItemDecoration(new TopListItemDecoration(this));
        mHeader.getRightButton().setOnClickListener(v->onShareClick(v));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // A deep-link Uri takes priority. The id extra is read only when the intent carries no
        // data Uri.
        Uri uri = getIntent().getData();
        if (uri != null) {
            topicId = uri.getQueryParameter("id");
        } else {
            topicId = getIntent().getStringExtra("id");
        }
        refresh();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0,0, UiUtils.dpToPx(10),0);
        mHeader.setBackgroundColor(0XFFFFFFFF);
        // The share button starts hidden.
        mHeader.getRightButton().setVisibility(View.GONE);
    }

    private void onRefresh(PullToRefreshBase base) {
        refresh();
    }

    private void onLoadMore() {
        if(currentRequest == TYPE_LIST){
            requestList();
        }else {
            requestRecommend();
        }
    }

    private void onEmptyRetry() {
        refresh();
    }

    /**
     * This looks the item up through the activity's adapter field, not the lambda parameter. Items
     * whose content is neither type are ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItem item = this.adapter.getItem(position);
        if (item.getDataContent() instanceof TopListSkuData){
            ActivityLauncher.openProductDetail(this,((TopListSkuData)item.getDataContent()).sku);
        }else if((item.getDataContent() instanceof TopListRecommendData)){
            ActivityLauncher.openTopListDetail(this,((TopListRecommendData)item.getDataContent()).rank_id);
        }
    }
    /**
     * During a pull gesture the current list stays under the refresh header. On the first load or
     * a retry, the loading view replaces the content instead.
     */
    private void refresh() {
        page = 1;
        if (!refreshView.isRefreshing()) {
            adapter.showNoDataView();
        }
        requestList();
    }

    private void requestList() {
        // Without a topic id no request is sent and the error view is shown. Its retry calls
        // refresh, which ends here again until an id exists.
        if (TextUtils.isEmpty(topicId)) {
            adapter.showErrorView();
            return;
        }
        loading = true;
        // Marking the list as the active request makes load-more fetch further list pages.
        currentRequest = TYPE_LIST;
        RankApi.getRankInfo(topicId, page, new TopListDetailCallback(this));
    }

    /**
     * Requests /rank/recommend with only the topic id as a parameter; no page number is sent.
     */
    final void requestRecommend(){
        currentRequest = TYPE_RECOMMEND;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", topicId);
        RankApi.getHost("/rank/recommend", TopListRecommendRankDTO.class, new TopListRecommendCallback(this), params);
    }

    private void onShareClick(View v) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        // The dialog is built once and reused, but a new share listener is attached on each tap.
        shareDialog.setOnShareClickListener(new TopListShareClickListener(this)).show();
    }

    //分享当前排行榜
    static void share(TopListActivity activity, boolean shareFlag) {
        ShareHelper.shareContentList(activity.shareContents, shareFlag);
    }

    //根据榜单类型设置标题
    static void updateTitle(TopListActivity activity, int type) {
        // Type 1 titles the page as a ranking list and type 2 as an album. Any other value leaves
        // the title unchanged.
        if (type == 1) {
            activity.mHeader.getTitleTextView().setText(R.string.toplist);
        } else if (type == 2) {
            activity.mHeader.getTitleTextView().setText(R.string.album);
        }
    }
}
