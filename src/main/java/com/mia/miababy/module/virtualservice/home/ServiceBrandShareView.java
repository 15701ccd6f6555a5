/*
 * White share card for a service product, with a picture, title, price, text and QR code. Every
 * constructor chains into the three-argument one, which inflates the layout into this view and
 * looks up the child views. bindShareData then fills them from one share content, an optional
 * product info and a QR bitmap.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.utils.NumberFormatter;

public class ServiceBrandShareView extends FrameLayout {
    private SimpleDraweeView imageView;
    private TextView priceView;
    private TextView titleView;
    private TextView contentView;
    /**
     * Package-visible, unlike the other child views, so code in this package can reach the QR
     * image directly.
     */
    ImageView qrImageView;

    public ServiceBrandShareView(Context context) {
        this(context, null);
    }

    public ServiceBrandShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceBrandShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(android.R.color.white);
        LayoutInflater.from(getContext()).inflate(R.layout.activity_service_brand_share, this);
        imageView = (SimpleDraweeView) findViewById(R.id.imageView);
        priceView = (TextView) findViewById(R.id.price);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        qrImageView = (ImageView) findViewById(R.id.qrImage);
    }

    /**
     * content must not be null. info may be null, which hides the price line.
     */
    public final void bindShareData(MYServiceProductInfo info, MYShareContent content, Bitmap bitmap) {
        ImageHelper.display(content.image, imageView);
        titleView.setText(content.title);
        priceView.setVisibility(info != null ? View.VISIBLE : View.GONE);
        if (info != null) {
            StringBuilder builder = new StringBuilder();
            // The price line is the format2 sale price followed directly by the price description.
            builder.append(NumberFormatter.format2(info.sale_price));
            builder.append(info.sale_price_desc);
            priceView.setText(builder.toString());
        }
        contentView.setText(content.content);
        qrImageView.setImageBitmap(bitmap);
    }
}
