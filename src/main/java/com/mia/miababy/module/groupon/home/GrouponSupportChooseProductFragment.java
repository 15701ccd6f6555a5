/*
 * A fragment that lists products for a support group-buy in a pull-to-refresh list wrapped by a
 * page loading view. initView must run before initData, because initData subscribes the refresh
 * event and the load-more listener on views that initView creates. Requests go through GrouponApi
 * with callback objects that hold this fragment. The adapter draws the items list first (cards and
 * section markers), then the products list two per row. The shared loading flag lets only one
 * request of either kind be pending at a time.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponSupportRecommendProductListDTO;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.groupon.category.GrouponDoubleRowProductView;

import java.util.ArrayList;

@PageTrack
public class GrouponSupportChooseProductFragment extends BaseFragment {

	private String productId;
	PageLoadingView pageView;
	PullToRefreshRecyclerView recyclerView;
	ProductAdapter adapter;
	/**
	 * Set to true when a request starts. While it is true, loadProducts and loadRecommendProducts
	 * both return without doing anything.
	 */
	boolean loading;
	boolean noMore;
	/**
	 * Leading rows in display order. Each entry is a GrouponCardInfo or a SectionData, and
	 * getItemViewType picks the row type from its class.
	 */
	ArrayList<MYData> items = new ArrayList<MYData>();
	int page = 1;
	/**
	 * Products shown after the items rows, two per row, so row count and indexes are derived from
	 * its size.
	 */
	ArrayList<GrouponProductInfo> products = new ArrayList<GrouponProductInfo>();

	/**
	 * The id is stored under "id", the same key initView reads. A fragment built without these
	 * arguments gets null from getArguments() and fails in initView.
	 */
	public static GrouponSupportChooseProductFragment newInstance(String productId) {
		GrouponSupportChooseProductFragment fragment = new GrouponSupportChooseProductFragment();
		Bundle args = new Bundle();
		args.putString("id", productId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void initView(View contentView) {
		this.productId = this.getArguments().getString("id");
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
		recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recyclerView);

		adapter = new ProductAdapter();
		this.recyclerView.setAdapter(adapter);
		this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);

		pageView = (PageLoadingView) contentView.findViewById(R.id.page_view);
		// The list becomes the loading view's content, so the loading view can swap between its
		// loading state and the list.
		pageView.setContentView(this.recyclerView);
		pageView.showLoading();
	}

	@Override
	public final void initData() {
		this.pageView.subscribeRefreshEvent(this);
		this.recyclerView.setOnLoadMoreListener(new ChooseProductLoadMoreListener(this));
	}

	/**
	 * Sends the supported-items request. The result is delivered to ChooseProductCallback, which
	 * holds this fragment.
	 */
	private void loadProducts() {
		if (this.loading) {
			return;
		}
		this.loading = true;
		GrouponApi.getSupportedGrouponItems(new ChooseProductCallback(this));
	}

	@Override
	public final void lazyLoad() {
		this.loadProducts();
	}

	/**
	 * Retries the same first request that lazyLoad makes. The loading guard still applies.
	 */
	public void onEventErrorRefresh() {
		this.loadProducts();
	}

	// 加载推荐商品的指定页
	void loadRecommendProducts(int page) {
		if (this.loading) {
			return;
		}
		this.loading = true;
		// The page number is sent as the "page" parameter and is also given to the callback
		// together with this fragment.
		GrouponApi.getHostWithParams("/groupon/supportedRecommend", GrouponSupportRecommendProductListDTO.class,
				new RecommendProductCallback(this, page), new BaseApi.ApiParam("page", page));
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.groupon_support_product_list;
	}

	/**
	 * Four view types. Positions below items.size() are typed by their item. Every later position
	 * is a product row.
	 */
	final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final int cardType = 0;
		private final int emptyType = 1;
		private final int titleType = 2;
		private final int productType = 3;

		@Override
		public final int getItemViewType(int position) {
			if (items.size() > position) {
				MYData data = items.get(position);
				if(data instanceof GrouponCardInfo){
					return cardType;
				}

				if(data instanceof SectionData){
					int sectionType = ((SectionData) data).type;
					if(sectionType == 0){
						return emptyType;
					}else if(sectionType == 1){
						return titleType;
					}
				}
			}
			return productType;
		}

		/**
		 * Product, card and title rows span the full list width and wrap their height.
		 */
		private void setFullWidth(View view) {
			RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
				case cardType:
					SupportChooseProductItemView itemView = new SupportChooseProductItemView(getActivity());
					setFullWidth(itemView);
					holder = new ProductHolder(itemView);
					break;
				case emptyType:
					// The empty message gets the list's measured height, so it centres in the
					// visible area. Before the list has been measured this is 0.
					int minHeight = recyclerView.getMeasuredHeight();

					FrameLayout frameLayout = new FrameLayout(getActivity());
					RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
					frameLayout.setLayoutParams(layoutParams);

					TextView emptyView = new TextView(getActivity());
					frameLayout.addView(emptyView);

					FrameLayout.LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, minHeight);
					emptyView.setLayoutParams(innerLayoutParams);
					emptyView.setGravity(Gravity.CENTER);
					emptyView.setText(R.string.groupon_home_empty);

					holder = new RecommendHolder(frameLayout);
					break;
				case titleType:
					GrouponSupportRecommendTitle titleView = new GrouponSupportRecommendTitle(getActivity());
					setFullWidth(titleView);
					titleView.setTitle(R.string.groupon_support_recommend_title);
					holder = new ProductPlaceholderHolder(titleView);
					break;
				case productType:
					GrouponDoubleRowProductView productView = new GrouponDoubleRowProductView(getActivity());
					setFullWidth(productView);
					holder = new ProductFooterHolder(productView);
					break;
			}

			return holder;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (this.getItemViewType(position)) {
				case cardType:
					ProductHolder finishViewHolder = (ProductHolder) holder;
					GrouponCardInfo card = (GrouponCardInfo) items.get(position);
					// Only the card at position 0 gets true.
					finishViewHolder.itemView.bindProduct(card.groupon_card, position == 0);
					break;
				case emptyType:
				case titleType:
					break;
				case productType:
					int counnt = products.size();
					ProductFooterHolder productFooterHolder = (ProductFooterHolder) holder;
					// Row index past items, doubled, gives the left product's index. With 3 items
					// and 5 products, position 4 gives (4-3)*2 = 2, showing products 2 and 3.
					// Position 5 gives 4; ++pos makes 5, which is >= 5, so the right slot is null.
					int pos = (position - items.size()) * 2;
					GrouponDoubleRowProductView footerView = (GrouponDoubleRowProductView) productFooterHolder.itemView;
					footerView.setProducts(products.get(pos), ++pos >= counnt? null : products.get(pos));
					break;
			}
		}

		@Override
		public final int getItemCount() {
			// Rounds up so an odd product count still gets a row: 5 products give 3 rows, 0 give
			// 0.
			int productRow = (products.size() + 1) / 2;
			return items.size() + productRow;
		}

		final class ProductFooterHolder extends RecyclerView.ViewHolder {
			public ProductFooterHolder(View itemView) {
				super(itemView);
			}
		}

		final class ProductPlaceholderHolder extends RecyclerView.ViewHolder {
			public ProductPlaceholderHolder(View itemView) {
				super(itemView);
			}
		}

		final class ProductHolder extends RecyclerView.ViewHolder {
			SupportChooseProductItemView itemView;
			public ProductHolder(SupportChooseProductItemView itemView) {
				super(itemView);
				this.itemView = itemView;
			}
		}

		final class RecommendHolder extends RecyclerView.ViewHolder {
			public RecommendHolder(View itemView) {
				super(itemView);
			}
		}
	}

	/**
	 * A marker row placed in items: type 0 for the empty message, 1 for the recommend title.
	 */
	final class SectionData extends MYData{
		public int type;
		public SectionData(int type){
			this.type = type;
		}
	}
}
