/*
 * Shows recommended products as a row of titles above a paged grid with a circle page indicator,
 * one title per recommendation module. onDataBound builds the titles from the bound
 * ProductRecommendData. With one module its title is shown left-aligned and its products load at
 * once. With several modules, setListData loads the products of the module whose title was tapped
 * and recolors the titles. RecommendPagerAdapter cuts the chosen module's product list into pages
 * of six, and updateConfig tints the indicator with the theme color.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductRecommendModule;
import com.mia.miababy.module.product.detail.data.ProductRecommendData;
import com.mia.miababy.module.product.detail.view.ItemRecommendProductView;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ProductRecommendPagerView extends NewProductItemBaseView implements ProductRecommendTitleView.OnTitleClickListener {

    LinearLayout mTitleContainerView;

    ViewPager mPagerView;

    CirclePageIndicator mPageIndicator;

    /**
     * One adapter instance serves the view's whole life; switching modules only swaps its product
     * list.
     */
    private RecommendPagerAdapter pagerAdapter;

    private ProductRecommendData recommendData;
    /**
     * Holds recommendData.recommendModules. setListData and onTitleSelected read it, so it must be
     * set before any title can be tapped.
     */
    private ArrayList<ProductRecommendModule> modules;

    public ProductRecommendPagerView(Context context) {
        super(context);
        // Fills the three view fields through the generated binding; it must run before mPagerView
        // and mPageIndicator are used below, or they would still be null.
        ButterKnife.bind(this);
        pagerAdapter = new RecommendPagerAdapter();
        mPagerView.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter is set so it reads the adapter's page count.
        mPageIndicator.setViewPager(mPagerView);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_recommend_pager_view;
    }

    @Override
    protected final void onDataBound() {
        super.onDataBound();

        recommendData = (ProductRecommendData) this.itemData;
        this.modules = recommendData.recommendModules;
        // The title row is hidden when there are no modules, and nothing else is updated in that
        // case.
        mTitleContainerView.setVisibility(this.modules != null && !this.modules.isEmpty() ? VISIBLE : GONE);

        if(this.modules == null || this.modules.isEmpty()) {
            return;
        }

        // With a single module no switching is possible. Its title gets the selected style: left
        // gravity, 0xFF333333 text and a transparent line. Its products are loaded directly
        // instead of through setListData.
        if (this.modules.size() == 1) {
            this.mTitleContainerView.removeAllViews();
            ProductRecommendModule module = this.modules.get(0);
            if (module != null) {
                ProductRecommendTitleView titleView = new ProductRecommendTitleView(this.getContext());
                titleView.bindTitle(module.title, 0, this);
                titleView.setSelectedStyle(true);
                this.mTitleContainerView.addView(titleView);
                pagerAdapter.setModules(module);
                // Re-attaching with item 0 resets the indicator to the first page after the page
                // count changed.
                mPageIndicator.setViewPager(mPagerView, 0);
            }
        }  else if (this.modules.size() > 1) {
            // With several modules every non-null module gets a centered title that reports its
            // index on tap. Null modules get no title.
            ArrayList<ProductRecommendModule> moduleList = this.modules;
            this.mTitleContainerView.removeAllViews();
            for (int i = 0; i < moduleList.size(); i ++) {
                ProductRecommendModule module = moduleList.get(i);
                if (module != null) {
                    ProductRecommendTitleView titleView = new ProductRecommendTitleView(this.getContext());
                    titleView.bindTitle(module.title, i, this);
                    titleView.setSelectedStyle(false);
                    this.mTitleContainerView.addView(titleView);
                }
            }
            // Starts on the first module and highlights its title.
            setListData(0);
        }
    }

    /**
     * Loads module index into the pager, then colors the title at the same child index with
     * config.titleColor and resets every other title to 0xff333333 text with a transparent line.
     * An index past the end of the list is ignored.
     */
    private void setListData(int index) {
        if(index >= this.modules.size()) {
            return;
        }

        ProductRecommendModule module = this.modules.get(index);
        if (module != null) {
            pagerAdapter.setModules(module);
            mPageIndicator.setViewPager(mPagerView, 0);
        }

        // The child views are read back as ProductRecommendTitleView, so the container must hold
        // only those.
        for (int i = 0; i < mTitleContainerView.getChildCount(); i ++) {
            ProductRecommendTitleView view = (ProductRecommendTitleView) mTitleContainerView.getChildAt(i);
            if (index == i) {
                view.setLineColor(config.titleColor);
                view.setTextColor(config.titleColor);
            }else {
                view.setTextColor(0xff333333);
                view.setLineColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();

        mPageIndicator.setFillColor(config.titleColor);
    }

    /**
     * Taps are ignored with one module, because its products are already shown and its title keeps
     * its own style.
     */
    @Override
    public final void onTitleSelected(int position) {
        if (this.modules.size() > 1) {
            setListData(position);
        }
    }

    /**
     * Pages one module's items, six per page. Each page is a new ItemRecommendProductView built
     * from a copied six-item slice.
     */
    final class RecommendPagerAdapter extends PagerAdapter {

        private ArrayList<MYProductInfo> items;
        private ProductRecommendModule module;

        /**
         * A null module leaves the adapter unchanged. The module is always replaced, but the pages
         * are only refreshed when the item list is a different instance.
         */
        public final void setModules(ProductRecommendModule module) {
            if (module == null) {
                return;
            }
            this.module = module;
            if (this.items == module.items) return;
            this.items = module.items;
            notifyDataSetChanged();
        }

        // six products per page, at most three pages
        @Override
        public final int getCount() {
            if (this.items == null) return 0;

            // Example: 20 items give 3 pages and 12 give 2. With 17 items, 17 / 6 = 2 pages, so
            // items 12 to 16 are not shown. Fewer than 6 items give 0 pages.
            if (this.items.size() >= 18) return 3;
            return this.items.size() / 6;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ItemRecommendProductView itemView = new ItemRecommendProductView(getContext());
            // The slice for position p covers items p*6 up to (p+1)*6 and is copied into a new
            // list before binding. Example: page 2 gets items 12 to 17.
            ArrayList<MYProductInfo> products = new ArrayList<>();
            products.addAll(this.items.subList(position * 6, (position + 1) * 6));
            itemView.bindProducts(products, this.module, config);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so a module switch shows the new products.
            return POSITION_NONE;
        }
    }

}
