/*
 * Builds requests for the plus-member, sale-incentive, withdrawal and balance endpoints. Each
 * static method turns its arguments into either a key map for getHost or ApiParam values for
 * getHostWithParams, and passes them with the endpoint path, the DTO class the callback expects,
 * and the caller's callback. Several methods leave out a key when its argument is empty or zero.
 * requestOrderList and requestMemberList choose the endpoint itself from their arguments. No
 * method keeps state between calls, so they can be called in any order; IncomeQuery bundles the
 * filters for the income list calls.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BalanceDetailListDTO;
import com.mia.miababy.dto.BalanceInfoDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.dto.MemberplusVisittraceDTO;
import com.mia.miababy.dto.MyRewardListDto;
import com.mia.miababy.dto.MyRewardSummaryDto;
import com.mia.miababy.dto.NewPlusCommunityDto;
import com.mia.miababy.dto.NewPlusShopHeadInfoDto;
import com.mia.miababy.dto.PlusAccessRecordDetailDTO;
import com.mia.miababy.dto.PlusActiveCashDTO;
import com.mia.miababy.dto.PlusActivityBannerDTO;
import com.mia.miababy.dto.PlusCenterAdDTO;
import com.mia.miababy.dto.PlusDaySaleDTO;
import com.mia.miababy.dto.PlusDrawCashBindBankDTO;
import com.mia.miababy.dto.PlusExperienceInfoDTO;
import com.mia.miababy.dto.PlusGrowthValueListDTO;
import com.mia.miababy.dto.PlusIncomeSummaryDTO;
import com.mia.miababy.dto.PlusInviteInfoDTO;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.dto.PlusMemberManagerListDTO;
import com.mia.miababy.dto.PlusMonthSaleDTO;
import com.mia.miababy.dto.PlusMonthSaleHistoryDTO;
import com.mia.miababy.dto.PlusMyDataDTO;
import com.mia.miababy.dto.PlusOnWayIncomeListDTO;
import com.mia.miababy.dto.PlusOnWayListSaleDTO;
import com.mia.miababy.dto.PlusOnwayIncomeInfoDTO;
import com.mia.miababy.dto.PlusOrderIncomeDTO;
import com.mia.miababy.dto.PlusOrderListDto;
import com.mia.miababy.dto.PlusRankListDTO;
import com.mia.miababy.dto.PlusRecruitDetailDTO;
import com.mia.miababy.dto.PlusRewardListDTO;
import com.mia.miababy.dto.PlusSaleHistoryDTO;
import com.mia.miababy.dto.PlusSaleOrderDetailDTO;
import com.mia.miababy.dto.PlusSaleRewardDTO;
import com.mia.miababy.dto.PlusSaleRewardListDto;
import com.mia.miababy.dto.PlusSaleRewardTabDto;
import com.mia.miababy.dto.PlusSaveMoneySummaryDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.dto.PlusTopListDTO;
import com.mia.miababy.dto.PlusTopListTabListDTO;
import com.mia.miababy.dto.PlusTotalIncomeListDTO;
import com.mia.miababy.dto.PlusUserCashDTO;
import com.mia.miababy.dto.PlusWeekRankDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.dto.ReputationDto;
import com.mia.miababy.dto.RewardItemListDTO;
import com.mia.miababy.dto.SaleIncentivesDetailDTO;
import com.mia.miababy.dto.SaleIncentivesListDTO;
import com.mia.miababy.dto.SaleRewardDetailDto;
import com.mia.miababy.model.PlusFansDetailDTO;
import com.mia.miababy.model.PlusGrowthValueType;
import com.mia.miababy.model.PlusMemberDetailDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so each call depends only on its arguments.
 */
public final class PlusApi extends BaseApi {

    /**
     * plus管理信息
     */
    public static void requestPlusManage(ResponseCallback<PlusManagerDTO> callback) {
    	// Calls that need no arguments use getHostWithParams with just the path, the DTO class and
    	// the callback.
    	getHostWithParams("/memberplus/plusManage", PlusManagerDTO.class, callback);
    }

    /**
     * plus数字汇总
     */
    public static void requestManagementSummary(int manage_type, ResponseCallback<PlusSummaryDTO> callback) {
        // A single ApiParam replaces a map here; both forms carry key/value pairs to the BaseApi
        // helpers.
        getHostWithParams("/memberplus/managementSummary", PlusSummaryDTO.class, callback
                , new ApiParam("manage_type", manage_type));
    }

    public static void requestFineMaterial(String item_id, int page, ResponseCallback<ReputationDto> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", item_id);
        params.put("page", page);
        getHost("/memberplus/finematerial/", ReputationDto.class, callback, params);
    }

    public static void requestMyMaterial(String user_id, int page, ResponseCallback<CollectGroupList> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        getHost("/memberplus/mymaterial/", CollectGroupList.class, callback, params);
    }

    public static void requestDiscoverySubjects(String use_type, int page, String refer_id, ResponseCallback<CollectGroupList> callback) {
        Map<String, Object> params = new HashMap<>();
        // use_type, refer_id and page are always put, even when the strings are null or empty.
        params.put("use_type", use_type);
        params.put("refer_id", refer_id);
        params.put("page", page);
        getHost("/plus/discoverysubjects/", CollectGroupList.class, callback, params);
    }

    /**
     * 素材发布初始化信息
     */
    public static void requestIssueInit(String itemId, ResponseCallback<PublishInitInfoDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        // issue_type is fixed to material, so every call asks /koubei/issueinit for the
        // material-publish variant for the given item.
        params.put("issue_type", "material");
        getHost("/koubei/issueinit", PublishInitInfoDTO.class, callback, params);
    }

    /**
     * 提交plus申请，空字段不提交
     */
    public static void submitPlusInfo(String wechatName, String content, String wechatQrCode, ResponseCallback<MYUserPlusInfoDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out instead of
        // sending a blank value. With all three empty, the request goes out with an empty map.
        if (!TextUtils.isEmpty(wechatName)) {
            params.put("wechat_name", wechatName);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("plus_user_condition", content);
        }
        if (!TextUtils.isEmpty(wechatQrCode)) {
            params.put("wechat_qr_code", wechatQrCode);
        }
        getHost("/memberplus/submitPlusInfo", MYUserPlusInfoDTO.class, callback, params);
    }

    /**
     * 我的分享赚
     */
    public static void requestShareIncomeInfo(ResponseCallback<PlusIncomeSummaryDTO> callback) {
        getHostWithParams("/memberplus/shareIncomeInfo", PlusIncomeSummaryDTO.class, callback);
    }

    /**
     * 我的省钱
     */
    public static void requestSelfSavingInfo(ResponseCallback<PlusSaveMoneySummaryDTO> callback) {
        getHostWithParams("/memberplus/selfSavingInfo", PlusSaveMoneySummaryDTO.class, callback);
    }

    /**
     * 获取plus佣金订单详情
     * @param type 订单类型
     * @param incomeType 佣金类型，为0时不传
     */
    public static void requestIncomeOrderDetail(String orderId, int type, int incomeType, ResponseCallback<PlusOrderIncomeDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", type);
        // Zero means "no income type". For example, (orderId, 2, 0) sends only order_id and type,
        // while (orderId, 2, 3) also sends income_type=3.
        if(incomeType != 0) {
            params.put("income_type", incomeType);
        }
        getHost("/memberplus/incomeOrderDetail", PlusOrderIncomeDTO.class, callback, params);
    }

    /**
     * plus销冠榜
     */
    public static void requestPlusRank(ResponseCallback<PlusRankListDTO> callback) {
        getHostWithParams("/plus/rankPlus", PlusRankListDTO.class, callback);
    }

    /**
     * 销冠tab数据，id为空时不请求
     */
    public static void requestRankTabList(String id, ResponseCallback<PlusTopListTabListDTO> callback) {
        // On a null or empty id the method returns without calling getHostWithParams, so the
        // callback is never invoked. A caller waiting on it gets no response.
        if(TextUtils.isEmpty(id)) return;
        getHostWithParams("/plus/rankTabList", PlusTopListTabListDTO.class, callback, new ApiParam("id", id));
    }

    /**
     * 销冠榜单数据，id为空时不请求
     */
    public static void requestRankInfo(String id, int page, ResponseCallback<PlusTopListDTO> callback) {
        if(TextUtils.isEmpty(id)) return;
        // id and page are sent as two separate ApiParam values.
        getHostWithParams("/plus/rankInfoPlus", PlusTopListDTO.class, callback, new ApiParam("id", id), new ApiParam("page", page));
    }

    /**
     * 周销冠
     */
    public static void requestWeekRank(ResponseCallback<PlusWeekRankDTO> callback) {
        getHostWithParams("/plus/getWeekRank", PlusWeekRankDTO.class, callback);
    }

    /**
     * 月销量列表
     */
    public static void requestMonthSaleList(int page, ResponseCallback<PlusMonthSaleDTO> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Only page is sent; the server decides which months each page covers.
        params.put("page", page);
        getHost("/memberplus/monthSaleList", PlusMonthSaleDTO.class, callback, params);
    }

    /**
     * 某月开单日列表
     */
    public static void requestDaySaleList(String year_month, int page, ResponseCallback<PlusDaySaleDTO> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // year_month is passed through as given; this method does not check its format.
        params.put("year_month", year_month);
        getHost("/memberplus/daySaleList", PlusDaySaleDTO.class, callback, params);
    }

    /**
     * 在途销售列表
     */
    public static void requestOnWaySaleList(int type, int page, ResponseCallback<PlusOnWayListSaleDTO> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("page", page);
        getHost("/memberplus/onwaySaleList", PlusOnWayListSaleDTO.class, callback, params);
    }

    /**
     * 累计活动现金
     */
    public static void requestBonusesSaleList(int page, ResponseCallback<PlusActiveCashDTO> callback) {
        // Paging is the only parameter for this list.
        getHostWithParams("/memberplus/bonusesSaleList", PlusActiveCashDTO.class
                , callback, new ApiParam("page",page));
    }

    /**
     * 用户额度流水
     */
    public static void requestUserCommissionLog(int store, int page,
                                                ResponseCallback<PlusActiveCashDTO> callback){
        Map<String,Object> params = new HashMap<>();
        // store is sent as an int next to page.
        params.put("store",store);
        params.put("page",page);
        getHost("/memberplus/userCommissionLog/",PlusActiveCashDTO.class, callback, params);
    }

    /**
     * 激励规则商品列表
     */
    public static void requestRewardItemList(int id, int page,
                                             ResponseCallback<RewardItemListDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        getHost("/saleIncentives/rewardItemList/", RewardItemListDTO.class, callback, params);
    }

    /**
     * 销售激励活动
     */
    public static void requestPromotionReward(String id, ResponseCallback<PlusSaleRewardDTO> callback) {
        // id is sent even when null or empty; only requestRankTabList and requestRankInfo guard
        // against that.
        getHostWithParams("/saleIncentives/promotionReward/", PlusSaleRewardDTO.class, callback,
                new ApiParam("id", id));
    }

    /**
     * 招商、销售激励列表页，id为空时不传
     */
    public static void requestSaleIncentivesList(String id, int type, int page, ResponseCallback<SaleIncentivesListDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // Unlike requestSaleIncentivesDetail, an empty id here is simply left out, so the list is
        // requested by type and page alone.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        getHost("/saleIncentives/rewordlist/", SaleIncentivesListDTO.class, callback, params);
    }

    /**
     * 招商、销售激励详情页
     */
    public static void requestSaleIncentivesDetail(String id, ResponseCallback<SaleIncentivesDetailDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        getHost("/saleIncentives/detail/", SaleIncentivesDetailDTO.class, callback, params);
    }

    /**
     * 招商、销售激励留言
     */
    public static void requestSaleIncentivesMessage(String id, ResponseCallback<BaseDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        getHost("/saleIncentives/message/", BaseDTO.class, callback, params);
    }

    /**
     * 获取plus活动列表
     */
    public static void requestPlusActivity(ResponseCallback<PlusActivityBannerDTO> callback) {
        getHostWithParams("/account/plusActivity/", PlusActivityBannerDTO.class, callback);
    }

    /**
     * 销售历史
     */
    public static void requestHistorySale(ResponseCallback<PlusSaleHistoryDTO> callback) {
        getHostWithParams("/memberplus/historySale/", PlusSaleHistoryDTO.class, callback);
    }

    /**
     * 获取相关订单：有userId时按用户查询，否则有reward_id时按销售激励查询，否则查询推荐用户订单
     */
    public static void requestOrderList(String userId, int status, String reward_id, String start_time,int page, ResponseCallback<PlusOrderListDto> callback){
        Map<String,Object> params = new HashMap<>();
        // page and status are sent to all three endpoints. The remaining keys depend on the branch
        // taken below.
        params.put("page",page);
        params.put("status",status);

        // userId takes priority even when reward_id is also set. For example, userId "" with
        // reward_id "r1" goes to saleRewardOrderList with sale_reward_id=r1 and start_time, and
        // userId "u1" with reward_id "r1" goes to PlusUserOrderList without reward data.
        if(!TextUtils.isEmpty(userId)){
            params.put("userId", userId);
            getHost("/memberplus/PlusUserOrderList/",PlusOrderListDto.class, callback, params);
        }else if(!TextUtils.isEmpty(reward_id)){
            params.put("sale_reward_id", reward_id);
            // start_time is sent only on this branch and is put even when null.
            params.put("start_time", start_time);
            getHost("/memberplus/saleRewardOrderList/", PlusOrderListDto.class, callback, params);
        }else{
            getHost("/memberplus/PlusRecommendUserOrderList/",PlusOrderListDto.class, callback, params);
        }
    }

    /**
     * 获取用户开单详情
     * @param type 大于0时才传
     */
    public static void requestSaleDetail(int type, String orderId, ResponseCallback<PlusSaleOrderDetailDTO> callback){
        Map<String,Object> params = new HashMap<>();
        // The orderId argument goes out under the key orderCode.
        params.put("orderCode", orderId);
        // For example, type 0 or -1 sends only orderCode, while type 2 adds type=2.
        if(type > 0){
            params.put("type", type);
        }
        getHost("/memberplus/saleDetail/",PlusSaleOrderDetailDTO.class, callback, params);
    }

    /**
     * 月销售明细
     */
    public static void requestCurrentSale(String year,String month, int page,ResponseCallback<PlusMonthSaleHistoryDTO> callback){
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        // year and month are sent as separate strings alongside page.
        params.put("year", year);
        params.put("month",month);
        getHost("/memberplus/currentSale/",PlusMonthSaleHistoryDTO.class, callback, params);
    }

    /**
     *  访问记录明细
     */
    public static void requestVisitDetail(int page, ResponseCallback<PlusAccessRecordDetailDTO> callback){
        getHostWithParams("/memberplus/visitdetail/",PlusAccessRecordDetailDTO.class, callback,new ApiParam("page",page));
    }

    /**
     * 访问统计
     */
    public static void requestVisitTrace(ResponseCallback<MemberplusVisittraceDTO> callback){
        getHostWithParams("/memberplus/visittrace",MemberplusVisittraceDTO.class,callback);
    }

    /**
     * 收入明细接口
     */
    public static void requestTotalIncomeList(IncomeQuery query, ResponseCallback<PlusTotalIncomeListDTO> callback){
        // query is read field by field, so a null query throws NullPointerException. A fresh
        // IncomeQuery sends zeros for every int key and none of the string keys.
        Map<String, Object> params = new HashMap<>();

        // The three string filters are optional: null or "" leaves the key out. The int fields
        // below are always sent, defaulting to 0.
        if(!TextUtils.isEmpty(query.startTime)) {
            params.put("startTime", query.startTime);
        }

        if(!TextUtils.isEmpty(query.endTime)) {
            params.put("endTime", query.endTime);
        }

        if (!TextUtils.isEmpty(query.month)) {
            params.put("month", query.month);
        }

        params.put("type", query.type);
        params.put("status", query.status);
        params.put("page", query.page);
        // isThisMonth and isThisToday are ints sent under the keys is_this_month and
        // is_this_today.
        params.put("is_this_month", query.isThisMonth);
        params.put("is_this_today", query.isThisToday);
        getHost("/memberplus/totalIncomeLists/", PlusTotalIncomeListDTO.class, callback, params);
    }

    /**
     * 用户待入账佣金
     */
    public static void requestOnwayIncomeInfo(ResponseCallback<PlusOnwayIncomeInfoDTO> callback){
        getHostWithParams("/memberplus/onwayIncomeInfo/", PlusOnwayIncomeInfoDTO.class, callback);
    }

    /**
     * 待入账佣金列表
     */
    public static void requestOnwayIncomeList(IncomeQuery query, ResponseCallback<PlusOnWayIncomeListDTO> callback){
        Map<String, Object> params = new HashMap<>();
        // Only query.type and query.page are read here; startTime, endTime, month and the two
        // flags are not sent.
        params.put("type", query.type);
        params.put("status", query.type);
        params.put("page",query.page);
        getHost("/memberplus/onwayIncomeLists/", PlusOnWayIncomeListDTO.class, callback, params);
    }

    /**
     * 用户体验期佣金
     */
    public static void requestExperienceInfo(ResponseCallback<PlusExperienceInfoDTO> callback){
        getHostWithParams("/memberplus/exprienceInfo/", PlusExperienceInfoDTO.class, callback);
    }

    /**
     * 用户邀请佣金
     */
    public static void requestInviteInfo(ResponseCallback<PlusInviteInfoDTO> callback){
        getHostWithParams("/memberplus/inviteInfo/", PlusInviteInfoDTO.class, callback);
    }

    public static void requestFansDetail(String fans_user_id, ResponseCallback<PlusFansDetailDTO> callback){
        Map<String,Object> params = new HashMap<>();
        // fans_user_id is passed through unchecked, even when null.
        params.put("fans_user_id", fans_user_id);
        getHost("/memberplus/fansDetail", PlusFansDetailDTO.class, callback, params);
    }

    public static void requestMemberDetail(String user_id, ResponseCallback<PlusMemberDetailDTO> callback){
        Map<String,Object> params = new HashMap<>();
        params.put("user_id", user_id);
        getHost("/memberplus/memberDetail", PlusMemberDetailDTO.class, callback, params);
    }

    /**
     * 我的用户列表，按tab选择接口
     */
    public static void requestMemberList(int tab, int page, int sort,
                                         int active_tag, int brand_id, int use_coupon,
                                         ResponseCallback<PlusMemberManagerListDTO> callback){
        Map<String , Object> params = new HashMap<String, Object>();
        params.put("page",page);
        // Any tab other than 1, 3, 4 or 5 (for example 0 or 2) keeps this default path and sends
        // only page. The sort and filter arguments are then ignored.
        String api = "/memberplus/memberList";
        switch (tab) {
            case 1:
                api = "/memberplus/inviteFansList/";
                // Tabs 1 and 5 send the same three filters (active_tag, brand_id, use_coupon) and
                // differ only in endpoint.
                params.put("active_tag",active_tag);
                params.put("brand_id",brand_id);
                params.put("use_coupon",use_coupon);
                break;
            case 3:
                api = "/memberplus/preOrderList/";
                // Tab 3 alone sends sort; tab 4 sends nothing beyond page.
                params.put("sort", sort);
                break;
            case 4:
                api = "/memberplus/visitUserList/";
                break;
            case 5:
                api = "/memberplus/communityVIP/";
                params.put("active_tag",active_tag);
                params.put("brand_id",brand_id);
                params.put("use_coupon",use_coupon);
                break;
        }
        getHost(api, PlusMemberManagerListDTO.class, callback, params);

    }

    /**
     * 获取绑定银行卡需要的信息
     */
    public static void requestBindUserBank(int type, ResponseCallback<PlusDrawCashBindBankDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // type selects the bind-bank variant on the server and is the only key sent.
        getHost("/extractcash/BindUserBank/", PlusDrawCashBindBankDTO.class, callback, params);

    }

    /**
     * 获取验证码
     */
    public static void requestVerifyCode(int type, String mobile, ResponseCallback<BaseDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        // mobile and type are sent as given; this method does not check the number's format.
        params.put("mobile", mobile);
        params.put("type", type);
        getHost("/extractcash/verifyCode/", BaseDTO.class, callback, params);
    }

    public static void requestUserCashInfo(ResponseCallback<PlusUserCashDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        // No parameters of its own are sent.
        getHostWithParams("/memberplus/userCashInfo/", PlusUserCashDTO.class, callback);
    }

    /**
     * This overload takes page before type and calls /memberplus/rewardsList/. The two-int
     * overload further down takes type before page and calls /saleIncentives/myRewardList, so
     * swapped arguments still compile.
     */
    public static void requestMyRewardList(int page, int type, String month, ResponseCallback<PlusRewardListDTO> callback) {
        Map<String, Object> params = new HashMap(1);
        params.put("type", type);
        params.put("page", page);
        // month is put even when null.
        params.put("month", month);
        getHost("/memberplus/rewardsList/", PlusRewardListDTO.class, callback, params);
    }

    public static void requestCommunity(int plusGoldenTix, ResponseCallback<NewPlusCommunityDto> callback) {
        Map<String, Object> params = new HashMap(1);
        // The plusGoldenTix argument is sent under the key tab.
        params.put("tab", plusGoldenTix);
        getHost("/memberplus/community/", NewPlusCommunityDto.class, callback , params);
    }

    public static void requestMyData(ResponseCallback<PlusMyDataDTO> callback) {
        getHostWithParams("/memberplus/myPlusData/", PlusMyDataDTO.class, callback);
    }

    /**
     * 销售激励tab数据
     */
    public static void requestSaleRewardTab(ResponseCallback<PlusSaleRewardTabDto> callback) {
        getHostWithParams("/saleIncentives/saleRewardTab", PlusSaleRewardTabDto.class, callback);
    }

    /**
     * 销售激励活动
     */
    public static void requestSaleRewardList(int tab_type, int page, ResponseCallback<PlusSaleRewardListDto> callback) {
        Map<String, Object> params = new HashMap();
        params.put("tab_type", tab_type);
        params.put("page", page);
        getHost("/saleIncentives/saleRewardList", PlusSaleRewardListDto.class, callback, params);
    }

    /**
     * 我的激励活动汇总数据
     */
    public static void requestMyRewardSummary(ResponseCallback<MyRewardSummaryDto> callback) {
        getHostWithParams("/saleIncentives/myRewardSummary", MyRewardSummaryDto.class, callback);
    }

    /**
     * Overload of requestMyRewardList: type comes first and the endpoint is
     * /saleIncentives/myRewardList.
     */
    public static void requestMyRewardList(int type, int page, ResponseCallback<MyRewardListDto> callback) {
        Map<String, Object> params = new HashMap();
        params.put("type", type);
        params.put("page", page);
        getHost("/saleIncentives/myRewardList", MyRewardListDto.class, callback, params);
    }

    public static void requestSaleRewardDetail(String sale_reward_id, int page, ResponseCallback<SaleRewardDetailDto> callback) {
        Map<String, Object> map = new HashMap();
        // sale_reward_id and page are always both sent.
        map.put("sale_reward_id", sale_reward_id);
        map.put("page", page);
        getHost("/saleIncentives/saleRewardDetail", SaleRewardDetailDto.class, callback, map);
    }

    public static void requestCenterAd(ResponseCallback<PlusCenterAdDTO> callback) {
    	Map<String, Object> params = new HashMap<>();
    	// getHost with an empty map sends no parameters of its own, as getHostWithParams does for
    	// the calls without ApiParams.
    	getHost("/membercenter/centerAd/", PlusCenterAdDTO.class, callback, params);
    }

    public static void requestShopHeadInfo(ResponseCallback<NewPlusShopHeadInfoDto> callback) {
        getHost("/membercenter/info/", NewPlusShopHeadInfoDto.class, callback, new HashMap<>());
    }

	public static void requestBalanceInfo(ResponseCallback<BalanceInfoDto> callback) {
		getHostWithParams("/balance/info/",BalanceInfoDto.class,callback);
	}

    public static void requestConsumeList(int page, ResponseCallback<BalanceDetailListDTO> callback) {
        // page is the only parameter for the balance consume list.
        getHostWithParams("/balance/consumeList/",BalanceDetailListDTO.class,callback, new ApiParam("page",page));
    }

    public static void requestGrowthValueList(ArrayList<PlusGrowthValueType> growthType, int page, ResponseCallback<PlusGrowthValueListDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        // A null list leaves growthType out entirely, while an empty list sends an empty string.
        if(growthType != null) {
            // 以逗号连接各成长值类型
            StringBuilder builder = new StringBuilder();
            // Joins the elements with commas using each element's string form. For example, three
            // elements A, B, C produce "A,B,C", and a single element produces its own string with
            // no comma.
            for (int index = 0; index < growthType.size(); index ++) {
                if (index == 0) {
                    builder.append(growthType.get(index));
                } else {
                    builder.append(",");
                    builder.append(growthType.get(index));
                }
            }
            params.put("growthType", builder.toString());
        }
        params.put("page", page);
        getHost("/membercenter/growthValue/", PlusGrowthValueListDTO.class, callback, params);
    }

    public static void requestProAwardInfo(String activeId, int page, ResponseCallback<PlusRecruitDetailDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        // activeId is sent as active_id even when null.
        params.put("active_id", activeId);
        params.put("page", page);
        getHost("/saleIncentives/proAwardInfo/", PlusRecruitDetailDTO.class, callback, params);
    }

    /**
     * A mutable filter holder. Unset ints default to 0 and unset strings to null.
     * requestTotalIncomeList reads every field; requestOnwayIncomeList reads only type and page.
     */
    public static final class IncomeQuery {
        public String startTime;
        public String endTime;
        public int type;
        public int status;
        public int page;
        public String month;
        public int isThisMonth;
        public int isThisToday;
    }
}
