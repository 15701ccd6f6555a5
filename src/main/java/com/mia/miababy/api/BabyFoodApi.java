/*
 * Static request builders for the parenting, food, record and story screens. Each method puts its
 * arguments into a parameter map or ApiParam list and passes the path, the DTO class to parse into
 * and the caller's listener to a BaseApi request method. Most calls go through getGroup, calls
 * with no arguments go through getGroupWithParams, and the diary recommendation goes through
 * getHostWithParams. The methods share no state, so they can be called in any order.
 */
package com.mia.miababy.api;

import android.text.TextUtils;
import android.util.Log;

import com.mia.miababy.dto.BabyRecordDetailDto;
import com.mia.miababy.dto.BabyRecordDto;
import com.mia.miababy.dto.CanEatCustomIndexDto;
import com.mia.miababy.dto.CanEatIndexDTO;
import com.mia.miababy.dto.FoodCategoryListDto;
import com.mia.miababy.dto.FoodDetailDto;
import com.mia.miababy.dto.FoodRecipesDto;
import com.mia.miababy.dto.FoodRecipesHotDto;
import com.mia.miababy.dto.GrowthStandardDto;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.dto.SearchKnowledgeCategoryDto;
import com.mia.miababy.dto.SearchKnowledgeDto;
import com.mia.miababy.dto.SetBabyRecordDto;
import com.mia.miababy.dto.StoryAlbumDto;
import com.mia.miababy.dto.StoryAlbumsDto;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.dto.TipsListDTO;

import java.util.HashMap;
import java.util.Map;

public final class BabyFoodApi extends BaseApi {
    public static void getParentingIndex(String userId, String referId, ApiCallbacks.ResponseCallback<ParentingIndexDto> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("refer_id", referId);
        getGroup("/age/index", ParentingIndexDto.class, listener, params);
    }

    public static void getTipsList(String userId, String beforeAccurateDay, String afterAccurateDay, ApiCallbacks.ResponseCallback<TipsListDTO> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("before_accurate_day", beforeAccurateDay);
        params.put("after_accurate_day", afterAccurateDay);
        // Logs both day bounds at error level under the tag "ddd" each time this is called.
        Log.e("ddd", "beforeId : "+beforeAccurateDay + "   ----   afterId : " + afterAccurateDay);
        getGroup("/age/tips_list", TipsListDTO.class, listener, params);
    }

    /**
     * 知识搜索请求
     */
    public static void searchKnowledge(HashMap<String, Object> params, ApiCallbacks.ResponseCallback<SearchKnowledgeDto> listener) {
        // The caller's map is sent as it is, so the caller supplies every search key.
        getGroup("/search/knowledge", SearchKnowledgeDto.class, listener, params);
    }

    public static void getDailyKnowledge(String userId, int page, ApiCallbacks.ResponseCallback<SubjectListDTO> listener) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", userId);
        // The page number is sent as an int, not a string.
        param.put("page", page);
        getGroup("/age/daily_knowledge", SubjectListDTO.class, listener, param);
    }

    /**
     * 知识分类树请求
     *
     */
    public static void getKnowledgeCategoryTree(ApiCallbacks.ResponseCallback<SearchKnowledgeCategoryDto> listener) {
        final String url = "/age/knowledge_category_tree";
        // No parameters are added, so the tree request goes out with only what the WithParams
        // variant adds by itself.
        getGroupWithParams(url, SearchKnowledgeCategoryDto.class, listener);
    }

    /**
     * 获取记录详情
     * @param acururateDay 记录的大概天数
     * @param recordId 此条记录的唯一标示
     * @param listener 成功、失败回调
     */
    public static void getBabyRecordDetail(String acururateDay, String recordId, ApiCallbacks.ResponseCallback<BabyRecordDetailDto> listener) {
        final String url = "/home/baby_record_detail";
        Map<String, Object> param = new HashMap<>();
        param.put("accurate_day", acururateDay);
        param.put("baby_id", recordId);
        // The user id is read from UserSession when the call is made, not passed in by the caller.
        // The record id is sent under the "baby_id" key.
        param.put("user_id", UserSession.getUserId());
        getGroup(url, BabyRecordDetailDto.class, listener, param);
    }

    /**
     * 获取宝宝的问题记录
     * @param babyId 宝宝的id
     */
    public static void getBabyRecord(String babyId, ApiCallbacks.ResponseCallback<BabyRecordDto> listener) {
        final String url = "/home/baby_record";
        Map<String, Object> param = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so the baby_id key is left out in either
        // case instead of being sent empty.
        if (!TextUtils.isEmpty(babyId)) {
            param.put("baby_id", babyId);
        }
        getGroup(url, BabyRecordDto.class, listener, param);
    }

    public static void setBabyRecord(String babyId, String date, String height, String weight, String head_circumference, String record_pic, ApiCallbacks.ResponseCallback<SetBabyRecordDto> listener) {
        final String url = "/home/set_baby_record";
        Map<String, Object> param = new HashMap<>();
        param.put("baby_id", babyId);
        param.put("date", date);
        param.put("height", height);
        param.put("weight", weight);
        param.put("head_circumference", head_circumference);
        param.put("record_pic", record_pic);
        // Every field is put into the map, including null ones, so it is up to getGroup how a
        // missing value is sent.
        getGroup(url, SetBabyRecordDto.class, listener, param);
    }

    public static void getGrowthStandard(String recordDate, String babyBirthday, int babySex, ApiCallbacks.ResponseCallback<GrowthStandardDto> listener) {
        final String url = "/home/growth_standard";
        String birthday = babyBirthday;
        // Only the first 10 characters are kept. A 19-character value becomes its first 10
        // characters, and values of 10 characters or fewer are sent unchanged.
        if (birthday.length() > 10) {
        	birthday = birthday.substring(0, 10);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("record_date", recordDate);
        param.put("baby_birthday", birthday);
        // The sex code is passed through as an int with no range check.
        param.put("baby_sex", babySex);
        getGroup(url, GrowthStandardDto.class, listener, param);
    }

    /**
     * 热门食谱请求
     * @param stage 阶段id，为空时不传
     * @param page 分页用的页码
     */
    public static void getRecipesHot(String stage, int page, ApiCallbacks.ResponseCallback<FoodRecipesHotDto> listener) {
        final String url = "/food/recipes_hot";
        Map<String, Object> param = new HashMap<>();
        // stage_id is left out when it is null or empty. getPrivateRecipes always sends it.
        if (!TextUtils.isEmpty(stage)) {
            param.put("stage_id", stage);
        }
        param.put("page", page);
        getGroup(url, FoodRecipesHotDto.class, listener, param);
    }

    /**
     * 私人定制接口
     * @param stage 阶段id
     * @param page 第几页
     */
    public static void getPrivateRecipes(String stage, int page, ApiCallbacks.ResponseCallback<FoodRecipesHotDto> listener) {
        final String url = "/food/recipes_private";
        Map<String, Object> param = new HashMap<>();
        // Sent even when stage is null or empty, unlike getRecipesHot.
        param.put("stage_id", stage);
        param.put("page", page);
        getGroup(url, FoodRecipesHotDto.class, listener, param);
    }

    /**
     * 获取食谱
     * @param id 食谱id
     */
    public static void getRecipe(String id, ApiCallbacks.ResponseCallback<FoodRecipesDto> listener) {
        final String url = "/food/recipe";
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        getGroup(url, FoodRecipesDto.class, listener, param);
    }

    /**
     * 宝宝能吃食材的首页结构树
     *
     */
    public static void getCanEatIndex(ApiCallbacks.ResponseCallback<CanEatIndexDTO> listener) {
        final String url = "/food/index";
        // A request with no arguments, like getKnowledgeCategoryTree.
        getGroupWithParams(url, CanEatIndexDTO.class, listener);
    }

    /**
     * 阶段的吃食材列表
     * @param stage_id 阶段id
     */
    public static void getStageCanEat(String stage_id, ApiCallbacks.ResponseCallback<CanEatCustomIndexDto> listener) {
        final String url = "/food/stage";
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("stage_id", stage_id);
        getGroup(url, CanEatCustomIndexDto.class, listener, param);
    }

    /**
     * 首页某个分类的列表
     * @param id 子分类id
     * @param page 分页用的页码
     */
    public static void getFoodCategory(String id, int page, ApiCallbacks.ResponseCallback<FoodCategoryListDto> listener) {
        final String url = "/food/category";
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("id", id);
        param.put("page", page);
        getGroup(url, FoodCategoryListDto.class, listener, param);
    }

    /**
     * 首页某个食材详情
     * @param id 食材的id
     */
    public static void getFoodMaterial(String id, ApiCallbacks.ResponseCallback<FoodDetailDto> listener) {
        final String url = "/food/material";
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("id", id);
        getGroup(url, FoodDetailDto.class, listener, param);
    }

    /**
     * 获取专辑列表
     */
    public static void getStoryAlbums(ApiCallbacks.ResponseCallback<StoryAlbumsDto> listener) {
        final String url = "/story/albums";
        getGroupWithParams(url, StoryAlbumsDto.class, listener);
    }

    /**
     * 获取一个专辑内故事列表
     * @param id 专辑ID
     */
    public static void getStoryAlbum(String id, ApiCallbacks.ResponseCallback<StoryAlbumDto> listener) {
        final String url = "/story/album";
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("id", id);
        // The album id goes under the generic "id" key, the same key the recipe, category and
        // material calls use.
        getGroup(url, StoryAlbumDto.class, listener, param);
    }
    
  //  商品推荐 通过解析日记的出商品的推荐
    public static void getDiaryRecommendItems(int itemId, int page, String desc, ApiCallbacks.ResponseCallback<RecommendProduct> listener){
        // Goes to the host group, not getGroup, and passes varargs ApiParam instead of a map. The
        // itemId argument is sent under the "type" key.
        getHostWithParams("/search/diaryRecommendItems/", RecommendProduct.class, listener, 
                new ApiParam("type", itemId),
                new ApiParam("desc", desc),
                new ApiParam("page", page));
    }
}
