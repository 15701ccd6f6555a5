/*
 * A horizontally scrolling RecyclerView that shows up to six products, followed by a see-all tile
 * once the list holds six or more. setProducts stores the list and the listener, resets the scroll
 * position and refreshes the inner ProductAdapter. The adapter reads products, listener and
 * seeAllImageId from the outer view on every bind and click. The adapter stamps fixed ids on the
 * item views, and these ids tell product taps, which are reported by position, apart from see-all
 * taps.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductHorizontalView extends RecyclerView {

    /**
     * Gap between items in pixels, used as each item's left margin and as an extra right margin on
     * the last item.
     */
    private static final int SPACING = UiUtils.dpToPx(10.0F);

    public interface OnProductClickListener {
        void onProductClick(int position);
        void onSeeAllClick();
    }

    private List<MYProductInfo> products;
    private OnProductClickListener listener;

    /**
     * Drawable resource for the see-all tile; 0 keeps the image defined in the layout.
     */
    private int seeAllImageId;

    public RecommendProductHorizontalView(Context context) {
        this(context, null);
    }

    public RecommendProductHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendProductHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Auto-measure lets the layout manager measure its children, so the strip can wrap its
        // content height.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        adapter = new ProductAdapter();
        setAdapter(adapter);
    }

    public final void setProducts(ArrayList<MYProductInfo> products, OnProductClickListener listener) {
        // A null list is ignored, and the previous products, listener and visibility stay as they
        // were.
        if (products == null) return;
        this.products = products;
        this.listener = listener;
        // Scrolling back to the start keeps a recycled strip from showing the new list partway
        // through.
        this.scrollToPosition(0);
        adapter.notifyDataSetChanged();
        // An empty list hides the whole strip.
        this.setVisibility(this.products.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Takes effect the next time the see-all tile is bound, so call it before setProducts to apply
     * it at once.
     */
    public void setSeeAllImageId(int seeAllImageId) {
        this.seeAllImageId = seeAllImageId;
    }

    final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

        int TYPE_PRODUCT = 0;
        int TYPE_SEE_ALL = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == TYPE_PRODUCT) {
                view = new OutletItemProductView(parent.getContext());
                // Fixed ids let the shared onClick tell product items (button1) from the see-all
                // tile (button2).
                view.setId(android.R.id.button1);
            } else if (viewType == TYPE_SEE_ALL){
                view = View.inflate(parent.getContext(), R.layout.outlet_item_see_all, null);
                view.setId(android.R.id.button2);
            }
            view.setOnClickListener(this);
            return new ProductViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LayoutParams layoutParams = (LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
            layoutParams.leftMargin = SPACING;
            // Only the last item, whatever its type, gets a right margin. For example, with 3
            // products, positions 0 to 2 each get a 10dp left margin and only position 2 adds a
            // 10dp right margin.
            layoutParams.rightMargin = position == getItemCount() - 1 ? SPACING : 0;

            int viewType = getItemViewType(position);
            if (viewType == TYPE_PRODUCT) {
                OutletItemProductView itemView = (OutletItemProductView) holder.itemView;
                itemView.setData(products.get(position));
                // The tag carries the position that onClick reports to onProductClick.
                itemView.setTag(position);
            } else if (viewType == TYPE_SEE_ALL){
                if (seeAllImageId != 0) {
                    ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.homepage_recommend_see_all_image);
                    imageView.setImageResource(seeAllImageId);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 5 are products and position 6 is the see-all tile; getItemCount never
            // exceeds 7, so no higher position is requested.
            return position < 6 ? TYPE_PRODUCT : TYPE_SEE_ALL;
        }

        // at most six products, followed by a "see all" item
        @Override
        public int getItemCount() {
            int productCount = getProductCount();
            // Fewer than six products show only those; six or more show six plus see-all. For
            // example, 4 products give 4 items, while 6 or 10 products give 7.
            return productCount < 6 ? productCount : 7;
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped until setProducts has supplied a listener.
            if (listener == null) return;

            switch (view.getId()) {
                case android.R.id.button1:
                    listener.onProductClick((Integer) view.getTag());
                    break;
                case android.R.id.button2:
                    listener.onSeeAllClick();
                    break;
            }
        }
    }

    private int getProductCount() {
        return this.products != null ? this.products.size() : 0;
    }

    /**
     * Created once in the constructor and kept for the life of the view.
     */
    private ProductAdapter adapter;
}
