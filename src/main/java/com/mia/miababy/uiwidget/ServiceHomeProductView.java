/*
 * Renders a vertical product card with an image sized by its aspect ratio, a price with an
 * enlarged number, and the brand plus product name. setData stores the product and refreshes the
 * views, and a tap anywhere opens the product page by id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceHomeProductView extends LinearLayout implements View.OnClickListener {

    /**
     * Top gap between stacked cards, skipped for the first card.
     */
    private static final int ITEM_PADDING = UiUtils.dpToPx(5.0f);

    private SimpleDraweeView mImage;
    private TextView mPrice;
    private TextView mDescription;
    private MYServiceProductInfo mProduct;

    public ServiceHomeProductView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.service_home_product, this);

        mImage = (SimpleDraweeView) findViewById(R.id.image);
        mPrice = (TextView) findViewById(R.id.price);
        mDescription = (TextView) findViewById(R.id.desc);

        setOnClickListener(this);
    }

    public void setData(MYServiceProductInfo product, boolean first) {
        mProduct = product;
        refreshView(first);
    }

    private void refreshView(boolean first) {
        // A null product leaves the previous contents on screen.
        if (mProduct != null) {
            setPadding(0, first ? 0 : ITEM_PADDING, 0, 0);

            MYImage myimage = mProduct.getFirstImage();
            // With no image the view is kept square (ratio 1), and nothing is loaded into it.
            float ratio = myimage == null ? 1 : myimage.getAspectRatio();
            mImage.setAspectRatio(ratio);
            if (myimage != null) {
                ImageLoader.display(myimage.getUrl(), mImage);
            }

            String priceStr = PriceFormatter.format(mProduct.sale_price) + mProduct.sale_price_desc;
            SpannableString sp = new SpannableString(priceStr);
            // Only the first number in the string is enlarged to 18dp, and 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Example: in "128.5/x" the span covers "128.5".
            Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
            Matcher matcher = pattern.matcher(priceStr);
            if (matcher.find()) {
                sp.setSpan(new AbsoluteSizeSpan(18, true), matcher.start(), matcher.end(), 33);
            }
            mPrice.setText(sp);
            // The text is still set when the price is hidden for a sale_price of 0 or less.
            mPrice.setVisibility(mProduct.sale_price > 0 ? VISIBLE : GONE);

            // Null parts become empty, so the text never contains "null". The line is hidden only
            // when both parts are empty.
            String brand = mProduct.brand_name == null ? "" : mProduct.brand_name;
            String name = mProduct.name == null ? "" : mProduct.name;
            String desc = brand + name;
            mDescription.setText(desc);
            mDescription.setVisibility(TextUtils.isEmpty(desc) ? GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mProduct != null) {
            ActivityNavigator.openProduct(getContext(), mProduct.id);
        }
    }
}
