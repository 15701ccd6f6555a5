/*
 * Builds the home-page "explosive product" block from one module. bindModule loads three title
 * images, then hands the module's cells out by index: the first four go to the top tiles, the
 * fifth fills a large left panel, the next two go to the bottom-right tiles, and the rest are
 * ignored. The module, the left panel's URL and product id, and the click event id are kept in
 * fields for onClick. onClick reports taps on the "more" link and on the left panel with enter
 * types 1 and 2. The item tiles report their own taps with types 1 and 3.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 首页 商品爆发模块
 */
public class HomeModuleExplosiveProductView extends FrameLayout implements View.OnClickListener{
    SimpleDraweeView mTitleImage0;
    TextView mTitleMoreView;
    View mArcBgView;
    SimpleDraweeView mTitleImage1;
    SimpleDraweeView mLeftImageView;
    View mLeftView;
    View mLeftImageTextView;
    SimpleDraweeView mLeftBottomView;
    TextView mLeftBottomLongTitleView;
    TextView mLeftBottomShortTitleView;
    SimpleDraweeView mTitleImage2;

    /**
     * Sized 4 and 2 in the constructor, matching the top and bottom-right cell slots in
     * bindModule.
     */
    private HomeModuleExplosiveProductItemView topItemViews[];
    private HomeModuleExplosiveProductItemView rightBottomItemViews[];

    /**
     * leftUrl and productId are set only by the fifth cell, so they stay null until a module with
     * at least five cells is bound.
     */
    private String leftUrl;
    private String productId;
    private int moduleClickEventId;
    protected MYHomeSubModule module;
    private ArrayList<MYHomeSubModuleCell> cells;

    public HomeModuleExplosiveProductView(Context context) {
        this(context, null);
    }

    public HomeModuleExplosiveProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_module_explosive_product_view, this);
        ButterKnife.bind(this);
        mTitleMoreView.setOnClickListener(this);
        // The ids are found by name, top_item_view0 to top_item_view3, so the layout must define
        // all four or the array holds null.
        topItemViews = new HomeModuleExplosiveProductItemView[4];
        for (int i = 0; i < topItemViews.length; i++) {
            topItemViews[i] = (HomeModuleExplosiveProductItemView) findViewById(UiUtils.getIdByName("top_item_view" + i));
        }
        rightBottomItemViews = new HomeModuleExplosiveProductItemView[2];
        for (int i = 0; i < rightBottomItemViews.length; i++) {
            rightBottomItemViews[i] = (HomeModuleExplosiveProductItemView) findViewById(UiUtils.getIdByName("right_bottom_view" + i));
        }
        // Recolors the arc background drawable with a white tint and sets it back on the view.
        Drawable drawable =  mArcBgView.getBackground();
        drawable = AppUtils.tintDrawable(drawable, 0xFFFFFFFF);
        mArcBgView.setBackgroundDrawable(drawable);
        mLeftView.setOnClickListener(this);
    }

    /**
     * Null modules are ignored. The title images are set before the empty-cells check, so a module
     * with no cells still shows its title images.
     */
    public final void bindModule(MYHomeSubModule module) {
        if(module == null) return;
        this.module = module;
        this.cells = this.module.cells;

        // The "more" link shows only when the module has a more_url.
        mTitleMoreView.setVisibility(TextUtils.isEmpty(this.module.more_url) ? View.GONE : View.VISIBLE);
        if(this.module.left_upper != null) {
            mTitleImage0.setAspectRatio(this.module.left_upper.getAspectRatio());
            ImageHelper.display(this.module.left_upper.getUrl(), mTitleImage0);
        }

        if(this.module.left_lower != null) {
            mTitleImage1.setAspectRatio(this.module.left_lower.getAspectRatio());
            ImageHelper.display(this.module.left_lower.getUrl(), mTitleImage1);
        }

        if(this.module.right_lower != null) {
            mTitleImage2.setAspectRatio(this.module.right_lower.getAspectRatio());
            ImageHelper.display(this.module.right_lower.getUrl(), mTitleImage2);
        }

        if(cells == null || cells.isEmpty()) return;
        // Cell index decides the slot: 0 to 3 go to the top tiles, 4 to the left panel, and 5 and
        // 6 to bottom-right tiles 0 and 1. At i = 7, i - 5 = 2 is not below the array length of 2,
        // so the seventh cell onward is skipped.
        for (int i = 0; i < cells.size(); i++) {
            MYHomeSubModuleCell cell = cells.get(i);
            HomeModuleExplosiveProductItemView.ProductItemData data = new HomeModuleExplosiveProductItemView.ProductItemData();
            data.imageUrl = cell.pic == null ? "" : cell.pic.getUrl();
            data.name = cell.long_title;
            data.price = cell.getSalePrice();
            data.markPrice = cell.getMarketPrice();
            data.commission = CryptoUtils.decodeWithPrefixChecked(cell.extend_f);
            data.url = cell.url;
            // The id is copied when the cell is bound, so setModuleClickEventId must run before
            // bindModule for the tiles to report the right id.
            data.moduleClickEventId = moduleClickEventId;
            data.productId = cell.id;
            if (i < 4) {
                topItemViews[i].setEnterType(1);
                topItemViews[i].setData(data);
            } else if (i == 4) {
                if (cell != null) {
                    productId = cell.id;
                    // When the module has a brand image, it fills the left panel in place of the
                    // cell's picture and titles.
                    if (this.module.img_brand != null) {
                        mLeftImageTextView.setVisibility(View.GONE);
                        mLeftImageView.setVisibility(View.VISIBLE);
                        mLeftImageView.setAspectRatio(this.module.img_brand.getAspectRatio());
                        ImageHelper.display(this.module.img_brand.getUrl(), mLeftImageView);
                    } else {
                        mLeftImageView.setVisibility(View.GONE);
                        mLeftImageTextView.setVisibility(View.VISIBLE);
                        if (cell.pic != null) {
                            mLeftBottomView.setAspectRatio(cell.pic.getAspectRatio());
                            ImageHelper.display(cell.pic.getUrl(), mLeftBottomView);
                        }
                        mLeftBottomLongTitleView.setText(cell.long_title);
                        mLeftBottomShortTitleView.setText(cell.short_title);
                    }
                }
                // Stored for the left panel's onClick, along with productId above.
                leftUrl = cell.url;
            } else if (i - 5 < rightBottomItemViews.length) {
                rightBottomItemViews[i - 5].setEnterType(3);
                rightBottomItemViews[i - 5].setData(data);
                // Runs after setData, so the bottom-right tiles always hide both the commission
                // and the mark price and show only name, image and price.
                rightBottomItemViews[i - 5].mCommissionView.setVisibility(GONE);
                rightBottomItemViews[i - 5].mItemMarkPriceView.setVisibility(GONE);
            }

        }
    }

    /**
     * Used for the left-panel and "more" events, and copied into tile data during bindModule.
     */
    public final void setModuleClickEventId(int moduleClickEventId) {
        this.moduleClickEventId = moduleClickEventId;
    }

    @Override
    public void onClick(View v) {
        // Both id checks run on every tap. The "more" link sends the module's own id with enter
        // type 1, and the left panel sends the fifth cell's id with enter type 2.
        if (v.getId() == R.id.title_more_view) {
            EventTracker.onEventHomeModuleClick(moduleClickEventId, module.more_url, module.id, 1);
            ActivityLauncher.openUrl(getContext(), module.more_url);
        }

        if (v.getId() == R.id.left_view) {
            EventTracker.onEventHomeModuleClick(moduleClickEventId, leftUrl, productId, 2);
            ActivityLauncher.openUrl(getContext(), leftUrl);
        }
    }
}
