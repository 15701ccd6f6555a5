/*
 * Shows one pageable list of promotions, whose type comes from the arguments set in newInstance.
 * initView wires the loading view and the recycler, and initData registers the refresh, load-more
 * and retry listeners. lazyLoad reads the type and fetches page 1. loadData sends the request, and
 * PromotionRequestCallback updates page, noMore, loading and promotions, which the adapter reads
 * directly.
 */
package com.mia.miababy.module.plus.salesreward;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PromotionRewardListDTO;
import com.mia.miababy.model.PlusPromotionInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlusSalesrewardListFragment extends BaseFragment{

	/**
	 * Next page to request. It starts at 1 and is advanced by the callback after each non-empty
	 * page.
	 */
	int page = 1;
	/**
	 * Makes loadData ignore calls while it is set. The callback's onStart clears it.
	 */
	boolean loading;
	/**
	 * Set when a response has no promotions, which stops the load-more listener from asking for
	 * more.
	 */
	boolean noMore;
	PageLoadingView loadingView;
	PullToRefreshRecyclerView ptrRecyclerView;
	PromotionListAdapter listAdapter;
	List<PlusPromotionInfo> promotions = new ArrayList<PlusPromotionInfo>();

	public static PlusSalesrewardListFragment newInstance(int type) {
		PlusSalesrewardListFragment fragment = new PlusSalesrewardListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type",type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final void initView(View view) {
		loadingView = (PageLoadingView) view.findViewById(R.id.page_loading_view);
		ptrRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
		// Lets the loading view switch between this list and its loading, empty and error states.
		loadingView.setContentView(ptrRecyclerView);
		ptrRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
		listAdapter = new PromotionListAdapter();
		ptrRecyclerView.getRefreshableView().setAdapter(listAdapter);

		loadingView.setEmptyText("暂时没有进行中的活动哦～");
		loadingView.showLoading();
	}

	private int type;

	/**
	 * Two calls in a row send only one request, because the second call finds loading already
	 * true.
	 */
	final void loadData(int pageNumber){
		if (loading) {
			return;
		}
		loading = true;
		PromotionRequestCallback responseCallback = new PromotionRequestCallback(this, pageNumber);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type",type);
		params.put("page",pageNumber);
		// The callback keeps pageNumber, so each reply is applied to the page that was asked for.
		PlusApi.getHost("/saleIncentives/promotionRewardList", PromotionRewardListDTO.class, responseCallback, params);
	}

	@Override
	public final void initData() {
		ptrRecyclerView.setPtrEnabled(true);
		ptrRecyclerView.setOnLoadMoreListener(new FragmentLoadMoreListener(this));
		ptrRecyclerView.setOnRefreshListener(new FragmentRefreshListener(this));
		loadingView.setOnErrorRefreshClickListener(new FragmentErrorRetryListener(this));
	}

	final class PromotionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each row is a new PlusSalesrewardItem. onBindViewHolder later casts itemView back to
			// that type.
			return new PromotionViewHolder(this,new PlusSalesrewardItem(getContext()));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((PlusSalesrewardItem)holder.itemView).bind(promotions.get(position));
		}

		@Override
		public final int getItemCount() {
			return promotions.size();
		}
	}

	@Override
	public final void lazyLoad() {
		// type is read here, before the first request, so the params carry this tab's type.
		this.type = getArguments().getInt("type");
		loadData(1);
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.plus_salesreward_list_fragment;
	}
}
