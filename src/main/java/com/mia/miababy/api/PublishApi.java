/*
 * Sends requests for item reviews, fine-material recommendations, publish-page initialisation,
 * orders awaiting reviews, the items of an order, and creating a review. Each request is built as
 * a parameter map and sent through getGroup, getHost or postHost. The four publish-init entry
 * points share requestPublishInit and differ only in issue type and in whether they pass an order
 * code or an active id. createKoubei copies a MaterialParams into the map, adding images, cover
 * and labels only when they are present.
 */
package com.mia.miababy.api;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.ItemGetItemListsByOrderDto;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.dto.ReputationDto;
import com.mia.miababy.dto.ReputatonPubDTO;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.WaitReputationDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 晒单，口碑等发布类型接口Api
 */
public final class PublishApi extends BaseApi {


    /**
     * 获取商品口碑信息
     *
     */
    public static void getKoubeiByItem(String itemId, int page, String tagId, ResponseCallback<ReputationDto> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("item_id", itemId);
        // Reviews are requested 10 per page.
        param.put("count", 10);
        param.put("page", page);
        param.put("tag_id", tagId);
        getGroup("/koubei/item_koubei/", ReputationDto.class, callback, param);
    }

    /**
     * 获取精选面料推荐数据
     */
    public static void getFineMaterialReviews(String id, int page, ResponseCallback<ReputationDto> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("item_id", id);
        param.put("page", page);
        param.put("type", 2);
        getHost("/memberplus/finematerial/", ReputationDto.class, callback, param);
    }

    /**
     * 获取初始化发布试用信息
     */
    public static void getTrialPublishInit(String orderCode, String orderItemId, ResponseCallback<PublishInitInfoDTO> callback) {
        requestPublishInit(orderCode, orderItemId, null, "trial", callback);
    }

    public static void getKoubeiPublishInit(String orderCode, String orderItemId, ResponseCallback<PublishInitInfoDTO> callback) {
        requestPublishInit(orderCode, orderItemId, null, "koubei", callback);
    }

    public static void getSubjectPublishInit(String itemId, String activeId, ResponseCallback<PublishInitInfoDTO> callback) {
        requestPublishInit(null, itemId, activeId, "subject", callback);
    }

    public static void getQuestionPublishInit(String itemId, String activeId, ResponseCallback<PublishInitInfoDTO> callback) {
        requestPublishInit(null, itemId, activeId, "question", callback);
    }

    /**
     * Every key is put even when its value is null, so order_code or active_id may be present with
     * a null value. Trial and koubei pass the order code and order item id with no active id;
     * subject and question pass an item id and an active id with no order code.
     */
    private static void requestPublishInit(String orderCode, String orderItemId, String activeId, String issueType, ResponseCallback<PublishInitInfoDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("order_code", orderCode);
        param.put("item_id", orderItemId);
        param.put("issue_type", issueType);
        param.put("active_id", activeId);
        getGroup("/koubei/issue_init/", PublishInitInfoDTO.class, callback, param);
    }

    /**
     * 获取待发布口碑类订单列表
     */
    public static void getWriteKoubeis(String orderCode, ResponseCallback<WaitReputationDto> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("order_code", orderCode);
        getHost("/order/write_koubeis/", WaitReputationDto.class, callback, param);
    }

    /**
     * Holds the form state for publishing a review; createKoubei reads the order code, text,
     * score, images, cover image, item id and size, labels, issue reward, selection labels and
     * type.
     */
    public final static class MaterialParams {
        public String orderCode;
        public String trialId;
        public String text;
        public int score;
        public ArrayList<MYImage> imageInfos;
        public LocalMediaFile localMedia;
        public MYImage coverImage;
        public String itemId;
        public String itemSize;
        public ArrayList<MYLabel> labels;
        public String issueReward;
        public List<MYTagInfo> selectionLabels;
        public String type;
        public ArrayList<String> imagePaths;
    }

    /**
     * 发布物料口碑晒单
     * @param params        发布口碑相关参数
     */
    public static void createKoubei(MaterialParams params, final ResponseCallback<ReputatonPubDTO> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("order_code", params.orderCode);
        param.put("text", params.text);
        param.put("score", params.score);
        // image_infos is left out for a null or empty list rather than sent empty; cover_image and
        // labels follow the same rule below.
        if (params.imageInfos != null && params.imageInfos.size() > 0) {
            param.put("image_infos", params.imageInfos);
        }

        if (params.coverImage != null) {
            param.put("cover_image", params.coverImage);
        }

        param.put("item_id", params.itemId);
        param.put("item_size", params.itemSize);

        if(params.labels != null && params.labels.size() > 0) {
            param.put("labels", params.labels);
        }
        // From here on, values are put as given, null included.
        param.put("issue_reward", params.issueReward);
        param.put("selection_labels", params.selectionLabels);
        param.put("type", params.type);
        // Unlike the other calls in this class, this one is sent with postHost.
        postHost("/item/createKoubei/", ReputatonPubDTO.class, callback, param);
    }

    public static void getItemListsByOrder(String orderCode, ResponseCallback<ItemGetItemListsByOrderDto> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("order_code", orderCode);
        getHost("/item/getItemListsByOrder/", ItemGetItemListsByOrderDto.class, callback, param);
    }

}
