/*
 * Brand header block: inflates brand_detail_header and fills it from a MYBrand, covering the
 * background image and mask, logo, name, expandable description, item count and favorite count.
 * Collecting goes through toggleFavorite. Logged-out users are sent to login and registered with
 * EventDispatcher, so that onEventLogin can retry; the registration is dropped on detach. A
 * horizontal recommend list ends in a "more" item, and both that item and the title container open
 * the list for the hottab id stored as the title container's tag.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.BrandRecommendInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.homepage.view.recommend.OutletItemProductView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class BrandDetailHeaderView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private com.facebook.drawee.view.SimpleDraweeView brandHeaderImage;
    private SimpleDraweeView brandLogo;
    private TextView brandNameView;
    private TextView descriptionView;
    private TextView goodsNumView;
    private TextView collectedNumView;
    /**
     * Tracks the description's state between clicks; it starts collapsed.
     */
    private boolean descriptionExpanded = false;
    private View headerImageMask;
    private View brandInfoContainer;
    private RecyclerView recommendList;
    private RecommendAdapter recommendAdapter;

    MYBrand brand;
    private LayoutInflater inflater;
    /**
     * Backs RecommendAdapter, which adds one trailing "more" item after these products.
     */
    private ArrayList<MYProductInfo> recommendProducts = new ArrayList<MYProductInfo>();
    TextView collectButton;
    private View titleContainer;
    private TextView activitiesTitleView;
    private View recommendContainer;
    private View divider;
    BrandRecommendInfo recommendInfo;

    public BrandDetailHeaderView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.brand_detail_header, this);
        inflater = LayoutInflater.from(getContext());

        brandHeaderImage = (SimpleDraweeView) findViewById(R.id.brandHeaderImage);
        brandLogo = (SimpleDraweeView) findViewById(R.id.brandLogo);

        collectButton = (TextView) findViewById(R.id.collect);
        collectButton.setOnClickListener(this);
        brandNameView = (TextView) findViewById(R.id.brandName);
        descriptionView = (TextView) findViewById(R.id.brand_description);
        activitiesTitleView = (TextView) findViewById(R.id.activitesTitle);
        descriptionView.setOnClickListener(this);
        goodsNumView = (TextView) findViewById(R.id.goodsNum);
        collectedNumView = (TextView) findViewById(R.id.collectedNum);
        headerImageMask = findViewById(R.id.brandHeaderImageLayerMask);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerImageMask.getLayoutParams();

        // The mask spans the screen width at a 2.14:1 ratio; a 1080px screen gives (int) (1080 /
        // 2.14) = 504px.
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = (int) (UiUtils.getScreenWidth() / 2.14f);
        headerImageMask.setLayoutParams(layoutParams);

        brandInfoContainer = findViewById(R.id.brandInfoContainer);
        titleContainer = findViewById(R.id.title_container);
        titleContainer.setOnClickListener(this);
        recommendContainer = findViewById(R.id.recommend_container);
        divider = findViewById(R.id.divider);
        recommendList = (RecyclerView) findViewById(R.id.recommend_list);
        recommendList.setLayoutManager(new LinearLayoutManager(this.getContext(), HORIZONTAL, false));
        recommendList.addItemDecoration(new HeaderItemDecoration(this));
        recommendAdapter = new RecommendAdapter();
        recommendList.setAdapter(recommendAdapter);
    }

    public MYBrand getData() {
        return brand;
    }

    /**
     * Every brand field is touched only when brand is non-null. The recommend reset and the hottab
     * tag run in every case, so a null brand still clears the recommend list.
     */
    public final void bind(MYBrand brand, BrandRecommendInfo recommendInfo, String hottabId) {
        this.brand = brand;
        this.recommendInfo = recommendInfo;
        if (this.brand != null) {
            // The collected state is queried only for logged-in users; otherwise the collect
            // button keeps its current state.
            if (UserSession.isLoggedIn()) {
                BrandApi.checkCollected(this.brand.id, 2, new CheckCollectedCallback(this));
            }

            this.updateFavoriteCount();

            // The mask is hidden for uploaded images and shown otherwise; without a back_pic, both
            // the mask and the image stay as they were.
            if (brand.back_pic != null) {
                if (brand.isImageFromUpload()) {
                    headerImageMask.setVisibility(View.GONE);
                } else {
                    headerImageMask.setVisibility(View.VISIBLE);
                }
                ImageHelper.display(brand.back_pic.getUrl(), brandHeaderImage);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) brandInfoContainer.getLayoutParams();
            // Without a logo, the info block moves flush left; with one, it sits 12dp to the
            // right.
            if (TextUtils.isEmpty(brand.pic)) {
                brandLogo.setVisibility(View.GONE);
                layoutParams.leftMargin = 0;
            } else {
                brandLogo.setVisibility(View.VISIBLE);
                ImageHelper.display(brand.pic, brandLogo);
                layoutParams.leftMargin = UiUtils.dpToPx(12f);
            }
            brandInfoContainer.setLayoutParams(layoutParams);
            brandNameView.setText(brand.name);
            if (!TextUtils.isEmpty(brand.notes)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(brand.notes);
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            if (this.brand.item_nums != 0) {
                // The color span starts at offset 3 and is as long as the count's digits (128
                // colors characters 3 to 6), so it covers the number only if the formatted string
                // places it at offset 3.
                SpannableString spannableString = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.brand_detail_products_num, Integer.valueOf(this.brand.item_nums)), 3, (3 + String.valueOf(this.brand.item_nums).length()))
                        .setColorRes(R.color.app_color)
                        .build();
                goodsNumView.setText(spannableString);
                goodsNumView.setVisibility(View.VISIBLE);
            } else {
                goodsNumView.setVisibility(View.GONE);
            }
        }

        // Recommendations are cleared and their section hidden on every bind.
        this.recommendProducts.clear();
        this.recommendContainer.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);


        // The hottab id is kept as a view tag for onClick; an empty id makes the click do nothing.
        titleContainer.setTag(hottabId);
    }

    public void setActivitiesTitle(String activitiesTitle) {
        this.activitiesTitleView.setText(activitiesTitle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brand_description:
                // Collapsing restores 2 lines with an end ellipsis; expanding removes the ellipsis
                // and turns off single-line mode.
                if (descriptionExpanded) {
                    descriptionExpanded = false;
                    descriptionView.setMaxLines(2);
                    descriptionView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    descriptionExpanded = true;
                    descriptionView.setEllipsize(null);
                    descriptionView.setSingleLine(false);
                }
                break;
            case R.id.collect:
                this.toggleFavorite();
                break;
            case R.id.brand_recommend_more:
            // The "more" item shares this branch because RecommendAdapter gives its layout the
            // brand_recommend_more id and this view as its click listener.
            case R.id.title_container:
                String hottabId = (String) titleContainer.getTag();
                if (!TextUtils.isEmpty(hottabId)) {
                    ActivityLauncher.openBrandRecommendList(this.getContext(), hottabId);
                }
                break;
        }
    }

    /**
     * Repeats the favorite toggle, so that a collect tap made before login can be finished once
     * login is reported to this registered view.
     */
    public void onEventLogin() {
        this.toggleFavorite();
    }

    /**
     * Dereferences brand, so callers must have bound a non-null brand first. The favorite count is
     * shortened by AppUtils.formatCount, and the span colors the same number of characters from
     * offset 3.
     */
    final void updateFavoriteCount() {

        String string = AppUtils.formatCount(brand.fancied_count);
        SpannableString spannableString = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.brand_detail_favorite_count, string), 3, (3 + string.length()))
                .setColorRes(R.color.app_color)
                .build();
        collectedNumView.setText(spannableString);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventDispatcher.removeTarget(this);
    }

    private void toggleFavorite() {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this.getContext());
        } else {
            // The button is disabled before the request, so taps made before it is re-enabled
            // start no second toggle.
            this.collectButton.setClickable(false);
            BrandApi.toggleBrandFavorite(brand, new ActionCallback(this));
        }
    }

    // Shows the current collected state and refreshes the favorite count.
    static void updateCollectState(BrandDetailHeaderView view) {
        // Requires a bound, non-null brand; fancied_by_me drives both the selected state and the
        // label.
        view.collectButton.setSelected(view.brand.fancied_by_me);
        int textRes = view.brand.fancied_by_me ? R.string.shop_store_collected : R.string.shop_store_uncollected;
        view.collectButton.setText(textRes);
        view.updateFavoriteCount();
    }


    final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final BrandDetailHeaderView headerView = BrandDetailHeaderView.this;
        private final int viewTypeProduct = 0;
        private final int viewTypeMore = 1;

        @Override
        public int getItemViewType(int position) {
            // Positions before recommendProducts.size() are products; the one extra position at
            // the end is "more". With 3 products, position 3 is "more".
            if (position < recommendProducts.size()) {
                return viewTypeProduct;
            }
            return viewTypeMore;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case viewTypeProduct:
                    OutletItemProductView productItemView = new OutletItemProductView(parent.getContext());
                    // The listener is shared; it reads the product and its position from the tags
                    // set in onBindViewHolder.
                    productItemView.setOnClickListener(new ProductClickListener(this));
                    holder = new RecommendViewHolder(this, productItemView);
                    break;
                case viewTypeMore:
                    // Inflated without a parent, so the layout's root layout params are not
                    // applied.
                    View layout = inflater.inflate(R.layout.brand_recommend_more, null, false);
                    layout.setId(R.id.brand_recommend_more);
                    layout.setOnClickListener(BrandDetailHeaderView.this);
                    holder = new BrandHeaderViewHolder(this, layout);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (this.getItemViewType(position)) {
                case viewTypeProduct:
                    MYProductInfo productInfo = recommendProducts.get(position);
                    OutletItemProductView recommendItemView = (OutletItemProductView) holder.itemView;
                    recommendItemView.setData(productInfo);
                    // These tags carry the data to the click listener, because the view is reused
                    // across positions.
                    holder.itemView.setTag(R.id.brand_recommend_product_info, productInfo);
                    holder.itemView.setTag(R.id.brand_recommend_position, Integer.valueOf(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return recommendProducts.size() + 1;
        }
    }

}
