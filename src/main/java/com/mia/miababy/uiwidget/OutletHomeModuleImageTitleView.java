/*
 * Header view that shows the module's titleImage, a local drawable resource, in one image view.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;

public class OutletHomeModuleImageTitleView extends FrameLayout {
    private ImageView mImageTitleView;

    public OutletHomeModuleImageTitleView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_image_title, this);
        mImageTitleView = (ImageView) findViewById(R.id.title);
    }

    public void setTitle(MYHomeSubModule mSubModule) {
        // titleImage is used as a drawable resource id, and mSubModule must be non-null.
        mImageTitleView.setImageResource(mSubModule.titleImage);
    }
}
