/*
 * Shows recommended products in a three-column grid whose cells are ItemRecommendProductItemViews.
 * bindProducts stores the list, the recommendation module and the theme, then refreshes the
 * adapter, which reads those fields on every bind. Until then, or with a null list, the grid is
 * empty.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.ProductRecommendModule;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

public class ItemRecommendProductView extends LinearLayout {

    /**
     * Left padding given to every cell, which forms the gap between columns.
     */
    private static final int itemSpacing = UiUtils.dpToPx(5);
    private RecyclerView productList;
    private ProductAdapter adapter;

    private ArrayList<MYProductInfo> products;
    private ThemeStyle theme;
    private ProductRecommendModule recommendModule;

    public ItemRecommendProductView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.product_detail_recommend_product_view, this);
        productList = (RecyclerView) findViewById(R.id.product_list);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // Auto-measure lets the grid take the height of its content instead of needing a fixed
        // size.
        layoutManager.setAutoMeasureEnabled(true);
        productList.setLayoutManager(layoutManager);
        adapter = new ProductAdapter();
        productList.setAdapter(adapter);
    }

    final public void bindProducts(ArrayList<MYProductInfo> products, ProductRecommendModule recommendModule, ThemeStyle theme) {
        this.products = products;
        this.recommendModule = recommendModule;
        this.theme = theme;
        this.adapter.notifyDataSetChanged();
    }

    final class ProductAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecommendViewHolder(this, new ItemRecommendProductItemView(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemRecommendProductItemView itemView = (ItemRecommendProductItemView) holder.itemView;
            itemView.setData(products.get(position));
            itemView.setTheme(theme);
            itemView.setPadding(itemSpacing, 0, 0, 0);
            MYProductInfo info = products.get(position);
            // Each cell's click parameter pairs the module's tracking ids with the cell position
            // and the product's own id, model and rank. recommendModule must therefore be non-null
            // whenever products has items.
            itemView.setRecommendProductClickParam(new ProductClickParam(recommendModule.event_id, position,
                    info.getId(), recommendModule.exp_id, recommendModule.recs_id,
                    recommendModule.sku, info.model_id, recommendModule.ruuid, info.srank));
        }

        @Override
        public final int getItemCount() {
            return products == null ? 0 : products.size();
        }
    }
}
