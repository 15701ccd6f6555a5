/*
 * Continues a return application after voucher images upload. Each uploaded URL becomes a
 * RefundApplyPicInfo in applyRequest.certificates, then submitRequest sends the application. On
 * upload failure, the progress loader is closed and a failure toast appears.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.util.ArrayList;

/**
 * 选取凭证图片上传完成后的回调
 *
 */
final class ImagePickCallback implements ImageUploadHelper.UploadCallback {

    final ReturnApplyOldActivity activity;

    ImagePickCallback(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ArrayList<MYImage> images) {
        // With a null or empty result nothing is submitted and the progress loader stays as it is.
        if(images != null && images.size() > 0) {
            ArrayList<RefundApplyPicInfo> items = new ArrayList<RefundApplyPicInfo>();
            for(MYImage image : images) {
                RefundApplyPicInfo item = new RefundApplyPicInfo();
                item.certificate_pic = image.url;
                items.add(item);
            }
            // This replaces any earlier certificate list instead of appending, so a retry sends
            // only the latest upload.
            activity.applyRequest.certificates = items;
            activity.submitRequest(this.activity.applyRequest);
        }
    }

    @Override
    public final void onFailure() {
        activity.dismissProgressLoading();
        AppUtils.showToast(R.string.order_refund_apply_faid_toast);
    }
}
