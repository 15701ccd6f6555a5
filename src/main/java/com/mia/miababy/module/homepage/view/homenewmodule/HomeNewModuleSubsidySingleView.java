/*
 * Renders one subsidy sub-module at full width: a background image, a title shown as an image or
 * as text, up to three user avatars, a sales count and up to four product cells. A tap opens the
 * sub-module's app link. The three-argument constructor inflates the layout, has ButterKnife fill
 * the six view fields, then finds the avatar and product slots by building id names.
 * setSingleColumnData picks the first sub-module and hands it to setData. setData stores it in
 * subModuleInfo and appLink before bindProducts reads item_list from that field, so the fields
 * must be set first.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

/**
 * 首页好货单列补贴样式view
 */
public class HomeNewModuleSubsidySingleView extends FrameLayout implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind through HomeNewModuleSubsidySingleView_ViewBinding during
     * construction.
     */
    SimpleDraweeView mBgIconView;
    SimpleDraweeView mTitleImageView;
    TextView mTitleView;
    FrameLayout userIconContainer;
    TextView mUserNumView;
    LinearLayout mUserCountContainer;

    /**
     * Copied from app_link on each setData; onClick opens it only when non-empty, so a view never
     * given data does nothing on tap.
     */
    private String appLink;
    /**
     * Holds the last sub-module bound; bindProducts reads its item_list, so it has to be assigned
     * before bindProducts runs.
     */
    private HomeNewSubModuleInfo subModuleInfo;
    private SimpleDraweeView[] userAvatarViews;
    private HomeNewModuleSubsidyProductView[] productViews;

    public HomeNewModuleSubsidySingleView(Context context) {
        this(context, null);
    }

    public HomeNewModuleSubsidySingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleSubsidySingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_subsidy_single_view, this);
        ButterKnife.bind(this);
        // The whole view is its own click listener, so a tap that no clickable child consumes goes
        // to onClick.
        setOnClickListener(this);

        // Avatar slots are looked up by the names user_icon_0 to user_icon_2, so the layout must
        // hold ids with those names; the array length caps how many avatars can show.
        userAvatarViews = new SimpleDraweeView[3];
        for (int i = 0; i < userAvatarViews.length; i++) {
            String id = "user_icon_" + i;
            userAvatarViews[i] = (SimpleDraweeView) findViewById(UiUtils.getIdByName(id));
        }
        // Four product slots, product_view_0 to product_view_3; a list longer than four shows only
        // its first four items.
        productViews = new HomeNewModuleSubsidyProductView[4];
        for (int i = 0; i < productViews.length; i++) {
            String id = "product_view_" + i;
            productViews[i] = (HomeNewModuleSubsidyProductView) findViewById(UiUtils.getIdByName(id));
        }
    }

    /**
     * Only the first sub-module is shown; a null or empty list returns without touching the views.
     */
    public void setSingleColumnData(HomeNewModuleInfo newModuleInfo) {
        if (newModuleInfo == null || newModuleInfo.newSubModule == null || newModuleInfo.newSubModule.isEmpty()) {
            return;
        }
        // Entries after index 0 are ignored; a null first entry leaves the views as they were.
        HomeNewSubModuleInfo subModuleInfo = newModuleInfo.newSubModule.get(0);
        if (subModuleInfo != null) {
            this.setData(subModuleInfo);
        }
    }

    private void setData(HomeNewSubModuleInfo subModuleInfo) {
        if (subModuleInfo == null) {
            return;
        }
        this.subModuleInfo = subModuleInfo;
        appLink = this.subModuleInfo.app_link;
        // With no bgimage the background view is hidden rather than left showing an earlier image.
        if (this.subModuleInfo.bgimage == null) {
            mBgIconView.setVisibility(GONE);
        } else {
            mBgIconView.setVisibility(VISIBLE);
            ImageHelper.display(this.subModuleInfo.bgimage.getUrl(), mBgIconView);
        }
        // The title image takes priority: when title_img is present the text view is hidden,
        // otherwise the title text shows and the image view is hidden.
        if (this.subModuleInfo.title_img == null) {
            mTitleImageView.setVisibility(GONE);
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(this.subModuleInfo.title);
        } else {
            mTitleImageView.setVisibility(VISIBLE);
            mTitleView.setVisibility(GONE);
            ImageHelper.display(this.subModuleInfo.title_img.getUrl(), mTitleImageView);
        }
        ArrayList<String> avatarList = this.subModuleInfo.user_avatar_list;
        // Each slot shows only when the list has an entry at that index; a list of one URL shows
        // user_icon_0 and hides slots 1 and 2, and a null list hides all three.
        for (int i = 0; i < userAvatarViews.length; i++) {
            if (avatarList != null && i < avatarList.size()) {
                userAvatarViews[i].setVisibility(VISIBLE);
                ImageHelper.display(avatarList.get(i), userAvatarViews[i]);
            } else {
                userAvatarViews[i].setVisibility(GONE);
            }
        }
        // The count row hides when sales_volume is zero or negative, yet the text is still set,
        // for example to "0", so it is current if the row shows later.
        mUserCountContainer.setVisibility(this.subModuleInfo.sales_volume > 0 ? View.VISIBLE : View.GONE);
        mUserNumView.setText("" + this.subModuleInfo.sales_volume);
        bindProducts();
    }

    /**
     * Binds item i into product slot i with the flag true and hides slots past the end of the
     * list; with two items, slots 0 and 1 show and slots 2 and 3 are hidden.
     */
    private void bindProducts() {
        ArrayList<HomeDailyDiscountInfo> itemList = subModuleInfo.item_list;
        for (int i = 0; i < productViews.length; i++) {
            if (itemList != null && i < itemList.size()) {
                productViews[i].setVisibility(VISIBLE);
                productViews[i].bindData(itemList.get(i), true);
            } else {
                productViews[i].setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(appLink)) {
            ActivityLauncher.openUrl(getContext(), appLink);
        }
    }
}
