/*
 * Displays one product card with an image, an optional custom mark image, name, sale price, short
 * description and extra info, and opens the product detail page when the card is tapped. The
 * constructor inflates the card layout into this frame and caches its child views; setData fills
 * them from a product and keeps that product for the click handler.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TextFormatUtils;

public class ToppickProductItemView extends FrameLayout implements View.OnClickListener{

    private MYProductInfo product;

    private SimpleDraweeView picView;
    ImageView markView;
    private TextView nameView;
    private TextView descView;
    private TextView priceView;
    private TextView extendView;

    public ToppickProductItemView(Context context) {
        this(context, null);
    }

    public ToppickProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToppickProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.item_toppick_product, this);

        picView = (SimpleDraweeView) findViewById(R.id.product_list_pic);
        markView = (ImageView) findViewById(R.id.product_list_mark);
        nameView = (TextView) findViewById(R.id.product_list_name);
        descView = (TextView) findViewById(R.id.product_list_desc);
        priceView = (TextView) findViewById(R.id.product_list_price);
        extendView = (TextView) findViewById(R.id.product_list_extend);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing opens until setData has been given a non-null product.
        if (product != null) {
            ActivityLauncher.openProductDetail(getContext(), product.getId());
        }
    }

    public void setData(MYProductInfo productInfo) {
        boolean hasData = productInfo != null;
        // INVISIBLE rather than GONE, so a card with no product keeps its size in the parent
        // layout.
        setVisibility(hasData ? VISIBLE : INVISIBLE);

        if (!hasData) {
            return;
        }

        product = productInfo;
        ImageHelper.display(product.getFirstPic(), picView);

        // 处理自定义标签
        String url = product.customMark;
        if (!TextUtils.isEmpty(url)) {
            // Loaded only for a non-empty mark URL; when empty, markView is cleared.
            ImageHelper.loadBitmapWithCallback(url, new CustomMarkCallback(this));
        } else {
            markView.setImageDrawable(null);
        }

        nameView.setText(product.name);
        // The price shown is the yuan sign followed by the string form of getSalePrice.
        priceView.setText("¥" + product.getSalePrice());

        // A null or empty description hides the view, and its text is still set afterwards, so a
        // hidden view holds that null or empty value.
        if (product.short_description == null || product.short_description.isEmpty()) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
        }
        descView.setText(product.short_description);

        // The extra-info line is shown only when the formatted string is non-empty; its text is
        // set either way.
        String extendStr = TextFormatUtils.formatExtendInfo(product.extend_f);
        extendView.setVisibility(!TextUtils.isEmpty(extendStr) ? VISIBLE : GONE);
        extendView.setText(extendStr);
    }

}
