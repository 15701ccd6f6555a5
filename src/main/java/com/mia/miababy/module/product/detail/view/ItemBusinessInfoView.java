/*
 * Displays one business promotion row with an icon and a title, and opens its url when tapped.
 * bindData stores the url and sets the title and icon, and onClick reads the stored url.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductBusinessInfo;
import com.mia.miababy.module.product.detail.data.BusinessInfoData;
import com.mia.miababy.utils.ActivityLauncher;

public class ItemBusinessInfoView extends ProductItemBaseView implements View.OnClickListener {

    public ImageView iconView;
    public TextView titleView;
    public String url;

    public ItemBusinessInfoView(Context context) {
        this(context, null);
    }

    public ItemBusinessInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout is inflated into this view before the
     * children are looked up, and the whole row is the click target.
     */
    public ItemBusinessInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.item_product_detail_business_layout, this);
        iconView = (ImageView) findViewById(R.id.business_icon);
        titleView = (TextView) findViewById(R.id.title);
        setOnClickListener(this);
    }

    @Override
    protected final void bindData() {
        BusinessInfoData businessInfoData = (BusinessInfoData) this.data;
        // Missing data returns early, leaving the previous url and title in place.
        if (businessInfoData == null || businessInfoData.businessInfo == null) {
            return;
        }

        MYProductBusinessInfo info = businessInfoData.businessInfo;
        url = info.url;
        this.titleView.setText(info.title);

        // Icon type 1 picks the icon_discount_baoyou drawable; every other value, including 0,
        // gets the gift tag.
        if (info.icon_type == 1) {
            iconView.setImageResource(R.drawable.icon_discount_baoyou);
        } else {
            iconView.setImageResource(R.drawable.icon_tag_gift);
        }

    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes a tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(getContext(), url);
        }
    }
}
