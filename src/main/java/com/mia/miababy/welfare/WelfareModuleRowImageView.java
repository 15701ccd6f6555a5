/*
 * Lays out a row of equal-width module images, one per module detail, and reacts to taps on them.
 * setDate reuses the existing children by index, creates the missing ones and hides the surplus,
 * storing each detail as its view's tag. onClick reads that tag to either claim a coupon by batch
 * code or open the detail's URL in a web view, and showReceiveCouponResult turns a claim result
 * into a toast.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.model.WelfareFridayModuleDetailInfo;
import com.mia.miababy.model.WelfareFridayModuleInfo;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class WelfareModuleRowImageView extends LinearLayout implements View.OnClickListener {
    public WelfareModuleRowImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public WelfareModuleRowImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.welfare_friday_module_bg);
    }

    /**
     * A null info or an empty module list returns at once and leaves the row as it was. For
     * example, binding three modules creates three images, and binding two afterwards reuses the
     * first two and hides the third.
     */
    public void setDate(WelfareFridayModuleInfo info){
        int childCount;
        if(info != null && info.modules != null && !info.modules.isEmpty()){
            ArrayList<WelfareFridayModuleDetailInfo> data = info.modules;
            childCount = data.size();

            SimpleDraweeView imageView;
            LayoutParams layoutParams;
            WelfareFridayModuleDetailInfo moduleDetail;
            for(int i  = 0; i < childCount; ++i ){
                // Every child is taken to be a SimpleDraweeView, because only this method adds
                // children; a reused view already has the click listener.
                if(i >= this.getChildCount()){
                    imageView = null;
                }else {
                    imageView = (SimpleDraweeView) this.getChildAt(i);
                }
                if(imageView == null){
                    imageView = new SimpleDraweeView(this.getContext());
                    imageView.setOnClickListener(this);
                    this.addView(imageView);
                }else{
                    imageView.setVisibility(View.VISIBLE);
                }
                // A zero width with weight 1 splits the row equally among the visible images.
                layoutParams = new LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0F);
                // Every image except the last gets a 5 dp right margin, so three images have two
                // gaps.
                if(childCount > 1 && i < childCount - 1){
                    layoutParams.rightMargin = UiUtils.dpToPx(5.0F);
                }
                imageView.setLayoutParams(layoutParams);
                moduleDetail = data.get(i);
                imageView.setTag(moduleDetail);
                // The aspect ratio makes each image's height follow its weighted width; a detail
                // with no pic gets neither the image nor the ratio set.
                if (moduleDetail != null && moduleDetail.pic != null) {
                    ImageHelper.display(moduleDetail.getImageUrl(), imageView);
                    imageView.setAspectRatio(moduleDetail.pic.getAspectRatio());
                }
            }

            // Hide the views left over from a previous, longer module list
            for(int i = info.modules.size(), total = this.getChildCount(); i < total; ++i){
                this.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        WelfareFridayModuleDetailInfo moduleDetail = (WelfareFridayModuleDetailInfo) v.getTag();
        if(moduleDetail != null) {
            // contentType 1 claims a coupon; any other value opens appUrl in a web view.
            if(moduleDetail.contentType == 1){
                String batchCode = moduleDetail.batchCode;
                MYProgressDialog mProgressDialog = new MYProgressDialog(this.getContext());
                mProgressDialog.show();
                // A progress dialog is shown and handed to the request listener along with this
                // view.
                CouponApi.bindCouponByBatchCode(batchCode, new ReceiveCouponRequestListener(this,mProgressDialog));
            }else{
                ActivityLauncher.openWebView(this.getContext(),moduleDetail.appUrl);
            }
        }
    }

    /**
     * The result must not be null. Its own message is shown when present, otherwise a default
     * success or failure string.
     */
    static void showReceiveCouponResult(ProductDetailReceiveCoupon.ReceiveCouponResult result) {
        if (result.isReceiveSuccess()) {
            AppUtils.showToast(TextUtils.isEmpty(result.message)
                    ? ResourceStrings.getString(R.string.product_detail_coupon_receive_success) : result.message);
            return;
        }
        AppUtils.showToast(TextUtils.isEmpty(result.message)
                ? ResourceStrings.getString(R.string.product_detail_coupon_receive_failure) : result.message);
    }
}
