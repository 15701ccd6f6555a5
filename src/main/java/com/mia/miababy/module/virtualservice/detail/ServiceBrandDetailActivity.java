/*
 * Shows a service brand's detail page. It uses a pull-to-refresh list with an auto-playing,
 * looping image header, a title bar whose background fades in as the header scrolls away, and
 * buttons that jump to the brand or group section. The brand id and city are read in onCreate, and
 * requestDetail sends them with any cached location to /v_brand/detail, with BrandDetailCallback
 * handling the reply. bindData fills the header and adapter from detailDto. updateErrorState
 * switches between the error page and the button bar plus share button.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.dto.MYServiceBrandDetailDTO;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceBrandDetailActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

	ServiceBrandDetailHeaderView headerView;
	PullToRefreshListView refreshListView;
	public ListView listView;
	PageLoadingView pageLoadingView;
	BrandDetailAdapter adapter;
	MYServiceBrandDetailDTO detailDto;
	TextView shareButton;
	View buttonLayout;
	private View brandDetailButton;
	private View groupDetailButton;
	private MYCity city;
	private String brandId;
	int groupDetailPosition;
	private MYLocation location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_service_brand_detail);
		this.location = LocationCache.getLocation();
		Uri uri = this.getIntent().getData();
		// A deep-link URI takes precedence: its brandId query parameter is used even if the intent
		// also carries a brandId extra.
		if (uri != null) {
			this.brandId = uri.getQueryParameter("brandId");
		} else {
			this.brandId = this.getIntent().getStringExtra("brandId");
		}
		this.city = (MYCity) this.getIntent().getSerializableExtra("city");
		// The cached city is the fallback when no city extra was passed. requestDetail reads its
		// province and city ids.
		if (this.city == null) {
			this.city = LocationCache.getCity();
		}

		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		this.adapter = new BrandDetailAdapter(this);

		refreshListView.setPtrEnabled(true);
		listView = refreshListView.getRefreshableView();
		buttonLayout = findViewById(R.id.buttonLayout);
		brandDetailButton = findViewById(R.id.goToBrandDetail);
		groupDetailButton = findViewById(R.id.goToGroupDetail);

		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		pageLoadingView.setEmptyText(R.string.virtualservice_home_emptyMessage);
		pageLoadingView.setContentView(refreshListView);

		headerView = new ServiceBrandDetailHeaderView(this);
		headerView.setAutoPlay(true);
		headerView.setLoopSlide(true);
		headerView.setBackgroundColor(Color.TRANSPARENT);
		int width = UiUtils.getDisplayWidth();
		// The header keeps a 720:520 aspect against the display width. For example, a
		// 1080-pixel-wide display gives a header 780 pixels tall.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (width * 520.0 / 720));
		headerView.setLayoutParams(params);
		refreshListView.addHeaderView(headerView);

		refreshListView.setAdapter(this.adapter);
		pageLoadingView.showLoading();

		this.initTitleBar();
		refreshListView.setOnRefreshListener(new BrandRefreshListener(this));
		refreshListView.setOnScrollListener(new BrandScrollListener(this));

		brandDetailButton.setOnClickListener(this);
		groupDetailButton.setOnClickListener(this);

		pageLoadingView.subscribeRefreshEvent(this);
		refreshListView.setRefreshing();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.addPageParam(this, "", this.brandId, this.mUuid);
		headerView.startAutoPlay();
		// Passing 0 lets the header's current position decide the title bar alpha after returning
		// to the page.
		applyScrollAlpha(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		headerView.stopAutoPlay();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		int padding = UiUtils.dpToPx(10);
		mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back);
		// The share button's id android.R.id.button1 doubles as the marker for this check and as
		// the id onClick dispatches on.
		if(mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {// 避免重复添加
			View view = new View(this);
			view.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(9), 1));
			mHeader.getRightContainer().addView(view);
			shareButton = new TextView(this);
			shareButton.setId(android.R.id.button1);
			shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
			shareButton.setOnClickListener(this);
			shareButton.setVisibility(View.GONE);
			mHeader.getRightContainer().addView(shareButton);
			View spacer = new View(this);
			spacer.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(15), 1));
			mHeader.getRightContainer().addView(spacer);
			mHeader.getRightContainer().setVisibility(View.VISIBLE);
		}
		mHeader.invalidate();
	}

	private void setTitleVisible(boolean show) {
		if(show) {
			// The title is filled only when empty. Hiding clears it, so the next show reads the
			// brand title from detailDto again.
			if(TextUtils.isEmpty(mHeader.getTitleTextView().getText())) {
				mHeader.getTitleTextView().setText(detailDto != null ? detailDto.getBrandTitle() : "");
			}
			mHeader.setBottomLineVisible(true);
		}else {
			mHeader.getTitleTextView().setText("");
			mHeader.setBottomLineVisible(false);
		}
	}

	/**
	 * Any positive scrollY forces full opacity. At 255 the title and bottom line appear, and below
	 * 255 they are hidden.
	 */
	void applyScrollAlpha(int scrollY) {
		int alpha = computeScrollAlpha();
		if (scrollY > 0) {
			alpha = 255;
		}
		setTitleVisible(alpha == 255);
		setHeaderAlpha(alpha);
	}

	private int computeScrollAlpha() {
		// The alpha grows linearly as the header scrolls under the title bar. For example, a
		// 400-pixel header under a 100-pixel bar gives scrollHeight 300. A header top of -150
		// gives absTop 150 and alpha 255*150/300 = 127, while absTop of 300 or more, or
		// scrollHeight 0, gives 255.
		int absTop = -headerView.getTop();
		int headHeight = mHeader.getMeasuredHeight();
		int scrollHeight = headerView.getHeight() - headHeight;
		int alpha;
		if (absTop < scrollHeight && scrollHeight != 0) {
			alpha = (255 * absTop / scrollHeight);
		} else {
			alpha = 255;
		}

		return alpha;
	}

	private void setHeaderAlpha(int alpha) {
		UiUtils.setBackgroundColorAlpha(mHeader.getWholeView(), alpha, android.R.color.white);
		mHeader.getWholeView().invalidate();
	}

	final void requestDetail() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brand_id", brandId);
		param.put("province_id", city.province_id);
		param.put("city_id", city.city_id);

		// The location is captured once in onCreate, so coordinates are sent only if a cached
		// location existed then.
		if (location != null) {
			param.put("longitude", location.longitude);
			param.put("latitude", location.latitude);
		}

		ApiRequest.getHost("/v_brand/detail", MYServiceBrandDetailDTO.class, new BrandDetailCallback(this), param);
	}

	@Override
	public void onShareToWechatClick() {
		// detailDto is non-null here because onClick opens the share dialog only when it is set.
		ShareHelper.shareContentDefault(detailDto.getWebShareContent(MYShareContent.SharePlatform.weixin));
	}

	@Override
	public void onShareToMomentsClick() {
		ShareHelper.shareContentWithContext(detailDto.getWebShareContent(MYShareContent.SharePlatform.friends), this);
	}

	public void onEventErrorRefresh() {
		requestDetail();
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == android.R.id.button1) {
			if (detailDto != null) {
				ShareDialog dialog = new ShareDialog(this);
				dialog.setOnShareClickListener(this);
				dialog.show();
			}
		}  else if (vid == R.id.goToBrandDetail) {
			listView.setSelection(0);
		} else if (vid == R.id.goToGroupDetail) {
			// setSelectionFromTop places the group section the title bar's height below the list
			// top.
			listView.setSelection(groupDetailPosition);
			listView.setSelectionFromTop(groupDetailPosition, mHeader.getHeight());
		}
	}

	/**
	 * shareButton is always set by the time this runs, because initTitleBar runs in onCreate.
	 */
	void updateErrorState(boolean isError) {
		if (isError) {
			pageLoadingView.showNetworkError();
		}
		buttonLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
		shareButton.setVisibility(!isError ? View.VISIBLE : View.GONE);
	}

	void bindData() {
		// When descriptionList is null, groupDetailPosition keeps its previous value, which is 0
		// at first. With 3 description rows it becomes 4.
		if (detailDto.content.descriptionList != null) {
			// list position of the group section: after the header and the description rows
			groupDetailPosition = detailDto.content.descriptionList.size() + 1;
		}
		headerView.setData(detailDto.content.headerImg);
		headerView.setBrandTitle(detailDto.getBrandTitle());
		headerView.setStrategy(new BrandHeaderStrategy(this));
		ArrayList<MYVirtualPublic> list = new ArrayList<>();
		// Public-list entries come before part-list entries in the combined list, and either list
		// may be null and skipped.
		if (detailDto.content.publicList != null) {
			list.addAll(detailDto.content.publicList);
		}
		if (detailDto.content.partList != null) {
			list.addAll(detailDto.content.partList);
		}
		adapter.setData(detailDto.content.descriptionList, list);
	}

}
