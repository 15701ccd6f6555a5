/*
 * Shows a product grid in a RecyclerView fed from SuperFactoryMNSixInfo.list. The constructor
 * inflates and binds the layout, then installs a grid layout manager, an 8 dp spacing decoration
 * and ProductAdapter. setData swaps in the list and tells the adapter to redraw. The adapter
 * builds one SuperFactoryMNProductView per product and binds it by position.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuperFactoryMNSixInfo;
import com.mia.miababy.module.parenting.caneat.index.GridSpacingItemDecoration;

import java.util.ArrayList;

public class SuperFactoryGridView extends LinearLayout {

    RecyclerView mRecycleView;

    private ArrayList<MYProductInfo> products;
    private ProductAdapter adapter;

    public SuperFactoryGridView(Context context) {
        super(context);
        inflate(getContext(), R.layout.super_factory_mn_grid_view, this);
        ButterKnife.bind(this);
        SuperFactoryGridLayoutManager layoutManager = new SuperFactoryGridLayoutManager(this,getContext());
        mRecycleView.addItemDecoration(new GridSpacingItemDecoration(0, UiUtils.dpToPx(8.0F)));
        mRecycleView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not take part in nested scrolling with its
        // parent.
        mRecycleView.setNestedScrollingEnabled(false);
        adapter = new ProductAdapter();
        mRecycleView.setAdapter(adapter);
    }

    /**
     * data must not be null. A null list hides the grid but keeps the previous products, which the
     * adapter still reports.
     */
    public void setData(SuperFactoryMNSixInfo data) {
        if (data.list != null) {
            mRecycleView.setVisibility(VISIBLE);
            products = data.list;
            adapter.notifyDataSetChanged();
        } else {
            mRecycleView.setVisibility(GONE);
        }
    }

    final class ProductAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SuperFactoryMNProductView view = new SuperFactoryMNProductView(getContext());
            return new SuperFactoryGridViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SuperFactoryMNProductView)holder.itemView).setData(products.get(position));
        }

        @Override
        public final int getItemCount() {
            // Reports zero items until setData supplies a list.
            return products == null ? 0 : products.size();
        }
    }
}
