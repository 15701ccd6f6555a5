/*
 * Shows a product's purchase-notice table and an optional insurance image, and hides the whole
 * view when neither has content. setData decides the overall visibility and starts the insurance
 * image load. It then rebuilds the notice table from scratch, with one styled row per attribute.
 * The insurance section stays hidden until the image loader reports a decoded bitmap, whose aspect
 * ratio is then applied to the image view.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.util.ImageControllerListener;

import java.util.List;

public class ProductDetailBuyNoticeView extends LinearLayout {

    private View mBuyNotice;
    private TableLayout mBuyNoticeTable;

    View mInsurance;
    RatioImageView mInsuranceImage;

    public ProductDetailBuyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.product_detail_buy_notice_view, this);
        this.mBuyNotice = this.findViewById(R.id.buy_notice);
        this.mBuyNoticeTable = (TableLayout)this.findViewById(R.id.buy_notice_table);
        this.mInsurance = this.findViewById(R.id.insurance);
        this.mInsuranceImage = (RatioImageView)this.findViewById(R.id.insurance_image);
    }

    public void setData(List<MYAttribute> notice, String insuranceUrl) {
        boolean noNotice = notice == null || notice.isEmpty();
        boolean noInsurance = TextUtils.isEmpty(insuranceUrl);
        // The whole view collapses only when the notice list is null or empty and the URL is also
        // empty; either part alone keeps it visible.
        if (noNotice && noInsurance) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);

            // This runs before the table rebuild and hides the insurance section first, so an
            // image from an earlier call is not left showing while the new one loads.
            this.loadInsuranceImage(insuranceUrl);

            noNotice = (notice == null || notice.isEmpty());
            this.mBuyNotice.setVisibility(noNotice ? View.GONE : View.VISIBLE);

            // Rows are cleared on every call, so repeated setData calls replace the rows rather
            // than append to them.
            this.mBuyNoticeTable.removeAllViews();
            if (!noNotice) {
                for (MYAttribute info : notice) {
                    ProductDetailTableRow row = new ProductDetailTableRow(this.getContext());
                    row.setData(info);
                    row.setBuyNoticrStyle();

                    TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    // Only rows after the first get a 7dp top gap, because getChildCount is 0
                    // before the first add; three notices get margins of 0, 7dp and 7dp.
                    int space = this.mBuyNoticeTable.getChildCount() > 0 ? UiUtils.dpToPx(7.0F) : 0;
                    layoutParams.topMargin = space;
                    this.mBuyNoticeTable.addView(row, layoutParams);
                }
            }
        }
    }

    /**
     * The section is hidden unconditionally and shown again only in the callback, when the final
     * image arrives as a static bitmap with a non-null underlying bitmap; an empty URL or a null
     * image leaves it hidden.
     */
    private void loadInsuranceImage(String url){
        this.mInsurance.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(url, this.mInsuranceImage, new ImageControllerListener<CloseableStaticBitmap>(){
                @Override
                public void onFinalImageSet(String id, @Nullable CloseableStaticBitmap imageInfo, @Nullable Animatable anim) {
                    if (imageInfo != null) {
                        Bitmap bitmap = imageInfo.getUnderlyingBitmap();
                        if (bitmap != null) {
                            mInsurance.setVisibility(View.VISIBLE);
                            // The ratio comes from the bitmap's pixel size, so an image of 750x200
                            // makes the view keep those proportions.
                            mInsuranceImage.setRatio(bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                }
            });
        }
    }
}
