/*
 * Starts the home page's network requests, one method per kind of data, and gives each request a
 * callback object that holds this loader and reports back through the shared callback field. Most
 * requests are sent once with no state kept, but recommended products are paged: the page counter
 * and the loading and endReached flags are read here and updated by RecommendProductCallback, so
 * those fields are state shared between the two classes.
 */
package com.mia.miababy.module.homepage.main;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.BaseApi.ApiParam;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.NotloginmsgDto;
import com.mia.miababy.dto.OnlineCustomerServiceUrl;
import com.mia.miababy.dto.OrderCount;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public final class HomeDataLoader {

	// 当前加载的页码
	public int page = 1;
	// 请求加载状态
	boolean loading;
	public ArrayList<UserCenterItem> items;
	// 是否已经到了加载的结尾
	public boolean endReached;
	// 数据监听者
	HomeDataListener callback;

	public HomeDataLoader(HomeDataListener listener) {
		this.items = new ArrayList<UserCenterItem>();
		this.callback = listener;
	}

	/**
	 * onBanners and onPlusAds may be given null when a reply has no content.
	 */
	public interface HomeDataListener {
		void onOrderCount(MYOrderCount orderCount);
		void onCustomerServiceUrl(String url);
		void onRecommendProducts(RecommendProductContent content);
		void onBanners(ArrayList<MYBannerInfo> banners);
		void onNotLoginMessage(String message);
		void onPlusAds(ArrayList<MYBannerInfo> plusAds);
	}

	public final void loadOrderCount() {
		UserApi.getHostWithParams("/order/count/", OrderCount.class, new OrderCountCallback(this));
	}

	public final void loadCustomerServiceUrl() {
		UserApi.getHostWithParams("/account/getOnlineCustomerServiceUrl/", OnlineCustomerServiceUrl.class,
				new CustomerServiceCallback(this));
	}

	/**
	 * The list view is handed to the callback so the callback can call its onRefreshComplete.
	 */
	public final void loadNotLoginMessage(PullToRefreshBase mListView) {
		UserApi.getHostWithParams("/notloginmsg/myPage/", NotloginmsgDto.class,
				new NotLoginCallback(this, mListView));
	}

	public final void loadBanners() {
		// Sends the home banner type together with the user agent, Android ID and IMEI as request
		// parameters.
		UserApi.getHostWithParams("/banner/getAd/", AdBannerInfo.class, new AdBannerCallback(this),
				new ApiParam("type", MYBannerData.BannerType.home.name()), new ApiParam("ua", AppUtils.getUserAgent()),
				new ApiParam("android_id", DeviceInfo.getAndroidId()), new ApiParam("imei", DeviceInfo.getImei())  );
	}

	public final void loadRecommendProducts() {
		// Nothing is sent while a page is in flight or after an empty page; loading is cleared
		// again only in RecommendProductCallback.onStart.
		if (loading || endReached) return;
		this.loading = true;
		ProductApi.getRecommendItems(RecommendProductContent.RecommendType.home, null, null, this.page,
				new RecommendProductCallback(this));
	}

	public final void loadPlusAds() {
		UserApi.getHostWithParams("/banner/getPlusAd/", AdBannerInfo.class, new PlusAdCallback(this));
	}
}
