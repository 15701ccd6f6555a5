/*
 * Lays out a module's sub-modules. The first two go side by side in mContentView as subsidy or
 * discount views of equal width. Any later brand-type entries stack below them in a vertical
 * column inside mSingleColumnContainer. setData clears both containers and rebuilds them on every
 * call, so repeated calls do not pile up views. A thin vertical divider sits between the top
 * columns, and a thin horizontal line sits above each brand row.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeNewModuleInfo;
import com.mia.miababy.model.HomeNewSubModuleInfo;

import java.util.ArrayList;

/**
 * 首页好货正常两列样式的view
 */
public class HomeNewModuleTwoColumnsView extends FrameLayout {
    /**
     * Filled by ButterKnife.bind through HomeNewModuleTwoColumnsView_ViewBinding; setData needs
     * both bound before it runs.
     */
    LinearLayout mContentView;
    FrameLayout mSingleColumnContainer;

    public HomeNewModuleTwoColumnsView(Context context) {
        this(context, null);
    }

    public HomeNewModuleTwoColumnsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleTwoColumnsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_two_columns_view, this);
        ButterKnife.bind(this);
    }

    public void setData(HomeNewModuleInfo newModuleInfo) {
        if (newModuleInfo == null) {
            return;
        }
        // Clearing happens before the empty-list check, so a null or empty list leaves both
        // containers empty rather than showing old content.
        mContentView.removeAllViews();
        mSingleColumnContainer.removeAllViews();
        ArrayList<HomeNewSubModuleInfo> list = newModuleInfo.newSubModule;
        if (list == null || list.isEmpty()) {
            return;
        }
        // Created and attached even when no brand entries follow; in that case it stays empty with
        // wrap-content height.
        LinearLayout brandColumn = new LinearLayout(getContext());
        brandColumn.setOrientation(LinearLayout.VERTICAL);
        mSingleColumnContainer.addView(brandColumn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < list.size(); i++) {
            HomeNewSubModuleInfo subModuleInfo = list.get(i);
            // Indices 0 and 1 fill the top row; an entry there is skipped unless isValidTwoColumn
            // holds.
            if (i < 2) {
                if (subModuleInfo != null && subModuleInfo.isValidTwoColumn()) {
                    // Zero width with weight 1 splits the row's remaining width equally among the
                    // added column views, with the fixed-width divider excluded.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    // The subsidy and discount checks are separate ifs, and each adds its own view
                    // when true.
                    if (subModuleInfo.isSubsidyType()) {
                        HomeNewModuleSubsidyView subsidyView = new HomeNewModuleSubsidyView(getContext());
                        subsidyView.setData(subModuleInfo);
                        mContentView.addView(subsidyView, params);
                    }
                    if (subModuleInfo.isDiscounType()) {
                        HomeNewModuleDiscountView discountView = new HomeNewModuleDiscountView(getContext());
                        discountView.setData(subModuleInfo);
                        mContentView.addView(discountView, params);
                    }
                }
            } else {
                // Entries from index 2 on are used only if they are brand type; any other type is
                // dropped.
                if (subModuleInfo != null && subModuleInfo.isBrandType()) {
                    View lineView = new View(getContext());
                    lineView.setBackgroundColor(0xffefefef);
                    brandColumn.addView(lineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5f)));

                    // Rows stack in a vertical column, so the brand view sits below the line.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    HomeNewModuleBrandView brandView = new HomeNewModuleBrandView(getContext());
                    brandView.setData(subModuleInfo);
                    brandColumn.addView(brandView, params);
                }
            }
            // The divider is added only when i is 0 and the list has more than one entry. With
            // three entries it goes after the first column; with one entry it is skipped. It
            // depends only on the index and list size, not on whether a column view was actually
            // added.
            if (i > 0 || i == list.size() - 1) {
                continue;
            }
            View verticalLineView = new View(getContext());
            verticalLineView.setBackgroundColor(0xffefefef);
            mContentView.addView(verticalLineView, new LinearLayout.LayoutParams(UiUtils.dpToPx(0.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }
}
