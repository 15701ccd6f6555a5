/*
 * Shows a service brand's detail page: an auto-playing, looping image header above a
 * pull-to-refresh list of description entries followed by public and part entries. The brand id
 * comes from the launch URI's brandId query parameter or else the extra, and the city from the
 * "city" extra or else CityManager. recordChannel sends these, plus the location when there is
 * one, and the static helpers showLoadResult and showDetail fill the page from the result.
 * refreshTitleAlpha fades the title bar from transparent to white as the header scrolls away. The
 * share button that initHeader adds opens a share dialog, and its events arrive in the
 * onEventShare methods.
 */
package com.mia.miababy.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.tracking.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.BrandDetailAdapter;
import com.mia.miababy.api.ApiRequester3;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.dto.MYServiceBrandDetailDTO;
import com.mia.miababy.location.CityManager;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.uiwidget.ServiceBrandDetailHeaderView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceBrandDetailActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView loadingView;
    public ListView listView;
    PullToRefreshListView pullToRefreshList;
    ServiceBrandDetailHeaderView headerView;
    private String brandId;
    BrandDetailAdapter adapter;
    MYServiceBrandDetailDTO detail;
	private MYCity city;
    private MYLocation location;
	TextView shareButton;

	private View topButton;
    private View descButton;
    /**
     * List position targeted by the description button. showDetail sets it to the description
     * count plus one (3 descriptions give 4). It stays 0 when there is no description list, so the
     * button then goes to the top.
     */
    int descIndex;
    View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_brand_detail_activity);

        this.location = CityManager.getLocation();

        // A deep-link URI takes priority. The extra is read only when the activity was started
        // without data.
        Uri uri = getIntent().getData();
        if (uri != null) {
            this.brandId = uri.getQueryParameter("brandId"); // 服务brand Id
        } else {
            this.brandId = this.getIntent().getStringExtra("brandId"); // 服务brand Id
        }

        // A city passed by the caller overrides the globally selected one.
        city = (MYCity) getIntent().getSerializableExtra("city");
        if (city == null) {
            city = CityManager.getCity();
        }

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new BrandDetailAdapter(this);
        pullToRefreshList.setPtrEnabled(true);
        listView = pullToRefreshList.getRefreshableView();
        emptyView = this.findViewById(R.id.emptyView);
        topButton = this.findViewById(R.id.topButton);
        descButton = this.findViewById(R.id.descButton);

        loadingView = (PageLoadingView)this.findViewById(R.id.loadingView);
        loadingView.setEmptyText(R.string.server_category_detail_noData_propmt);
        loadingView.setContentView(pullToRefreshList);
        headerView = new ServiceBrandDetailHeaderView(this);
        headerView.setAutoPlay(true);
        headerView.setLoopSlide(true);
        headerView.setBackgroundColor(Color.TRANSPARENT);
        // Keeps the header at a 720:520 ratio to the screen width. For example, 1080 px wide gives
        // 1080 * 520 / 720 = 780 px tall.
        int height = (int) (UiUtils.getScreenWidth() * 520d / 720d);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        headerView.setLayoutParams(params);

        pullToRefreshList.addHeaderView(headerView);
        pullToRefreshList.setAdapter(adapter);
        loadingView.showLoading();
        this.initHeader();
        pullToRefreshList.setOnRefreshListener(new BrandRefreshListener(this));
        pullToRefreshList.setOnScrollListener(new BrandScrollListener(this));
        this.topButton.setOnClickListener(this);
        this.descButton.setOnClickListener(this);
        loadingView.subscribeRefreshEvent(this);
        pullToRefreshList.setRefreshing();
	}

    /**
     * A retry after a load error simply sends the detail request again.
     */
    public void onEventErrorRefresh() {
        this.recordChannel();
    }

    /**
     * Opacity is 255 * scrolled / (header height - title bar height), capped at 255. For example,
     * a 780 px header, a 120 px bar and 330 px scrolled give 255 * 330 / 660 = 127. A zero slide
     * distance forces 255 so there is never a division by zero.
     */
    private void updateTitleAlpha(int oldTop) {
        // The header's top goes negative as the list scrolls up, so its negation is the distance
        // scrolled; it is 0 at rest.
        int scrollY = -headerView.getTop(); // 滑动距离
        int headerHeight = header.getMeasuredHeight(); // title高度
        int slideDistance = headerView.getHeight() - headerHeight;
        int alpha;
        if (scrollY >= slideDistance || slideDistance == 0) {
            alpha = 255;
        } else {
            alpha = 255 * scrollY / slideDistance;
        }
        // Any positive oldTop forces a fully opaque bar, whatever the scroll position.
        if (oldTop > 0) {
            alpha = 255;
        }

        boolean mIsWhiteTitle = alpha == 255;

        // The title text appears only over a fully opaque bar and is cleared at any lower alpha.
        // It is set only while empty, so repeated scroll events don't reset it each time.
        if (mIsWhiteTitle) {
            if (TextUtils.isEmpty(header.getTitleTextView().getText())) {
                // detail is null until a response arrives, so the title falls back to empty.
                header.getTitleTextView().setText(detail != null ? detail.getBrandTitle() : "");
            }
            header.setBottomLineVisible(true);
        } else {
            header.getTitleTextView().setText("");
            header.setBottomLineVisible(false);
        }

        // Tints the whole title bar white at the computed alpha; 0 leaves it transparent over the
        // header image.
        UiUtils.setBackgroundColorAlpha(header.getWholeView(), alpha, android.R.color.white);
        header.getWholeView().invalidate();
    }

    static void refreshTitleAlpha(ServiceBrandDetailActivity activity, int oldTop) {
        activity.updateTitleAlpha(oldTop);
    }

    // 加载失败时显示网络错误并隐藏分享按钮
    static void showLoadResult(ServiceBrandDetailActivity activity, boolean failed) {
        if (failed) {
            activity.loadingView.showNetworkError();
        }
        activity.emptyView.setVisibility(failed ? View.GONE : View.VISIBLE);
        activity.shareButton.setVisibility(!failed ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects detail and detail.content to be set already. The descriptions and the combined entry
     * list go to the adapter as two separate lists.
     */
    static void showDetail(ServiceBrandDetailActivity activity) {
        if (activity.detail.content.descriptionList != null) {
            activity.descIndex = activity.detail.content.descriptionList.size() + 1;
        }
        activity.headerView.setData(activity.detail.content.headerImg);
        activity.headerView.setBrandTitle(activity.detail.getBrandTitle());
        activity.headerView.setStrategy(new BrandHeaderStrategy(activity));
        // Public entries come before part entries, and a null list is skipped rather than added.
        ArrayList<MYVirtualPublic> list = new ArrayList<MYVirtualPublic>();
        if (activity.detail.content.publicList != null) {
            list.addAll(activity.detail.content.publicList);
        }
        if (activity.detail.content.partList != null) {
            list.addAll(activity.detail.content.partList);
        }
        activity.adapter.setData(activity.detail.content.descriptionList, list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPageView(this, "", this.brandId, pageId);
        this.headerView.onResume();
        // Recomputes the bar's opacity on return, so it matches the list's scroll position.
        this.updateTitleAlpha(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.headerView.onPause();
    }

	@Override
    public final void initHeader() {
		super.initHeader();
        int padding = UiUtils.dpToPx(10);
		header.getLeftContainer().setPadding(padding, 0, 0, 0);
		header.getLeftButton().setBackgroundResource(R.drawable.back_white_selector);
        // Looking up button1 first means repeated calls don't add the spacers and the share button
        // a second time.
        View spaceView = header.getRightContainer().findViewById(android.R.id.button1);
        if (spaceView == null) {
            spaceView = new View(this);
            int width = UiUtils.dpToPx(9);
            // The 9 dp and 15 dp spacers are 1 px tall and only pad the share button on either
            // side.
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            header.getRightContainer().addView(spaceView);
            shareButton = new TextView(this);
            shareButton.setId(android.R.id.button1);
            shareButton.setBackgroundResource(R.drawable.share_white_icon);
            shareButton.setOnClickListener(this);
            // Hidden until a successful load reveals it through showLoadResult.
            shareButton.setVisibility(View.GONE);
            header.getRightContainer().addView(shareButton);
            spaceView = new View(this);
            width = UiUtils.dpToPx(15);
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            header.getRightContainer().addView(spaceView);
            header.getRightContainer().setVisibility(View.VISIBLE);
        }
		header.invalidate();
	}

	final void recordChannel() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("brand_id", this.brandId);
        params.put("province_id", city.province_id);
        params.put("city_id", city.city_id);
		if (this.location != null) {
            params.put("longitude", this.location.longitude);
            params.put("latitude", this.location.latitude);
		}
        ApiRequester3.request("", MYServiceBrandDetailDTO.class, new BrandDetailCallback(this), params);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sharing does nothing until detail has loaded.
		case android.R.id.button1:// 分享
			if (detail !=  null) {
                MYShareContent.SharePlatform[] sharePlatforms = detail.getSharePlatforms();
				ShareDialog dialog = new ShareDialog(this, sharePlatforms);
                dialog.subscribeEvent(this);
				dialog.show();
			}
			break;
		case R.id.topButton:
            this.listView.setSelection(0);
			break;
        case R.id.descButton:
            // setSelectionFromTop places the target row one title-bar height below the top, so the
            // bar drawn over the list doesn't cover it.
            this.listView.setSelection(descIndex);
            this.listView.setSelectionFromTop(this.descIndex, this.header.getHeight());
            break;
		}
	}

    /**
     * Runs only for dialogs opened from onClick, which requires detail to be loaded, so detail is
     * non-null here.
     */
    public void onEventShareToMoments() {
        RedBagShareHelper.shareToMoments(null, detail.getWebShareContent(MYShareContent.SharePlatform.friends), this);
    }

    public void onEventShareToWechat() {
        RedBagShareHelper.shareToWechat(detail.getWebShareContent(MYShareContent.SharePlatform.weixin));
    }
}
