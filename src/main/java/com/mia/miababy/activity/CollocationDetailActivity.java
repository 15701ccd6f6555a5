/*
 * Shows one collocation as a header card above its product list, and lets the user share it.
 * onCreate reads the collocation id, wires the pull-to-refresh list, the header row and the share
 * button, then calls loadDetail, which sends the detail request unless one is already marked as
 * running. showDetail renders whatever is in detailContent, and the share handlers read the same
 * field, so both need it set first.
 */
package com.mia.miababy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.analytics.core.Analytics;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CollocationAdapter;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.HttpApi;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.CollocationDetail;
import com.mia.miababy.model.CollocationDetailContent;
import com.mia.miababy.model.CollocationInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.viewholder.CollocationItemViewHolder;

import java.util.ArrayList;

public class CollocationDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Inflated once in onCreate and added as the list header, so the collocation card scrolls
	 * together with the products.
	 */
	private View headerView;
	CollocationItemViewHolder collocationHeader;

	PullToRefreshListView listView;
	CollocationAdapter adapter;
	/**
	 * Set by loadDetail before it sends; while it is true, further loadDetail calls return without
	 * a new request.
	 */
	boolean requesting;
	PageLoadingView loadingView;
	/**
	 * Result of the detail request; showDetail and the share handlers dereference it without a
	 * null check.
	 */
	CollocationDetailContent detailContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.collocation_detail);

		// When the activity is opened with a data URI, that URI's id query parameter replaces this
		// extra, even if the parameter is absent.
		collocationId = this.getIntent().getStringExtra("collocationId");

		Uri uri = getIntent().getData();
		if (uri != null){
			collocationId = uri.getQueryParameter("id");
		}

		loadingView = (PageLoadingView) findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		contentView = findViewById(R.id.content);
		loadingView.setContentView(contentView);
		loadingView.subscribeRefreshEvent(this);

		adapter = new CollocationAdapter(this);
        headerView = View.inflate(this,R.layout.collocation_item,null);
        collocationHeader = (CollocationItemViewHolder) headerView.findViewById(R.id.collocation_item);

		// A plain ListView on older platform versions accepts header views only before setAdapter,
		// so the header is added first.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setAdapter(adapter);

		loadingView.showLoading();

		initHeader();
		listView.setOnRefreshListener(new CollocationRefreshListener(this));
		header.getRightButton2().setOnClickListener(this);

		this.loadDetail();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is keyed by the collocation id and runs on every resume.
		Analytics.trackPage(this, "", this.collocationId, pageId);
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		header.getRightButton2().setBackgroundResource(R.drawable.all_share_btn);
		header.getTitleTextView().setText(R.string.collocation_detail_msg_header);
	}

	/**
	 * Does nothing unless the collocation has a share URL; the QQ title wraps the collocation
	 * title in a resource template.
	 */
	public void onEventShareToQQ() {
		CollocationInfo collocationInfo = detailContent.collocation_list;
		if (collocationInfo != null && !TextUtils.isEmpty(collocationInfo.share_url)) {
			String collocationId = collocationInfo.id;
			String shareTitle = getString(R.string.qq_share_content_for_collocation, collocationInfo.title);
			String shareUrl = collocationInfo.share_url;
			String tag = QQShare.buildTag(collocationId);
			QQShare.share(this, collocationInfo.pic, shareUrl, shareTitle, collocationInfo.intro, tag);
		}
	}

	/**
	 * Weibo gets a single text built from the title and the link, plus the picture, tagged with
	 * the collocation id.
	 */
	public void onEventShareToWeibo() {
		CollocationInfo collocationInfo = detailContent.collocation_list;
		if (collocationInfo != null && !TextUtils.isEmpty(collocationInfo.share_url)) {
			String collocationId = collocationInfo.id;
			String shareTitle = collocationInfo.title;
			String shareUrl = collocationInfo.share_url;
			String shareCode = ResourceStrings.getString(R.string.mia_share_code, shareTitle, shareUrl);
			String tag = AuthCallbackHolder.buildTag(collocationId);
			AuthCallbackHolder.share(this, shareCode, collocationInfo.pic, tag);
		}
	}

	/**
	 * Wechat and Moments share the same collocation through one helper; the flag is true only for
	 * Moments.
	 */
	public void onEventShareToWechat() {
		RedBagShareHelper.share(detailContent.collocation_list, false);
	}

	public void onEventShareToMoments() {
		RedBagShareHelper.share(detailContent.collocation_list, true);
	}

	private View contentView;

	private String collocationId;

	final void loadDetail() {
		// The loading page covers the screen only before anything has loaded, so a pull-to-refresh
		// keeps the current content visible.
		if (adapter.getItems() == null && detailContent == null) {
			loadingView.showLoading();
		}
		if (requesting) return;
		requesting = true;
		String messageUrl = "http://api.store.example/collocation/detail/";
		HttpApi.request(messageUrl, CollocationDetail.class, new CollocationDetailListener(this),
				new RequestParam("", collocationId));
	}

	final void showDetail() {
		CollocationInfo collocationInfo = detailContent.collocation_list;
		ArrayList<MYProductInfo> products = detailContent.items_info;
		// With both parts missing there is nothing to render, so only the empty view is set.
		if (collocationInfo == null && products == null) {
			showEmptyView();
		} else {
			collocationHeader.setVisibility(collocationInfo == null ? View.GONE : View.VISIBLE);
			if (collocationInfo != null) {
				collocationHeader.setData(collocationInfo, false);
			}
			// a refresh replaces the products shown before
			if (adapter.getItems() != null) {
				adapter.getItems().clear();
			}
			if (products != null && products.size() > 0) {
				adapter.addItems(products);
			}
			// neither a collocation nor any product to show
			if ((collocationInfo == null || TextUtils.isEmpty(collocationInfo.id))
					&& (products == null || products.size() == 0)) {
				// This also covers a collocation with an empty id and no products: the header card
				// stays visible, but the product list is cleared and the empty view is set.
				if (adapter.getItems() != null) {
					adapter.getItems().clear();
				}
				showEmptyView();
			}
			adapter.notifyDataSetChanged();
		}
	}

	final void showEmptyView() {
		// Each call inflates a new empty view that replaces the list's previous one.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.load_empty_view, null);
		final TextView emptyMsg = (TextView) emptyView.findViewById(R.id.load_empty_textview);
	    emptyMsg.setText(R.string.collocation_detail_default_msg);
	    listView.setEmptyView(emptyView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rightButton2:
				// The dialog opens only once a collocation with both an id and a share URL has
				// loaded, which is what the share handlers rely on.
				if (detailContent != null && detailContent.collocation_list != null && !TextUtils.isEmpty(detailContent.collocation_list.share_url)
						&& !TextUtils.isEmpty(detailContent.collocation_list.id)){
					ShareDialog shareDialog = new ShareDialog(this);
					shareDialog.subscribeEvent(this);
					shareDialog.show();
				}
				break;
		}
	}

	/**
	 * Retry from the loading view's error page, subscribed in onCreate; it reuses loadDetail and
	 * its requesting guard.
	 */
	public void onEventErrorRefresh() {
		this.loadDetail();
	}

}
