/*
 * Renders one product as an image and a price line whose prefix is drawn in a smaller size.
 * ButterKnife fills the two view fields in the constructor, so setData relies on binding having
 * finished. The picture is shown through ImageHelper and also loaded as a bitmap for
 * NewerItemImageCallback, with a placeholder background when there is no picture URL.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.utils.NumberFormatter;

public class HomeNewerItemView extends FrameLayout {

    /**
     * Assigned by the generated binding from the inflated layout; null until ButterKnife.bind
     * runs.
     */
    SimpleDraweeView mImageView;
    TextView mPriceView;

    public HomeNewerItemView(Context context) {
        this(context, null);
    }

    public HomeNewerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_newer_item_view, this);
        // Binding must follow inflate because it looks the children up in the inflated hierarchy.
        ButterKnife.bind(this);
    }

    public void setData(BrandShopPackageProductInfo info) {
        // A null product leaves the view exactly as it was.
        if (info == null) {
            return;
        }

        mImageView.setVisibility(VISIBLE);
        mPriceView.setVisibility(VISIBLE);

        ImageHelper.display(info.pic, mImageView);
        // The literal prefix is four characters long, which is why the span below covers indices 0
        // to 4; changing the prefix text means changing that range too.
        String price = "券后价\u00a5" + NumberFormatter.format3(info.sale_price);
        // shrink the "券后价¥" prefix (first 4 chars)
        CharSequence spanBuilder = new SpanUtils.SpannableBuilder(price, 0, 4)
                .setAbsoluteSize(UiUtils.spToPx(10.0F))
                .build();
        mPriceView.setText(spanBuilder);

        // With a non-empty picture URL the bitmap is fetched a second time for the callback; with
        // an empty one only the placeholder background is set.
        if (!TextUtils.isEmpty(info.pic)) {
            ImageHelper.loadBitmapWithCallback(info.pic, new NewerItemImageCallback(this));
        } else {
            mImageView.setBackgroundResource(R.drawable.place_holder);
        }

    }
}
