/*
 * Shows a brand card on the product detail page: logo, name, product count, a sale line, an enter
 * link and a horizontal strip of the brand's products. The constructor wires the views, a
 * BrandExtendLayoutManager and a BrandExtendAdapter that both receive this view, and a click
 * listener on the enter area. bindData copies the brand info and its product list into
 * package-private fields, which those helpers can reach, and then refreshes the adapter.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.data.BrandExtendData;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

public class ItemBrandExtendView extends ProductItemBaseView {

    private SimpleDraweeView picView;
    private TextView nameView;
    private TextView productCountView;
    private TextView saleView;
    private TextView enterView;
    private RecyclerView productList;
    /**
     * Pixel sizes for 10dp and 110dp, computed once when the class loads; package-private so
     * classes in this package can read them.
     */
    static final int SPACING = UiUtils.dpToPx(10f);
    static final int ITEM_WIDTH = UiUtils.dpToPx(110f);
    MYProductDetailBrandExtendInfo brandInfo;

    List<MYProductInfo> products;

    private BrandExtendAdapter adapter;

    public ItemBrandExtendView(Context context) {
        super(context);

        // Views are looked up right after super(context), so the base constructor must already
        // have put the content layout in place.
        picView = (SimpleDraweeView) findViewById(R.id.brand_extend_pic_view);
        nameView = (TextView) findViewById(R.id.brand_extend_name);
        productCountView = (TextView) findViewById(R.id.brand_extend_product_count);
        saleView = (TextView) findViewById(R.id.brand_extend_sale);
        enterView = (TextView) findViewById(R.id.brand_extend_enter);
        // Tints the next-arrow icon with the given ARGB color and places it on the right side of
        // the enter text.
        enterView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_next), 0xFF333333), null);
        productList = (RecyclerView) findViewById(R.id.brand_extend_product_list);
        productList.setLayoutManager(new BrandExtendLayoutManager(this, context));
        adapter = new BrandExtendAdapter(this);
        productList.setAdapter(adapter);
        findViewById(R.id.brand_extend_enter_area).setOnClickListener(new BrandExtendClickListener(this));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_brand_extend_layout;
    }

    @Override
    protected final void bindData() {
        // A null brandInfo skips every update, so the views keep whatever the last bind set.
        this.brandInfo = ((BrandExtendData) data).brandInfo;
        if (this.brandInfo != null) {
            // The image is still passed to ImageHelper when the url is empty; only its visibility
            // changes.
            this.picView.setVisibility(TextUtils.isEmpty(this.brandInfo.pic) ? View.GONE : View.VISIBLE);
            ImageHelper.display(brandInfo.pic, picView);

            this.nameView.setText(brandInfo.name);

            // The count string is formatted even when productTotal is empty, but the view is
            // hidden in that case.
            String productCount = ResourceStrings.getString(R.string.brand_product_count, this.brandInfo.productTotal);
            this.productCountView.setVisibility(TextUtils.isEmpty(this.brandInfo.productTotal) ? View.GONE : View.VISIBLE);
            this.productCountView.setText(productCount);

            this.saleView.setVisibility(TextUtils.isEmpty(this.brandInfo.fancied_sale_string) ? View.GONE:View.VISIBLE);
            this.saleView.setText(this.brandInfo.fancied_sale_string);
            enterView.setText(getEnterText());
            // With no products the strip is hidden and products keeps its previous value; the
            // adapter is refreshed only when a new list is stored.
            if (this.brandInfo.brandExtendProductList == null || this.brandInfo.brandExtendProductList.isEmpty()) {
                productList.setVisibility(View.GONE);
            } else {
                productList.setVisibility(View.VISIBLE);
                this.products = this.brandInfo.brandExtendProductList;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null brandInfo gives the list-enter string and any other case gives the sale string;
     * bindData calls this only after its own null check.
     */
    private int getEnterText() {
        if(this.brandInfo == null) {
            return R.string.brand_extend_list_enter;
        } else {
            return R.string.brand_extend_sale;
        }
    }

}
