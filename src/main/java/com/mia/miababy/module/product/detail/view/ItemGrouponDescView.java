/*
 * Shows a groupon description banner whose height follows the picture's aspect ratio, with a rule
 * text below it that has its own click listener.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.data.ProductBannerData;

public class ItemGrouponDescView extends ProductItemBaseView {

    ProductBannerData descData;
    private SimpleDraweeView imageView;
    private TextView ruleView;

    public ItemGrouponDescView(Context context) {
        super(context);
        // These child lookups run right after super, so they rely on the layout from
        // getContentViewResId being inflated during construction.
        imageView = (SimpleDraweeView) this.findViewById(R.id.product_detail_groupon_desc_iamge);
        ruleView = (TextView) this.findViewById(R.id.product_detail_groupon_rule);
        ruleView.setOnClickListener(new ItemGrouponDescClickListener(this));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_groupon_desc;
    }

    @Override
    protected final void onItemDataChanged() {
        // Assumes banner and its pic are non-null; either missing throws here.
        this.descData = (ProductBannerData)this.itemData;
        // The ratio is applied before the load starts, so the view is already sized for the
        // picture.
        imageView.setAspectRatio(descData.banner.pic.getAspectRatio());
        ImageHelper.display(descData.banner.pic.getUrl(), imageView);
    }
}
