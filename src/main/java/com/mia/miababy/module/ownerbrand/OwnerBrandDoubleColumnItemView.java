/*
 * Lays out two cells side by side, each showing either a product card or a clickable image, taken
 * from the first two entries of a module's data. bindModule sends the first entry through
 * bindLeftItem and applies the same product-or-image rule to the second entry inline. It hides the
 * right cell when there is only one entry, then sizes the divider from modular_spacing. Image
 * cells keep their more_url in the view tag, which onClick passes to ActivityLauncher.openUrl.
 * setMainColor only forwards the colour string to both product cards.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OwnerBrandDataInfo;
import com.mia.miababy.model.OwnerBrandModuleInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class OwnerBrandDoubleColumnItemView extends LinearLayout implements View.OnClickListener{

    OwnerBrandDoubleColumnProductItemView mLeftProduct;
    SimpleDraweeView mLeftImage;
    OwnerBrandDoubleColumnProductItemView mRightProduct;
    SimpleDraweeView mRightImage;
    View mDivider;
    /**
     * The raw colour string; each product card parses it for itself.
     */
    private String mMainColor;

    public OwnerBrandDoubleColumnItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_double_column_item, this);
        ButterKnife.bind(this);
        mLeftImage.setOnClickListener(this);
        mRightImage.setOnClickListener(this);

        //调整图片的大小
        int sliderHeight = (UiUtils.getScreenWidth() - UiUtils.dpToPx(15f) * 2 - UiUtils.dpToPx(9f)) /2 + UiUtils.dpToPx(84f);
        // Image height is half the width left after 15dp margins on each side and a 9dp gap, plus
        // 84dp. On a 1080px screen at 3x density this is (1080 − 90 − 27) / 2 + 252 = 481 + 252 =
        // 733px, using integer division.
        mLeftImage.getLayoutParams().height = sliderHeight;
        mRightImage.getLayoutParams().height = sliderHeight;
    }

    public void setMainColor(String color) {
        this.mMainColor = color;
        mLeftProduct.setMainColor(mMainColor);
        mRightProduct.setMainColor(mMainColor);
    }

    public final void bindModule(OwnerBrandModuleInfo moduleInfo) {
        List<OwnerBrandDataInfo> data = moduleInfo.data;
        // Null or empty data leaves both cells and the divider exactly as they were.
        if(data == null || data.isEmpty()) {
            return;
        }
        // With a single entry, both the product card and the image of the right cell are hidden.
        if(data.size() == 1) {
            bindLeftItem(data.get(0));
            mRightProduct.setVisibility(GONE);
            mRightImage.setVisibility(GONE);
        }else {
            bindLeftItem(data.get(0));
            OwnerBrandDataInfo rightModule = data.get(1);
            // A product entry hides the image. Otherwise the product card is hidden and the image
            // is shown, but only a non-null image_info sets its picture and click tag.
            if(rightModule.isProduct()){
                mRightProduct.setVisibility(VISIBLE);
                mRightProduct.bindProduct(rightModule.item_info);
                mRightImage.setVisibility(GONE);
            }else {
                mRightProduct.setVisibility(GONE);
                if (rightModule.image_info != null) {
                    ImageHelper.display(rightModule.image_info.getImageUrl(), mRightImage);
                    mRightImage.setTag(rightModule.image_info.more_url);
                }
                mRightImage.setVisibility(VISIBLE);
            }
        }

        int spaceLineWidth = moduleInfo.modular_spacing;
        // Same spacing rule as the big-picture row: 1 gives 1dp, 2 gives 10dp, and anything else
        // gives 0.
        switch (spaceLineWidth) {
            case 1:
                this.mDivider.getLayoutParams().height = UiUtils.dpToPx(1f);
                break;
            case 2:
                this.mDivider.getLayoutParams().height = UiUtils.dpToPx(10f);
                break;
            default:
                this.mDivider.getLayoutParams().height = 0;
        }

    }

    /**
     * Applies the product-or-image rule to the left cell, which is always filled when data is
     * non-empty.
     */
    private void bindLeftItem(OwnerBrandDataInfo leftModuleInfo) {
        if(leftModuleInfo.isProduct()) {
            mLeftProduct.setVisibility(VISIBLE);
            mLeftProduct.bindProduct(leftModuleInfo.item_info);
            mLeftImage.setVisibility(GONE);
        }else {
            mLeftProduct.setVisibility(GONE);
            if (leftModuleInfo.image_info != null) {
                ImageHelper.display(leftModuleInfo.image_info.getImageUrl(), mLeftImage);
                mLeftImage.setTag(leftModuleInfo.image_info.more_url);
            }
            mLeftImage.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the two image cells use this listener, and their tag holds the more_url set during
        // binding.
        ActivityLauncher.openUrl(this.getContext(), (String)v.getTag());
    }
}
