/*
 * Wraps requests for virtual service products: loading a product for a province and city, checking
 * out an order, the daily check-in and pushing the reminder switch. Each is built as a parameter
 * map and sent through BaseApi.getHost or getHostWithParams. It also renders a share image by
 * combining the product, the share content and a QR code of a signed share link into a view that
 * is saved as an image.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DoSigned;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.dto.ServiceProductDto;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.virtualservice.home.ServiceBrandShareView;
import com.mia.miababy.storage.prefs.ReminderConfig;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashMap;

/**
 * 虚拟服务购买相关的请求
 *
 */
public final class ApiRequest extends BaseApi {

    /**
     * Plain holder for a service order's fields: product and SKU ids, province and city ids, note,
     * quantity, arrival date, dstName and dstMobile.
     */
    public static final class CreateOrderParams {
        public String id;
        public String provId;
        public String cityId;
        public MYServiceOrderNote note;
        public int quantity;
        public String arrivalDate;
        public String dstName;
        public String dstMobile;
        public String skuId;
    }

    public static String buildShareImage(MYServiceProductInfo item, MYShareContent shareContent, Context context) {
        // Falls back to the app's HTTP scheme plus the www domain when the share content carries
        // no share_mia_url.
        String shareLink = shareContent.share_mia_url != null ? shareContent.share_mia_url : AppUtils.getHttpScheme() + DomainConfig.wwwDomain;
        ServiceBrandShareView shareView = new ServiceBrandShareView(context);
        Bitmap bitmap;
        try {
            // The link is signed before it is encoded, so the QR code carries the signed URL; if
            // encoding throws WriterException the method returns null and no image is produced.
            bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(shareLink));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        shareView.bindShareData(item, shareContent, bitmap);
        return  AppUtils.saveViewAsImage(shareView, 320);
    }

    public static void getServiceProductInfo(String skuId, String provId, String cityId, ResponseCallback<ServiceProductDto> callback) {
        HashMap<String, Object> param = new HashMap<String,Object>();
        // The skuId argument is sent under the key id.
        param.put("id", skuId);
        param.put("prov_id", provId);
        param.put("city_id", cityId);
        getHost("/v_item/info/", ServiceProductDto.class, callback, param);
    }

    public static void checkoutService(String id, String quantity, String arrivalDate, ResponseCallback<ServiceOrderCheckOutInfo> callback) {
        HashMap<String, Object> param = new HashMap<String,Object>();
        param.put("sku_id", id);
        // quantity is passed here as a String, not as an int as in CreateOrderParams.
        param.put("quantity", quantity);
        param.put("arrival_date", arrivalDate);
        getHost("/v_order/checkout/", ServiceOrderCheckOutInfo.class, callback, param);
    }

    /** Checks the user in for today (the check-in page's button). */
    public static void checkIn(ResponseCallback<DoSigned> callback) {
        getHostWithParams("/operation/userSigned/", DoSigned.class, callback);
    }

    /**
     * Sends the user's check-in reminder switch (ReminderConfig) to the server; errors are shown
     * only when showError is set.
     */
    public static void refreshUserState(final boolean showError) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // The local switch is sent as 1 when enabled and 0 when not.
        param.put("sign_remind", ReminderConfig.isReminderEnabled() ? 1 : 0);
        getHost("/account/refreshUserState/", BaseDTO.class, showError ? new ResponseCallback<BaseDTO>() : new SilentCallback(), param);
    }
}
