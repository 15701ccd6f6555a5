package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.HomeBrandSaleDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.dto.HomeNewModuleInfoDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.dto.OutletInfoDTO;
import com.mia.miababy.dto.Outlets;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.search.SelectionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Request builders for home page, channel and outlet data.
 */
public final class HomeApi2 extends BaseApi {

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
        // The plus type is read from the session on every call, so it always reflects the current
        // user.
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
        // Always asks for page 1 with 20 items; later pages go through searchOutletItems.
        BaseApi.getHostWithParams("/lists/index/", OutletInfoDTO.class, callback, new ApiParam[] {new ApiParam("id", id), new ApiParam("page", 1), new ApiParam("count", 20)});
    }

    /**
     * sort must be non-null because it is read without a check; model may be null, in which case
     * no filter keys are sent.
     */
    public static void searchOutletItems(String outletId, int page, CategoryCommonPropertyView.FilterCondition model, SelectionBar.SortCondition sort, ResponseCallback<CategoryDto> callback) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", outletId);
        params.put("page", page);
        Map<String, Object> condition = null;
        if(model != null){
            condition = new HashMap<String, Object>();
            condition.put("category_id", model.categoryId);
            condition.put("brand_id", model.brandId);
            condition.put("max_price", model.priceMax);
            condition.put("min_price", model.priceMin);
            // Every filter key is added even when its value is null, so an unset filter reaches
            // the server as an explicit null entry.
            condition.put("propertyIds", model.propertyAttrs);
            condition.put("promotion_id", model.promotionId);
            condition.put("commission_rank", model.commissionRank);
            condition.put("so", model.switchCount);
        }
        if(condition != null){
            params.putAll(condition);
        }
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
        BaseApi.getMiaWithParams("/index/activityModules/", HomeNewModuleInfoDTO.class, callback);
    }
}
