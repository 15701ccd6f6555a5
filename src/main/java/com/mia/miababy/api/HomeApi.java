package com.mia.miababy.api;

import android.content.Context;
import android.text.TextUtils;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.dto.ActivationDTO;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.dto.HomeRecommendFloatDTO;
import com.mia.miababy.dto.NavigationTabDTO;
import com.mia.miababy.dto.OnlineConfig;
import com.mia.miababy.dto.RedRainInfoDTO;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.model.HomeNoticeInfo;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.utils.FileDownloader;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static request helpers for the home screen, device activation, transition-page media and push
 * registration.
 */
public final class HomeApi extends BaseApi {
	
	public static void getBanners(MYBannerData.BannerType type, ApiCallbacks.ResponseCallback<Banner> listener){
		// The banner type is sent by its enum constant name, together with the session's plus
		// type.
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
        // Activation is reported once; the callback marks the cache after a successful response,
        // so later calls return here without a request.
        if(GeneralCache.isAppActivated()) {
            return;
        }

        getHostWithParams("/index/activation/", ActivationDTO.class, new ActivationCallback(context));
    }

    public static void getTransitionPage(ApiCallbacks.ResponseCallback<AdPagesDto> listener) {
    	getHostWithParams("/index/transitionPage/", AdPagesDto.class, listener);
    }
    
    public static void cacheTransitionMedia(AdPagesDto data) {
        // A missing response, content or transition list is treated as nothing to cache.
        if(data != null && data.content != null && data.content.transition_info != null) {
            ArrayList<AdPagesModel> adPages = data.content.transition_info;
            for(int i = 0;i < adPages.size(); i++) {
                AdPagesModel page = adPages.get(i);
                if(page.isVideo()) {
                    AdPagesModel cache = AdPagesPrefs.getAdPage(page.show_video);
                    // A video is downloaded again when there is no cached entry, its local path is
                    // empty, or the file it names no longer exists on disk.
                    if(cache == null || TextUtils.isEmpty(cache.video_local_url) || !FileUtils.getDownloadFile(cache.getVideoName()).exists()) {
                        // Video downloads happen only on Wi-Fi; otherwise the page is skipped and
                        // retried on a later call.
                        if(DeviceInfo.isWifiConnected()) {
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
        // result.
        getHostWithParams("/index/getConstantsValue/", OnlineConfig.class, new OnlineConfigCallback(listener));
    }

    public static void updateRegId() {
        // A logged-out session sends nothing.
        if(!UserSession.isLoggedIn()) {
            return;
        }
        PushAgent mPushAgent = PushAgent.getInstance(AppInitializer.getApplication());
        String device_token = mPushAgent.getRegistrationId();
        HashMap<String, Object> params = new HashMap<>();
        // The same registration id is sent under both keys.
        params.put("regid", device_token);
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
        noticeInfo.msgType = 1;
        return noticeInfo;

    }

}
