/*
 * One titled horizontal strip of banner images. bind fills the title and the image list, shows the
 * arrow only when the title has a URL, and hides the whole strip when there are no images. An
 * arrow click forwards the title's URL to an ArrowClickListener, and image taps go to one shared
 * static listener. Each image view carries its MYBannerInfo as its tag.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class MYGroupDiscoverBannerItem extends LinearLayout implements View.OnClickListener {

    /**
     * One listener instance serves every image in every strip; the item to act on is read from the
     * clicked view's tag.
     */
    private static final View.OnClickListener BANNER_CLICK_LISTENER = new BannerClickListener();

    private TextBannerInfo textBanner;
    private List<MYBannerInfo> banners = new ArrayList<>();
    private View arrowView, headerView;
    private BannerAdapter adapter;
    private TextView titleText;
    private ArrowClickListener arrowListener;

    private RecyclerView bannerList;

    public MYGroupDiscoverBannerItem(Context context) {
        super(context);
        this.initViews();
    }

    public MYGroupDiscoverBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public MYGroupDiscoverBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * All three constructors share this setup, so the strip behaves the same whether it is built
     * in code or inflated from XML.
     */
    private void initViews() {
        this.setOrientation(VERTICAL);
        this.inflate(this.getContext(), R.layout.mygroup_discover_newbanner_item, this);

        this.bannerList = (RecyclerView)this.findViewById(R.id.mygroup_discover_list);
        this.headerView = this.findViewById(R.id.header);
        this.arrowView = this.findViewById(R.id.mygroup_discover_arrow);
        this.arrowView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.bannerList.setLayoutManager(layoutManager);
        this.titleText = (TextView)this.findViewById(R.id.mygroup_discover_title);
        this.adapter = new BannerAdapter();
        this.bannerList.setAdapter(adapter);
        this.bannerList.addItemDecoration(new BannerItemDecoration());
    }

    /**
     * When the list has no layout params yet, new ones are created with wrap-content width and the
     * given height.
     */
    public final void setListHeight(int height) {
        ViewGroup.LayoutParams layoutParams = this.bannerList.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        } else {
            layoutParams.height = height;
        }
        this.bannerList.setLayoutParams(layoutParams);
    }

    /**
     * A null info only hides the header. The previous textBanner is kept because it is not cleared
     * here.
     */
    public final void bind(TextBannerInfo info, List<MYBannerInfo> items) {
        if (info == null) {
            headerView.setVisibility(GONE);
        } else {
            this.textBanner = info;
            headerView.setVisibility(VISIBLE);
            this.titleText.setText(info.text);
            arrowView.setVisibility(!TextUtils.isEmpty(info.url) ? VISIBLE : GONE);
        }
        // The items are copied into the strip's own list, so later changes to the caller's list do
        // not affect the adapter until the next bind.
        this.banners.clear();
        if (items != null && !items.isEmpty()) {
            this.banners.addAll(items);
        }
        this.setVisibility(this.banners.isEmpty() ? GONE : VISIBLE);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a header URL, and nothing happens without a listener.
        if (this.textBanner == null || TextUtils.isEmpty(this.textBanner.url)) return;
        ArrowClickListener l = this.arrowListener;
        if (l != null) {
            l.onArrowClick(this.textBanner.url);
        }
    }

    public void setArrowClickListenter(ArrowClickListener l) {
        this.arrowListener = l;
    }

    public interface ArrowClickListener {
        void onArrowClick(String url);
    }

    /**
     * Horizontal gaps only: 13dp before the first image and after the last, and 10dp between
     * images.
     */
    final class BannerItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpacing;
        private int edgeSpacing;

        public BannerItemDecoration() {
            this.itemSpacing = UiUtils.dpToPx(10.0F);
            this.edgeSpacing = UiUtils.dpToPx(13.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = banners.size();
            // Example with 3 images: position 0 gets left 13dp and right 10dp, position 1 gets
            // right 10dp, and position 2 gets right 13dp. With a single image only the first
            // branch applies, so its right gap is 10dp, not 13dp.
            int clickPosition = bannerList.getLayoutManager().getPosition(view);
            if (clickPosition == 0) {
                outRect.set(edgeSpacing, 0, itemSpacing, 0);
            } else if (clickPosition == pos - 1) {
                outRect.set(0, 0, edgeSpacing, 0);
            } else {
                outRect.set(0, 0, itemSpacing, 0);
            }
        }
    }



    final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Height matches the list and width is wrap-content, so the aspect ratio set in
            // onBindViewHolder decides each image's width from the strip's height.
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            view.setOnClickListener(BANNER_CLICK_LISTENER);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerItemViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView image = (SimpleDraweeView)holder.itemView;
            MYBannerInfo info = banners.get(position);
            ImageHelper.display(info.pic.getUrl(), image);
            image.setAspectRatio(info.pic.getAspectRatio());
            // The tag carries the banner model for the shared click listener.
            image.setTag(info);
        }

        @Override
        public final int getItemCount() {
            return banners.size();
        }
    }
}
