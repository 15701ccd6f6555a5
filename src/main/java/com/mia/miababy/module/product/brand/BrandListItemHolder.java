/*
 * Builds one row view from R.layout.brand_listview_item and fills its two text views and its
 * product image from either a bought record or a product info. The constructor inflates the row
 * and hides both padding views and both divider lines, so every row starts without them. bindData
 * then writes the text and the image.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

public final class BrandListItemHolder {
    private View rootView;
    private TextView brandView;
    private TextView nameView;

    private SimpleDraweeView skuImage;

    private View topPadding;  //顶部留空隙
    private View topLine;   //顶部分割线
    private View bottomPadding;      //底部留空隙
    private View bottomLine;      //底部分割线
    private Context context;

    public BrandListItemHolder(Context context) {
        this.context = context;
        // Inflates with a null parent, so the layout parameters of the XML root are not applied to
        // rootView.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.brand_listview_item, null);

        this.brandView = (TextView) rootView.findViewById(R.id.brand_textView);
        this.nameView = (TextView) rootView.findViewById(R.id.product_textView);


        this.topPadding = rootView.findViewById(R.id.brandItem_Toppadding10);
        this.topLine = rootView.findViewById(R.id.brandItem_Top_Line);
        this.bottomPadding = rootView.findViewById(R.id.brandItem_Bottompadding10);
        this.bottomLine = rootView.findViewById(R.id.brandItem_Bottom_Line);

        this.skuImage = (SimpleDraweeView) rootView.findViewById(R.id.skuImage);

        topLine.setVisibility(View.GONE);
        this.bottomLine.setVisibility(View.GONE);
        this.topPadding.setVisibility(View.GONE);
        this.bottomPadding.setVisibility(View.GONE);

    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * An item that is neither a MYBoughtRecord nor a MYProductInfo leaves all views unchanged.
     */
    public final void bindData(MYData itemInfo) {

        // The brand name goes into nameView and the item name into brandView, the same placement
        // the product branch below uses.
        if(itemInfo instanceof MYBoughtRecord) {
            MYBoughtRecord record = (MYBoughtRecord) itemInfo;
            String brand_name = record.brand_name;
            String item_name = record.item_name;

            this.nameView.setText(brand_name);
            this.brandView.setText(item_name);

            ImageHelper.display(record.item_img, this.skuImage);
        }

        if (itemInfo instanceof MYProductInfo) {
            MYProductInfo brandInfo = (MYProductInfo) itemInfo;
            // Both texts default to empty and stay empty when the product has no brand, so in that
            // case the product's own name is not shown either.
            String brand_name = "";
            String item_name = "";

            if(brandInfo.brand != null) {
                brand_name = brandInfo.brand.name;
                item_name = brandInfo.name;
            }

            this.nameView.setText(brand_name);
            this.brandView.setText(item_name);

            // The image is set only when pic has at least one entry, using the first; otherwise
            // skuImage is left untouched.
            if(!(brandInfo.pic==null || brandInfo.pic.isEmpty())) {
                ImageHelper.display(brandInfo.pic.get(0), this.skuImage);
            }
        }
    }
}
