/*
 * Recipe detail page. It takes the recipe id from a deep link or an intent extra and loads the
 * recipe with one request. The list shows the header at position 0, one row per step after it, and
 * a tips footer last when tips exist. The title bar starts fully transparent and is redrawn
 * through setTitleAlpha. onResume reloads the recipe when the header's user info view has recorded
 * a click.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.module.base.BaseActivity;

/**
 * 食谱详情页
 */
public class RecipesDetailActivity extends BaseActivity {


	PageLoadingView loadingView;
	PullToRefreshRecyclerView recyclerView;
	RecipesDetailAdapter adapter;
	FoodRecipe recipe;
	/**
	 * Saved in onCreateViewHolder so onResume can reach the user info view.
	 */
	RecipesItemHeaderView headerView ;
	private String recipeId;
	/**
	 * loadRecipe returns at once while this is true.
	 */
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parenting_caneat_recipes_activity);


		this.initTitleBar();
		// When the intent carries a URI, only a "parenting_caneat_recipe" host gives an id and
		// extras are ignored; otherwise the "recipes_id" extra is used.
		Uri uri = this.getIntent().getData();
		if (uri != null) {
			if (uri.getHost().equals("parenting_caneat_recipe")) {
				this.recipeId = this.getIntent().getData().getQueryParameter("id");
			}
		} else {
			if (this.getIntent() != null) {
				this.recipeId = this.getIntent().getStringExtra("recipes_id");
			}
		}

		if (TextUtils.isEmpty(this.recipeId)) {
			finish();
		}

		this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
		this.recyclerView = this.findViewById(R.id.ptr_recyclerview);
		this.loadingView.setContentView(recyclerView);
		this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));

		this.adapter = new RecipesDetailAdapter();
		this.recyclerView.setAdapter(adapter);

		this.loadingView.showLoading();
		this.recyclerView.getRefreshableView().addOnScrollListener(new RecipesDetailScrollListener(this));
		this.loadingView.setOnErrorRefreshClickListener(new RecipesDetailErrorRefreshListener(this));

		this.loadRecipe();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10),0,0,0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
		mHeader.getRightContainer().removeAllViews();
		// Starts with no background, no bottom line and no title.
		this.setTitleAlpha(0);
	}
	/**
	 * Alpha up to 10 is treated as 0, and only 255 shows the bottom line and the "食谱详情" title; for
	 * example, 128 gives a half-opaque background with no title.
	 */
	final void setTitleAlpha(int alpha){
		mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, alpha <= 10? 0: alpha );
		mHeader.setBottomLineVisible(alpha >= 255);
		String title = alpha >= 255 ? "食谱详情" : "";
		mHeader.getTitleTextView().setText(title);
	}

	final void loadRecipe() {
		if(this.isLoading) {
			return;
		}
		this.isLoading = true;
		BabyFoodApi.getRecipe(this.recipeId, new RecipesDetailRequestCallback(this));
	}

	/**
	 * View types: 0 header, 1 step, 2 tips footer.
	 */
	final class RecipesDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			switch (viewType) {
				case 0:
					headerView = new RecipesItemHeaderView(RecipesDetailActivity.this);
					return new RecipesDetailItemViewHolder(this, headerView);
				case 2:
					return new RecipesDetailTagViewHolder(this, new RecipesFootView(RecipesDetailActivity.this));
				default:
					return new RecipesDetailStepViewHolder(this, new RecipesItemView(RecipesDetailActivity.this));
			}

		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			int type = holder.getItemViewType();
			switch (type) {
				case 0:
					((RecipesItemHeaderView) holder.itemView).setdata(recipe);
					break;
				case 2:
					((RecipesFootView) holder.itemView).setTipsInfo(recipe.tips);
					break;
				default:
					((RecipesItemView) holder.itemView).setdata(recipe.step.get(position - 1));
					break;
			}
		}

		/**
		 * With no recipe only the header is counted, and setdata(null) hides it; 3 steps plus tips
		 * give 5 rows, and 3 steps without tips give 4.
		 */
		@Override
		public int getItemCount() {
			if (recipe == null) {
				return 1;
			}
			if (recipe.step == null || recipe.step.isEmpty()) {
				if (TextUtils.isEmpty(recipe.tips)) {
					return 1;
				}
				return 2;
			}
			if (TextUtils.isEmpty(recipe.tips)) {
				return recipe.step.size() + 1;
			}
			return recipe.step.size() + 2;
		}

		/**
		 * With 3 steps, position 0 maps to 0, positions 1 to 3 map to 1, and position 4 maps to 2.
		 */
		@Override
		public int getItemViewType(int position) {
			if (recipe == null || position == 0) return 0;
			int stepSize = recipe.step == null || recipe.step.isEmpty() ? 0: recipe.step.size();
			if (position >= stepSize + 1) return 2;
			else return 1;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading so each click causes only one reload.
		if (headerView != null && headerView.getUserinfo().isHasClick()) {
			headerView.getUserinfo().setHasClick(false);
			this.loadRecipe();
		}
	}
}
