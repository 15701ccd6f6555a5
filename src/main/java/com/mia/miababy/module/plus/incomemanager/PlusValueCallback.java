/*
 * Fills the plus-value screen from the response: the value text, the explanation, and an optional
 * banner image that opens a link. When content is null, nothing on screen changes. onStart and
 * onError both dismiss the progress loading before calling the base class.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusValueDto;
import com.mia.miababy.model.PlusValueInfo;

final class PlusValueCallback extends ApiCallbacks.ResponseCallback {
    final PlusValueAcitivity activity;

    PlusValueCallback(PlusValueAcitivity plusValueAcitivity) {
        this.activity = plusValueAcitivity;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusValueDto plusValueDto = (PlusValueDto) baseDTO;
        super.onSuccess(plusValueDto);
        PlusValueInfo plusValueInfo = plusValueDto.content;
        if (plusValueInfo != null) {
            this.activity.mPlusValueTextView.setText(plusValueInfo.plus_value);
            // An empty or null explanation leaves the current text in place.
            if (!TextUtils.isEmpty(plusValueInfo.explain)) {
                // Literal two-character backslash-n sequences in the text become real line breaks.
                this.activity.mPlusContentTextView.setText(plusValueInfo.explain.replace("\\n", "\n"));
            }
            // The banner is shown only when both the banner and its picture exist; otherwise its
            // visibility is left as it is.
            if (plusValueInfo.banner != null && plusValueInfo.banner.pic != null) {
                // 0 is View.VISIBLE.
                this.activity.mBannerView.setVisibility(0);
                // The view takes the picture's aspect ratio before the image is loaded into it.
                this.activity.mBannerView.setAspectRatio(plusValueInfo.banner.pic.getAspectRatio());
                ImageHelper.display(plusValueInfo.banner.pic.url, this.activity.mBannerView);
                String str = plusValueInfo.banner.url;
                this.activity.mBannerView.setOnClickListener(new PlusValueBannerClickListener(this, str));
            }
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        this.activity.dismissProgressLoading();
        super.onStart();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        this.activity.dismissProgressLoading();
        super.onError(volleyError);
    }
}
