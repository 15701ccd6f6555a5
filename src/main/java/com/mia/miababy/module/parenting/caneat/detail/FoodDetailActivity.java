/*
 * Shows the detail page for one food. The page is a list with a header view on top, wrapped in a
 * loading view. The food id comes from the launch data. The activity requests the detail, and
 * FoodDetailCallback fills the adapter, the header view and the title. While the list scrolls, the
 * title bar fades from transparent to opaque across the header image, and a refresh after an error
 * repeats the request.
 */
package com.mia.miababy.module.parenting.caneat.detail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.module.base.BaseActivity;

public class FoodDetailActivity extends BaseActivity implements AbsListView.OnScrollListener, PageLoadingView.OnErrorRefreshClickListener {

	private String foodId;
	private ListView listView;
	FoodDetailHeaderView headerView;
	CommonHeader header;

	private int scrollAlpha;

	PageLoadingView pageView;
	FoodDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A link URI takes priority: its food_id query parameter is used, and the intent extra of
		// the same name is read only when there is no URI.
		Uri uri = getIntent().getData();
		if (uri != null) {
			foodId = uri.getQueryParameter("food_id");
		} else {
			foodId = getIntent().getStringExtra("food_id");
		}
		this.setContentView(R.layout.food_detail_activity_layout);
		header = (CommonHeader) this.findViewById(R.id.commonHeader);
		pageView = (PageLoadingView) this.findViewById(R.id.page_view);
		listView = (ListView) findViewById(R.id.list_view);
		headerView = new FoodDetailHeaderView(this);
		// The header view is added before setAdapter, as older ListView versions require that
		// order.
		listView.addHeaderView(headerView);

		listView = (ListView) findViewById(R.id.list_view);
		adapter = new FoodDetailAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		// The loading view toggles the list between loading, content and error states.
		pageView.setContentView(listView);
		pageView.showLoading();
		pageView.setOnErrorRefreshClickListener(this);
		this.initTitleBar();
		loadDetail();
	}

	@Override
	public void initTitleBar() {
		// The title bar starts fully transparent, with the dark back icon and no bottom line, over
		// the header image.
		setTitleAlpha(0);
		header.setBottomLineVisible(false);
		header.bringToFront();
		int left = UiUtils.dpToPx(10);
		header.getLeftContainer().setPadding(left, 0, 0, 0);
		header.getLeftButton().setBackgroundResource(R.drawable.blog_back_black_icon);
	}

	private void setTitleAlpha(int alpha) {
		this.header.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
		// Only a fully opaque bar, at 255, gets the white back icon, the title text and the bottom
		// line; any partial alpha keeps the transparent look.
		if (alpha == 255) {
			header.getLeftButton().setBackgroundResource(R.drawable.blog_back_white_icon);
			header.getTitleTextView().setVisibility(View.VISIBLE);
		} else {
			header.getLeftButton().setBackgroundResource(R.drawable.blog_back_black_icon);
			header.getTitleTextView().setVisibility(View.GONE);
		}
		header.setBottomLineVisible(alpha == 255);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Alpha grows with how far the header has scrolled up, relative to the image height minus
		// the bar height. For example, with a 400px image, a 100px bar and the header top at -150,
		// down is 300, up is 150 and alpha is 127. Once the header leaves the screen the bar is
		// opaque.
		if (totalItemCount <= 0) {
			return;
		}
		if (firstVisibleItem == 0) {
			int down = headerView.getContentView().getHeight() - header.getHeight();
			int up = -headerView.getTop();
			// The down != 0 check prevents a division by zero, and scrolling past the fade
			// distance caps alpha at 255.
			if (up < down && down != 0) {
				scrollAlpha = (255 * up) / down;
			} else {
				scrollAlpha = 255;
			}
		} else {
			scrollAlpha = 255;
		}
		setTitleAlpha(scrollAlpha);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onErrorRefreshClick() {
		this.loadDetail();
	}

	private void loadDetail() {
		// The callback appends the results to the adapter and fills the header and title.
		BabyFoodApi.getFoodMaterial(foodId, new FoodDetailCallback(this));
	}




}
