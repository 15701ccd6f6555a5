/*
 * Shows one collocation, with its CollocationInfo bound in a header CollocationItemViewHolder and
 * its products in a pull-to-refresh list. The id comes from the "collocationId" extra, or from the
 * "id" query parameter when the intent has a URI. loadData requests the detail through
 * CollocationApi.getCollocationDetail with a CollocationDetailCallback for this activity, and
 * onDetailLoaded renders the content field. The right title button opens a ShareDialog with a
 * CollocationShareListener. The four onEventShareTo methods each share the loaded collocation's
 * title, intro, picture and share URL to one service.
 */
package com.mia.miababy.module.product.list.collocation;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CollocationApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.model.CollocationDetailContent;
import com.mia.miababy.model.CollocationInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

public class CollocationDetailActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView loadingView;
    PullToRefreshListView listView;

    private View contentView;
    CollocationDetailAdapter adapter;
    private View headerView;

    CollocationItemViewHolder headerItem;

    /**
     * The loaded detail, used by onDetailLoaded and the share methods; it is null until a load
     * sets it.
     */
    CollocationDetailContent content;
    private String collocationId;
    /**
     * True while a request is in flight; loadData sends nothing while it is set.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collocation_detail_activity);

        collocationId = this.getIntent().getStringExtra("collocationId");
        Uri uri = this.getIntent().getData();
        // The URI's id overrides the extra when both are present.
        if (uri != null) {
            collocationId = uri.getQueryParameter("id");
        }
        loadingView = (PageLoadingView) findViewById(R.id.loading);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        contentView = findViewById(R.id.detail_content);
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);
        adapter = new CollocationDetailAdapter(this);
        headerView = View.inflate(this, R.layout.dapei_detail_item, null);
        headerItem = (CollocationItemViewHolder) this.headerView.findViewById(R.id.main_item);
        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(adapter);
        loadingView.showLoading();

        initTitleBar();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // A refresh reloads the same collocation; this list has no paging.
                listView.setLoadMoreComplete();
                loadData();
            }
        });
        // Wired after initTitleBar has given this button its share icon.
        this.mHeader.getRightButton2().setOnClickListener(this);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the collocation id with page analytics on every resume.
        Analytics.addPageParam(this, "", collocationId, mUuid);
    }

    final void loadData() {
        // The full-page loading view appears only while neither products nor content have been
        // loaded.
        if (this.adapter.getData() == null && this.content == null) {
            loadingView.showLoading();
        }

        if (!loading) {
            loading = true;
            CollocationApi.getCollocationDetail(collocationId, new CollocationDetailCallback(this));
        }
    }

    final void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.pullrefreshlist_empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.message);
        textView.setText(R.string.dapei_empty_text);
        listView.setEmptyView(emptyView);
    }

    /**
     * Shows the loaded collocation in the header and its products in the list.
     */
    void onDetailLoaded() {
        // content must already be set when this runs; a null content throws here.
        CollocationInfo collocation = content.collocation_list;
        ArrayList<MYProductInfo> products = content.items_info;
        if (collocation == null && products == null) {
            showEmptyView();
        } else {
            // The header is hidden when the detail carries no collocation.
            headerItem.setVisibility(collocation == null ? View.GONE : View.VISIBLE);
            if (collocation != null) {
                headerItem.bind(collocation, false);
            }
            // A refresh replaces the products shown before.
            if (adapter.getData() != null) {
                adapter.getData().clear();
            }
            if (products != null && products.size() > 0) {
                adapter.addData(products);
            }
            // A collocation without an id and no products still counts as empty, so the list is
            // cleared and the empty view is shown.
            if ((collocation == null || TextUtils.isEmpty(collocation.id))
                    && (products == null || products.size() == 0)) {
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                }
                showEmptyView();
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getRightButton2().setBackgroundResource(R.drawable.bonus_share_icon);
        mHeader.getTitleTextView().setText(R.string.dapei_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnright2:
                // Sharing needs a loaded collocation with both a share URL and an id; otherwise
                // the tap does nothing.
                if (content != null && content.collocation_list != null && !TextUtils.isEmpty(content.collocation_list.share_url) && !TextUtils.isEmpty(content.collocation_list.id)) {
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.setOnShareClickListener(new CollocationShareListener(this));
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    public void onEventShareToWechat() {
        CollocationInfo info = content.collocation_list;
        // The only difference from onEventShareToMoments is this final flag, false here and true
        // there.
        ShareHelper.shareLink(info.title, info.intro, info.pic, info.share_url, false);
    }

    public void onEventShareToMoments() {
        CollocationInfo info = content.collocation_list;
        ShareHelper.shareLink(info.title, info.intro, info.pic, info.share_url, true);
    }

    public void onEventShareToQQ() {
        CollocationInfo info = content.collocation_list;
        // The collocation title is formatted into the qq_share_content_for_collocation string used
        // as the share text.
        QqShareHelper.shareToQzone(this, info.pic, info.share_url, getString(R.string.qq_share_content_for_collocation, info.title), info.intro, QqShareHelper.createDefaultListener());
    }

    public void onEventShareToWeibo() {
        CollocationInfo info = content.collocation_list;
        // The Weibo text formats the title and share URL into mia_share_code, and the request
        // listener receives the collocation id.
        WeiboShare.shareWithImage(this, ResourceStrings.getString(R.string.mia_share_code, info.title, info.share_url), info.pic, WeiboShare.createRequestListener(info.id));
    }
}
