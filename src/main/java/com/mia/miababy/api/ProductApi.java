/*
 * Static wrappers that turn product-page actions into backend requests or share images, with no
 * state shared between calls. Each request method gathers its arguments into a HashMap or ApiParam
 * list, leaving out optional values that are empty or not positive, and passes a path, the
 * expected DTO class and the caller's callback to the inherited getHost or getHostWithParams
 * helpers. Several calls read UserSession to send a plus-member flag as 1 or 0. Paged
 * recommendations also read the browse history from BrowseHistoryPrefs. The share methods make no
 * request: they pick a URL, sign it, encode it as a QR bitmap and bind it into a share view whose
 * listener receives the finished image.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.cache.BrowseHistoryPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectProductList;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.dto.ItemCustomerServiceInfoDTO;
import com.mia.miababy.dto.MYProductStockList;
import com.mia.miababy.dto.MixtureSuitListDTO;
import com.mia.miababy.dto.ProductBrandDTO;
import com.mia.miababy.dto.ProductItemIdDTO;
import com.mia.miababy.dto.ProductRate;
import com.mia.miababy.dto.ProductSaleInfo;
import com.mia.miababy.dto.ProductSaleInfoDTO;
import com.mia.miababy.dto.ProductTypeDto;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.dto.SuperitemsDTO;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductShareInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailShareFriendImageView;
import com.mia.miababy.module.product.detail.view.ProductDetailShareView;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.module.toppick.detail.data.ProductSpuListInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields and only static members, so each call builds its own request and calls can come
 * in any order.
 */
public final class ProductApi extends BaseApi {

    /**
     * The constants go out by their names, such as is_cent, through toString: as the "from" value
     * of recommendation requests and as the source passed to getProductTypes.
     */
    public enum ProductType {
        normal,
        newer,
        is_mibean,
        is_group_list,
        is_group_free,
        is_free_open,
        is_cent,
    }

    /**
     * Shared builder behind the three public recommendation calls. A null recommendType returns at
     * once, so no request is made and the callback is never invoked. type is the enum's name(),
     * and item_id, superior_order_code and from are added only when present.
     */
    private static void requestRecommendItems(RecommendProductContent.RecommendType recommendType, String itemId, String order_code, ProductType productType, boolean isLoadMore, int page, ResponseCallback<RecommendProduct> callback) {
        if(recommendType == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", recommendType.name());
        if(!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }
        if (!TextUtils.isEmpty(order_code)) {
            params.put("superior_order_code", order_code);
        }
        if (productType != null) {
            params.put("from", productType.toString());
        }

        // Only load-more requests attach the browse history, joined with commas as item_log. A
        // history of ["101", "205"] is sent as "101,205", and an empty history adds no key.
        if(isLoadMore) {
            List<String> productHistory = BrowseHistoryPrefs.getProductHistory();
            if(!productHistory.isEmpty()){
                params.put("item_log", TextUtils.join(",", productHistory));
            }
        }
        // page is sent in every case, including 1.
        params.put("page", page);
        getHost("/recommend/getRecommendItem/", RecommendProduct.class, callback, params);
    }

    public static void getRecommendItems(RecommendProductContent.RecommendType recommendType, String itemId, String order_code, int page,ResponseCallback<RecommendProduct> callback){
        // Delegates with productType null, so the from key is left out.
        getRecommendItemsByFrom(recommendType, itemId, order_code, null, page, callback);
    }

    public static void getRecommendItemsByFrom(RecommendProductContent.RecommendType recommendType, String itemId, String order_code, ProductType productType, int page, ResponseCallback<RecommendProduct> callback) {
        // isLoadMore is always true here, so the browse history goes along with whatever page the
        // caller asks for, page 1 included.
        requestRecommendItems(recommendType, itemId, order_code, productType, true, page, callback);
    }

    public static void getRecommendItemsFirstPage(RecommendProductContent.RecommendType recommendType, String itemId, ResponseCallback<RecommendProduct> callback) {
        // Fixed to page 1 with no order code, no source and no browse history.
        requestRecommendItems(recommendType, itemId, null, null,false, 1, callback);
    }

    /**
     * The endpoint is taken from typeUrlInfo.url rather than from a fixed path. When typeUrlInfo
     * is null the parameters are still built, but nothing is sent and the callback is never
     * called. user_type is 1 for plus members and 0 for everyone else.
     */
    public static void getProductSaleInfo(String itemId, MYProductTypeUrlInfo typeUrlInfo, String viewPage, MYProductAddressInfo deliveryAddress, ResponseCallback<ProductSaleInfo> callback){

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", itemId);
        params.put("user_type", UserSession.isPlusMember() ? 1 : 0);
        // A type of 0 or less leaves item_type out.
        if(typeUrlInfo != null && typeUrlInfo.type > 0) {
            params.put("item_type", typeUrlInfo.type);
        }
        if(!TextUtils.isEmpty(viewPage)) {
            params.put("view_page", viewPage);
        }
        // The four region ids are sent together or not at all, depending on whether a delivery
        // address was given.
        if(deliveryAddress != null) {
            params.put("prov_id", deliveryAddress.prov_id);
            params.put("city_id", deliveryAddress.city_id);
            params.put("area_id", deliveryAddress.area_id);
            params.put("town_id", deliveryAddress.town_id);
        }
        if(typeUrlInfo != null) {
            getHost(typeUrlInfo.url, ProductSaleInfo.class, callback, params);
        }
    }

    public static void getStockList(String item_id, int item_type, ResponseCallback<MYProductStockList> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", item_id);
        // item_type follows the same rule as in getProductSaleInfo: it is sent only when positive.
        if(item_type > 0) {
            params.put("item_type", item_type);
        }
        getHost("/item/stocklist/", MYProductStockList.class, callback, params);
    }

    public static void getProductTypes(String item_id, ProductType source, boolean childrenware, ResponseCallback<ProductTypeDto> callback){
        // Both endpoints take the same item_id and source pair. source is the ProductType constant
        // itself, handed to ApiParam as an object.
        getHostWithParams(childrenware ? "/item/childrenware_type/" : "/item/type/", ProductTypeDto.class, callback, new ApiParam("item_id", item_id), new ApiParam("source", source));
    }

    public static void getProductBrand(String id, String itemIds, ResponseCallback<ProductBrandDTO> callback){
        ApiParam idParam = new ApiParam("id", id);
        // itemIds is sent under the key type, and only when it is non-empty; otherwise just id
        // goes out.
        if(TextUtils.isEmpty(itemIds)){
            getHostWithParams("/item/brand/", ProductBrandDTO.class, callback, idParam);
        }else {
            getHostWithParams("/item/brand/", ProductBrandDTO.class, callback, idParam, new ApiParam("type", itemIds));
        }
    }

    public static void getMixtureSuitList(String id, ProductSpuListInfo.SourceType type, ResponseCallback<MixtureSuitListDTO> callback){
        // Only SourceType.spu selects /item/mixtureList/. Every other value, null included,
        // selects /item/moduleList/.
        getHostWithParams(ProductSpuListInfo.SourceType.spu == type ? "/item/mixtureList/" : "/item/moduleList/", MixtureSuitListDTO.class, callback, new ApiParam("id", id));
    }

    /** A page of a product's rates (module.product.detail.ProductRateActivity). */
    public static void getProductRates(String id, int page, ResponseCallback<ProductRate> callback) {
        getHostWithParams("/item/rates/", ProductRate.class, callback, new ApiParam("id", id), new ApiParam("page", page));
    }

    public static void getProductProperty(String id, int item_type,int init_id, String activityId, ResponseCallback<ProductSaleInfoDTO> callback) {
        ApiParam idParam = new ApiParam("id", id);
        ApiParam typeParam = new ApiParam("item_type", item_type);
        // base_type is always 0.
        ApiParam baseTypeParam = new ApiParam("base_type", 0);
        ApiParam initParam = new ApiParam("init_id", init_id);

        // The two branches differ by a single ApiParam: activityId is appended as a fifth
        // parameter only when it is non-empty.
        if(TextUtils.isEmpty(activityId)) {
            getHostWithParams("/item/property/", ProductSaleInfoDTO.class, callback, idParam, typeParam, baseTypeParam, initParam);
        } else {
            getHostWithParams("/item/property/", ProductSaleInfoDTO.class, callback, idParam, typeParam, baseTypeParam, initParam, new ApiParam("activityId", activityId));
        }
    }

    public static void getItemId(String q, String format, ResponseCallback<ProductItemIdDTO> callback) {
        // An empty query returns without a request or a callback.
        if(TextUtils.isEmpty(q)) {
            return;
        }
        // q is sent as item_id and format as item_amount.
        getHostWithParams("/item/getItemId/", ProductItemIdDTO.class, callback, new ApiParam("item_id", q), new ApiParam("item_amount", format));
    }

    public static void getCustomerServiceInfo(int type, String id, ResponseCallback<ItemCustomerServiceInfoDTO> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        // source carries the caller's numeric type, and is_plus carries the member flag as 1 or 0.
        params.put("source", type);
        params.put("id", id);
        params.put("is_plus", UserSession.isPlusMember() ? 1 : 0);
        getHost("/item/customerServiceInfo/", ItemCustomerServiceInfoDTO.class, callback, params);
    }

    public static void getSuperItems(int number, String itemId, ResponseCallback<SuperitemsDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // number is sent under the key type. item_id is optional, and user_type uses the same
        // plus-member flag as getProductSaleInfo.
        params.put("type", number);
        if(!TextUtils.isEmpty(itemId)) {
            params.put("item_id", itemId);
        }
        params.put("user_type", UserSession.isPlusMember() ? 1:0 );
        getHost("/lists/superitems/", SuperitemsDTO.class, callback, params);
    }

    public static void getRecommendModule(RecommendProductContent.RecommendType itemRecommend, String api_id, ResponseCallback<RecommendProduct> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", itemRecommend.name());
        // api_id is sent as item_id when non-empty. No page number or browse history is sent,
        // unlike requestRecommendItems.
        if(!TextUtils.isEmpty(api_id)){
            params.put("item_id", api_id);
        }
        getHost("/recommend/getRecommendModule/", RecommendProduct.class, callback, params);
    }

    public static void addShareCount(ResponseCallback<BaseDTO> callback){
        // When UserSession has no user id, nothing is sent and the callback is not called.
        if (TextUtils.isEmpty(UserSession.getUserId())) {
            return;
        }
        getHostWithParams("/item/shareCount/", BaseDTO.class, callback, new ApiParam("user_id", UserSession.getUserId()));
    }

    /**
     * 设置到货提醒
     *
     * @param itemId 商品id
     * @param reminder 是否开启 true:开启，false:关闭
     * @param callback
     */
    public static void setArrivalReminder(String itemId, boolean reminder, ResponseCallback<BaseDTO> callback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("item_id", itemId);
        // reminder true sends operation_type 1 and false sends 2; 0 is never used.
        params.put("operation_type", reminder ? 1 : 2);
        getHost("/item/arrivalReminder/", BaseDTO.class, callback, params);
    }

    /**************** 分享  ****************/

    public static void shareFriendImage(Context ctx, ShareProductInfo shareInfo, String shareUrl, ProductDetailShareFriendImageView.OnFriendImageCreateListener listener) {
        // No request or QR code is made here. A new friend-image view is created, its listener is
        // set, and then bindProduct receives the share info and URL.
        ProductDetailShareFriendImageView shareFriendImageView = new ProductDetailShareFriendImageView(ctx);
        shareFriendImageView.setOnBitmapCreateDoneListener(listener);
        shareFriendImageView.bindProduct(shareInfo, shareUrl);
    }

    public static void shareProductDetail(Context ctx, MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo, ProductDetailShareView.OnShareBitmapCreateListener listener) {
        // Without item_share_info the method returns quietly and the listener is never called.
        if (productDetail.item_share_info == null) {
            return;
        }
        MYProductShareInfo shareInfo = productDetail.item_share_info;
        // When the share is an applet share, the QR code encodes the applet URL chosen by
        // getAppletUrl; otherwise it encodes wap_url.
        String qrUrl = shareInfo.isShareApplet() ? getAppletUrl(saleInfo, shareInfo) : shareInfo.wap_url;
        Bitmap qrCodeBitmap = null;
        try {
            // The URL is signed by CryptoUtils before it is encoded. If ZXing throws
            // WriterException, the trace is printed and no view is built, so the listener never
            // fires.
            qrCodeBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(qrUrl));
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }

        // The view is built only once the QR bitmap exists. It binds ProductShareData derived from
        // the detail and sale info together with that bitmap.
        ProductDetailShareView shareView = new ProductDetailShareView(ctx);
        shareView.setOnBitmapCreateDoneListener(listener);
        shareView.bindShareData(ProductShareData.fromProductDetail(productDetail, saleInfo), qrCodeBitmap);
    }

    public static void shareToppickProduct(Context context, ProductShareData productShareData, ProductDetailShareView.OnShareBitmapCreateListener listener) {
        MYProductShareInfo shareInfo = productShareData.shareInfo;
        // Unlike shareProductDetail, missing share info shows a toast before returning.
        if (shareInfo == null) {
            AppUtils.showToast("缺失分享信息");
            return;
        }

        // Whether to share an applet is decided by productShareData itself, not by shareInfo.
        String qrUrl = productShareData.isShareApplet() ? getAppletUrl(productShareData, shareInfo) : shareInfo.wap_url;
        Bitmap qrCodeBitmap = null;
        try {
            qrCodeBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(qrUrl));
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }

        // Same steps as shareProductDetail, but the caller's ProductShareData is bound as given.
        ProductDetailShareView shareView = new ProductDetailShareView(context);
        shareView.setOnBitmapCreateDoneListener(listener);
        shareView.bindShareData(productShareData, qrCodeBitmap);
    }

    private static String getAppletUrl(MYProductDetailSaleInfo detailSaleInfo, MYProductShareInfo shareInfo) {
        // The order is groupon, then seckill, then common. A groupon product gets groupon_applet
        // if that entry exists, and a seckill product gets seckill_applet on the same terms.
        // Everything else falls through to common_applet, including a groupon product that has no
        // groupon_applet.
        if (detailSaleInfo.isGrouponProduct() && shareInfo.groupon_applet != null) {
            return shareInfo.groupon_applet.applet_url;
        } else if (detailSaleInfo.isSecondKillProduct() && shareInfo.seckill_applet != null) {
            return shareInfo.seckill_applet.applet_url;
        } else {
            return shareInfo.common_applet.applet_url;
        }
    }

    private static String getAppletUrl(ProductShareData saleInfo, MYProductShareInfo shareInfo) {
        // Same order as the sale-info overload, but the choice depends on whether the share data
        // has a groupon price or a second-kill price.
        if (saleInfo.hasGrouponPrice() && shareInfo.groupon_applet != null) {
            return shareInfo.groupon_applet.applet_url;
        } else if (saleInfo.hasSecondKillPrice() && shareInfo.seckill_applet != null) {
            return shareInfo.seckill_applet.applet_url;
        } else {
            return shareInfo.common_applet.applet_url;
        }
    }

    /**************** 收藏  ****************/
    public static void toggleCollect(MYProductDetailInfo detailInfo, ResponseCallback<CollectResult> callback) {
        // A null detail returns without a request or a callback.
        if(detailInfo == null) {
            return;
        }
        // The caller's callback is wrapped in CollectFavoriteCallback together with detailInfo, so
        // the result passes through that wrapper first.
        CollectFavoriteCallback favoriteCallback = new CollectFavoriteCallback(callback, detailInfo);
        // The current collection_by_me flag picks the direction: true goes to
        // /collect/cancelCollect and false to /collect/index. type is 1 in all three collect calls
        // of this class.
        String path = detailInfo.collection_by_me ? "/collect/cancelCollect" : "/collect/index";
        ApiParam id = new ApiParam("id", detailInfo.id);
        ApiParam type = new ApiParam("type", 1);
        getHostWithParams(path, CollectResult.class, favoriteCallback, id, type);
    }

    public static void deleteCollect(String id, ResponseCallback<CollectResult> callback) {
        if(id == null) {
            return;
        }
        // Uses the same /collect/index path as adding a favourite and differs only by is_invalid
        // 1. A null id sends nothing.
        getHostWithParams("/collect/index", CollectResult.class, callback, new ApiParam("id", id), new ApiParam("type", 1), new ApiParam("is_invalid", 1));
    }

    public static void getCollectProducts(int page, int is_invalid, ResponseCallback<CollectProductList> callback) {
        // The is_invalid argument is sent under the key status.
        getHostWithParams("/collect/getLists/", CollectProductList.class, callback, new ApiParam("page", page), new ApiParam("type", 1), new ApiParam("status", is_invalid) );
    }
}
