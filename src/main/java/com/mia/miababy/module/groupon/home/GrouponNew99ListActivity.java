/*
 * Shows a product list page: a pull-to-refresh, two-column staggered grid of banners, a top
 * header, products and a fallback title image, loaded page by page through GrouponApi. onCreate
 * builds the title bar, the loading view and the list, then requests page 1. loadPage blocks
 * overlapping requests with the loading flag and passes the page number to a callback object. The
 * list items, shareInfo, page, hasMore and loading are package-visible fields. Each listener and
 * callback object created here is given this activity.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.api.ShareHelper;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.model.Groupon99BottomBannerInfo;
import com.mia.miababy.model.Groupon99TopBannerInfo;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.GrouponTopHeaderInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class GrouponNew99ListActivity extends BaseActivity {
	PullToRefreshRecyclerView refreshView;
	Groupon99Adapter adapter;
	private StaggeredGridLayoutManager layoutManager;
	PageLoadingView pageLoadingView;

	ArrayList<MYData> items = new ArrayList<>();
	GrouponShareLinkInfo shareInfo;
	int page = 1;
	boolean hasMore;
	boolean loading;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.groupon_99_activity);

		// The title comes from a title query parameter on the launching URI. With no data or an
		// empty value, the fixed default text is shown.
		if (getIntent().getData() != null) {
			title = getIntent().getData().getQueryParameter("title");
		}
		initTitleBar();
		if (!TextUtils.isEmpty(title)) {
			mHeader.getTitleTextView().setText(title);
		} else {
			mHeader.getTitleTextView().setText("9.9包邮");
		}
		mHeader.getTitleTextView().setTextColor(0xFF000000);
		mHeader.getTitleTextView().setTextSize(18);
		mHeader.getRightButton().setBackgroundResource(R.drawable.group_home_share_bg);
		mHeader.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(10.0F),0);
		mHeader.getRightButton().setOnClickListener(new GrouponNew99RetryListener(this));
		// The share button stays hidden until updateShareInfo receives a non-null result.
		mHeader.getRightContainer().setVisibility(View.GONE);

		this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);

		this.refreshView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
		((PullToRefreshHeader) this.refreshView.getHeaderView()).setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);

		this.adapter = new Groupon99Adapter();
		this.refreshView.setAdapter(this.adapter);

		// The loading view takes the list as its content and shows the loading state before the
		// first request.
		this.pageLoadingView.setContentView(this.refreshView);
		this.pageLoadingView.showLoading();
		this.pageLoadingView.subscribeRefreshEvent(this);

		// Two columns stacked vertically; items marked full span in onCreateViewHolder cross both.
		this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		this.refreshView.getRefreshableView().setLayoutManager(this.layoutManager);

		this.refreshView.getRefreshableView().addItemDecoration(new SpacingItemDecoration());
		this.refreshView.setPtrEnabled(true);
		this.refreshView.setOnRefreshListener(new GrouponNew99RefreshListener(this));
		this.refreshView.setOnLoadMoreListener(new GrouponNew99LoadMoreListener(this));
		pageLoadingView.showLoading();
		this.loadPage(1);
	}

	/**
	 * Adds 5 dp only on the outer side of half-width items: left for the first column, right for
	 * the second. Full-width items get no extra offset.
	 */
	final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
		int spacing = UiUtils.dpToPx(5.0F);

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			parent.getChildAdapterPosition(view);
			StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			if (!lp.isFullSpan()) {
				if (lp.getSpanIndex() == 0) {
					outRect.left = this.spacing;
				} else {
					outRect.right = this.spacing;
				}
			}
		}
	}

	final class Groupon99Adapter extends RecyclerView.Adapter {
		private final int viewTypeCount = 5;

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView;
			// Types 0 and 2 share the banner view class but are bound through different setters.
			// Type 4 is a static centred image with 20 dp above and 11 dp below. Unknown types
			// fall through to the product view.
			switch (viewType) {
				case 0:
					itemView = new Groupon99BannerView(GrouponNew99ListActivity.this);
					break;
				case 1:
					itemView = new Groupon99TopHeaderItemView(GrouponNew99ListActivity.this);
					break;
				case 2:
					itemView = new Groupon99BannerView(GrouponNew99ListActivity.this);
					break;
				case 4:
					ImageView imageView = new ImageView(GrouponNew99ListActivity.this);
					imageView.setImageResource(R.drawable.special_recommend);
					imageView.setPadding(0, UiUtils.dpToPx(20.0F), 0, UiUtils.dpToPx(11.0F));
					imageView.setScaleType(ImageView.ScaleType.CENTER);
					itemView = imageView;
					break;
				case 3:
				default:
					itemView = new Groupon99ProductItemView(GrouponNew99ListActivity.this);
					break;
			}
			// Every type except products spans both columns, so only products sit two to a row.
			if (viewType != 3) {
				StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setFullSpan(true);
				itemView.setLayoutParams(params);
			}
			return new GrouponNew99ViewHolder(this, itemView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Each cast matches the type getItemViewType picked for the same position; type 4 has
			// nothing to bind.
			switch (holder.getItemViewType()) {
				case 0:
					Groupon99TopBannerInfo topBannerInfo = (Groupon99TopBannerInfo) items.get(position);
					((Groupon99BannerView) holder.itemView).setTopBannerInfo(topBannerInfo);
					break;
				case 1:
					GrouponTopHeaderInfo topHeaderInfo = (GrouponTopHeaderInfo) items.get(position);
					((Groupon99TopHeaderItemView) holder.itemView).bindTopHeader(topHeaderInfo);
					break;
				case 2:
					Groupon99BottomBannerInfo bottomBannerInfo = (Groupon99BottomBannerInfo) items.get(position);
					((Groupon99BannerView) holder.itemView).setBottomBannerInfo(bottomBannerInfo);
					break;
				case 3:
					GrouponProductInfo productInfo = (GrouponProductInfo) items.get(position);
					((Groupon99ProductItemView) holder.itemView).bindProduct(productInfo);
					break;
				default:
					break;
			}
		}

		@Override
		public final int getItemViewType(int position) {
			// Classes are checked in this order; an item of any other MYData class maps to type 4,
			// the static image.
			if (items.get(position) instanceof GrouponTopHeaderInfo) {
				return 1;
			} else if (items.get(position) instanceof Groupon99TopBannerInfo) {
				return 0;
			} else if (items.get(position) instanceof Groupon99BottomBannerInfo) {
				return 2;
			} else if (items.get(position) instanceof GrouponProductInfo) {
				return 3;
			}
			return 4;
		}

		@Override
		public final int getItemCount() {
			return items.size();
		}
	}

	/**
	 * A null result hides the share button and keeps any earlier shareInfo. Otherwise the button
	 * is shown and the info is stored for share.
	 */
	public final void updateShareInfo(GrouponShareLinkInfo result) {
		if (result == null) {
			mHeader.getRightContainer().setVisibility(View.GONE);
			return;
		}
		mHeader.getRightContainer().setVisibility(View.VISIBLE);
		shareInfo = result;
	}

	void loadPage(final int page) {
		// The call is dropped while a request is pending. Whatever handles the response has to
		// clear loading, or later loads and refreshes are ignored. The page parameter goes only to
		// the callback and does not change the page field.
		if (loading) {
			return;
		}
		loading = true;
		GrouponApi.getRecommendItems("4", page, new GrouponNew99ListCallback(this, page));
	}

	/**
	 * Reloads from the first page, under the same loading guard.
	 */
	public void onEventErrorRefresh() {
		this.loadPage(1);
	}

	/**
	 * Does nothing until updateShareInfo has stored share info. The mini program branch passes
	 * share_mia_url for two of its arguments.
	 */
	static void share(GrouponNew99ListActivity activity) {
		GrouponShareLinkInfo shareInfo = activity.shareInfo;
		if (shareInfo != null) {
			// share_platform "1" shares to the applet given by applets_id
			if ("1".equals(shareInfo.share_platform)) {
				ShareHelper.shareMiniProgram(activity.shareInfo.share_title, activity.shareInfo.share_img_url, activity.shareInfo.share_mia_url,
						activity.shareInfo.share_mia_url, activity.shareInfo.applets_id);
				return;
			}
			ShareHelper.shareLink(activity.shareInfo.share_title, activity.shareInfo.share_content, activity.shareInfo.share_img_url, activity.shareInfo.share_mia_url,
					false);
		}
	}
}
