package com.mia.miababy.utils.analytics;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.ProductDataStatistics;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.model.SubjectClickParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's click and display events, handed to the analytics library (com.mia.analytics.api.Analytics),
 * which keeps them and uploads them. Callers that know the event's number pass it; the other events are
 * named after what was clicked. Each event carries its arguments as key/value parameters, null values left out.
 */
public class EventTracker {

    protected EventTracker() {
    }

    /** Hands one event with its parameters (key, value, key, value ...) to the analytics library. */
    protected static void track(String eventId, Object... keyValues) {
        Map<String, Object> params = null;
        if (keyValues.length > 0) {
            params = new HashMap<String, Object>();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null) {
                    params.put((String) keyValues[i], keyValues[i + 1]);
                }
            }
        }
        Analytics.onEvent(eventId, params);
    }

    protected static void track(int eventId, Object... keyValues) {
        track(String.valueOf(eventId), keyValues);
    }

    public static void onEvent(int eventId) {
        track(eventId);
    }

    /** Logs an API request: its path and the parameters it sent. */
    public static void record(String url, String params) {
        track("api_request", "url", url, "params", params);
    }

    // ---- ads and banners

    public static void onEventAdPageClick(String url) {
        track("ad_page_click", "url", url);
    }

    public static void onEventAdStatClick(String position, String adCode) {
        track("ad_stat_click", "position", position, "ad_code", adCode);
    }

    public static void onEventAdStatDisplay(String position, String adCode) {
        track("ad_stat_display", "position", position, "ad_code", adCode);
    }

    public static void onEventBannerClick(int eventId, String url) {
        track(eventId, "url", url);
    }

    public static void onEventSecondKillBannerClick(String url) {
        track("second_kill_banner_click", "url", url);
    }

    public static void onEventProductDetailBannerClick(String url) {
        track("product_detail_banner_click", "url", url);
    }

    public static void onEventPlusShopBannerClick(String url) {
        track("plus_shop_banner_click", "url", url);
    }

    public static void onEventPersonalPlusBannerClick(int type) {
        track("personal_plus_banner_click", "type", type);
    }

    public static void onEventSubjectDetailBannerClick(String subjectId, String url) {
        track("subject_detail_banner_click", "subject_id", subjectId, "url", url);
    }

    public static void onEventKnowledgeDetailBannerClick(String subjectId, String url) {
        track("knowledge_detail_banner_click", "subject_id", subjectId, "url", url);
    }

    // ---- home

    public static void onEventHomeTabBarClick(int tabIndex) {
        track("home_tab_bar_click", "tab", tabIndex);
    }

    public static void onEventHomeTabClick(MYNavigationTab tab) {
        track("home_tab_click", "tab_id", tab == null ? null : tab.extend_id, "name", tab == null ? null : tab.name);
    }

    public static void onEventHomeSearchClick() {
        track("home_search_click");
    }

    public static void onEventHomeAdClick() {
        track("home_ad_click");
    }

    public static void onEventHomeTopAdClick() {
        track("home_top_ad_click");
    }

    public static void onEventHomeTopAdShow() {
        track("home_top_ad_show");
    }

    public static void onEventHomeNewerClick() {
        track("home_newer_click");
    }

    public static void onEventHomePlusDiscoverClick() {
        track("home_plus_discover_click");
    }

    public static void onEventHomeFloatAdClick(String url) {
        track("home_float_ad_click", "url", url);
    }

    public static void onEventHomeCenteredAdClick(String url) {
        track("home_centered_ad_click", "url", url);
    }

    public static void onEventHomeBottomBarAdClick(String url) {
        track("home_bottom_bar_ad_click", "url", url);
    }

    public static void onEventHomeRecommendFloatClick(String url) {
        track("home_recommend_float_click", "url", url);
    }

    public static void onEventHomeChannelClick(String url) {
        track("home_channel_click", "url", url);
    }

    public static void onEventHomeChannelCategoryClick(String categoryId, int position) {
        track("home_channel_category_click", "category_id", categoryId, "position", position);
    }

    public static void onEventHomeChannelSecondOrDayGoodsClick(int eventId, String id, String url) {
        track(eventId, "id", id, "url", url);
    }

    public static void onEventHomeGrouponRecommendClick(String statArgs) {
        track("home_groupon_recommend_click", "stat_args", statArgs);
    }

    public static void onEventHomeHotRankClick(String url) {
        track("home_hot_rank_click", "url", url);
    }

    public static void onEventHomePlusRankClick(String rankId) {
        track("home_plus_rank_click", "rank_id", rankId);
    }

    public static void onEventHomePlusRankClick(String rankId, String itemId) {
        track("home_plus_rank_click", "rank_id", rankId, "item_id", itemId);
    }

    public static void onEventHomeModuleClick(int eventId, String url, String id) {
        track(eventId, "url", url, "id", id);
    }

    public static void onEventHomeModuleClick(int eventId, String url, String id, int enterType) {
        track(eventId, "url", url, "id", id, "enter_type", enterType);
    }

    public static void onEventBrandOutletClick(int eventId, String url, String id) {
        track(eventId, "url", url, "brand_outlet_id", id);
    }

    public static void onEventHomeOutletClick(int eventId, String id, String url, String recInfo, String orank, String sku, int type, String modelId) {
        track(eventId, "id", id, "url", url, "rec_info", recInfo, "orank", orank, "sku", sku, "type", type, "model_id", modelId);
    }

    public static void onEventHomeRecommendCardClick(int eventId, String id, String recInfo, String sku, int type, String modelId, String categoryId, String from, int position) {
        track(eventId, "id", id, "rec_info", recInfo, "sku", sku, "type", type, "model_id", modelId,
                "category_id", categoryId, "from", from, "position", position);
    }

    public static void onEventHomeSecondKillClick(String itemId, String promotionId, String recInfo) {
        track("home_second_kill_click", "item_id", itemId, "promotion_id", promotionId, "rec_info", recInfo);
    }

    // ---- products, cart and orders

    public static void onEventProductClick(ProductClickParam param) {
        track(param.eventId, "sku", param.sku, "position", param.position, "page", param.pageNo, "isad", param.isad,
                "ctype", param.ctype, "cvalue", param.cvalue, "srank", param.srank, "exp_id", param.expId,
                "recs_id", param.recsId, "main_sku", param.mainSku, "model_id", param.modelId, "ruuid", param.ruuid);
    }

    public static void onEventGrouponProductClick(GrouponProductClickParam param) {
        track(param.eventId, "sku", param.sku, "position", param.position, "page", param.pageNum, "tab_id", param.tabId,
                "category_id", param.categoryId, "tab_name", param.homeSecondaryTabName, "groupon_id", param.grouonId);
    }

    public static void onEventProductFilterClick(int type) {
        track("product_filter_click", "type", type);
    }

    public static void onEventProductFavorite(boolean favorite) {
        track("product_favorite", "favorite", favorite ? 1 : 0);
    }

    public static void onEventProductChatClick() {
        track("product_chat_click");
    }

    public static void onEventProductDetailCartClick() {
        track("product_detail_cart_click");
    }

    public static void onEventProductDetailMYGroupClick(String id) {
        track("product_detail_group_click", "id", id);
    }

    public static void onEventProductDetailSubjectClick(String subjectId, int rank) {
        track("product_detail_subject_click", "subject_id", subjectId, "rank", rank);
    }

    public static void onEventProductDetailTopicAndKnowledgeClick() {
        track("product_detail_topic_knowledge_click");
    }

    public static void onEventProductOptionalGoodsClick(String sku) {
        track("product_optional_goods_click", "sku", sku);
    }

    public static void onEventProductDetailPlusShareClick() {
        track("product_detail_plus_share_click");
    }

    public static void onEventProductDetailPlusShareToClick(int platform) {
        track("product_detail_plus_share_to_click", "platform", platform);
    }

    public static void onEventOneKeyShareProductClick(int platform, String sku) {
        track("one_key_share_product_click", "platform", platform, "sku", sku);
    }

    public static void onEventAddToCartClick(String sku, boolean last) {
        track("add_to_cart_click", "sku", sku, "last", last ? 1 : 0);
    }

    public static void onEventAddToCartClick(String sku, ProductDataStatistics statistics, boolean last) {
        track("add_to_cart_click", "sku", sku, "srank", statistics == null ? null : statistics.srank,
                "model_id", statistics == null ? null : statistics.model_id, "last", last ? 1 : 0);
    }

    public static void onEventBuyNowClick(String sku) {
        track("buy_now_click", "sku", sku);
    }

    public static void onEventProductAmountIncreaseClick(String itemId) {
        track("product_amount_increase_click", "item_id", itemId);
    }

    public static void onEventProductAmountDecreaseClick(String itemId) {
        track("product_amount_decrease_click", "item_id", itemId);
    }

    public static void onEventProductDeleteClick(String itemId) {
        track("product_delete_click", "item_id", itemId);
    }

    public static void onEventSelectedAllClick(int selected) {
        track("cart_selected_all_click", "selected", selected);
    }

    public static void onEventCheckoutClick() {
        track("checkout_click");
    }

    public static void onEventPaymentClick(String superiorCode, double payPrice) {
        track("payment_click", "superior_code", superiorCode, "pay_price", payPrice);
    }

    public static void onEventPaySuccessReputationProductClick(String sku) {
        track("pay_success_reputation_product_click", "sku", sku);
    }

    public static void onEventStoreEntranceClick(String storeId, int from) {
        track("store_entrance_click", "store_id", storeId, "from", from);
    }

    public static void onEventOrderCustomServiceClick() {
        track("order_custom_service_click");
    }

    public static void onEventOrderDelayReceiptClick() {
        track("order_delay_receipt_click");
    }

    public static void onEventOrderGrouponClick() {
        track("order_groupon_click");
    }

    public static void onEventOrderRemindShipClick() {
        track("order_remind_ship_click");
    }

    public static void onEventOrderListAlreadyPaidClick() {
        track("order_list_already_paid_click");
    }

    public static void onEventOrderListAlreadyPaidCancelClick() {
        track("order_list_already_paid_cancel_click");
    }

    public static void onEventOrderListAlreadyPaidUpdateAddressClick() {
        track("order_list_already_paid_update_address_click");
    }

    public static void onEventOrderListNotPayUpdateAddressClick() {
        track("order_list_not_pay_update_address_click");
    }

    public static void onEventOrderListNotpayCancelClick() {
        track("order_list_not_pay_cancel_click");
    }

    public static void onEventOrderListLogisticsClick() {
        track("order_list_logistics_click");
    }

    public static void onEventOrderListReceivedGoodsClick() {
        track("order_list_received_goods_click");
    }

    public static void onEventOrderListReputationClick() {
        track("order_list_reputation_click");
    }

    // ---- search and category

    public static void onEventTopCategoryClick(String categoryId) {
        track("top_category_click", "category_id", categoryId);
    }

    public static void onEventCategoryBrandRecommendClick(int position, String id, String recParams) {
        track("category_brand_recommend_click", "position", position, "id", id, "rec_params", recParams);
    }

    public static void onEventCategoryBrandRecommendClick(String type, int position, String id, String recParams) {
        track("category_brand_recommend_click", "type", type, "position", position, "id", id, "rec_params", recParams);
    }

    public static void onEventCategoryRecommendClick(int position, String id, String recParams) {
        track("category_recommend_click", "position", position, "id", id, "rec_params", recParams);
    }

    public static void onEventCategorySearchMiYaClick() {
        track("category_search_group_click");
    }

    public static void onEventSearchFilterClick(String filterId, String filterName, String modeId, String modeName) {
        track("search_filter_click", "filter_id", filterId, "filter_name", filterName, "mode_id", modeId, "mode_name", modeName);
    }

    public static void onEventSearchHistoryClick(String keyword) {
        track("search_history_click", "keyword", keyword);
    }

    public static void onEventSearchHistoryClearClick() {
        track("search_history_clear_click");
    }

    public static void onEventSearchHotClick(String keyword, String sampleId, String tag) {
        track("search_hot_click", "keyword", keyword, "sample_id", sampleId, "tag", tag);
    }

    public static void onEventSearchKeyClick(String keyword, String position) {
        track("search_key_click", "keyword", keyword, "position", position);
    }

    public static void onEventSearchResultErrorCorrectionAssociationalWordClick(String keyword) {
        track("search_result_correction_word_click", "keyword", keyword);
    }

    public static void onEventSearchResultFilterExtClick(String categoryId) {
        track("search_result_filter_ext_click", "category_id", categoryId);
    }

    public static void onEventPageChanged(int page, MYBISearchInfo searchInfo) {
        track("search_page_changed", "page", page, "search_key", searchInfo == null ? null : searchInfo.search_key);
    }

    public static void onEventOwnerBrandTabClick(String id, String title) {
        track("owner_brand_tab_click", "id", id, "title", title);
    }

    public static void onEventListEntranceItemClick(String url, String themeId, String id) {
        track("list_entrance_item_click", "url", url, "theme_id", themeId, "id", id);
    }

    public static void onEventKidClothesCategoryClick(String url) {
        track("kid_clothes_category_click", "url", url);
    }

    public static void onEventKidClothesChannelSuitRecommendClick() {
        track("kid_clothes_suit_recommend_click");
    }

    public static void onEventKidClothesRecommendClick(String tag, String type, ProductClickParam param) {
        track("kid_clothes_recommend_click", "tag", tag, "type", type, "sku", param == null ? null : param.sku,
                "position", param == null ? null : param.position);
    }

    // ---- groupon

    public static void onEventGrouponHomeTabClick(String tabId) {
        track("groupon_home_tab_click", "tab_id", tabId);
    }

    public static void onEventGrouponHomeColumnClick(String id, String url, String title) {
        track("groupon_home_column_click", "id", id, "url", url, "title", title);
    }

    public static void onEventGrouponHomeDialogClick() {
        track("groupon_home_dialog_click");
    }

    public static void onEventGrouponHomeRecommendProductClick(String sku) {
        track("groupon_home_recommend_product_click", "sku", sku);
    }

    public static void onEventMyGrouponClick() {
        track("my_groupon_click");
    }

    // ---- community (group), headlines, live

    public static void onEventGroupPostClick() {
        track("group_post_click");
    }

    public static void onEventGroupLikeClick() {
        track("group_like_click");
    }

    public static void onEventGroupTagClick(String labelId, String title) {
        track("group_tag_click", "label_id", labelId, "title", title);
    }

    public static void onEventMYGroupHomeTabClick(String tabId) {
        track("group_home_tab_click", "tab_id", tabId);
    }

    public static void onEventMYGroupHomeSubjectClick(String subjectId, int position, String type) {
        track("group_home_subject_click", "subject_id", subjectId, "position", position, "type", type);
    }

    public static void onEventMYGroupHomeSubjectClick(int position, String type, String url) {
        track("group_home_subject_click", "position", position, "type", type, "url", url);
    }

    public static void onEventMYGroupAgeSubjectClick(String subjectId, int position, String type) {
        track("group_age_subject_click", "subject_id", subjectId, "position", position, "type", type);
    }

    public static void onEventMYGroupSearchBrandCategoryClick(String text) {
        track("group_search_brand_category_click", "text", text);
    }

    public static void onEventMYGroupSearchFindItemClick(String type, String keyword) {
        track("group_search_find_item_click", "type", type, "keyword", keyword);
    }

    public static void onEventMYGroupSearchRecentlyItemClick(String type, String keyword) {
        track("group_search_recently_item_click", "type", type, "keyword", keyword);
    }

    public static void onEventMYGroupSearchResultClick(int position, String type) {
        track("group_search_result_click", "position", position, "type", type);
    }

    public static void onEventMYGroupSearchSortClick(SortInfo sortInfo) {
        track("group_search_sort_click", "name", sortInfo == null ? null : sortInfo.name,
                "order", sortInfo == null ? null : sortInfo.order, "sort", sortInfo == null ? null : sortInfo.sort);
    }

    public static void onEventMYGroupSubjectDetailImageClick() {
        track("group_subject_detail_image_click");
    }

    public static void onEventMYGroupSubjectDetailMoreProductClick(String itemId, String recInfo) {
        track("group_subject_detail_more_product_click", "item_id", itemId, "rec_info", recInfo);
    }

    public static void onEventMYGroupSubjectDetailRelateProductClick(String itemId, String redirect) {
        track("group_subject_detail_relate_product_click", "item_id", itemId, "redirect", redirect);
    }

    public static void onEventCardDetailRelativeSubjectClick(String subjectId, int position, int page, String sampleId) {
        track("card_detail_relative_subject_click", "subject_id", subjectId, "position", position, "page", page, "sample_id", sampleId);
    }

    public static void onEventReputationTagClick(String labelId) {
        track("reputation_tag_click", "label_id", labelId);
    }

    public static void onEventReputationSubjectItemClick(String subjectId, SubjectClickParam param) {
        track(param.eventId, "subject_id", subjectId, "position", param.position, "page", param.pageNum,
                "tag_id", param.tagId, "sample_id", param.sample_id);
    }

    public static void onEventMaterialFunctionClick(int type) {
        track("material_function_click", "type", type);
    }

    public static void onEventMaterialTabClick(int channelId, String channelName) {
        track("material_tab_click", "channel_id", channelId, "channel_name", channelName);
    }

    public static void onEventHeadlineTabClick(String channelId) {
        track("headline_tab_click", "channel_id", channelId);
    }

    public static void onEventHeadlineItemClick(String source, String headlineType, String id) {
        track("headline_item_click", "source", source, "headline_type", headlineType, "id", id);
    }

    public static void onEventLiveChatClick() {
        track("live_chat_click");
    }

    public static void onEventLiveFollowClick() {
        track("live_follow_click");
    }

    public static void onEventLiveRedBagClick() {
        track("live_red_bag_click");
    }

    public static void onEventLiveRecommendClick(int position) {
        track("live_recommend_click", "position", position);
    }

    // ---- share, push, links, account

    public static void onEventShareClick() {
        track("share_click");
    }

    public static void onEventShareToClick(int platform) {
        track("share_to_click", "platform", platform);
    }

    public static void onEventCopyClick() {
        track("copy_click");
    }

    public static void onEventPushClick(String url, String sfrom) {
        track("push_click", "url", url, "sfrom", sfrom);
    }

    public static void onEventInsidePushClick(String url, String sfrom) {
        track("inside_push_click", "url", url, "sfrom", sfrom);
    }

    public static void onEventOpenPushNotificationClick(int choice) {
        track("open_push_notification_click", "choice", choice);
    }

    public static void onEventSMSLinkClick(String url, String sfrom) {
        track("sms_link_click", "url", url, "sfrom", sfrom);
    }

    public static void onEventRegisterSuccess() {
        track("register_success");
    }

    public static void onEventMeSmallLoanClick(String url) {
        track("me_small_loan_click", "url", url);
    }

    public static void onEventPlusManagerMemberClick(int type) {
        track("plus_manager_member_click", "type", type);
    }

    public static void onEventMePlusClick(String entry) {
        track("me_plus_click", "entry", entry);
    }

    public static void onEventPlusManagerFansClick() {
        track("plus_manager_fans_click");
    }

    public static void onEventTaskMiBeanCouponMoreClick() {
        track("task_mibean_coupon_more_click");
    }

    public static void onEventTaskMiBeanProductMoreClick() {
        track("task_mibean_product_more_click");
    }

    public static void onEventBabyRecordNameNextClick() {
        track("baby_record_name_next_click");
    }

    public static void onEventBabyRecordDataNextClick() {
        track("baby_record_data_next_click");
    }

    public static void onEventBabyRecordHomeNextClick() {
        track("baby_record_home_next_click");
    }
}
