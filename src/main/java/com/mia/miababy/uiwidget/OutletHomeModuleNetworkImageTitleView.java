/*
 * Module header that shows a title image loaded from a URL, plus a user-type label. The label
 * stays hidden until setUserType gets a known type. Tapping the label opens the user-type chooser
 * dialog.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYHomeSubModule;

public class OutletHomeModuleNetworkImageTitleView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView mImageTitleView;
    private TextView mUserTypeView;

    public OutletHomeModuleNetworkImageTitleView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_network_image_title, this);
        mImageTitleView = (SimpleDraweeView) findViewById(R.id.title);
        mUserTypeView = (TextView) findViewById(R.id.user_type);
        mUserTypeView.setOnClickListener(this);
        // Hidden until setUserType receives one of the recognised values.
        mUserTypeView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        new DialogUserTypeChoose(getContext()).show();
    }

    public void setTitle(MYHomeSubModule moduleTitleCell) {
        // The aspect ratio is set before loading, so the view can size its height before the image
        // arrives.
        mImageTitleView.setAspectRatio(moduleTitleCell.titleNetImage.getAspectRatio());
        ImageLoader.displayImage(moduleTitleCell.titleNetImage.getUrl(), mImageTitleView);
    }

    public void setUserType(int userType) {
        // -1, 1, 2 and 3 map to label strings. Any other value, including 0, leaves the id at 0,
        // which hides the label and keeps its old text.
        int textResourceId = 0;
        switch (userType) {
            case -1:
                textResourceId = R.string.user_type_other;
                break;
            case 1:
                textResourceId = R.string.user_type_coming_mom;
                break;
            case 2:
                textResourceId = R.string.user_type_new_mom;
                break;
            case 3:
                textResourceId = R.string.user_type_old_mom;
                break;
        }
        if (textResourceId != 0) {
            mUserTypeView.setText(textResourceId);
        }
        mUserTypeView.setVisibility(textResourceId == 0 ? GONE : VISIBLE);
    }
}
