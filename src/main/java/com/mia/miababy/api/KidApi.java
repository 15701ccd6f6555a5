/*
 * Builds the children's clothing requests: the seckill list, the configuration list, outfit detail
 * and recommended items. Optional values are left out of the parameter map rather than sent empty.
 * getRecommendProducts reuses queryRecommendProducts, using -1 as the marker for no sex or age
 * filter.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.KidClothesSecondKillDTO;
import com.mia.miababy.dto.KidClothesSuitDetailDTO;
import com.mia.miababy.dto.KidInfoDTO;
import com.mia.miababy.dto.RecommendProduct;

import java.util.HashMap;

/**
 * 儿童专题接口
 */

public final class KidApi extends BaseApi {

    /**
     * 获取秒杀商品列表
     * @param itemId 可选参数
     */
    public static void getSecondKillList(String itemId, ApiCallbacks.ResponseCallback<KidClothesSecondKillDTO> callback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // type is fixed at 1 for every seckill list request.
        hashMap.put("type",1);
        if(!TextUtils.isEmpty(itemId)) {
            hashMap.put("item_id",itemId);
        }
        getHost("/children/seckillList", KidClothesSecondKillDTO.class, callback, hashMap);
    }

    /**
     * 获取儿童配置列表
     */
    public static void getConfigList(int is_default, ApiCallbacks.ResponseCallback<KidInfoDTO> callback) {
        getHostWithParams("/children/config_list", KidInfoDTO.class, callback, new ApiParam("is_default",is_default));
    }

    /**
     * 商品搭配套装详情
     */
    public static void getSuitDetail(String spuId, ApiCallbacks.ResponseCallback<KidClothesSuitDetailDTO> callback) {
        getHostWithParams("/children/info", KidClothesSuitDetailDTO.class, callback, new ApiParam("children_spu_id",spuId));
    }

    /**
     * 获取推荐
     */
    public static void getRecommendProducts(String itemId, int page, String type, ApiCallbacks.ResponseCallback<RecommendProduct> callback){
        // Passes -1 for sex and age, which queryRecommendProducts treats as absent.
        queryRecommendProducts(itemId, -1, -1, page, type, callback);
    }

    public static void queryRecommendProducts(String itemId, int sex, int age, int page, String type, ApiCallbacks.ResponseCallback<RecommendProduct> callback) {
        HashMap<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }

        // Only -1 means no filter, so sex 0 is still sent; for example, sex 1 with age -1 sends
        // sex=1 and no age key.
        if (sex != -1) {
            params.put("sex", sex);
        }

        if (age != -1) {
            params.put("age", age);
        }
        // type and page are always sent, type even when it is null.
        params.put("type", type);
        params.put("page", page);
        getHost("/recommend/getRecommendItem/", RecommendProduct.class, callback, params);
    }
}
