/*
 * Keeps the behavior of HomeModuleOneBig4SmallView and overrides its two hooks to ask for three
 * images and a vertical one-big-two-small layout resource.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.R;

public class HomeModuleVerticalOneBig2SmallView extends HomeModuleOneBig4SmallView {
    public HomeModuleVerticalOneBig2SmallView(Context context) {
        this(context, null);
    }

    public HomeModuleVerticalOneBig2SmallView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getImageCount() {
        return 3;
    }

    @Override
    protected int getLayout() {
        return R.layout.outlet_home_module_vertical_one_big_two_small;
    }
}
