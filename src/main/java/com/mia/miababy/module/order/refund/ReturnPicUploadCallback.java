package com.mia.miababy.module.order.refund;

import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.util.ArrayList;

/**
 * After the certificate images upload, their URLs are attached to the request and the return
 * application is submitted.
 */
final class ReturnPicUploadCallback implements ImageUploadHelper.UploadCallback {
    final ReturnApplyDetailActivity activity;

    ReturnPicUploadCallback(final ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ArrayList<MYImage> list) {
        // A null or empty list submits nothing and leaves the progress indicator shown.
        if (list != null && list.size() > 0) {
            ArrayList<RefundApplyPicInfo> picList = new ArrayList<RefundApplyPicInfo>();

            for (MYImage image : list) {
                RefundApplyPicInfo picInfo = new RefundApplyPicInfo();
                picInfo.certificate_pic = image.url;

                picList.add(picInfo);
            }

            activity.requestParams.certificates = picList;
            activity.submitRequest(activity.requestParams);
        }
    }

    @Override
    public final void onFailure() {
        // Upload failure ends loading and shows the apply-failed toast; nothing is submitted.
        activity.dismissProgressLoading();
        AppUtils.showToast(R.string.order_refund_apply_faid_toast);

    }

}
