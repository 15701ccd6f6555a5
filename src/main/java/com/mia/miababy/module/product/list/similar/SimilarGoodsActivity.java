/*
 * Shows the products similar to one product passed in the intent under the "product" key. The list
 * is a one-column grid with three kinds of rows: the passed product on top, a section title, then
 * the recommended products. loadSimilarGoods requests the first page of item-similar
 * recommendations, and SimilarProductsCallback fills items, switches between the list and the
 * empty view, and clears the loading flag. Pull-to-refresh and onEventErrorRefresh both call
 * loadSimilarGoods again.
 */
package com.mia.miababy.module.product.list.similar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

import java.util.ArrayList;

public class SimilarGoodsActivity extends BaseActivity {

	SimilarAdapter adapter;
	SimilarProduct product;
	/**
	 * Mixed rows in display order. The adapter picks each row's type from the element's class, so
	 * only SimilarProduct, SimilarTitle or product-info objects belong here.
	 */
	ArrayList<MYData> items = new ArrayList<>();
	PageLoadingView pageLoadingView;
	/**
	 * Guards against overlapping requests; it is set in loadSimilarGoods and cleared in the
	 * callback's onStart.
	 */
	boolean loading;
	/**
	 * Content of the last response; its exp_id, recs_id, sku and ruuid go into every product click
	 * parameter.
	 */
	RecommendProductContent recommendContent;
	LinearLayout emptyView;

	static final class SimilarTitle extends MYData {
		public String title;

		SimilarTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Data for the top row, read from the intent as a Serializable extra.
	 */
	public static final class SimilarProduct extends MYData {
		public String imageUrl;
		public String title;
		public double price;
		public String spec;
		public String commission;
	}

	private int itemSpacing;
	PullToRefreshRecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	private CommonHeader titleBar;
	private TextView goHomeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_similar_goods_main);

		// The extra must be present, because both loadSimilarGoods and onResume read product.id.
		product = (SimilarProduct) getIntent().getSerializableExtra("product");

		this.itemSpacing = UiUtils.dpToPx(1.5f);
		adapter = new SimilarAdapter();

		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		pageLoadingView.setContentView(findViewById(R.id.content));
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();

		titleBar = (CommonHeader) findViewById(R.id.titleView);
		recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setPtrEnabled(true);
		recyclerView.setAdapter(adapter);
		// A span count of 1 makes the grid a single column.
		layoutManager = new GridLayoutManager(this, 1);
		recyclerView.getRefreshableView().setLayoutManager(layoutManager);

		emptyView = (LinearLayout) findViewById(R.id.no_similar);
		goHomeButton = (TextView) findViewById(R.id.go_home);
		//页面事件绑定
		recyclerView.setOnRefreshListener(new RefreshListener(SimilarGoodsActivity.this));
		goHomeButton.setOnClickListener(new GoHomeClickListener(SimilarGoodsActivity.this));
		loadSimilarGoods();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tags the page analytics with the id of the viewed product.
		Analytics.addPageParam(this, "item_id", product.id, mUuid);
	}

	/**
	 * Reloads the list through the same path as pull-to-refresh, so the loading guard applies here
	 * too.
	 */
	public void onEventErrorRefresh() {
		loadSimilarGoods();
	}

	final class SimilarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * The view types must match getItemViewType: 0 is the top product, 1 is the section title,
		 * and any other value is a product row.
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ViewGroup itemView;
			if(viewType == 0){
				itemView = new SimilarTopGoodView(parent.getContext());
			}else if(viewType == 1){
				itemView = new SimilarSeparateView(parent.getContext());
			}else{
				itemView = new SingleColumnProductItemView(parent.getContext());
			}
			return new SimilarViewHolder(this, itemView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			int viewType = this.getItemViewType(position);
			if(viewType == 0) {
				SimilarTopGoodView hd = (SimilarTopGoodView) holder.itemView;
				hd.setData((SimilarProduct) items.get(position));
			}else if(viewType == 1){
				SimilarTitle product = (SimilarTitle) items.get(position);
				SimilarSeparateView hd = (SimilarSeparateView) holder.itemView;
				hd.setTitle(product.title);
			}else{
				SingleColumnProductItemView button = (SingleColumnProductItemView) holder.itemView;
				button.hideActionButtons();
				MYProductInfo product = (MYProductInfo) items.get(position);
				button.setData(product);
				String expId = recommendContent.exp_id;
				String recsId = recommendContent.recs_id;
				String sku = recommendContent.sku;
				String ruuid = recommendContent.ruuid;
				// Position and page leave out the header rows at 20 items per page. For example,
				// position 22 after two headers gives index 20 and page 20/20+1 = 2.
				button.setClickParam(new ProductClickParam(2135, position - this.headerCount(), product.getId(), expId, recsId, sku, product.model_id, ruuid, product.srank, (position - this.headerCount()) / 20 + 1));
			}
		}

		/**
		 * Counts header rows among the first two items. [product, title, ...] gives 2, while
		 * [title, product, ...] or a lone [product] gives 1.
		 */
		private int headerCount(){
			int headerCount = 0;
			// 增加header数量
			if(getItemViewType(0) == 0 || getItemViewType(0) == 1){
				headerCount += 1;
			}
			if(items.size() > 1 && (getItemViewType(1) == 0 || getItemViewType(1) == 1)){
				headerCount += 1;
			}
			return headerCount;
		}

		@Override
		public final int getItemCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public final int getItemViewType(int position) {
			MYData data = items.get(position);
			if (data instanceof SimilarProduct) {
				return 0;
			}else if(data instanceof SimilarTitle){
				return 1;
			}else{
				// Any other data, such as the MYProductInfo entries from the response, gets type
				// 3.
				return 3;
			}
		}
	}

	/**
	 * Always requests only the first page; the callback then replaces the whole list.
	 */
	final void loadSimilarGoods() {
		if(loading) return;
		loading = true;
		ProductApi.getRecommendItemsFirstPage(RecommendProductContent.RecommendType.itemsimilar, product.id, new SimilarProductsCallback(SimilarGoodsActivity.this));
	}
}
