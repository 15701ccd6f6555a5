/*
 * Renders a subsidy sub-module as one of the two top columns: background, title image or text, up
 * to three avatars, a sales count and up to two product cells. A tap opens the app link. The
 * constructor inflates its layout, has ButterKnife fill the six view fields, and finds the avatar
 * and product slots by id name. setData then stores the sub-module and link before bindProducts
 * reads item_list from the stored field. Unlike the single-column view, products are bound with
 * the flag false, and each of the two cells gets its own background drawable.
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
import com.mia.miababy.model.HomeNewSubModuleInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * 首页好货补贴样式view
 */
public class HomeNewModuleSubsidyView extends HomeNewModuleBaseView implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind through HomeNewModuleSubsidyView_ViewBinding.
     */
    SimpleDraweeView mBgIconView;
    SimpleDraweeView mTitleImageView;
    TextView mTitleView;
    FrameLayout userIconContainer;
    TextView mUserNumView;
    LinearLayout mUserCountContainer;

    /**
     * Set from app_link on each setData; when it is null or empty, taps are ignored.
     */
    private String appLink;
    private HomeNewSubModuleInfo subModuleInfo;
    private SimpleDraweeView[] userAvatarViews;
    private HomeNewModuleSubsidyProductView[] productViews;

    public HomeNewModuleSubsidyView(Context context) {
        this(context, null);
    }

    public HomeNewModuleSubsidyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleSubsidyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_subsidy_view, this);
        ButterKnife.bind(this);
        setOnClickListener(this);

        // Slots user_icon_0 to user_icon_2 must exist in the layout under those names; three is
        // the most avatars ever shown.
        userAvatarViews = new SimpleDraweeView[3];
        for (int i = 0; i < userAvatarViews.length; i++) {
            String id = "user_icon_" + i;
            userAvatarViews[i] = (SimpleDraweeView) findViewById(UiUtils.getIdByName(id));
        }
        // Only two product slots here, so items beyond index 1 are never displayed.
        productViews = new HomeNewModuleSubsidyProductView[2];
        for (int i = 0; i < productViews.length; i++) {
            String id = "product_view_" + i;
            productViews[i] = (HomeNewModuleSubsidyProductView) findViewById(UiUtils.getIdByName(id));
        }
    }

    /**
     * A null argument returns before any field changes, leaving the previous content and link in
     * place.
     */
    public void setData(HomeNewSubModuleInfo subModuleInfo) {
        if (subModuleInfo == null) {
            return;
        }
        this.subModuleInfo = subModuleInfo;
        appLink = this.subModuleInfo.app_link;
        if (this.subModuleInfo.bgimage == null) {
            mBgIconView.setVisibility(GONE);
        } else {
            mBgIconView.setVisibility(VISIBLE);
            ImageHelper.display(this.subModuleInfo.bgimage.getUrl(), mBgIconView);
        }
        // title_img takes priority; the title text is shown only when there is no title image.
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
        // Slot i shows only when avatarList has an entry at index i; a list of two URLs hides slot
        // 2.
        for (int i = 0; i < userAvatarViews.length; i++) {
            if (avatarList != null && i < avatarList.size()) {
                userAvatarViews[i].setVisibility(VISIBLE);
                ImageHelper.display(avatarList.get(i), userAvatarViews[i]);
            } else {
                userAvatarViews[i].setVisibility(GONE);
            }
        }
        // The count row hides for a sales_volume of zero or below, while the text is updated
        // either way.
        mUserCountContainer.setVisibility(this.subModuleInfo.sales_volume > 0 ? View.VISIBLE : View.GONE);
        mUserNumView.setText("" + this.subModuleInfo.sales_volume);
        bindProducts();
    }

    private void bindProducts() {
        ArrayList<HomeDailyDiscountInfo> itemList = subModuleInfo.item_list;
        for (int i = 0; i < productViews.length; i++) {
            if (itemList != null && i < itemList.size()) {
                productViews[i].setVisibility(VISIBLE);
                productViews[i].bindData(itemList.get(i), false);
                // The first cell uses home_new_module_subsidy_bg and the second uses
                // home_new_module_subsidy2_bg; hidden cells keep whatever background they had.
                if (i == 0) {
                    productViews[i].setItemViewBgColor(R.drawable.home_new_module_subsidy_bg);
                } else {
                    productViews[i].setItemViewBgColor(R.drawable.home_new_module_subsidy2_bg);
                }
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
