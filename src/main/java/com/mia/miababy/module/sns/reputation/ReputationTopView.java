/*
 * Shows a product header made of its first picture, its name and its sale price, inflated from one
 * layout whose child views are looked up once in the constructor.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.image.ImageLoader;

public class ReputationTopView extends RelativeLayout {

    SimpleDraweeView productImage;
    TextView nameView;
    TextView priceView;
    TextView subtitleView;
    public ReputationTopView(Context context) {
        this(context, null);
    }

    public ReputationTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.reputation_top_view, this);
        productImage = (SimpleDraweeView)findViewById(R.id.product_image);
        nameView = (TextView)findViewById(R.id.product_name);
        priceView = (TextView)findViewById(R.id.product_price);
        subtitleView = (TextView)findViewById(R.id.reputation_subtitle);
    }

    public void setData(MYProductInfo productInfo) {
        // A null product leaves every view as it was. The image is set only when the picture list
        // is non-empty, so an earlier image stays otherwise.
        if (productInfo != null) {
            if (productInfo.pic != null && productInfo.pic.size() > 0) {
                ImageLoader.display(productInfo.pic.get(0), productImage);
            }

            nameView.setText(productInfo.name);
            // The price text is the unit format string followed directly by the formatted sale
            // price.
            priceView.setText(getResources().getString(R.string.item_unit_format) + PriceFormatter.format(productInfo.sale_price));

        }
    }

}
