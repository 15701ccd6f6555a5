/*
 * Static entry points for the home screen, startup and outlet requests, all built on BaseApi's
 * getHost and getMia methods. Callers pass a ResponseCallback, and some requests wrap it or swap
 * it for a package callback that acts on the reply first. activate works with ActivationCallback
 * through the GeneralCache activated flag, and getOnlineConfig goes through OnlineConfigCallback,
 * which applies the config before it passes the reply on. cacheTransitionMedia takes the
 * AdPagesDto that getTransitionPage returns and fills the local video store that
 * VideoDownloadCallback saves into.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.text.TextUtils;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.dto.ActivationDTO;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.HomeBrandSaleDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.dto.HomeNewModuleInfoDTO;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.dto.HomeRecommendFloatDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.dto.NavigationTabDTO;
import com.mia.miababy.dto.OnlineConfig;
import com.mia.miababy.dto.OutletInfoDTO;
import com.mia.miababy.dto.Outlets;
import com.mia.miababy.dto.RedRainInfoDTO;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.model.HomeNoticeInfo;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.utils.FileDownloader;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HomeApi extends BaseApi {
	
	public static void getBanners(MYBannerData.BannerType type, ApiCallbacks.ResponseCallback<Banner> listener){
		// type.name() sends the enum constant's declared name. The user's plus type is read from
		// UserSession at call time.
		getMiaWithParams("/banner/listsExt/", Banner.class, listener, 
				new ApiParam("type", type.name()),
				new ApiParam("plus_type", UserSession.getPlusType()));
	}
	
	/**
	 * app底部导航功能
	 * @param listener
	 */
	public static void getNavigationTabs(ApiCallbacks.ResponseCallback<NavigationTabDTO> listener){
		getHostWithParams("/index/navigation/", NavigationTabDTO.class, listener);
	}
	
	/**
	 * 上报设备信息
	 * @param context
	 */
    public static void activate(Context context) {
        // The flag is set only in ActivationCallback when a reply arrives, so calls made before
        // the first reply each send a request.
        if(GeneralCache.isAppActivated()) {
            return;
        }

        getHostWithParams("/index/activation/", ActivationDTO.class, new ActivationCallback(context));
    }

    public static void getTransitionPage(ApiCallbacks.ResponseCallback<AdPagesDto> listener) {
    	getHostWithParams("/index/transitionPage/", AdPagesDto.class, listener);
    }
    
    public static void cacheTransitionMedia(AdPagesDto data) {
        if(data != null && data.content != null && data.content.transition_info != null) {
            ArrayList<AdPagesModel> adPages = data.content.transition_info;
            // The loop checks each page by itself: video pages may start a download and image
            // pages only prefetch, so one failing page does not stop the others.
            for(int i = 0;i < adPages.size(); i++) {
                AdPagesModel page = adPages.get(i);
                if(page.isVideo()) {
                    AdPagesModel cache = AdPagesPrefs.getAdPage(page.show_video);
                    // A download is needed when there is no cached entry for this video URL, when
                    // the cached entry has no local path, or when the file named by the cached
                    // entry is no longer on disk.
                    if(cache == null || TextUtils.isEmpty(cache.video_local_url) || !FileUtils.getDownloadFile(cache.getVideoName()).exists()) {
                        // Downloads run only on Wi-Fi. Without it the page is skipped and checked
                        // again on the next call.
                        if(DeviceInfo.isWifiConnected()) {
                            // The file is named from the new page's video name.
                            // VideoDownloadCallback stores the page under its video URL once the
                            // download finishes.
                            FileDownloader.downloadFile(page.show_video, FileUtils.getDownloadFile(page.getVideoName()), new VideoDownloadCallback(page));
                        }
                    }
                } else if(page.show_img != null){
                    ImageHelper.prefetch(page.show_img.adPic);
                }
            }
        }
    }

    public static void getFloatAd(ApiCallbacks.ResponseCallback<HomeAdDTO> listener){
    	getMiaWithParams("/index/floatad/", HomeAdDTO.class, listener, 
    			new ApiParam("plus_type", UserSession.getPlusType()));
    }
    
    public static void getOnlineConfig(ApiCallbacks.ResponseCallback<OnlineConfig> listener){
        // The caller's listener is wrapped so the config is applied before the caller sees the
        // reply.
        getHostWithParams("/index/getConstantsValue/", OnlineConfig.class, new OnlineConfigCallback(listener));
    }

    public static void updateRegId() {
        // Nothing is sent for a guest user, so call this again after login to register the token.
        if(!UserSession.isLoggedIn()) {
            return;
        }
        PushAgent mPushAgent = PushAgent.getInstance(AppInitializer.getApplication());
        String device_token = mPushAgent.getRegistrationId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("regid", device_token);
        // The same push registration id is sent under both the "regid" and "device_token" keys.
        params.put("device_token", device_token);
        getHost("/account/updateregid", BaseDTO.class, new UpdateRegIdCallback(), params);
    }
    
    public static void getNewUserBanner(ApiCallbacks.ResponseCallback<HomeNewerEntranceDTO> listener){
    	getMiaWithParams("/index/newUserBanner/", HomeNewerEntranceDTO.class, listener, 
    			new ApiParam("newUserFlag", UserSession.getNewUserFlag()));
    }

    public static void getRedRainInfo(ApiCallbacks.ResponseCallback<RedRainInfoDTO> listener){
    	getHostWithParams("/redrain/index/", RedRainInfoDTO.class, listener);
    }

    public static void getRecommendTitle(ApiCallbacks.ResponseCallback<HomeRecommendFloatDTO> listener){
    	getHostWithParams("/index/recommendTitle/", HomeRecommendFloatDTO.class, listener);
    }
    
    public static HomeNoticeInfo buildNoticeInfo(String content, String link) {
        HomeNoticeInfo noticeInfo = new HomeNoticeInfo();
        noticeInfo.msgContent = content;
        noticeInfo.msgLinkUrl = link;
        // msgType is always 1 for notices built here. Only the content and link vary.
        noticeInfo.msgType = 1;
        return noticeInfo;

    }

    public static void getHomeRecommend(int currentPage,ResponseCallback<HomeRecommendListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("page",currentPage);
        BaseApi.getMia("/index/index", HomeRecommendListDTO.class, callback,params);
    }

	public static void getFunctionArea(String to_cat,ResponseCallback<TopPromotesDTO> callback) {
		BaseApi.getHostWithParams("/channel/functionArea/", TopPromotesDTO.class, callback, new ApiParam("id", to_cat));
	}

	/**
	 * 首页模板接口
	 */
	public static void getHomeTemplate(ResponseCallback<HomeModules> callback){
		getHostWithParams("/index/template/", HomeModules.class, callback);
	}

    /**
     * 秒杀模块,按用户plus类型请求
     */
    public static void getSecondKill(ResponseCallback<HomeModules> callback){
        getMiaWithParams("/index/secondkill/", HomeModules.class, callback, new ApiParam("plus_type", UserSession.getPlusType()));
    }

	/**
	 * 用户模板接口
	 */
	public static void getUserTemplate(ResponseCallback<HomeModules> callback){
		getMiaWithParams("/index/userTemplate/", HomeModules.class, callback);
	}

    /**
     * 获取特卖列表第一页
     */
    public static void getOutletLists(String id, ResponseCallback<OutletInfoDTO> callback) {
        // Always asks for the first page with a count of 20. Later pages go through
        // searchOutletItems.
        BaseApi.getHostWithParams("/lists/index/", OutletInfoDTO.class, callback, new ApiParam[] {new ApiParam("id", id), new ApiParam("page", 1), new ApiParam("count", 20)});
    }

    public static void searchOutletItems(String outletId, int page, CategoryCommonPropertyView.FilterCondition model, SelectionBar.SortCondition sort, ResponseCallback<CategoryDto> callback) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", outletId);
        params.put("page", page);
        Map<String, Object> condition = null;
        // Without a filter model only id, page and the sort fields are sent. With a model, every
        // filter key is sent, even when its value is null.
        if(model != null){
            condition = new HashMap<String, Object>();
            condition.put("category_id", model.categoryId);
            condition.put("brand_id", model.brandId);
            condition.put("max_price", model.priceMax);
            condition.put("min_price", model.priceMin);
            condition.put("propertyIds", model.propertyAttrs);
            condition.put("promotion_id", model.promotionId);
            condition.put("commission_rank", model.commissionRank);
            condition.put("so", model.switchCount);
        }
        if(condition != null){
            params.putAll(condition);
        }
        // sort is dereferenced without a null check, so callers must always pass a sort condition.
        params.put("order", sort.orderType);
        params.put("sort", sort.sortType);
        getHost("/search/getoutletitems/", CategoryDto.class, callback, params);
    }

    /**
     * One page of a tab's outlets (type "Coming": those about to start), on the older version's
     * outlet list path
     */
    public static void requestOutlets(String type, int page, ResponseCallback<Outlets> callback) {
        BaseApi.getHostWithParams("/channel/outlet/", Outlets.class, callback, new ApiParam("type", type), new ApiParam("page", page));
    }

    public static void getBrandSale(String id, ResponseCallback<HomeBrandSaleDTO> callback) {
        BaseApi.getHostWithParams("/channel/brandSale/", HomeBrandSaleDTO.class, callback, new ApiParam("id", id));
    }

    public static void getActivityModules(ResponseCallback<HomeNewModuleInfoDTO> callback) {
        // Sent without explicit parameters, on the mia group rather than the host group.
        BaseApi.getMiaWithParams("/index/activityModules/", HomeNewModuleInfoDTO.class, callback);
    }
}
