/*
 * Builds a two-column story home page. An album grid shows its first four albums until the
 * show-more cell is tapped, followed by a full-width list of recommended stories loaded page by
 * page. Loading starts with loadAlbums; its callback fills itemList and then calls loadStoryRec,
 * and the load-more listener fetches further pages. The shared loading flag lets only one request
 * start at a time. The adapter and the item decoration both read view types and counts from
 * itemList, which maps screen positions to stored items.
 */
package com.mia.miababy.module.parenting.story.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.dto.StoryRecDto;
import com.mia.miababy.model.StoryAlbum;
import com.mia.miababy.model.StoryInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.parenting.story.StoryItemView;
import com.mia.miababy.module.parenting.story.home.items.StoryAlbumItemView;
import com.mia.miababy.module.parenting.story.home.items.StoryHeaderView;
import com.mia.miababy.module.parenting.story.home.items.StoryShowMoreView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryHomePageActivity extends BaseActivity {
	PageLoadingView loadingView;
	PullToRefreshRecyclerView recyclerView;
	private StaggeredGridLayoutManager layoutManager;
	StoryHomeAdapter adapter;

	StoryItemList itemList;

	/**
	 * Next recommendation page to request; reset to 1 when albums reload and advanced after each
	 * non-empty page.
	 */
	int page = 1;
	/**
	 * Set while a request is outstanding. Both load methods return early while it is true, and the
	 * callbacks' onStart clears it.
	 */
	boolean loading;
	/**
	 * Set once a recommendation page comes back empty, which stops further load-more requests.
	 */
	boolean noMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.parenting_sotry_home_activity);
		this.itemList = new StoryItemList();

		this.loadingView = (PageLoadingView)this.findViewById(R.id.page_view);
		this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.recycler_view);
		this.loadingView.setContentView(this.recyclerView);

		this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// GAP_HANDLING_NONE keeps the layout manager from moving items between columns to close
		// gaps.
		this.layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
		this.recyclerView.getRefreshableView().addItemDecoration(new StoryGridItemDecoration());

		this.adapter = new StoryHomeAdapter();
		this.recyclerView.setAdapter(this.adapter);
		this.loadingView.showLoading();

		//播放入口
		MiaDragWindowView dragWindowView = new MiaDragWindowView(this);
		StoryPlayView playView = new StoryPlayView(this);
		dragWindowView.addView(playView);

		this.recyclerView.setPtrEnabled(true);
		this.recyclerView.setOnRefreshListener(new StoryRefreshListener(this));
		this.recyclerView.setOnLoadMoreListener(new StoryLoadMoreListener(this));
		this.loadingView.setOnErrorRefreshClickListener(new StoryErrorRefreshListener(this));

		this.initTitleBar();
		this.loadAlbums();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText("哄睡故事");
	}

	void loadAlbums(){
		if (this.loading) {
			return;
		}

		this.loading = true;
		BabyFoodApi.getStoryAlbums(new StoryAlbumsCallback(this));
	}

	void loadStoryRec() {
		if (this.loading) {
			return;
		}

		this.loading = true;
		StoryRecCallback callback = new StoryRecCallback(this);
		Map<String, Object> params = new HashMap<>();
		params.put("page", this.page);
		BabyFoodApi.getGroup("/story/rec", StoryRecDto.class, callback, params);
	}

	/**
	 * Maps itemList's view types to cells: 0 header, 2 show-more, 3 story, and an album cell for
	 * anything else. Header, show-more and story cells get full-span params and fill both columns,
	 * while albums take one column each.
	 */
	final class StoryHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		StoryHomePageActivity getActivity() {
			return StoryHomePageActivity.this;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder;

			switch (viewType) {
				case 0:
					StoryHeaderView storyHeaderView = new StoryHeaderView(StoryHomePageActivity.this);
					storyHeaderView.setLayoutParams(createFullSpanParams());

					viewHolder = new StoryHeaderViewHolder(this, storyHeaderView);
					break;
				case 2:
					StoryShowMoreView storyShowMoreView = new StoryShowMoreView(StoryHomePageActivity.this);
					storyShowMoreView.setLayoutParams(createFullSpanParams());
					storyShowMoreView.setOnClickListener(new StoryShowMoreClickListener(this));

					viewHolder = new StoryShowMoreViewHolder(this, storyShowMoreView);
					break;
				case 3:
					StoryItemView storyItemView = new StoryItemView(StoryHomePageActivity.this);
					storyItemView.setLayoutParams(createFullSpanParams());
					viewHolder = new StoryItemViewHolder(this, storyItemView);
					break;
				default:
					StoryAlbumItemView storyAlbumItemView = new StoryAlbumItemView(StoryHomePageActivity.this);
					viewHolder = new StoryAlbumViewHolder(this, storyAlbumItemView);
					break;
			}

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Album cells use the position directly. Before expansion, albums sit at positions 1
			// to 4, which toDataIndex leaves unchanged, and after expansion no shift applies.
			// Story cells need toDataIndex: with 6 albums and 2 hidden, screen position 7 reads
			// stored item 9.
			switch (holder.getItemViewType()) {
				case 1:
					StoryAlbumItemView itemView = (StoryAlbumItemView) holder.itemView;
					itemView.setData((StoryAlbum)itemList.getItems().get(position));
					break;
				case 2:
					// Hidden once collapsed is true; by then setCollapsed has already removed the
					// show-more marker.
					holder.itemView.setVisibility(itemList.isCollapsed() ? View.GONE : View.VISIBLE);
					break;
				case 0:
					StoryHeaderView headerView = (StoryHeaderView) holder.itemView;
					// Only the header at position 0 introduces the albums; the other header marker
					// comes before the stories.
					headerView.setIsAlbumsHeader(position == 0);
					break;
				case 3:
				default:
					StoryItemView storyItemView = (StoryItemView) holder.itemView;
					int index = itemList.toDataIndex(position);
					storyItemView.setData((StoryInfo) itemList.getItems().get(index));
					break;
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
			super.onBindViewHolder(holder, position, payloads);

		}

		@Override
		public int getItemCount() {
			return itemList.getItemCount();
		}

		@Override
		public int getItemViewType(int position) {
			return itemList.getItemViewType(position);
		}
	}

	/**
	 * Adds horizontal spacing by view type: albums get 12dp on one side depending on position
	 * parity, stories get 12dp on both sides, and the last story gets 38dp below. Other types keep
	 * the zero offsets set by the superclass.
	 */
	public final class StoryGridItemDecoration extends RecyclerView.ItemDecoration {
		int spacing = UiUtils.dpToPx(12);

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			int position = parent.getChildLayoutPosition(view);
			int viewType = itemList.getItemViewType(position);

			int top = 0;
			int bottom = 0;
			int right = 0;
			int left = 0;

			// 哄睡故事分组
			if (viewType == 1) {
				// Even positions get spacing on the right and odd positions on the left, so
				// position 1, the first album after the header, gets 12dp on its left.
				if (position%2 == 0) {
					// 左边
					right = spacing;
				} else {
					// 右边
					left = spacing;
				}
			} else if (viewType == 3) {
				int itemCount = itemList.getItemCount();
				left = spacing;
				right = spacing;

				// Only the final story item gets the 38dp bottom gap.
				if (position == itemCount - 1) {
					int dpToPx = UiUtils.dpToPx(38);
					bottom = dpToPx;
				}
			} else {
				return;
			}

			outRect.set(left, top, right, bottom);
		}
	}

	/**
	 * Full-span params make a cell stretch across both columns of the staggered grid.
	 */
	public static StaggeredGridLayoutManager.LayoutParams createFullSpanParams() {
		StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setFullSpan(true);
		return layoutParams;
	}
}
