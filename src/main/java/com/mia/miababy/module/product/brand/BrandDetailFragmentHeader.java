/*
 * Builds the list header in code: a vertical LinearLayout holding a sort selection bar, hidden at
 * first, and then a category property view wrapped in a FrameLayout. The fragment reads both child
 * views through the getters and wires them up itself.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.search.SelectionBar;

public class BrandDetailFragmentHeader extends LinearLayout{
    private SelectionBar selectionBar;
    private CategoryCommonPropertyView topCategoryPropertyView;

    public BrandDetailFragmentHeader(Context context) {
        super(context);


        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectionBar = new SelectionBar(this.getContext());
        // The mask always sets the low four bits; plus members also get bit 32.
        selectionBar.applyVisibilityMask((UserSession.isPlusMember() ? 32 : 0) | 0xf);
        this.selectionBar.setVisibility(View.GONE);
        this.addView(selectionBar);
        topCategoryPropertyView = new CategoryCommonPropertyView(this.getContext());
        // The wrapper is full width with wrap_content height, so the category view sits in its own
        // container under the bar.
        FrameLayout frameLayout = new FrameLayout(this.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(topCategoryPropertyView);
        this.addView(frameLayout);

    }

    public SelectionBar getSelectionBar() {
        return selectionBar;
    }

    public CategoryCommonPropertyView getTopCategoryPropertyView() {
        return topCategoryPropertyView;
    }


}
