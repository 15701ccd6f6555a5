/*
 * Shows one category's mi-bean coupons as a paged pull-to-refresh list inside a PageLoadingView.
 * The category id comes from the arguments set by newInstance. The first load starts in lazyLoad,
 * and error refreshes repeat it for the current page. The adapter renders whatever dataList holds:
 * coupon entries as progress items and any other entry as a full-height empty placeholder.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;

import java.util.ArrayList;

@PageTrack
public class WelfareMiBeanCouponFragment extends BaseFragment {

	/**
	 * The fragment must be created here, because initView reads categoryId from these arguments.
	 */
	public static WelfareMiBeanCouponFragment newInstance(String categoryId) {
		WelfareMiBeanCouponFragment fragment = new WelfareMiBeanCouponFragment();
		Bundle bundle = new Bundle();
		bundle.putString("categoryId", categoryId);
		fragment.setArguments(bundle);
		return fragment;
	}

	private String categoryId;
	private PullToRefreshRecyclerView recyclerView;
	CouponAdapter adapter;

	PageLoadingView pageLoadingView;
	/**
	 * The page number sent by lazyLoad and error refresh; it starts at 1.
	 */
	int page = 1;
	ArrayList<MYData> dataList = new ArrayList<MYData>();

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_mibean_coupon;
	}

	@Override
	public final void initView(View view) {
		categoryId = this.getArguments().getString("categoryId");

		recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
		adapter = new CouponAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
		recyclerView.setOnLoadMoreListener(new MiBeanCouponLoadMoreListener(this));

		pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		pageLoadingView.setContentView(recyclerView);
		pageLoadingView.setEmptyText(R.string.mibean_empty);
		// Subscribing lets the loading view's refresh event reach onEventErrorRefresh.
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void lazyLoad() {
		this.loadPage(page);
	}

	public void onEventErrorRefresh(){
		this.loadPage(page);
	}

	boolean loading;
	/**
	 * Once loading is true, every later call returns at once until the flag is reset to false.
	 * This keeps a second request for the same list from starting.
	 */
	public final void loadPage(int loadPage){
		if(this.loading){
			return;
		}
		this.loading = true;
		MemberApi.getMibeanCouponList(this.categoryId, loadPage, new MiBeanCouponListCallback(this, loadPage));
	}

	final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		private final int progressType = 0;
		private final int emptyType = 1;

		@Override
		public final int getItemViewType(int position) {
			// Any entry that is not a MemberMiBeanCouponList, such as a placeholder for an empty
			// result, gets the empty row type.
			return dataList.get(position) instanceof MemberMiBeanCouponList ? progressType : emptyType;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			switch (viewType){
				case progressType:
					WelfareMiBeanCouponProgressItem view = new WelfareMiBeanCouponProgressItem(getActivity());
					viewHolder = new CouponItemViewHolder(this, view);
					break;
				case emptyType:
					// The empty row takes the list's measured height at creation time, so it fills
					// the visible area; before layout this can be 0.
					int height = recyclerView.getMeasuredHeight();
					RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(getContext());
					emptyItemView.fillData(height, getString(R.string.mibean_empty));
					viewHolder = new CouponMoreViewHolder(this, emptyItemView);
					break;
			}
			return viewHolder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			int viewType = this.getItemViewType(position);
			switch (viewType){
				case progressType:
					// The cast is safe because this case is reached only for entries that
					// getItemViewType classed as coupons.
					MemberMiBeanCouponList item = (MemberMiBeanCouponList) dataList.get(position);
					((WelfareMiBeanCouponProgressItem) viewHolder.itemView).bindCoupon(item);
					break;
				case emptyType:
					break;
			}
		}

		@Override
		public final int getItemCount() {
			return dataList.size();
		}
	}

}
