/*
 * Shows a store card with logo, name, item count and a horizontal list of the store's products;
 * its title row gets a StoreMoreClickListener. bindData copies the bound StoreInfoData into
 * package-visible fields and refreshes the StoreProductAdapter, which is created with this view.
 * The list is hidden whenever the item carries no products.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailStoreInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.data.StoreInfoData;

import java.util.ArrayList;

public class ProductDetailStoreInfoView extends ProductItemBaseView {

    private SimpleDraweeView logoView;
    private TextView nameView;
    private TextView itemsNumView;
    private TextView titleView;

    private RecyclerView productRecycler;
    private StoreProductAdapter adapter;

    StoreInfoData storeData;
    MYProductDetailStoreInfo storeInfo;
    ArrayList<MYProductInfo> productList;

    /**
     * Ten dp and one hundred ten dp converted to pixels once at class load and visible across the
     * package.
     */
    static final int PADDING = UiUtils.dpToPx(10f);
    static final int ITEM_WIDTH = UiUtils.dpToPx(110f);

    public ProductDetailStoreInfoView(Context context) {
        super(context);
        logoView = (SimpleDraweeView) findViewById(R.id.store_logo);
        nameView = (TextView) findViewById(R.id.store_name);
        itemsNumView = (TextView) findViewById(R.id.store_items_num);
        titleView = (TextView) findViewById(R.id.title);
        productRecycler = (RecyclerView) findViewById(R.id.product_list);
        // Horizontal and not reversed, so products run left to right.
        productRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StoreProductAdapter(this);
        productRecycler.setAdapter(adapter);

        findViewById(R.id.title_layout).setOnClickListener(new StoreMoreClickListener(this));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_store_info_layout;
    }

    @Override
    protected final void bindData() {
        storeData = (StoreInfoData) itemData;
        // A null item returns before anything is read, leaving the previous content in place.
        if (storeData == null) {
            return;
        }
        // storeInfo must be non-null once the item is, since its fields are read without a check.
        storeInfo = storeData.storeInfo;
        // The logo is hidden when it or its URL is missing; the image is still requested whenever
        // a logo object exists.
        logoView.setVisibility(storeInfo.logo == null || TextUtils.isEmpty(storeInfo.logo.getUrl()) ? GONE : VISIBLE);
        if (storeInfo.logo != null) {
            ImageHelper.display(storeInfo.logo.getUrl(), logoView);
        }

        nameView.setText(storeInfo.store_name);

        itemsNumView.setVisibility(TextUtils.isEmpty(storeInfo.items_num) ? GONE : VISIBLE);
        // The formatted count is set even when the view is hidden for an empty count.
        itemsNumView.setText(ResourceStrings.getString(R.string.product_detail_store_items_num, storeInfo.items_num));
        // With no products, productList keeps its earlier value and the adapter is not refreshed.
        if (storeData.products == null || storeData.products.isEmpty()) {
            productRecycler.setVisibility(GONE);
        } else {
            productRecycler.setVisibility(VISIBLE);
            // productList is replaced before notifyDataSetChanged, so the refresh happens after
            // the new list is in place.
            productList = storeData.products;
            adapter.notifyDataSetChanged();
        }
    }

}
