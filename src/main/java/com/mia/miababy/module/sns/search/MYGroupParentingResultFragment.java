/*
 * Shows parenting-knowledge search results as a vertical list, with a horizontal strip of
 * checkable labels above it. onSearch seeds the shared SearchParams from the fragment arguments
 * and the inherited keyword, then loadPage sends those params to BabyFoodApi.searchKnowledge with
 * a ParentingSearchCallback. Sort changes, label checks and error retries each change part of the
 * same SearchParams, reset the page where needed and reload through loadPage. The two adapters
 * render from knowledgeList, labelList, hasHeader and selectedPosition. The loading flag blocks a
 * second request while one is pending, and initView must run before initData because initData uses
 * the views it finds.
 */
package com.mia.miababy.module.sns.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.search.SearchResultHeadView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MYGroupParentingResultFragment extends MYGroupBaseSearchResultFragment implements TextCheckButton.BrandButtonCheckChangeListener {

	/**
	 * One SearchParams instance serves every reload path, so each handler changes only its own
	 * fields and keeps the rest; for example, picking a label keeps the current order.
	 */
	SearchParams searchParams = new SearchParams();
	final class SearchParams {
		public String key;
        public String categoryId;
        public int page = 1;
        public String labelId;
        public String order;
        public String sort;

		/**
		 * toParams reuses this one map, so every call returns the same object with its values
		 * overwritten.
		 */
		private HashMap<String, Object> params = new HashMap<String, Object>();

		/**
		 * Every field is written on every call, so a field set back to null replaces the older
		 * value as a null entry instead of leaving the old value in place.
		 */
		public final HashMap<String, Object> toParams() {
        	params.put("key", key);
            params.put("category_id", categoryId);
            params.put("label_id", labelId);
            params.put("order", order);
            params.put("sort", sort);
            params.put("page", page);
			return params;
		}
	}

	private LinearLayoutManager labelLayoutManager;
	private PullToRefreshRecyclerView refreshRecyclerView;
	PageLoadingView pageLoadingView;
	RecyclerView labelRecyclerView;
	KnowledgeAdapter knowledgeAdapter;
	LabelAdapter labelAdapter;
	/**
	 * When true, a "no results" head row takes adapter position 0 and shifts every knowledge item
	 * down by one.
	 */
	boolean hasHeader;
	boolean hasMore;
	boolean loading;
	ArrayList<MYSubject> knowledgeList = new ArrayList<MYSubject>();
	ArrayList<MYLabel> labelList = new ArrayList<>();
	private boolean pendingScroll;
	/**
	 * Index of the checked label in labelList, or -1 when no label is checked.
	 */
	private int selectedPosition;

	/**
	 * The three arguments are read back later by onSearch, and labelId again when a label is
	 * unchecked.
	 */
	public static MYGroupParentingResultFragment newInstance(String labelId, String categoryId, String key) {
		MYGroupParentingResultFragment fragment = new MYGroupParentingResultFragment();
		Bundle data = new Bundle();
		data.putString("labelId", labelId);
		data.putString("categoryId", categoryId);
		data.putString("key", key);
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_mygroup_parenting_search_result;
	}

	@Override
	public final void initView(View rootView) {
		labelRecyclerView = (RecyclerView) rootView.findViewById(R.id.keyList);
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        refreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list);
		knowledgeAdapter = new KnowledgeAdapter();
		labelAdapter = new LabelAdapter();
		refreshRecyclerView.setAdapter(knowledgeAdapter);
		refreshRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
		labelRecyclerView.setAdapter(labelAdapter);
		labelLayoutManager = new LinearLayoutManager(this.getContext(),LinearLayoutManager.HORIZONTAL, false);
		labelRecyclerView.setLayoutManager(labelLayoutManager);
		labelRecyclerView.addOnScrollListener(new ScrollListener());

        pageLoadingView.setContentView(refreshRecyclerView);
		// The loading state stays visible until a response arrives.
		pageLoadingView.showLoading();
	}

	@Override
	public final void initData() {
		this.pageLoadingView.subscribeRefreshEvent(this);
		refreshRecyclerView.setOnLoadMoreListener(new ParentingLoadMoreListener(this));
	}

	/**
	 * Retries the page held in searchParams and shows the loading indicator again.
	 */
	public void onEventErrorRefresh() {
		this.loadPage(searchParams.page, true);
	}

	/**
	 * Left empty, so results load only once onSearch runs.
	 */
	@Override
	public final void lazyLoad() {

	}

	final class KnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView;
			switch (viewType) {
				// View type 1 is the header row, and getItemViewType returns it only at position 0
				// when hasHeader is set.
				case 1:
					itemView = new SearchResultHeadView(getContext());
					itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					((SearchResultHeadView) itemView).setHeadContent("暂时没有找到相关知识", SearchResultHeadView.HeadType.Knowledge);
					break;
				default:
					itemView = new ParentingHomeKnowledgeItem(getContext());
			}
			return new KnowledgeViewHolder(this, itemView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (getItemViewType(position)) {
				case 0:
					ParentingHomeKnowledgeItem itemView = (ParentingHomeKnowledgeItem) holder.itemView;
					// The header offset maps adapter positions to list indices; with a header,
					// adapter position 3 binds knowledgeList index 2.
					itemView.bind(knowledgeList.get(hasHeader ? position - 1 : position));
					itemView.setPosition(hasHeader ? position - 1 : position);
					break;
			}
		}

		@Override
		public int getItemViewType(int position) {
			if (hasHeader) {
				if (position == 0) {
					return 1;
				}
			}
			return 0;
		}

		@Override
		public int getItemCount() {
			// For example, 5 results with a header give 6 rows.
			return hasHeader ? knowledgeList.size() + 1 : knowledgeList.size();
		}
	}

	final class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			TextCheckButton checkItem = new TextCheckButton(getActivity());
			checkItem.setOnBrandButtonCheckChangeListener(MYGroupParentingResultFragment.this);
			return new LabelViewHolder(this, checkItem);
		}

		/**
		 * A label is drawn as checked only when its position equals selectedPosition, so with -1
		 * no label is checked.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((TextCheckButton) holder.itemView).bind(labelList.get(position).convert(), position, position == selectedPosition);
		}

		@Override
		public int getItemCount() {
			return labelList.size();
		}
	}

	@Override
	public final void onSearch() {
		// Label and category come from the fragment arguments. The search text comes from the
		// inherited keyword field. originalKey keeps the original key so that unchecking a label can
		// restore it.
		this.searchParams.categoryId = getArguments().getString("categoryId", null);
		this.searchParams.labelId = getArguments().getString("labelId");
		originalKey = getArguments().getString("key");
		// Clears the labels so the strip shows none until new results arrive.
		labelList.clear();
		this.searchParams.page = 1;
		this.searchParams.key = keyword;
		// A new search starts with no label checked.
		this.selectedPosition = -1;
		this.loadPage(1, true);
	}

	void loadPage(int page, boolean showLoading) {
		// The check uses the inherited keyword, not searchParams.key, so label searches also stop
		// while the keyword is empty.
		if(TextUtils.isEmpty(this.keyword)){
			return;
		}

		// A call made while loading is dropped, not queued; any searchParams changes it made are
		// kept and go out with the next request.
		if (loading) {
			return;
		}

		loading = true;
		// The request page comes from searchParams.page through toParams, while the page argument
		// only goes to the callback, so callers keep the two equal.
		BabyFoodApi.searchKnowledge(searchParams.toParams(), new ParentingSearchCallback(this, page, showLoading));
	}

	@Override
	public final void onSortChanged(int position, SortInfo item) {
		// Picking the sort that is already selected does nothing.
		if(sortIndex == position){
			return;
		}
		sortIndex = position;
		// Only order is taken from the SortInfo; searchParams.sort keeps its value.
		this.searchParams.order = item.order;
		this.searchParams.page = 1;
		this.loadPage(searchParams.page, true);
		EventTracker.onEventMYGroupSearchSortClick(item);
	}

	String originalKey;

	@Override
	public final void onBrandButtonChecked(TextCheckButton.CheckItem checkItem) {
		this.searchParams.page = 1;
		// A null checkItem means the label was unchecked. The key and labelId fall back to the
		// original query.
		if(checkItem == null){
			this.searchParams.labelId = getArguments().getString("labelId");
			this.searchParams.key = originalKey;
			this.selectedPosition = -1;
		} else {
			// The checked label's value and text replace labelId and key, so the query becomes the
			// label text instead of the typed keyword.
			this.searchParams.labelId = checkItem.value;
			this.searchParams.key = checkItem.text;
			this.selectedPosition = checkItem.index;
			scroll2Position(this.selectedPosition);
			EventTracker.onEventMYGroupSearchBrandCategoryClick(checkItem.text);
		}
		// Rebinds every label so the checked state moves to the new selectedPosition.
		labelAdapter.notifyDataSetChanged();
		this.loadPage(this.searchParams.page, true);
	}

	/**
	 * Completes a scroll that scroll2Position started toward a label that was off screen, once
	 * that label has been laid out.
	 */
	final class ScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
				// The flag is cleared first so the follow-up scroll does not run this adjustment
				// again.
				pendingScroll = false;
				// Converts the adapter index to a child index; for example, with selected 7 and
				// first visible 4 it gives child 3, and the bounds check skips labels that are not
				// attached.
				int n = selectedPosition - labelLayoutManager.findFirstVisibleItemPosition();
				if (n >= 0 && n < labelRecyclerView.getChildCount()) {
					int left = labelRecyclerView.getChildAt(n).getLeft();
					labelRecyclerView.smoothScrollBy(left, 0);
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			if (pendingScroll) {
				pendingScroll = false;
				int n = selectedPosition - labelLayoutManager.findFirstVisibleItemPosition();
				if (n >= 0 && n < labelRecyclerView.getChildCount()) {
					int top = labelRecyclerView.getChildAt(n).getTop();
					labelRecyclerView.scrollBy(0, top);
				}
			}
		}
	}

	/**
	 * Moves the label at index toward the start of the strip, with a different method for each of
	 * three cases.
	 */
	private void scroll2Position(int index){

		int firstVisiblePos = labelLayoutManager.findFirstVisibleItemPosition();
		int lastVisiblePos = labelLayoutManager.findLastVisibleItemPosition();

		// A label at or before the first visible one is placed at the start by scrollToPosition.
		if (index <= firstVisiblePos) {
			labelRecyclerView.scrollToPosition(index);
		} else if (index <= lastVisiblePos) {
			// A visible label is shifted by its left offset; for example, with first visible 2 and
			// index 5, child 3 at left 300 gives a scroll of 300.
			int top = labelRecyclerView.getChildAt(index - firstVisiblePos).getLeft();
			labelRecyclerView.scrollBy(top, 0);
		} else {
			// Beyond the last visible label, scrollToPosition only brings it into view, so
			// pendingScroll asks ScrollListener to align it once the scroll happens.
			labelRecyclerView.scrollToPosition(index);
			pendingScroll = true;
		}
	}
}
