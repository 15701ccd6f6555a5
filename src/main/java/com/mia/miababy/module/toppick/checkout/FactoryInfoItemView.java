/*
 * Card for one image-and-text entry of a factory. It is a vertical white LinearLayout holding an
 * image and a text, and each one is hidden when its part of the FactoryImageTextInfo is missing.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FactoryImageTextInfo;
import com.mia.miababy.model.MYImage;

public class FactoryInfoItemView extends LinearLayout {

    private SimpleDraweeView imageView;
    private TextView textView;

    public FactoryInfoItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        // 0xffffffff is opaque white in ARGB.
        this.setBackgroundColor(0xffffffff);
        inflate(this.getContext(), R.layout.toppick_factory_info_item, this);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.factory_info_image);
        this.textView = (TextView) this.findViewById(R.id.factory_info_text);
    }

    public final void bindInfo(FactoryImageTextInfo info){
        MYImage image = info.img;
        if(image != null){
            ImageHelper.display(info.img.getUrl(), this.imageView);
            // Visibility is set again on every bind because an earlier entry without an image may
            // have hidden this view.
            this.imageView.setVisibility(VISIBLE);
            this.imageView.setAspectRatio(info.img.getAspectRatio());
        }else{
            this.imageView.setVisibility(GONE);
        }

        // Empty or null text hides the text view; setText still runs, so the hidden view holds the
        // new value.
        this.textView.setVisibility(TextUtils.isEmpty(info.text) ? GONE : VISIBLE);
        this.textView.setText(info.text);
    }
}
