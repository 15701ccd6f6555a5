/*
 * A clickable "more" entry. It inflates its own layout and, on click, opens the URL that its
 * creator stored as the view's tag.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 品牌馆更多入口
 */

public class BrandShopMoreView extends LinearLayout implements View.OnClickListener {

    public BrandShopMoreView(Context context) {
        super(context);
        inflate(getContext(), R.layout.brand_shop_more_view, this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag must be a String URL set by the creating code before the view is clicked.
        ActivityLauncher.openUrl(this.getContext(), (String)this.getTag());
    }
}
