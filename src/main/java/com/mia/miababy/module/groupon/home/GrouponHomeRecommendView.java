/*
 * Shows a recommendation card with a title bar and a horizontal RecyclerView of product tiles
 * followed by one trailing "more" cell. bindCard copies the card's products into productList,
 * which the inner adapter reads directly, and then refreshes the adapter. The title bar and the
 * more cell share this view's onClick, which opens the URL stored on the title container's tag.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponRecommendCardInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.commons.image.ImageHelper;

import java.util.ArrayList;

public class GrouponHomeRecommendView extends LinearLayout implements View.OnClickListener {

    private RecyclerView recommendList;
    private RecommendAdapter adapter;
    ArrayList<GrouponProductInfo> productList = new ArrayList<GrouponProductInfo>();
    private TextView titleView;
    private TextView signView;
    private View titleContainer;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    private LayoutInflater inflater = LayoutInflater.from(this.getContext());
    View contentView;

    public GrouponHomeRecommendView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.groupon_home_recommend_modulel, this);
        this.titleContainer = this.findViewById(R.id.title_container);
        this.titleContainer.setOnClickListener(this);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.signView = (TextView) this.findViewById(R.id.sign);
        contentView = findViewById(R.id.contenter);
        recommendList = (RecyclerView) this.findViewById(R.id.recommend_list);
        recommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendList.addItemDecoration(new GrouponHomeRecommendItemDecoration(this));
        this.adapter = new RecommendAdapter();
        recommendList.setAdapter(this.adapter);
    }


    public final void bindCard(GrouponRecommendCardInfo data) {
        titleView.setText(data.recommend_title);
        // The title color changes only when words_color is given. Otherwise the color from an
        // earlier bind stays, and an unparsable value falls back to 0xFF333333.
        if (!TextUtils.isEmpty(data.words_color)) {
            int color = AppUtils.parseColor(data.words_color, 0xFF333333);
            titleView.setTextColor(color);
        }
        if (TextUtils.isEmpty(data.recommend_category)) {
            // A fixed default label is used when the card has no category.
            signView.setText("热门团购");
        } else {
            signView.setText(data.recommend_category);
        }
        // onClick reads the URL from this tag, so both the title and the more cell follow the
        // current card.
        this.titleContainer.setTag(data.url);
        productList.clear();
        if (data.groupon_item_info != null) {
            productList.addAll(data.groupon_item_info);
        }
        // The strip returns to its start only when there are products, so a card without any
        // products keeps the current scroll position.
        if (!productList.isEmpty()) {
            recommendList.scrollToPosition(0);
        }
        if (data.bg_img != null && !TextUtils.isEmpty(data.bg_img.getUrl())) {
            ImageHelper.loadBitmapWithCallback(data.bg_img.getUrl(), new GrouponHomeRecommendImageCallback(this));
        }
        // The adapter is notified only after productList has been rebuilt, because it reads that
        // list directly.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        String tagUrl = (String) this.titleContainer.getTag();
        // The tracker receives null because a title or more click has no single product sku.
        EventTracker.onEventGrouponHomeRecommendProductClick(null);
        ActivityLauncher.openUrl(this.getContext(), tagUrl);
    }

    final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_PRODUCT = 0;
        private final int TYPE_MORE = 1;

        @Override
        public int getItemViewType(int position) {
            // Positions past the products are the more cell. With 3 products, positions 0 to 2 are
            // tiles and position 3 is more.
            if (position < productList.size()) {
                return TYPE_PRODUCT;
            } else {
                return TYPE_MORE;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_PRODUCT:
                    return new GrouponHomeRecommendViewHolder(this, new GrouponHomeRecommendItemView(getContext()));

                case TYPE_MORE:
                    // The view is inflated without a parent, so its RecyclerView layout parameters
                    // are set explicitly: wrap width and match height.
                    View view = inflater.inflate(R.layout.groupon_home_recommend_more, null, false);
                    view.setBackgroundResource(R.drawable.groupon_new_item_shape);
                    view.setLayoutParams(new RecyclerView.LayoutParams( RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    view.setOnClickListener(GrouponHomeRecommendView.this);
                    return new GrouponHomeRecommendFooterViewHolder(this, view);

                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only product positions are bound. The more cell is static and takes its click
            // handling from onCreateViewHolder.
            if(getItemViewType(position) == TYPE_PRODUCT) {
                GrouponProductInfo productInfo = productList.get(position);
                GrouponHomeRecommendItemView itemView = (GrouponHomeRecommendItemView) holder.itemView;
                itemView.bindProduct(productInfo);
            }
        }

        @Override
        public int getItemCount() {
            // The extra slot is the more cell, so an empty product list still shows that single
            // cell.
            return productList.size() + 1;
        }
    }
}
