/*
 * Horizontal strip of banner images at the top of the discovery screen. loadBanners asks HomeApi
 * for discovery banners with a BannerCallback tied to this view, and a loading flag blocks
 * overlapping requests. The adapter keeps the banner list. Each item is a fixed 140×80dp drawee
 * with a placeholder image and a click listener bound to its banner. Every item after the first is
 * spaced 8dp from the one before it.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class PlusMaterialDiscoveryBanner extends FrameLayout {

    private RecyclerView bannerList;
    LinearLayout content;
    BannerAdapter adapter;
    /**
     * Set when a request starts. While it is true, further loadBanners calls return without
     * requesting.
     */
    boolean loading;

    public PlusMaterialDiscoveryBanner(Context context) {
        this(context, null);
    }

    public PlusMaterialDiscoveryBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialDiscoveryBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.plus_material_discovery_banner, this);
        bannerList = (RecyclerView) findViewById(R.id.bannerList);
        content = (LinearLayout) findViewById(R.id.content);
        bannerList.addItemDecoration(new BannerSpacingDecoration());
        bannerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BannerAdapter();
        bannerList.setAdapter(adapter);
    }

    /**
     * DiscoveryFragment calls this on lazy load and again on an error-refresh tap.
     */
    public final void loadBanners() {
        if (loading) return;
        loading = true;
        HomeApi.getBanners(MYBannerData.BannerType.discovery, new BannerCallback(this));
    }

    final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private ArrayList<MYBannerInfo> banners = new ArrayList<MYBannerInfo>();

        private int itemWidth = UiUtils.dpToPx(140.0F);
        private int itemHeight = UiUtils.dpToPx(80.0F);

        /**
         * New banners are appended to the existing list, not swapped in for it.
         */
        public void addBanners(ArrayList<MYBannerInfo> banners) {
            this.banners.addAll(banners);
            this.notifyDataSetChanged();
        }

        public void clearBanners() {
            // Nothing is notified here, so the strip only redraws at the next addBanners call.
            banners.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView itemView = new SimpleDraweeView(PlusMaterialDiscoveryBanner.this.getContext());
            // The placeholder drawable shows until the banner image has loaded.
            itemView.setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(R.drawable.place_holder).build());
            // The 140dp and 80dp sizes are converted to pixels once, when the adapter is created,
            // and every item uses them.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
            return new BannerItemHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SimpleDraweeView itemView = (SimpleDraweeView) holder.itemView;
            MYBannerInfo bannerInfo = banners.get(position);
            // A banner with no pic passes an empty URL, so only the placeholder shows.
            String url = bannerInfo.pic != null ? bannerInfo.pic.getUrl() : "";
            ImageHelper.display(url, itemView);
            // A new listener is set on each bind, so a recycled view opens the banner now at its
            // position.
            itemView.setOnClickListener(new BannerClickListener(this, bannerInfo));
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }

    private final class BannerSpacingDecoration extends RecyclerView.ItemDecoration {
        private int offset = UiUtils.dpToPx(8.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Position 0 gets no gap and position 1 gets 8dp on its left. A view with no adapter
            // position (-1) is treated like the first item.
            if (adapterPosition > 0) {
                outRect.set(offset, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
