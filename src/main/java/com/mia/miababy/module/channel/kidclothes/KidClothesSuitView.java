/*
 * Horizontal strip of recommended suit images followed by one trailing "more" tile. SpuAdapter
 * shows each element of spus as a rounded, center-cropped image and places the tile after them.
 * The images, the tile and the layout's own view with id more all send clicks to this view's
 * onClick. An image tap logs a product click built from the ids given to setTrackingParams and
 * opens that suit's detail; a more tap logs its own event and opens the suit list.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class KidClothesSuitView extends LinearLayout implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LayoutInflater inflater;

    /**
     * This view's own copy of the suits; setSpus replaces its contents wholesale. Indexes in it
     * match adapter positions.
     */
    private ArrayList<KidClothesSpu> spus = new ArrayList<>();
    private SpuAdapter adapter;
    private String expId, recsId, sku, ruuid;

    public KidClothesSuitView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());
        inflate(getContext(), R.layout.kid_clothes_suit_view, this);

        recyclerView = (RecyclerView) this.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new SuitListItemDecoration(this));
        adapter = new SpuAdapter();
        recyclerView.setAdapter(adapter);
        this.findViewById(R.id.more).setOnClickListener(this);
    }

    public final void setSpus(ArrayList<KidClothesSpu> spus) {
        // Copies the elements instead of keeping the caller's list, so later changes to that list
        // do not show until setSpus is called again.
        this.spus.clear();
        this.spus.addAll(spus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The more tile is given the id more when it is created, so it takes the else branch too.
        // Any other clicked view is an image whose tag holds its position.
        if(v.getId() != R.id.more) {
            final int index = (Integer) v.getTag();
            final KidClothesSpu spu = spus.get(index);

            ProductClickParam params = new ProductClickParam(2169,
                    index,
                    spu.children_spu_id, expId, recsId, sku, spu.model_id, ruuid,
                    null);
            EventTracker.onEventProductClick(params);
            ActivityLauncher.openKidClothesSuitDetail(getContext(), spu.children_spu_id);
        } else {
            EventTracker.onEventKidClothesChannelSuitRecommendClick();
            ActivityLauncher.openKidClothesSpuList(getContext());
        }
    }

    /**
     * These values are read when an image is tapped, so the latest call wins. Before any call they
     * are null.
     */
    public final void setTrackingParams(String exId, String recsId, String sku, String ruuid) {
        this.expId = exId;
        this.recsId = recsId;
        this.sku = sku;
        this.ruuid = ruuid;
    }

    final class SpuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_SPU = 0;
        private final int TYPE_MORE = 1;

        @Override
        public final int getItemViewType(int position) {
            // Example: 4 suits make positions 0 to 3 images and position 4 the more tile.
            if(position < spus.size()) {
                return TYPE_SPU;
            }

            return TYPE_MORE;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_SPU:
                    SimpleDraweeView image = new SimpleDraweeView(getContext());
                    int width = UiUtils.dpToPx(134);
                    int height = UiUtils.dpToPx(158);
                    image.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                    image.getHierarchy().setPlaceholderImage(R.color.kid_clothes_channel_suit_item_bg);
                    RoundingParams params = new RoundingParams();
                    params.setBorder(0xffebebeb, UiUtils.dpToPx(0.5f));
                    params.setCornersRadius(UiUtils.dpToPx(4));
                    image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    image.getHierarchy().setRoundingParams(params);
                    image.setOnClickListener(KidClothesSuitView.this);
                    return new SuitItemHolder(this, image);
                case TYPE_MORE:
                    View moreView = inflater.inflate(R.layout.kid_clothes_suit_more, null, false);
                    width = UiUtils.dpToPx(134);
                    height = UiUtils.dpToPx(158);
                    moreView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                    // Gives the tile the same id as the layout's more view, so both share one
                    // branch in onClick.
                    moreView.setId(R.id.more);
                    moreView.setOnClickListener(KidClothesSuitView.this);
                    return new SuitFooterHolder(this, moreView);
            }

            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(getItemViewType(position) == TYPE_SPU) {
                SimpleDraweeView suitIcon = (SimpleDraweeView) holder.itemView;
                ImageHelper.display(spus.get(position).image.getUrl(), suitIcon);
                // Stores the position so onClick can find the suit. Rebinding a recycled view
                // overwrites it.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public final int getItemCount() {
            // Adds one for the more tile, which is shown even when spus is empty.
            return spus.size() + 1;
        }
    }

}
