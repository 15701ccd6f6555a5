/*
 * Shows a paged list of users who praised an item, with pull-to-refresh and load-more. The
 * intent's "type" picks the request path: 0 for group subjects, 1 for wishes, 2 for act-cute.
 * onRefresh resets to page 1, while loadMore requests the current page unless the previous
 * response was empty. PraiseListCallback hands responses to onPraiseListLoaded, which fills the
 * adapter and advances the page. For subjects, onPraiseListLoaded also raises the cached
 * fancied_count and refreshes ZanListHeaderView.
 */
package com.mia.miababy.module.sns.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.PraiseListRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseInfoListDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ZanListHeaderView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.ToastUtils;

import java.util.HashMap;

public class FollowListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView listView;

	int page = 1;
	PageLoadingView loadingView;
	CommonHeader header;
	String subjectId;
	public ZanListHeaderView headerView;
	private LinearLayout container;
	
	PraiseAdapter praiseAdapter;
	private int pageSize = 20;

	/**
	 * Passed to setLoadMoreRemainCount as the load-more trigger count.
	 */
	private final int headerCount = 4;
	public int type = 0;
	boolean loading;

	boolean noMore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.praise_list_activity);
		subjectId = getIntent().getStringExtra("subjectId");
		type = getIntent().getIntExtra("type", 0);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		container = (LinearLayout) findViewById(R.id.container);
		loadingView = (PageLoadingView) findViewById(R.id.loading_view);
		loadingView.setContentView(listView);
		header = new CommonHeader(this);
            container.addView(header, 0);
		listView.setLoadMoreRemainCount(headerCount);
		listView.setOnLoadMoreListener(new PullToRefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});

		header.getLeftButton().setOnClickListener(new BackClickListener(this));
		header.getRightButton().setVisibility(View.GONE);
		header.getTitleTextView().setText(R.string.subject_like_header_title);

		listView.getRefreshableView().setOnItemClickListener(new PraiseItemClickListener(this));
		// ZanListHeaderView exists only for subjects, and it is added as a non-selectable header.
		if (type == 0) {
			headerView = new ZanListHeaderView(this);
			listView.getRefreshableView().addHeaderView(headerView, null, false);
		} 
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		praiseAdapter = new PraiseAdapter(this);
		listView.setAdapter(praiseAdapter);
		loadingView.showLoading();
		loadingView.subscribeRefreshEvent(this);
		page = 1;
		loadPraiseList();
		
	}

	/**
	 * Retry reloads the current page number without resetting it.
	 */
	public void onEventErrorRefresh() {
		loadPraiseList();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    	page = 1;
    	noMore = false;
		loadPraiseList();
	}

	private void loadMore() {
		if (!noMore) {
			loadPraiseList();
		}
	}

	/**
	 * A request is skipped while another is in flight; a type other than 0–2 leaves the path null.
	 */
	final void loadPraiseList() {
		if (loading) return;
		loading = true;
		PraiseListRequest request=new PraiseListRequest();
		request.page=page;
		request.count=pageSize;
		request.id=subjectId;
		PraiseListCallback callback = new PraiseListCallback(this);
		String path = null;
		switch (type) {
		case 0:
			path = "/group/praiselist/";
			break;
		case 1:
			path = "/wish/praiseList/";
			break;
		case 2:
			path = "/actcute/praiselist/";
			break;
		default:
			break;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", String.valueOf(request.id));
		params.put("count", String.valueOf(request.count));
		params.put("page", "" + request.page);
		BaseApi.getHost(path, PraiseInfoListDto.class, callback, params);
	}

	static void onPraiseListLoaded(FollowListActivity activity, BaseDTO dto) {
		if (dto != null) {
			PraiseInfoListDto listDto = (PraiseInfoListDto) dto;
			// Unlike comments, the end is detected only by an empty or missing page, not by a
			// short one.
			activity.noMore = listDto.content == null || listDto.content.praise_info == null || listDto.content.praise_info.isEmpty();
			if (listDto.content != null) {
				if (activity.page == 1) {
					activity.praiseAdapter.clear();
				}
				activity.praiseAdapter.addItems(listDto.content.praise_info);
				if (activity.type == 0) {
					MYSubject subject = DataCache.getSubject(activity.subjectId);
					if (subject != null) {
						if (subject.fancied_count == null) {
							subject.fancied_count = 0;
						}
						// Raises the cached like count to the number of loaded entries; for
						// example, a cached 3 with 4 loaded becomes 4.
						if (activity.praiseAdapter.getItems().size() >= subject.fancied_count.intValue()) {
							subject.fancied_count = activity.praiseAdapter.getItems().size();
						}
					}
				}
				if (activity.type == 0 && activity.page == 1) {
					activity.headerView.onRefresh(listDto.content.third_praise_num);
				}
				if (listDto.content.praise_info != null && listDto.content.praise_info.size() > 0) {
					activity.page++;
				}
			}
			// the header view only exists for subjects
			if (activity.headerView != null) {
				activity.headerView.setBottomVisible(true);
			}
			// An empty first page shows the empty view unless a subject reports a positive
			// third_praise_num.praise_num, in which case only the header's bottom is hidden.
			if (activity.noMore && activity.page == 1) {
				if (activity.type == 0 && listDto.content != null && listDto.content.third_praise_num != null
						&& listDto.content.third_praise_num.praise_num > 0) {
					activity.headerView.setBottomVisible(false);
				} else {
					activity.loadingView.showEmpty();
					activity.loadingView.setEmptyText(2131166667);
				}
			}
			ToastUtils.showNoMoreData(activity.noMore, activity.praiseAdapter);
		}
	}
	
}
