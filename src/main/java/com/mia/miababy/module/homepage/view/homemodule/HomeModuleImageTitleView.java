/*
 * Shows a product-section title as a local drawable resource taken from a MYHomeOutletSection.
 * setTitle sets the image and paints the section's background color unless that color is
 * transparent.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeOutletSection;

/**
 * 商品专区标题控件
 */
public class HomeModuleImageTitleView extends FrameLayout {
    private ImageView titleImage;

    public HomeModuleImageTitleView(Context context) {
        this(context, null);
    }

    public HomeModuleImageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.outlet_home_module_image_title, this);
        titleImage = findViewById(R.id.title_image);
    }

    public void setTitle(MYHomeOutletSection section) {
        titleImage.setImageResource(section.titleImage);
        // A transparent (0) color leaves the current background in place. That may be the layout's
        // background or the color set by an earlier setTitle on a reused view.
        if (section.bgColor != Color.TRANSPARENT) {
            titleImage.setBackgroundColor(section.bgColor);
        }
    }
}
