/*
 * Shows one suit entry in the kid clothing channel as an image and a sale-price title, and opens
 * that suit's detail page on tap. setData stores the item that onClick reads. setClickParam
 * supplies the analytics parameter sent with each tap.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 儿童服装频道——更多套装item
 */
public class KidClothesSpuItemView extends LinearLayout implements View.OnClickListener {
    public Context context;
    private SimpleDraweeView imageView;
    private TextView titleView;

    private KidClothesSpu spu;
    private ProductClickParam clickParam;

    public KidClothesSpuItemView(Context context) {
        // Delegates to the two-argument constructor, so both ways of creating the view share one
        // setup.
        this(context, null);
    }

    public KidClothesSpuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.kid_clothes_spu_item_view, this);

        imageView = (SimpleDraweeView) findViewById(R.id.item_icon);
        titleView = (TextView) findViewById(R.id.item_title);
        setOnClickListener(this);
    }

    public void setData(KidClothesSpu spu) {
        this.spu = spu;

        // The title is written only when a sale price exists; the price is formatted with
        // NumberFormatter.format3 and placed into a string resource.
        if (!TextUtils.isEmpty(spu.sale_price)) {
            titleView.setText(ResourceStrings.getString(R.string.kid_clothes_suit_detail_sale_price, NumberFormatter.format3(spu.sale_price)));
        }

        if (spu.image != null) {
            // The aspect ratio is set first, so the view is sized before the image arrives.
            imageView.setAspectRatio(spu.image.getAspectRatio());
            ImageHelper.display(spu.image.getUrl(), imageView);
        }
    }

    @Override
    public void onClick(View view) {
        // The event is sent before navigation, using whatever clickParam was last set.
        EventTracker.onEventProductClick(clickParam);
        ActivityLauncher.openKidClothesSuitDetail(context, spu.children_spu_id);
    }

    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
