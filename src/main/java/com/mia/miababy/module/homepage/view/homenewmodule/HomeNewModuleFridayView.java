/*
 * Shows one home-page module card: a background image, a title as either an image or text, an
 * optional subtitle and up to three product tiles. setSingleColumnData takes the first sub-module
 * of a module and hands it to setData. setData stores the sub-module's app link, fills the header,
 * and binds each tile with the sub-module type, which decides how the tile looks. Tapping the card
 * opens the stored link through ActivityLauncher.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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

public class HomeNewModuleFridayView extends FrameLayout implements View.OnClickListener {

    SimpleDraweeView mBgIconView;

    SimpleDraweeView mTitleImageView;

    TextView mTitleView;

    TextView mSubTitleView;

    /**
     * Three tiles found by the resource names product_0, product_1 and product_2; the array length
     * caps how many items setData can show.
     */
    private HomeNewModuleFridayItemView[] itemViews;

    private HomeNewSubModuleInfo subModuleInfo;
    /**
     * Kept from the latest setData call with a non-null argument; onClick reads it.
     */
    private String appLink;

    public HomeNewModuleFridayView(Context context) {
        this(context, null);
    }

    public HomeNewModuleFridayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleFridayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_friday_view, this);
        ButterKnife.bind(this);
        // The whole card is the click target, so taps on the tiles also reach onClick unless a
        // tile is itself clickable.
        setOnClickListener(this);

        itemViews = new HomeNewModuleFridayItemView[3];
        for (int i = 0; i < itemViews.length; i ++) {
            itemViews[i] = (HomeNewModuleFridayItemView)findViewById(UiUtils.getIdByName("product_" + String.valueOf(i)));
        }
    }

    public void setSingleColumnData(HomeNewModuleInfo data) {
        if (data == null || data.newSubModule == null || data.newSubModule.isEmpty()) {
            return;
        }

        // Only the first sub-module is shown. A null or empty newSubModule list returns above
        // without touching the views.
        HomeNewSubModuleInfo info = data.newSubModule.get(0);
        if (info != null) {
            setData(info);
        }
    }

    public void setData(HomeNewSubModuleInfo info) {
        if (info == null) {
            return;
        }
        this.subModuleInfo = info;

        this.appLink = subModuleInfo.app_link;

        // A missing background hides its view, so the previous card's image does not stay visible.
        if (subModuleInfo.bgimage == null) {
            mBgIconView.setVisibility(GONE);
        } else {
            mBgIconView.setVisibility(VISIBLE);
            ImageHelper.display(subModuleInfo.bgimage.getUrl(), mBgIconView);
        }

        // Exactly one of the title image and the title text is visible; the image wins whenever
        // title_img is set.
        if (subModuleInfo.title_img == null) {
            mTitleImageView.setVisibility(GONE);
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(subModuleInfo.title);
        } else {
            mTitleImageView.setVisibility(VISIBLE);
            mTitleView.setVisibility(GONE);
            ImageHelper.display(subModuleInfo.title_img.getUrl(), mTitleImageView);
        }

        mSubTitleView.setText(subModuleInfo.subtitle);
        mSubTitleView.setVisibility(TextUtils.isEmpty(subModuleInfo.subtitle) ? GONE : VISIBLE);

        ArrayList<HomeDailyDiscountInfo> itemList = subModuleInfo.item_list;
        // Tile i is shown and bound only when item i exists. For example, a list of two items
        // binds tiles 0 and 1 and hides tile 2, a null list hides all three, and items past the
        // third are ignored.
        for(int i = 0; i < itemViews.length; i ++) {
            if (itemList != null && i < itemList.size()) {
                itemViews[i].setVisibility(VISIBLE);
                itemViews[i].bindData(itemList.get(i), subModuleInfo.subModuleType);
            } else {
                itemViews[i].setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no link has been set or the link is empty.
        if (!TextUtils.isEmpty(appLink)) {
            ActivityLauncher.openUrl(this.getContext(), appLink);
        }
    }
}
