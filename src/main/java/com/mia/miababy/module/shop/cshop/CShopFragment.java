/*
 * Shows a shop page. A header holds a clickable top image and an auto-playing, looping slide of
 * promotion images laid out three per row, above a paged list of promotions and products. The
 * refresh and load-more listeners, the slide strategy and the API callbacks all receive this
 * fragment and reach its package-private fields and static helpers. handleProductList rebuilds the
 * header and list on page 1 from indexData and appends on later pages. The requesting flag is set
 * in requestProductList and cleared only through clearRequesting, so another page can load only
 * after that call.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShopApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopIndexDTO;
import com.mia.miababy.dto.CShopProductListDTO;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;
import java.util.List;

public class CShopFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Pixel width of one banner image, computed in initView and reused by handleProductList to
	 * size the banner.
	 */
	int itemWidth;
	boolean requesting;
	/**
	 * Next page to request, starting at 1. A page-1 response clears the adapter and rebuilds the
	 * header content.
	 */
	int page = 1;
	CShopAdapter adapter;
	CShopIndexDTO indexData;
	/**
	 * True after a response with no shop items; while true, page stops advancing.
	 */
	boolean noMoreData = false;

	PageLoadingView loadingView;

	PullToRefreshListView listView;

	SimpleDraweeView topImage;

	MYSlideImageView bannerView;

	private int spacing;

	/**
	 * Each static helper sets one field and returns the value it set.
	 */
	static int resetPage(CShopFragment fragment) {
		fragment.page = 1;
		return 1;
	}

	static boolean clearNoMoreData(CShopFragment fragment) {
		fragment.noMoreData = false;
		return false;
	}

	static boolean clearRequesting(CShopFragment fragment) {
		fragment.requesting = false;
		return false;
	}

	@Override
	public final int getLayoutResId() {
		// initView uses spacing to compute itemWidth.
		spacing = UiUtils.dpToPx(6.0F);
		return R.layout.fragment_cshop;
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerView.onResume();
	}

	@Override
	public final void initView(View view) {
		LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cshop_header, null);

		topImage = (SimpleDraweeView) header.findViewById(R.id.topImage);
		bannerView = (MYSlideImageView) header.findViewById(R.id.bannerView);
		bannerView.setRowCount(3);
		getActivity();
		// three images per row with spacing on both sides and between them
		itemWidth = (UiUtils.getDisplayWidth() - spacing * 4) / 3;
		// Image height is itemWidth / 0.7048, truncated; 336 gives 476, plus 9 dp.
		// handleProductList replaces this with a 14 dp or 32 dp margin.
		bannerView.getLayoutParams().height = (int) (itemWidth / 0.7048) + UiUtils.dpToPx(9.0F);
		bannerView.setAutoPlay(true);
		bannerView.setLoopSlide(true);
		bannerView.setStrategy(new CShopSlideStrategy(this));
		loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		listView = (PullToRefreshListView) view.findViewById(R.id.list);
		listView.setPtrEnabled(true);
		loadingView.setContentView(listView);
		loadingView.subscribeRefreshEvent(this);
		loadingView.showLoading();
		loadingView.setEmptyText(R.string.cshopEmpty);
		// The header goes in before setAdapter so it scrolls with the rows.
		listView.addHeaderView(header);
		adapter = new CShopAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public final void initData() {
		listView.setOnRefreshListener(new CShopRefreshListener(this));
		listView.setOnLoadMoreListener(new CShopLoadMoreListener(this));
		topImage.setOnClickListener(this);
	}

	@Override
	public final void lazyLoad() {
		// Only starts the refresh state; the loading itself runs from the refresh listener.
		listView.setRefreshing();
	}

	final void requestIndex() {
		ShopApi.getHostWithParams("/shop/index/", CShopIndexDTO.class, new CShopIndexCallback(this));
	}

	public void onEventErrorRefresh() {
		requestIndex();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topImage:
		case R.id.imageView1:
		case R.id.imageView2:
		case R.id.imageView3:
			// The tag holds the target url set in handleProductList or createBannerPage; a view
			// without one passes null.
			ActivityLauncher.openUrl((Context) this.getActivity(), v.getTag() != null ? (String) v.getTag() : null);
			break;
		}
	}

	/**
	 * Fills at most three image slots in order; entries past the third are ignored. With two
	 * entries, imageView3 stays blank with a null tag but still responds to clicks.
	 */
	static View createBannerPage(CShopFragment fragment, Context context, List list) {
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_cshop_header_viewpageritem, null);
		SimpleDraweeView view1 = (SimpleDraweeView) view.findViewById(R.id.imageView1);
		SimpleDraweeView view2 = (SimpleDraweeView) view.findViewById(R.id.imageView2);
		SimpleDraweeView view3 = (SimpleDraweeView) view.findViewById(R.id.imageView3);
		view1.setOnClickListener(fragment);
		view2.setOnClickListener(fragment);
		view3.setOnClickListener(fragment);
		if (list != null && list.size() > 0) {
			int i = 0;
			for (MYPromote promote : (List<MYPromote>) list) {
				if (i == 0) {
					ImageHelper.display(promote.pic, view1);
					view1.setTag(promote.url);
				}
				if (i == 1) {
					ImageHelper.display(promote.pic, view2);
					view2.setTag(promote.url);
				}
				if (i == 2) {
					ImageHelper.display(promote.pic, view3);
					view3.setTag(promote.url);
				}
				i++;
			}
		}
		return view;
	}

	static void requestProductList(CShopFragment fragment) {
		// Drops the call while a request is pending, so a pull and a load-more cannot fetch the
		// same page twice.
		if (!fragment.requesting) {
			fragment.requesting = true;
			HashMap<String, Object> map = new HashMap<>();
			map.put("type", "recommend");
			map.put("order", "sales");
			map.put("page", fragment.page);
			ShopApi.loadProductList(map, new CShopProductListCallback(fragment));
		}
	}

	static void handleProductList(CShopFragment fragment, BaseDTO dto) {
		CShopProductListDTO listDTO = (CShopProductListDTO) dto;
		// A null or empty shop_items list marks the end of data.
		fragment.noMoreData = listDTO.content.shop_items == null || listDTO.content.shop_items.size() == 0;
		if (fragment.page == 1) {
			fragment.adapter.clear();
			CShopIndexDTO indexData = fragment.indexData;
			// If the index response has not arrived yet, the header is left untouched and no
			// promotions are added.
			if (indexData != null && indexData.content != null) {
				fragment.bannerView.setData(fragment.indexData.content.banner);
				List banner = fragment.indexData.content.banner;
				int height = fragment.bannerView.getLayoutParams().height;
				int imageHeight = (int) (fragment.itemWidth / 0.7048);
				if (banner != null && banner.size() != 0) {
					// more than one row of images needs extra room below the pictures
					int newHeight = imageHeight + (banner.size() <= 3 ? UiUtils.dpToPx(14.0F) : UiUtils.dpToPx(32.0F));
					fragment.bannerView.setVisibility(View.VISIBLE);
					// Calls requestLayout only when the height actually changes.
					if (newHeight != height) {
						fragment.bannerView.getLayoutParams().height = newHeight;
						fragment.bannerView.requestLayout();
					}
				} else {
					fragment.bannerView.setVisibility(View.GONE);
				}
				if (fragment.indexData.content.topImage != null) {
					fragment.topImage.setVisibility(View.VISIBLE);
					ImageHelper.displayWithListener(fragment.indexData.content.topImage.pic, fragment.topImage, new CShopTopImageLoadListener(fragment));
					fragment.topImage.setTag(fragment.indexData.content.topImage.url);
				} else {
					fragment.topImage.setVisibility(View.GONE);
				}
				// These promotions go to the front of the list when the first entry is a
				// promotion.
				fragment.adapter.addItems(fragment.indexData.content.imageArray);
			}
		}
		// After an empty result the page number stays the same, so the next load repeats it.
		if (!fragment.noMoreData) {
			fragment.page++;
		}
		fragment.adapter.addItems(listDTO.content.shop_items);
		// Shows the empty state only when there are no rows and no index content, or neither a top
		// image nor a banner list; && binds tighter than ||. A non-null but empty banner list
		// counts as content.
		if (fragment.adapter.isEmpty() && (fragment.indexData == null || fragment.indexData.content == null
				|| fragment.indexData.content.topImage == null && fragment.indexData.content.banner == null)) {
			fragment.loadingView.showEmpty();
		} else {
			fragment.loadingView.showContent();
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
