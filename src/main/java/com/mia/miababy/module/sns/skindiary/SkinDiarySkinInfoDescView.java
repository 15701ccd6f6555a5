/*
 * Shows one skin-test item: a title with optional value text, a description, a score label placed
 * over a progress bar, and a sideways list of recommended products. The constructor inflates the
 * layout, binds the views and attaches a single ProductAdapter. setData then fills the views,
 * stores the score and registers a SkinInfoPreDrawListener on the progress view's tree observer.
 * The static layoutScoreView reads the stored score and the progress view's width, so it only
 * gives useful positions once layout has given that view a width. The product heading and the
 * product list are shown or hidden together.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SkinTestReportInfo;

import java.util.ArrayList;

public class SkinDiarySkinInfoDescView extends LinearLayout {

    @BindView(R.id.skin_title_view)
    TextView mSkinTitleView;
    @BindView(R.id.skin_title_desc_view)
    TextView mSkinTitleDescView;
    @BindView(R.id.content_view)
    TextView mContentView;
    @BindView(R.id.progress_title_view)
    TextView mProgressTitleView;
    @BindView(R.id.U_score_view)
    TextView mUScoreView;
    @BindView(R.id.progress_view)
    View mProgressView;
    @BindView(R.id.recommend_title_view)
    TextView mRecommendTitleView;
    @BindView(R.id.product_list)
    RecyclerView mProductListView;

    public SkinDiarySkinInfoDescView(Context context) {
        this(context, null);
    }

    public SkinDiarySkinInfoDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiarySkinInfoDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this adds the layout's children before ButterKnife.bind runs, so the
        // required lookups can find them.
        inflate(context, R.layout.skin_diary_skin_info_desc_view, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        ButterKnife.bind(this);
        // Products scroll horizontally; the adapter is created once here, and later setData calls
        // only replace its list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductListView.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter();
        mProductListView.setAdapter(productAdapter);
    }

    /**
     * Gap in pixels to the right of each product card, converted from 5dp once when the class is
     * initialised.
     */
    private static final int itemSpacing = UiUtils.dpToPx(5.0F);

    /**
     * Adapter over the recommended products; until setProducts is called it holds no list and
     * reports zero items.
     */
    final class ProductAdapter extends RecyclerView.Adapter {

        private ArrayList<MYProductInfo> products;

        /**
         * Keeps the caller's list reference itself and redraws every row.
         */
        public final void setProducts(ArrayList<MYProductInfo> products) {
            this.products = products;
            this.notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SkinInfoDescViewHolder(this, new SkinDiaryRecommendProductView(parent.getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SkinDiaryRecommendProductView view = (SkinDiaryRecommendProductView) holder.itemView;
            // A newly created card can have no layout params yet, so wrap-content params are made
            // before the margin is set.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (params == null){
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.rightMargin = itemSpacing;
            view.setLayoutParams(params);
            view.setData(this.products.get(position));
        }

        @Override
        public final int getItemCount() {
            return this.products == null ? 0 : this.products.size();
        }
    }

    private ProductAdapter productAdapter;

    /**
     * A null argument returns at once and leaves the earlier content on screen.
     */
    public void setData(SkinTestReportInfo.SkinDescInfo skinDescInfo) {
        if (skinDescInfo == null) {
            return;
        }
        mSkinTitleView.setText(skinDescInfo.title);
        mSkinTitleDescView.setVisibility(TextUtils.isEmpty(skinDescInfo.titleValue) ? GONE : VISIBLE);

        mSkinTitleDescView.setText(skinDescInfo.titleValue);

        mContentView.setText(skinDescInfo.contentValue);

        mProgressTitleView.setText(skinDescInfo.title);

        // Kept in a field because layoutScoreView reads it later, outside this call.
        score = skinDescInfo.score;
        mUScoreView.setText(score + "");
        // A pre-draw listener runs before the progress view's next draw, after measuring, when its
        // width is available.
        mProgressView.getViewTreeObserver().addOnPreDrawListener(new SkinInfoPreDrawListener(this));

        ArrayList<MYProductInfo> products = skinDescInfo.productList;
        // A null or empty list hides both the heading and the list; the adapter keeps whatever
        // products it had.
        if (products == null || products.isEmpty()) {
            mRecommendTitleView.setVisibility(GONE);
            mProductListView.setVisibility(GONE);
        } else {
            mRecommendTitleView.setVisibility(VISIBLE);
            mProductListView.setVisibility(VISIBLE);
            mRecommendTitleView.setText(skinDescInfo.recommendTitle);
            productAdapter.setProducts(products);
        }
    }

    // Places the score label above the progress bar at the position of the score
    static void layoutScoreView(SkinDiarySkinInfoDescView view) {
        int progressWidth = view.mProgressView.getWidth();
        int scoreWidth = UiUtils.measureWidth(view.mUScoreView);
        // The cast requires the label's params to be FrameLayout params, as they are when its
        // parent is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.mUScoreView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Example with a 300px bar and a 40px label: score 50 gives 50*300/100-20 = 130; score 98
        // gives 294-20 = 274, under the cap of 280. Score 99 or more uses right gravity instead.
        // Only the upper side is capped, so score 0 gives -20.
        int score = view.score;
        if (score >= 99) {
            params.gravity = Gravity.RIGHT;
        } else {
            int left = score * progressWidth / 100 - scoreWidth / 2;
            int maxLeft = progressWidth - scoreWidth / 2;
            params.leftMargin = left < maxLeft ? left : maxLeft;
        }
        view.mUScoreView.setLayoutParams(params);
    }

    /**
     * Score from the last setData call, 0 before any call; package-visible so the static helper
     * can read it.
     */
    int score;
}
