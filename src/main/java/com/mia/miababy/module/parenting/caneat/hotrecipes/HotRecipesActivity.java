/*
 * Shows a paged list of recipes for one stage, either hot recipes or a stage-specific list, in a
 * pull-to-refresh RecyclerView. onCreate reads the stage extras, sets the title, wires the loading
 * page, list, adapter and listeners, then calls refresh. refresh resets to page 1 and calls
 * loadData, which picks the API by stageType and sends the page number to the single shared
 * loadListener. The recipes list is the one data source for both the adapter and the item
 * decoration.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门、食谱类目 食谱列表
 */
public class HotRecipesActivity extends BaseActivity {

	/**
	 * stageType is compared only with TYPE_DEFAULT, so any other value, TYPE_SPECIAL included,
	 * selects the private-recipes request.
	 */
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_SPECIAL = 1;

	private String stageId;
	private String stageName;
	/**
	 * Defaults to 0 (TYPE_DEFAULT) when the intent has no "stage_type" extra.
	 */
	private int stageType;

	PageLoadingView loadingView;
	PullToRefreshRecyclerView refreshView;
	HotRecipesAdapter adapter;

	/**
	 * One-based page number sent with each request; refresh sets it back to 1.
	 */
	int page = 1;
	/**
	 * Backs the adapter's item count and binding, and the decoration's last-item check.
	 */
	List<FoodRecipe> recipes = new ArrayList<>();

	/**
	 * While true, loadData returns at once, so a refresh during a load resets page and hasLoaded
	 * but starts no request.
	 */
	boolean isLoading = false;
	boolean hasLoaded;
	/**
	 * One callback instance, bound to this activity, receives the result of every list request.
	 */
	private ApiCallbacks.ResponseCallback loadListener = new HotRecipesRequestCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parenting_caneat_hot_recipes_activity);

		// Without extras stageId and stageName stay null and stageType stays 0.
		if(getIntent() != null) {
			stageId = getIntent().getStringExtra("stage_id");
			stageName = getIntent().getStringExtra("stage_name");
			stageType = getIntent().getIntExtra("stage_type", 0);
		}

		this.initTitleBar();

		this.loadingView = this.findViewById(R.id.page_view);
		this.refreshView = this.findViewById(R.id.ptr_recyclerview);
		// The page view now switches between its loading or error state and the list.
		this.loadingView.setContentView(refreshView);
		this.refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
		this.refreshView.getRefreshableView().addItemDecoration(new RecipeItemDecoration());

		this.adapter = new HotRecipesAdapter();
		this.refreshView.setAdapter(adapter);

		this.loadingView.showLoading();
		this.refreshView.setPtrEnabled(true);
		this.refreshView.setOnLoadMoreListener(new HotRecipesLoadMoreListener(this));
		this.refreshView.setOnRefreshListener(new HotRecipesRefreshListener(this));
		this.loadingView.setOnErrorRefreshClickListener(new HotRecipesErrorRefreshListener(this));
		this.refresh();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// Falls back to the fixed "热门食谱" title when no stage name was passed.
		if (!TextUtils.isEmpty(this.stageName)) {
			mHeader.getTitleTextView().setText(stageName);
		} else {
			mHeader.getTitleTextView().setText("热门食谱");
		}
	}

	/**
	 * Uses one view type; each row is a HotRecipesItemView bound to recipes at the same position.
	 */
	final class HotRecipesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new HotRecipesItemViewHolder(this, new HotRecipesItemView(HotRecipesActivity.this));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((HotRecipesItemView)holder.itemView).setData(recipes.get(position));
		}

		@Override
		public int getItemCount() {
			return recipes.size();
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}
	}

	/**
	 * Starts over from the first page; loadData still drops it if a request is in flight.
	 */
	final void refresh(){
		this.page = 1;
		this.hasLoaded = false;
		this.loadData();
	}

	final void loadData() {
		if(this.isLoading) {
			return;
		}
		this.isLoading = true;
		if (this.stageType == TYPE_DEFAULT) {
			BabyFoodApi.getRecipesHot(this.stageId, page, loadListener);
		} else {
			BabyFoodApi.getPrivateRecipes(this.stageId, page, loadListener);
		}
	}

	/**
	 * Gives every row 15dp on each side and 25dp above, and only the last recipe 25dp below; with
	 * 3 recipes, position 2 gets the bottom gap.
	 */
	public final class RecipeItemDecoration extends RecyclerView.ItemDecoration{

		int topOffset = UiUtils.dpToPx(25);
		int sideOffset = UiUtils.dpToPx(15);

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int position = parent.getChildLayoutPosition(view);
			if (position == recipes.size() - 1) {
				outRect.set(sideOffset, topOffset, sideOffset, topOffset);
			} else {
				outRect.set(sideOffset, topOffset, sideOffset, 0);
			}
		}
	}
}
