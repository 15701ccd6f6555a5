/*
 * Shows a brand block for a product detail page: the brand logo, name and on-sale count, an
 * enter-brand label, and a horizontal list of that brand's products. The constructor wires the
 * views, a layout manager, an adapter and a click listener. onDataBound then reads the bound
 * BrandExtendData into brandInfo and products and refreshes the adapter. BrandProductAdapter fills
 * one ProductBrandProductView per product and gives each a click-tracking parameter built from the
 * brand info and the item position.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.toppick.detail.data.BrandExtendData;

import java.util.List;

public class ProductBrandExtendItemView extends NewProductItemBaseView {

    /**
     * Gap in pixels between list items; the first item also gets it on its left edge.
     */
    private static final int itemMargin = UiUtils.dpToPx(10);
    /**
     * Fixed width of each product card, applied only when a card has no layout params yet.
     */
    static final int itemWidth = UiUtils.dpToPx(130);
    private SimpleDraweeView brandImage;
    private TextView brandName;
    private TextView brandProductNum;
    private TextView brandEnter;
    private RecyclerView productList;

    private BrandProductAdapter adapter;
    private List<MYProductInfo> products;

    /**
     * Brand info from the last bind; it stays null after binding data that has none.
     */
    MYProductDetailBrandExtendInfo brandInfo;

    public ProductBrandExtendItemView(Context context) {
        super(context);

        brandImage = (SimpleDraweeView)findViewById(R.id.brand_image);
        brandName = (TextView)findViewById(R.id.brand_name);
        brandProductNum = (TextView)findViewById(R.id.brand_product_num);
        brandEnter = (TextView)findViewById(R.id.brand_enter);
        productList = (RecyclerView)findViewById(R.id.product_list);

        productList.setLayoutManager(new BrandExtendLayoutManager(this, context));
        adapter = new BrandProductAdapter();
        productList.setAdapter(adapter);

        View v = findViewById(R.id.brand_container);
        v.setOnClickListener(new BrandExtendClickListener(this));
    }

    @Override
    protected final void onDataBound() {
        // The cast assumes the bound item is always a BrandExtendData.
        BrandExtendData data = (BrandExtendData) itemData;


        brandInfo = data.brandExtendInfo;
        // Without brand info the whole block is hidden and nothing else is updated.
        if (brandInfo == null){
            setVisibility(GONE);
            return;
        }

        // The logo is hidden when there is no picture URL, but display is still called with that
        // value.
        brandImage.setVisibility(TextUtils.isEmpty(brandInfo.pic)? GONE: VISIBLE);
        ImageHelper.display(brandInfo.pic, brandImage);

        brandName.setText(brandInfo.name);

        // The count is formatted even when empty; in that case the label is hidden on the next
        // line.
        String text = ResourceStrings.getString(R.string.product_detail_brand_product_sale_num, brandInfo.on_sale_item_nums);
        brandProductNum.setVisibility(TextUtils.isEmpty(brandInfo.on_sale_item_nums)? GONE: VISIBLE);
        brandProductNum.setText(text);

        // A null or empty product list hides the row; otherwise the adapter is notified so it
        // reads the new list.
        if (brandInfo.brandExtendProductList == null || brandInfo.brandExtendProductList.isEmpty()){
            productList.setVisibility(GONE);
        }else {
            productList.setVisibility(VISIBLE);
            products = brandInfo.brandExtendProductList;
            adapter.notifyDataSetChanged();
        }

        // A non-empty super_url switches the label to the super-brand text.
        if (TextUtils.isEmpty(brandInfo.super_url)) {
            brandEnter.setText(R.string.product_detail_enter_brand);
        }else {
            brandEnter.setText(R.string.product_detail_enter_super_brand);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_item_brand_extend;
    }

    /**
     * Reads the outer view's products, itemData and config, so it only reflects data after
     * onDataBound has run.
     */
    final class BrandProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ProductBrandProductView productView = new ProductBrandProductView(context);
            return new BrandExtendViewHolder(this, productView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProductBrandProductView productView = (ProductBrandProductView) holder.itemView;
            MYProductInfo info = products.get(position);
            productView.setData(info);
            productView.setTheme(config);

            // These four tracking ids come from the brand, not the product, so every card in the
            // row shares them.
            String exp_id = ((BrandExtendData) itemData).brandExtendInfo.exp_id;
            String recs_id = ((BrandExtendData) itemData).brandExtendInfo.recs_id;
            String sku = ((BrandExtendData) itemData).brandExtendInfo.sku;
            String ruuid = ((BrandExtendData) itemData).brandExtendInfo.ruuid;
            ProductClickParam param = new ProductClickParam(2114, position, info.id, exp_id, recs_id, sku, info.model_id, ruuid,info.srank);
            productView.setClickParam(param);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // A newly created card has no params yet, so it gets itemWidth wide and wrap-content
            // high.
            if (layoutParams == null){
                layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }

            // Example: with three items, item 0 gets 10dp on both sides and items 1 and 2 get 10dp
            // only on the right, so each gap is 10dp.
            layoutParams.leftMargin = position == 0? itemMargin: 0;
            layoutParams.rightMargin = itemMargin;
        }

        @Override
        public int getItemCount() {
            // Zero before the first bind with products, because products is still null then.
            return products != null? products.size(): 0;
        }
    }
}
