/*
 * Header view for a factory. The constructor inflates the layout into the view itself. bindInfo
 * shows the factory's cover picture at that picture's own aspect ratio, plus the location text.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FactoryInfo;

public class FactoryHeaderView extends RelativeLayout{

    private SimpleDraweeView imageView;
    private TextView addressView;

    public FactoryHeaderView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.toppick_factory_header, this);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.factory_header_image);
        this.addressView = (TextView) this.findViewById(R.id.factory_address);
    }

    public final void bindInfo(FactoryInfo info){
        // With no cover picture, the image view is left untouched, so a reused header keeps
        // whatever it showed before; info itself must not be null.
        if (info.coverimg_pic != null){
            this.imageView.setAspectRatio(info.coverimg_pic.getAspectRatio());
            ImageHelper.display(info.coverimg_pic.getUrl(), this.imageView);
        }
        this.addressView.setText(info.location);
    }
}
