/*
 * Shows a product's specification row: a title, a color caption and a horizontal strip of option
 * pictures. onDataBound takes an MYProductPropertyInfo from PropertyItem, refreshes the picture
 * adapter and limits the strip's width to the space left on the screen. Taps on the row or on any
 * picture are sent to an optional SpecificationsListener.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductPropertyInfo;
import com.mia.miababy.module.toppick.detail.data.PropertyItem;

public class ProductSpecificationsItemView extends NewProductItemBaseView implements View.OnClickListener {

    private TextView titleView;
    private View listContainer;
    private TextView colorDescView;
    private RecyclerView picList;

    private SpecificationsListener listener;
    /**
     * The picture adapter reads this field directly, so it must be assigned before
     * notifyDataSetChanged.
     */
    private MYProductPropertyInfo property;

    private SpecificationsPicAdapter picAdapter;

    public ProductSpecificationsItemView(Context context) {
        super(context);

        this.titleView = (TextView) findViewById(R.id.toppick_product_specifications_text);
        this.listContainer = findViewById(R.id.list_container);
        this.colorDescView = (TextView) findViewById(R.id.color_desc);
        this.picList = (RecyclerView) findViewById(R.id.pic_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.picList.setLayoutManager(layoutManager);
        this.picAdapter = new SpecificationsPicAdapter();
        this.picList.setAdapter(picAdapter);
        this.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_detail_specifications_item_view;
    }

    @Override
    protected final void onDataBound() {
        PropertyItem data = ((PropertyItem) this.itemData);
        this.property = data.propertyInfo;

        // The picture strip is hidden when the property has no pictures.
        this.listContainer.setVisibility(this.property != null && this.property.pic != null && !this.property.pic.isEmpty() ? VISIBLE : GONE);
        this.titleView.setText(this.property.title);
        this.colorDescView.setText(this.property.color_title);
        this.picAdapter.notifyDataSetChanged();

        // the picture list may not grow wider than the space left beside the color description
        int maxWidth = UiUtils.getScreenWidth() - UiUtils.measureWidth(colorDescView) - UiUtils.dpToPx(75f);
        int width = UiUtils.measureWidth(this.picList);
        LinearLayout.LayoutParams layoutParams  = (LinearLayout.LayoutParams) picList.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = width <= maxWidth ? width : maxWidth;
        this.picList.setLayoutParams(layoutParams);
    }
    
    /**
     * Without a listener, taps are ignored.
     */
    public void setListener(SpecificationsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click is forwarded only after data has been bound and a listener has been set.
        if (this.property != null && this.listener != null) {
            this.listener.onSpecificationsClick();
        }
    }
    
    /**
     * Binds one picture per entry of the outer property's pic list. Image taps go to the outer
     * view's onClick, so they act like taps on the row.
     */
    final class SpecificationsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.product_detail_specifications_image_item_view, null);
            return new SpecificationsViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.itemView.findViewById(R.id.image_view);
            simpleDraweeView.setOnClickListener(ProductSpecificationsItemView.this);
            ImageHelper.display(property.pic.get(position).getUrl(), simpleDraweeView);
        }

        @Override
        public final int getItemCount() {
            // Returns 0 when there is no property or picture list, so no images are bound.
            return property != null && property.pic != null ? property.pic.size() : 0;
        }
    }

    class SpecificationsViewHolder extends RecyclerView.ViewHolder {

        SpecificationsViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface SpecificationsListener {

        void onSpecificationsClick();
    }
}
