/*
 * Stacks a banner header above a grid of category tabs in one vertical layout, which the product
 * list uses as its adapter header. Each setter hides its child view when given null or an empty
 * list, and otherwise shows and fills it. Each setter also records that emptiness in a flag.
 * getDataIsEmpty combines both flags so callers can tell whether anything is visible.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.module.groupon.home.GrouponHomeHeader;

import java.util.ArrayList;

/**
 * 拼团分类tab列表和广告位
 */

public class GrouponCategoryBannerHeader extends LinearLayout{

    /**
     * Both flags start false, so getDataIsEmpty returns true only after setData and setBanners
     * have each been called with null or an empty list.
     */
    private boolean isBannersEmpty;
    private boolean isTabsEmpty;
    private GrouponHomeHeader homeHeader;
    private GrouponCategoryHeaderView headerView;

    public GrouponCategoryBannerHeader(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.homeHeader = new GrouponHomeHeader(this.getContext());
        this.headerView = new GrouponCategoryHeaderView(this.getContext());
        this.homeHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(this.homeHeader);
        this.addView(this.headerView);

        // The 8 dp bottom padding separates the header from the first product row.
        this.setPadding(0, 0, 0, UiUtils.dpToPx(8));
    }

    public void setChangeListener(GrouponCategoryHeaderView.CategoryChangeListener listener) {
        this.headerView.setChangeListener(listener);
    }

    public void setData(ArrayList<GrouponNavigationTab> tabs) {
        // Example: an empty list hides the tab grid and sets the flag; a list of three tabs shows
        // the grid and passes the tabs on.
        this.isTabsEmpty = tabs == null || tabs.isEmpty();
        if(isTabsEmpty) {
            this.headerView.setVisibility(View.GONE);
        } else {
            this.headerView.setVisibility(View.VISIBLE);
            this.headerView.setData(tabs);
        }
    }


    public final void setBanners(ArrayList<MYBannerInfo> banners) {
        this.isBannersEmpty = banners == null || banners.isEmpty();
        if (isBannersEmpty) {
            this.homeHeader.setVisibility(View.GONE);
        } else {
            this.homeHeader.setVisibility(View.VISIBLE);
            this.homeHeader.setBanners(banners);
        }
    }

    /**
     * ProductCallback reads this when no products are listed, to decide whether the header is
     * shown together with the empty view.
     */
    public boolean getDataIsEmpty() {
        return isTabsEmpty && isBannersEmpty;
    }
}
