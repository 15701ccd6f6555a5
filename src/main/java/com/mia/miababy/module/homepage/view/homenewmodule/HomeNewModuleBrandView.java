/*
 * Shows a brand card with a title, a subtitle and up to four product images, and opens the card's
 * app link when tapped. The constructor inflates the layout, binds fields through ButterKnife and
 * looks up the four image views by name. setData fills these views from one sub-module, and
 * setSingleColumnData uses the first sub-module and adds margins around the inner card.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.model.HomeNewModuleInfo;
import com.mia.miababy.model.HomeNewSubModuleInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class HomeNewModuleBrandView extends RelativeLayout implements View.OnClickListener {
    private String appLink;

    TextView mTitleView;

    TextView mSubTitleView;

    View mCardView;

    private SimpleDraweeView[] productImageViews;

    /**
     * Left and right margin, in pixels, given to the inner card in single-column mode.
     */
    private static int horizontalMargin = UiUtils.dpToPx(10.0F);

    public HomeNewModuleBrandView(Context context) {
        this(context, null);
    }

    public HomeNewModuleBrandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_brand_view, this);
        ButterKnife.bind(this);

        this.setOnClickListener(this);

        this.productImageViews = new SimpleDraweeView[4];
        for (int i = 0; i < this.productImageViews.length; i++) {
            // Ids are looked up by the names product_image_0 to product_image_3, so the layout
            // must define all four.
            SimpleDraweeView view = (SimpleDraweeView) findViewById(UiUtils.getIdByName("product_image_" + String.valueOf(i)));
            this.productImageViews[i] = view;
        }
    }

    // 显示时显示在单一列，需要增加margin
    public void setSingleColumnData(HomeNewModuleInfo item) {
        // An empty newSubModule list is caught here, so get(0) below is safe.
        if (item == null || item.newSubModule == null || item.newSubModule.isEmpty()) {
            return;
        }

        // Only the first sub-module is shown. A null first entry skips binding, but the margins
        // below are still applied.
        HomeNewSubModuleInfo subModuleInfo = item.newSubModule.get(0);
        if (subModuleInfo != null) {
            this.setData(subModuleInfo);
        }

        // New params replace whatever the card had, giving it a 10dp top margin and
        // horizontalMargin on each side.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UiUtils.dpToPx(10.0F);
        layoutParams.leftMargin = HomeNewModuleBrandView.horizontalMargin;
        layoutParams.rightMargin = HomeNewModuleBrandView.horizontalMargin;

        this.mCardView.setLayoutParams(layoutParams);
    }

    public void setData(HomeNewSubModuleInfo data) {
        if (data == null) {
            return;
        }

        // Kept for onClick; a null or empty link makes taps do nothing.
        this.appLink = data.app_link;

        this.mTitleView.setText(data.title);
        this.mSubTitleView.setText(data.subtitle);

        ArrayList<HomeDailyDiscountInfo> productList = data.item_list;

        // 最多显示四个
        for (int i = 0; i < this.productImageViews.length; i++) {
            // Slots past the end of the list, or holding a null product, are hidden. For example,
            // two products fill slots 0 and 1 and hide slots 2 and 3.
            if (productList != null && i < productList.size()) {
                HomeDailyDiscountInfo product = productList.get(i);

                this.productImageViews[i].setVisibility(product != null ? VISIBLE : GONE);

                if (product != null) {
                    ImageHelper.display(product.getImageUrl(), this.productImageViews[i]);
                }
            } else {
                this.productImageViews[i].setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(this.appLink)) {
            ActivityLauncher.openUrl(this.getContext(), this.appLink);
        }
    }
}
