/*
 * Horizontal, scrollable strip of SubjectMoreProductItemView cards fed by a single list.
 * setProducts replaces the list contents and notifies the adapter. The adapter creates one card
 * per holder and binds cards by position from that same list.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.ArrayList;

public class SubjectMoreProductView  extends LinearLayout {

    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    /**
     * The list belongs to this view, and callers' elements are copied into it. Later changes to
     * the caller's list are not seen until setProducts is called again.
     */
    private ArrayList<MYUserBoughtRecord> products = new ArrayList<MYUserBoughtRecord>();

    public SubjectMoreProductView(Context context) {
        super(context);
        inflate(getContext(),R.layout.mygroup_more_product,this);
        this.recyclerView = (RecyclerView) findViewById(R.id.productRecyclerView);
        // Horizontal orientation, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration());
        this.adapter = new ProductAdapter();
        this.recyclerView.setAdapter(adapter);

    }

    public final void setProducts(ArrayList<MYUserBoughtRecord> products){
        this.products.clear();
        // A null argument is not accepted: addAll throws NullPointerException, after the old items
        // have already been cleared.
        this.products.addAll(products);
        // A full refresh rebinds every visible card.
        adapter.notifyDataSetChanged();
    }

    final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(this, new SubjectMoreProductItemView(getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SubjectMoreProductItemView)holder.itemView).setRecord(products.get(position));
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, which changes only through setProducts.
            return products.size();
        }
    }

    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * 2.5dp on every side of every item, so neighbouring cards are 5dp apart and the strip has
         * 2.5dp at its ends.
         */
        private int spacing = UiUtils.dpToPx(2.5f);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }


}
