/*
 * Shows the all-knowledge page: a category column beside a pull-to-refresh list in which each row
 * is one subcategory with its labels. The page starts in the loading state. The category tree is
 * requested only when lazyLoad runs or the error view asks to refresh. When a category is picked
 * in the column, onCategoriesChanged copies its child categories into the list that LabelAdapter
 * reads and rebinds every row.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.model.KnowledgeCategoryInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class ParentingHomeAllKnowledgeFragment extends BaseFragment implements ParentingHomeKnowledgeCategoryView.OnCategoriesChangedListener {

	ParentingHomeKnowledgeCategoryView categoryView;
	/**
	 * Backing list for LabelAdapter; it is refilled in place rather than replaced, so the adapter
	 * keeps reading the same object.
	 */
	ArrayList<KnowledgeCategoryInfo> categories = new ArrayList<KnowledgeCategoryInfo>();
	PageLoadingView loadingView;
	private LinearLayout container;
	private PullToRefreshRecyclerView recyclerView;
	private LabelAdapter adapter;
	private LinearLayoutManager layoutManager;

	public static ParentingHomeAllKnowledgeFragment newInstance() {
		return new ParentingHomeAllKnowledgeFragment();
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.yuer_knowledge_home_all;
	}

	@Override
	public final void initView(View view) {
		this.loadingView = (PageLoadingView) view.findViewById(R.id.pageLoading);
		this.loadingView.subscribeRefreshEvent(this);
		this.container = (LinearLayout) view.findViewById(R.id.container);
		// Hands the container to the loading view as its content, and showLoading at the end of
		// initView puts the page in its loading state before any data is requested.
		this.loadingView.setContentView(this.container);
		this.categoryView = (ParentingHomeKnowledgeCategoryView) view.findViewById(R.id.categoryView);
		this.categoryView.setChangedListener(this);
		this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
		// A 20dp bottom padding with clipping turned off lets the last row scroll clear of the
		// bottom edge while rows still draw inside the padding area.
		this.recyclerView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(20.0F));
		this.recyclerView.getRefreshableView().setClipToPadding(false);
		this.adapter = new LabelAdapter();
		this.recyclerView.setAdapter(this.adapter);
		this.layoutManager = new LinearLayoutManager(this.getActivity());
		this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
		this.loadingView.showLoading();
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void lazyLoad() {
		this.loadData();
	}

	/**
	 * Retries the same category-tree request that lazyLoad makes.
	 */
	public void onEventErrorRefresh() {
		this.loadData();
	}

	private void loadData() {
		BabyFoodApi.getKnowledgeCategoryTree(new AllKnowledgeResponseListener(this));
	}

	@Override
	public final void onCategoriesChanged(ArrayList<KnowledgeCategoryInfo> categories) {
		// Clears and refills instead of keeping the passed list, and scrolls back to the top so
		// the new subcategories start from their first row.
		this.categories.clear();
		this.categories.addAll(categories);
		this.layoutManager.scrollToPosition(0);
		this.adapter.notifyDataSetChanged();
	}

	final class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new AllKnowledgeViewHolder(this, new ParentingHomeKnowledgeLabelItem(getContext()));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final ParentingHomeKnowledgeLabelItem itemView = (ParentingHomeKnowledgeLabelItem) holder.itemView;
			final KnowledgeCategoryInfo category = categories.get(position);
			itemView.bind(category);
		}

		@Override
		public final int getItemCount() {
			return categories.size();
		}
	}
}
