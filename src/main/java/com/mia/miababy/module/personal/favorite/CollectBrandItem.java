/*
 * Row view for a favourited brand. It inflates the brand layout and shows the brand's picture,
 * name and on-sale item count. It also sets click and long-click listeners that receive this item.
 * The static cancelCollect sends a cancel-collect request for the bound brand, with a
 * BrandCancelCallback that holds the item.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBrand;

public class CollectBrandItem extends FrameLayout {
    private SimpleDraweeView brandIcon;
    private TextView brandName;
    private Context context;
    private TextView productAmount;
    /**
     * Package-visible and set by the list adapter, which passes its CollectFragment.
     */
    CancelCollectListener cancelCollectListener;
    MYBrand brand;

    public void setCancelCollectListener(CancelCollectListener cancelCollectListener) {
        this.cancelCollectListener = cancelCollectListener;
    }

    public CollectBrandItem(Context context) {
        super(context);
        this.context = context;
        inflate(getContext(), R.layout.collectbranditem, this);
        this.brandIcon = (SimpleDraweeView) findViewById(R.id.cart_list_item_brand_icon);
        this.brandName = (TextView) findViewById(R.id.cart_list_item_brand_name);
        this.productAmount = (TextView) findViewById(R.id.collect_brand_item_product_amount);
        setOnClickListener(new BrandItemClickListener(this));
        setOnLongClickListener(new BrandItemLongClickListener(this));
    }

    public void setBrand(MYBrand brand) {
        // A null brand leaves the previous binding in place, so a recycled row keeps showing the
        // brand it had before.
        if (brand != null) {
            this.brand = brand;
            ImageHelper.display(this.brand.pic, this.brandIcon);
            this.brandName.setText(this.brand.name);
            // The label is built by concatenation around item_nums; for example, 12 is placed
            // between the fixed prefix and suffix.
            this.productAmount.setText("在售商品" + this.brand.item_nums + "件");
        }
    }

    // Removes the brand from the user's collection (type 2 = brand)
    static void cancelCollect(CollectBrandItem item) {
        // brand must already be set by setBrand, or this dereference fails.
        String id = item.brand.id;
        BrandCancelCallback callback = new BrandCancelCallback(item);
        // An empty or null id skips the request, although the callback has already been created.
        if (!TextUtils.isEmpty(id)) {
            BrandApi.getHostWithParams("/collect/cancelCollect", BaseDTO.class, callback,
                    new BaseApi.ApiParam("id", id), new BaseApi.ApiParam("type", Integer.valueOf(2)));
        }
    }
}
