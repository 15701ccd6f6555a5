/*
 * Base type that both switcher views cast their children to, so each child can be rebound to a
 * BrandShopIntroductionInfo entry.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.widget.RelativeLayout;

import com.mia.miababy.model.BrandShopIntroductionInfo;

public abstract class BrandShopSwitcherItemView extends RelativeLayout {
    public BrandShopSwitcherItemView(Context context) {
        super(context);
    }

    public abstract void bind(BrandShopIntroductionInfo data);
}
