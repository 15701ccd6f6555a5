/*
 * Gallery card that shows a sale's picture, loaded by ImageHelper into a SimpleDraweeView.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.LiveSaleInfo;

public class LiveSalesImageView extends FrameLayout {

    private SimpleDraweeView imageView;

    public LiveSalesImageView(Context context) {
        super(context);
        inflate(context, R.layout.live_sales_image, this);
        this.imageView = (SimpleDraweeView) findViewById(R.id.live_sales_image);
    }

    public void setData(LiveSaleInfo saleInfo) {
        // A null sale leaves whatever image the recycled card already showed.
        if (saleInfo != null) {
            ImageHelper.display(saleInfo.pic.getUrl(), imageView);
        }
    }

}
