/*
 * Shows a related product list entry: a title label, a specification title and a horizontal strip
 * of pictures. onDataBound takes the values from ProductSpuListInfo. Tapping the entry or any
 * picture opens the mixture suit list for the bound product id and source type.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductPropertyInfo;
import com.mia.miababy.module.toppick.detail.data.ProductSpuListInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductSpuListView extends NewProductItemBaseView implements View.OnClickListener {

    private TextView titleLabel;
    private TextView specificationsText;
    private RecyclerView picList;

    private MYProductPropertyInfo property;
    /**
     * Holds ProductSpuListInfo.productId, which is passed to openMixtureSuitList on tap.
     */
    private String sourceName;
    private ProductSpuListInfo.SourceType sourceType;
    private SpuPicAdapter picAdapter;

    public ProductSpuListView(Context context) {
        super(context);

        titleLabel = (TextView) findViewById(R.id.title_label);
        specificationsText = (TextView) findViewById(R.id.toppick_product_specifications_text);

        this.picList = (RecyclerView) findViewById(R.id.pic_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.picList.setLayoutManager(layoutManager);
        this.picAdapter = new SpuPicAdapter();
        this.picList.setAdapter(picAdapter);
        this.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_spu_list_view;
    }

    @Override
    protected final void onDataBound() {
        ProductSpuListInfo data = ((ProductSpuListInfo) this.itemData);
        this.sourceType = data.sourceType;
        // The picture adapter reads property directly, so it is assigned before
        // notifyDataSetChanged.
        this.property = data.items;
        this.sourceName = data.productId;

        // The picture strip is hidden when the property has no pictures.
        this.picList.setVisibility(this.property != null && this.property.pic != null && !this.property.pic.isEmpty() ? VISIBLE : GONE);
        titleLabel.setText(data.title);
        this.specificationsText.setText(this.property.title);
        this.picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a property has been bound.
        if (this.property != null) {
            ActivityLauncher.openMixtureSuitList(getContext(), this.sourceName, this.sourceType);
        }
    }

    /**
     * Binds one picture per entry of the outer property's pic list. Each image forwards its clicks
     * to the outer view, so tapping a picture opens the same list as tapping the row.
     */
    final class SpuPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.product_detail_specifications_image_item_view, null);
            return new SpuListViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.itemView.findViewById(R.id.image_view);
            simpleDraweeView.setOnClickListener(ProductSpuListView.this);
            ImageHelper.display(property.pic.get(position).getUrl(), simpleDraweeView);
        }

        @Override
        public final int getItemCount() {
            // Returns 0 when there is no property or picture list.
            return property != null && property.pic != null ? property.pic.size() : 0;
        }
    }

    private class SpuListViewHolder extends RecyclerView.ViewHolder {

        SpuListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
