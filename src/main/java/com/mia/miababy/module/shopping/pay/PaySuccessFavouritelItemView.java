/*
 * Builds one product card for the favourites row. The constructor inflates the card, finds its
 * image, price and label views and makes the image square. setData fills the views from a product,
 * and a tap logs the click and then opens that product's detail page.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PaySuccessProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class PaySuccessFavouritelItemView extends FrameLayout implements View.OnClickListener{

    private SimpleDraweeView image;
    private TextView price;
    private TextView limitLabel;
    private Context context;
    private String productId;

    public PaySuccessFavouritelItemView(Context context, int size) {
        super(context);
        this.context = context;
        inflate(context, R.layout.pay_success_favourite_item, this);
        image = (SimpleDraweeView) findViewById(R.id.product_image);
        price = (TextView) findViewById(R.id.pay_price);
        limitLabel = (TextView) findViewById(R.id.limit_view);
        this.setOnClickListener(this);
        // Sets the image to size by size pixels, so it is square at whatever size the row passes
        // in.
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    public void setData(PaySuccessProductInfo productInfo) {
        this.productId = productInfo.id;
        ImageHelper.displayThumbnail(productInfo.pic, image);
        // The label view is hidden when the label is null or empty and shown otherwise.
        limitLabel.setVisibility(!TextUtils.isEmpty(productInfo.label) ? View.VISIBLE : View.GONE);
        limitLabel.setText(productInfo.label);
        price.setText("¥" + NumberFormatter.format2(productInfo.sale_price));
    }

    @Override
    public void onClick(View v) {
        // Cards that have not received data yet, or whose product has no id, ignore taps.
        if (TextUtils.isEmpty(productId)) return;
        EventTracker.onEventPaySuccessReputationProductClick(productId);
        ActivityLauncher.openProductDetail(context, productId);
    }
}
