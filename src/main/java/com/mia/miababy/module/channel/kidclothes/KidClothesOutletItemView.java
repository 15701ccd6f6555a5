/*
 * Renders one outlet entry as an optional title bar, an image sized by its aspect ratio and the
 * outlet name, and opens the outlet when tapped. bindOutlet stores the outlet that onClick later
 * reads, so binding must happen before the view can be clicked.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 儿童服装频道-奥莱item
 */
public class KidClothesOutletItemView extends LinearLayout implements View.OnClickListener {

    private View titleView;
    private SimpleDraweeView imageView;
    private TextView nameView;

    private MYOutlet outlet;

    public KidClothesOutletItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.kid_clothes_outlet_item, this);

        titleView = findViewById(R.id.title);
        imageView = (SimpleDraweeView) findViewById(R.id.outlet_image);
        nameView = (TextView) findViewById(R.id.outlet_name);

        setOnClickListener(this);
    }

    public final void bindOutlet(MYOutlet outlet, boolean showTitle) {
        this.outlet = outlet;

        // GONE rather than INVISIBLE, so a hidden title takes up no space.
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        if (outlet.image_index == null) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            // The aspect ratio is set before loading, so the view's height follows its width
            // rather than the downloaded image.
            imageView.setAspectRatio(outlet.image_index.getAspectRatio());
            ImageHelper.display(outlet.image_index.getUrl(), imageView);
        }
        nameView.setText(outlet.title);
    }

    @Override
    public void onClick(View v) {
        // An outlet without an app link opens its product list by id and title; otherwise the link
        // is opened as a URL.
        if (TextUtils.isEmpty(outlet.app_url)) {
            ActivityLauncher.openOutletProducts(getContext(), outlet.id, outlet.title);
        } else {
            ActivityLauncher.openUrl(getContext(), outlet.app_url);
        }
    }

}
