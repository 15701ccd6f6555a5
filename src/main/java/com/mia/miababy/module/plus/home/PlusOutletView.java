/*
 * Shows a block made of an optional header image and a horizontal list of product cards. Tapping
 * the header image, or the "see all" cell at the end of the list, opens the block's app URL.
 * setData stores the URL and the product list and then refreshes the inner adapter. The adapter
 * reads the product list straight from the outer view's field, so it always shows whatever setData
 * stored last.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.model.PlusOneAndSixOutlet;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class PlusOutletView extends FrameLayout implements View.OnClickListener {
    /**
     * Pixel sizes are worked out once, when the class is loaded. Width and height apply only to
     * the "see all" cell; the margin sets the gap between cells.
     */
    private static final int itemWidth = UiUtils.dpToPx(100.0F);
    private static final int itemHeight = UiUtils.dpToPx(162.0F);
    private static final int itemMargin = UiUtils.dpToPx(8.0F);

    private SimpleDraweeView indexImage;
    private RecyclerView list;
    private ArrayList<PlusItemInfo> itemInfos;
    private OutletAdapter adapter;
    /**
     * Read by both the header image click and the "see all" cell click. An empty or null value
     * turns both taps into no-ops.
     */
    String appUrl;

    public PlusOutletView(Context context) {
        this(context, null);
    }

    public PlusOutletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOutletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_outlet_view, this);
        indexImage = (SimpleDraweeView)findViewById(R.id.plus_outlet_image);
        list = (RecyclerView)findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        adapter = new OutletAdapter();
        list.setAdapter(adapter);
        indexImage.setOnClickListener(this);
    }

    public void setData(PlusOneAndSixOutlet outlet) {
        if(outlet == null) {
            return;
        }
        // The header is hidden when image_index is missing or has an empty URL. If image_index is
        // present it is still given to the loader along with its aspect ratio.
        indexImage.setVisibility(outlet.image_index == null || TextUtils.isEmpty(outlet.image_index.getUrl()) ?
                View.GONE : View.VISIBLE);
        if(outlet.image_index != null) {
            ImageHelper.display(outlet.image_index.getUrl(), indexImage);
            indexImage.setAspectRatio(outlet.image_index.getAspectRatio());
        }
        appUrl = outlet.app_url;
        // The list is stored by reference and then redrawn in full. getItemCount and
        // onBindViewHolder read this field directly.
        itemInfos = outlet.plus_item_info;
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(appUrl)) {
            ActivityLauncher.openUrl(this.getContext(), appUrl);
        }
    }

    /**
     * Uses two view types: product cards for positions 0–5 and one "see all" cell at position 6.
     */
    final class OutletAdapter extends RecyclerView.Adapter {
        final PlusOutletView outletView = PlusOutletView.this;
        int itemType = 0;
        int seeAllType = itemType + 1;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Product cards are created without layout params. onBindViewHolder supplies
            // WRAP_CONTENT params the first time the card is bound.
            if(viewType == itemType) {
                view = new PlusOutletItemInfoView(PlusOutletView.this.getContext());
            } else if(viewType == seeAllType) {
                view = View.inflate(PlusOutletView.this.getContext(), R.layout.plus_outlet_item_see_all, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!TextUtils.isEmpty(appUrl)) {
                            ActivityLauncher.openUrl(PlusOutletView.this.getContext(), appUrl);
                        }
                    }
                });
                // The "see all" cell is inflated without a parent, so it is given a fixed
                // 100×162dp size here.
                view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The params object is changed in place. A recycled holder keeps the params it had at
            // its previous position, so both margins are set again on every bind.
            RecyclerView.LayoutParams outletParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            if(outletParams == null) {
                outletParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(outletParams);
            }
            outletParams.leftMargin = itemMargin;
            // Every cell gets an 8dp left margin, and only the last cell also gets an 8dp right
            // margin. The result is an 8dp gap between cells and at both ends. Setting 0 in the
            // other case clears a margin left over from recycling.
            outletParams.rightMargin = position == this.getItemCount() - 1 ? itemMargin: 0;

            int type = this.getItemViewType(position);
            // Only product cells take data. The "see all" cell has no per-position content.
            if(type == itemType){
                ((PlusOutletItemInfoView)holder.itemView).setData(itemInfos.get(position));
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // getItemCount caps the count at 7, so position 6 is the only one that ever becomes
            // the "see all" type.
            return position >= 6 ? seeAllType: itemType;
        }

        // at most six items, followed by a "see all" cell
        @Override
        public final int getItemCount() {
            // Worked examples. 10 products give 7 cells: six products and then "see all". Exactly
            // 6 products also give 7 cells. 4 products give 4 cells with no "see all". A null or
            // empty list gives 0 cells.
            int count = PlusOutletView.this.itemInfos == null || PlusOutletView.this.itemInfos.isEmpty() ? 0: PlusOutletView.this.itemInfos.size();
            return count >= 6 ? 7 : count;
        }

    }
}
