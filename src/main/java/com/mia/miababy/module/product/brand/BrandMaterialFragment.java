/*
 * Shows a brand's material subjects in a pull-to-refresh RecyclerView, paged in from
 * BrandApi.getBrandSubjects. initView reads the brand id from the intent and sets up the layout
 * manager, decoration and adapter; initData adds the load-more listener; lazyLoad resets paging
 * and asks for page 1. While subjects is empty the adapter shows one placeholder row holding a
 * PageLoadingView, and otherwise one card per subject. The page, loading and allLoaded fields and
 * the subjects list are shared with MaterialRequestCallback and MaterialLoadMoreListener, which
 * both receive this fragment.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;

@PageTrack
public class BrandMaterialFragment extends BaseFragment {
	private String brandId;
	private PullToRefreshRecyclerView recyclerView;
	PageLoadingView loadingView;
	MaterialAdapter adapter;
	/**
	 * The adapter's only data source; an empty list means a single placeholder row is shown.
	 */
	ArrayList<MYSubject> subjects = new ArrayList<>();

	/**
	 * Current page number, set back to 1 by lazyLoad, which also resets allLoaded.
	 */
	int page;
	boolean loading, allLoaded;

	@Override
	public final int getLayoutResId() {
		return R.layout.brand_material_detail;
	}

	public static BrandMaterialFragment newInstance() {
		return new BrandMaterialFragment();
	}

	public final class MaterialItemDecoration extends RecyclerView.ItemDecoration {

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Each item gets a 10 dp bottom gap and only the first one also gets a 10 dp top gap,
			// so the list starts with a gap and cards are 10 dp apart rather than 20.
			int position = parent.getLayoutManager().getPosition(view);
			if (position == 0) {
				outRect.top = UiUtils.dpToPx(10f);
			}
			outRect.bottom = UiUtils.dpToPx(10f);
		}
	}

	public final class MaterialAdapter extends RecyclerView.Adapter {
		final BrandMaterialFragment fragment = BrandMaterialFragment.this;

		@Override
		public final int getItemViewType(int position) {
			// Type 0 is the placeholder and type 1 a subject card; the type depends on whether the
			// whole list is empty, not on the position.
			return subjects.isEmpty() ? 0 : 1;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 0) {
				// The inflated PageLoadingView is kept in the fragment field so loadPage can show
				// loading on it; an error-refresh tap goes to MaterialErrorRefreshListener.
				loadingView = (PageLoadingView) LayoutInflater.from(getContext()).inflate(R.layout.brand_empty_view, parent, false);
				loadingView.setOnErrorRefreshClickListener(new MaterialErrorRefreshListener(this));
				return new MaterialHeaderViewHolder(this, loadingView);

			} else {
				MYGroupCardItemView itemView = new MYGroupCardItemView(getContext());
				itemView.setShowReputationGoods(false);
				itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				return new MaterialItemViewHolder(this, itemView);

			}
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder.getItemViewType() != 0) {
				MYGroupCardItemView itemView = (MYGroupCardItemView) holder.itemView;
				MYSubject subject = subjects.get(position);
				// The rating shows only when the subject has an item_koubei with a score above 0.
				itemView.setShowReputationRating(subject.item_koubei != null && subject.item_koubei.getScore() > 0);
				itemView.bindSubject(subject);
			}
		}

		@Override
		public final int getItemCount() {
			// Reports one row when empty so the placeholder is visible; for example 0 subjects
			// gives 1 row and 5 subjects give 5.
			return subjects.isEmpty() ? 1 : subjects.size();
		}
	}

	@Override
	public final void initView(View rootView) {
		Uri uri = getActivity().getIntent().getData();
		// A data URI takes precedence and its brandId query parameter is used; without one, the
		// "id" string extra is read.
		brandId = uri != null ? uri.getQueryParameter("brandId") : getActivity().getIntent().getStringExtra("id");
		recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recycler_view);
		recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.getRefreshableView().addItemDecoration(new MaterialItemDecoration());

		adapter = new MaterialAdapter();
		recyclerView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	public final void initData() {
		recyclerView.setOnLoadMoreListener(new MaterialLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		page = 1;
		allLoaded = false;
		loadPage(page);
	}


	public final void loadPage(int mPage) {
		// Drops the call while a request is in flight, so repeated load-more triggers don't ask
		// for the same page twice.
		if (loading) {
			return;
		}
		loading = true;

		// The loading state shows only for the first load, so later pages load without covering
		// the list. loadingView stays null until the adapter has created the placeholder row.
		if (subjects.isEmpty() && loadingView != null) {
			loadingView.showLoading();
		}

		BrandApi.getBrandSubjects(brandId, mPage,
				new MaterialRequestCallback(this, mPage));
	}
}
