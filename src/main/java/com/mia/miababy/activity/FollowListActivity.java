/*
 * Shows the paged list of users who praised an item, for one of three item types read from the
 * intent. onCreate builds the list, adding a ZanListHeaderView only for type 0, and calls
 * recordChannel. onDataLoaded merges each reply, keeps the tracked subject's praise count in step
 * for type 0, and chooses between the header and the empty view. The loading, noMoreData and
 * pageIndex flags work as in the other list pages.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.PraiseAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PageRequestParams;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseInfoListDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.uiwidget.ZanListHeaderView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;

/**
 * 点赞列表页面
 */
public class FollowListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	PageLoadingView loadingView;
	PraiseAdapter adapter;
	int pageIndex = 1;
	private int pageSize = 20;
	private final int loadMoreRemainCount = 4;
	boolean loading;
	boolean noMoreData;
	CommonHeader titleHeader;
	public ZanListHeaderView headerView;
	private LinearLayout headerContainer;
	/**
	 * Type 0 selects the subject list with its header view; types 1 and 2 select the two other
	 * praise endpoints.
	 */
	public int type = 0;
	String subjectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_doozers_main);
		this.subjectId = getIntent().getStringExtra("subjectId");
		this.type = getIntent().getIntExtra("type", 0);
		listView = (PullToRefreshListView) findViewById(R.id.doozers_main_listview);
		headerContainer = (LinearLayout) findViewById(R.id.header_container);
		loadingView = (PageLoadingView) findViewById(R.id.loadingview);
		loadingView.setContentView(listView);
		titleHeader = new CommonHeader(this);
		headerContainer.addView(titleHeader, 0);
		listView.setLoadMoreRemainCount(loadMoreRemainCount);
		listView.setOnLoadMoreListener(new PraiseLoadMoreListener(this));
		titleHeader.getLeftButton().setOnClickListener(new PraiseBackClickListener(this));
		titleHeader.getRightButton().setVisibility(View.GONE);
		titleHeader.getTitleTextView().setText(R.string.praise_people);
		listView.getRefreshableView().setOnItemClickListener(new PraiseItemClickListener(this));
		if (this.type == 0) {
			headerView = new ZanListHeaderView(this);
			listView.getRefreshableView().addHeaderView(headerView, null, false);
		}
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		adapter = new PraiseAdapter(this);
		listView.setAdapter(adapter);
		loadingView.showLoading();
		loadingView.subscribeRefreshEvent(this);
		pageIndex = 1;
		recordChannel();
	}

	final void recordChannel() {
		if (loading == true)
			return;
		loading = true;
		PageRequestParams params = new PageRequestParams();
		params.page = this.pageIndex;
		params.count = this.pageSize;
		params.id = this.subjectId;
		ApiCallback callback = new PraiseRequestCallback(this);
		String url = null;
		// Only types 0, 1 and 2 choose an endpoint.
		switch (type) {
		case 0:
			url = "http://api.shop.example/group/praiselist/";
			break;
		case 1:
			url = "http://api.shop.example/wish/praiseList/";
			break;
		case 2:
			url = "http://api.shop.example/actcute/praiselist/";
			break;
		default:
			break;
		}
		JsonRequest request = new JsonRequest<>(url, PraiseInfoListDto.class, callback.getListener(),
				callback.getErrorListener());
		HashMap<String, String> map = new HashMap<>();
		map.put("", String.valueOf(params.id));
		map.put("count", String.valueOf(params.count));
		// The body sends every value as a string, including page and count.
		map.put("page", "" + params.page);
		request.setBody(GsonUtil.getGson().toJson(map));
		PraiseApi.addRequest(request);
	}

	/**
	 * Does nothing once an empty page has been seen.
	 */
	static void loadMore(FollowListActivity activity) {
		if (!activity.noMoreData) {
			activity.recordChannel();
		}
	}

	static void onDataLoaded(FollowListActivity activity, BaseDTO dto) {
		if (dto != null) {
			PraiseInfoListDto listDto = (PraiseInfoListDto) dto;
			activity.noMoreData = listDto.content == null || listDto.content.praise_info == null
					|| listDto.content.praise_info.isEmpty();
			// Unlike the end check above, a reply that has content but no praise list still
			// reaches addData.
			if (listDto.content != null) {
				if (activity.pageIndex == 1) {
					activity.adapter.clearData();
				}
				activity.adapter.addData(listDto.content.praise_info);
				if (activity.type == 0) {
					// The tracked subject's count is raised to the number loaded when that is
					// higher, after a null count is treated as 0: a count of 3 with 5 loaded
					// becomes 5, while 2 loaded leaves it at 3.
					MYSubject subject = CuteTracker.findSubject(activity.subjectId);
					if (subject != null) {
						if (subject.fancied_count == null) {
							subject.fancied_count = 0;
						}
						if (activity.adapter.getData().size() >= subject.fancied_count.intValue()) {
							subject.fancied_count = activity.adapter.getData().size();
						}
					}
				}
				// pageIndex is still 1 here for the first reply, because it only advances below.
				if (activity.type == 0 && activity.pageIndex == 1) {
					activity.headerView.onRefresh(listDto.content.third_praise_num);
				}
				if (listDto.content.praise_info != null && listDto.content.praise_info.size() > 0) {
					activity.pageIndex++;
				}
			}
			// the header view only exists for subject praise lists
			if (activity.headerView != null) {
				activity.headerView.setBottomVisible(true);
			}
			// Still being on page 1 with no more data means the first page came back empty.
			if (activity.noMoreData && activity.pageIndex == 1) {
				// For a subject with a positive third_praise_num count, the empty page is not
				// shown; the header's bottom part is hidden instead.
				if (activity.type == 0 && listDto.content != null && listDto.content.third_praise_num != null
						&& listDto.content.third_praise_num.praise_num > 0) {
					activity.headerView.setBottomVisible(false);
				} else {
					activity.loadingView.showEmpty();
					activity.loadingView.setEmptyText(2131101460);
				}
			}
			ToastUtil.updateFooter(activity.noMoreData, activity.adapter);
		}
	}

	/**
	 * Always returns false after clearing the in-flight flag.
	 */
	static boolean resetLoading(FollowListActivity activity) {
		activity.loading = false;
		return false;
	}

	public void onEventErrorRefresh() {
		recordChannel();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging so the next reply replaces the list from page 1.
		this.pageIndex = 1;
		this.noMoreData = false;
		recordChannel();
	}
}
