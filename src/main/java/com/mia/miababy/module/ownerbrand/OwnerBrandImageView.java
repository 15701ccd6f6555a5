/*
 * Image row that opens a link when tapped. The URL is read from the view's tag at click time, so
 * whoever fills the row must store a String tag there. With no tag or an empty one, the tap does
 * nothing.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class OwnerBrandImageView extends LinearLayout implements View.OnClickListener {

    ImageView mImage;
    View mDivider;

    public OwnerBrandImageView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_image, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url = (String) this.getTag();
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(getContext(), url);
        }
    }
}
