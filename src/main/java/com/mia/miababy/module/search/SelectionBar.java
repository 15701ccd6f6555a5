/*
 * A sort-and-filter bar for product lists. Six tabs update the public SortCondition: popularity,
 * sales, price, new goods, has-product and commission. The owner is told through
 * onSelectionChanged and reads the result with getSortCondition. The constructor reads a
 * visibility bitmask and a divider flag from XML, inflates the layout, wires all six tabs to
 * onClick, then paints the styles and hides masked tabs. Each click changes the condition,
 * notifies the listener, and then refreshStyles repaints the texts and icons to match.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.analytics.EventTracker;

public class SelectionBar extends LinearLayout implements View.OnClickListener {

    /**
     * The defaults are normal order, descending and all, which matches the popularity tab shown as
     * selected after the first refreshStyles.
     */
    public static final class SortCondition {
        public OrderType orderType;
        public SortType sortType;
        public SoType soType;

        public SortCondition() {
            this.orderType = OrderType.normal;
            this.sortType = SortType.desc;
            this.soType = SoType.all;
        }
    }

    public interface SelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * refreshStyles highlights no tab for none; resetSortCondition sets it to clear every tab.
     */
    public enum OrderType {
        normal,
        sales,
        price,
        newGoods,
        have,
        none,
        commission_price,
    }

    public enum SortType {
        asc,
        desc
    }

    /**
     * hava is the value the has_product tab switches to, and all is the default; this is
     * independent of orderType.
     */
    public enum SoType {
        all,
        hava
    }

    private View popularityView;
    private View salesView;
    private View priceView;
    private View hasProductView;
    private View newGoodsView;
    private View commissionView;

    private View salesDivider;
    private View popularityDivider;
    private View newGoodsDivider;
    private View commissionDivider;

    private TextView salesText;
    private TextView popularityText;
    private TextView priceText;
    private TextView newGoodsText;
    private TextView commissionText;
    private ImageView priceArrow;
    private View priceLine;
    private ImageView hasProductArrow;

    /**
     * This field is public and mutable. Direct changes are not repainted until a click,
     * selectFirstVisible or resetSortCondition runs refreshStyles.
     */
    public SortCondition sortCondition = new SortCondition();
    private SelectionChangedListener actionListener;
    private boolean showDivider;

    public SelectionBar(Context context) {
        this(context, null);
    }

    public SelectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SelectionBar);
        // The default mask has every bit set (0xffffffff), which shows all tabs. Attribute index 0
        // holds the mask and index 1 holds the divider flag.
        int visibilityMask = attr.getInt(0, 0xffffffff);
        showDivider = attr.getBoolean(1, true);
        inflate(context, R.layout.selection_bar_view, this);

        popularityView = this.findViewById(R.id.popularity);
        popularityText = (TextView) this.findViewById(R.id.popularity_text);
        salesView = this.findViewById(R.id.sales);
        salesText = (TextView) this.findViewById(R.id.sales_text);
        priceView = this.findViewById(R.id.price);
        priceText = (TextView) this.findViewById(R.id.price_text);
        priceArrow = (ImageView) this.findViewById(R.id.price_pointer);
        priceLine = this.findViewById(R.id.priceLine);
        newGoodsView = findViewById(R.id.newGoods);
        newGoodsText = (TextView) findViewById(R.id.newGoods_text);
        hasProductView = this.findViewById(R.id.has_product);
        hasProductArrow = (ImageView) this.findViewById(R.id.has_product_pointer);
        commissionView = findViewById(R.id.commission);
        commissionText = (TextView) findViewById(R.id.commission_text);

        popularityView.setOnClickListener(this);
        salesView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        hasProductView.setOnClickListener(this);
        newGoodsView.setOnClickListener(this);
        commissionView.setOnClickListener(this);

        popularityDivider = this.findViewById(R.id.popularityDivider);
        salesDivider = this.findViewById(R.id.salesDivider);
        newGoodsDivider = this.findViewById(R.id.newGoodsDivider);
        commissionDivider = this.findViewById(R.id.commissionDivider);

        refreshStyles();
        applyVisibilityMask(visibilityMask);
        // All four dividers follow showDivider together, and the mask does not affect them.
        popularityDivider.setVisibility(showDivider ? VISIBLE : GONE);
        salesDivider.setVisibility(showDivider ? VISIBLE : GONE);
        newGoodsDivider.setVisibility(showDivider ? VISIBLE : GONE);
        commissionDivider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    /**
     * Bit meanings: 0x1 popularity, 0x2 sales, 0x4 price and its line, 0x8 new goods, 0x10
     * has-product, 0x20 commission. A cleared bit hides its tab. A set bit leaves visibility
     * unchanged, except that commission is forced visible. Example: mask 0x7 hides new goods,
     * has-product and commission. The all-ones mask returns early, so commission keeps its layout
     * visibility. Calling this again never re-shows a tab other than commission.
     */
    public final void applyVisibilityMask(int mask) {
        if (mask == 0xffffffff) {
            return;
        }

        if ((mask & 0x1) == 0) {
            popularityView.setVisibility(View.GONE);
        }

        if ((mask & 0x2) == 0) {
            salesView.setVisibility(View.GONE);
        }

        if ((mask & 0x4) == 0) {
            priceView.setVisibility(View.GONE);
            priceLine.setVisibility(View.GONE);
        }

        if ((mask & 0x8) == 0) {
            newGoodsView.setVisibility(View.GONE);
        }

        if ((mask & 0x10) == 0) {
            hasProductView.setVisibility(View.GONE);
        }

        if ((mask & 0x20) == 0) {
            commissionView.setVisibility(View.GONE);
        } else {
            commissionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks popularity, sales, price and new goods in that order; has-product and commission are
     * never chosen. Popularity only repaints. Sales sets orderType first, so its performClick hits
     * the early return in onClick and neither tracks nor notifies. Price goes through onClick,
     * which flips the direction: from the default desc it becomes asc, logs event 3 and notifies.
     * New goods has no early return, so it sets desc, logs 7 and notifies.
     */
    public final void selectFirstVisible() {
        // 选中第一个选项
        if (popularityView.getVisibility() == View.VISIBLE) {
            sortCondition.orderType = OrderType.normal;
            refreshStyles();
        } else if (salesView.getVisibility() == View.VISIBLE) {
            sortCondition.orderType = OrderType.sales;
            refreshStyles();
            salesView.performClick();
        } else if (priceView.getVisibility() == View.VISIBLE) {
            sortCondition.orderType = OrderType.price;
            refreshStyles();
            priceView.performClick();
        } else if (newGoodsView.getVisibility() == View.VISIBLE) {
            sortCondition.orderType = OrderType.newGoods;
            refreshStyles();
            newGoodsView.performClick();
        }
    }

    public void setActionListener(SelectionChangedListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Clears every tab highlight and the has-product filter without notifying the listener.
     */
    public final void resetSortCondition(){
        this.sortCondition.orderType = OrderType.none;
        this.sortCondition.sortType = SortType.desc;
        this.sortCondition.soType = SoType.all;
        refreshStyles();
    }

    /**
     * A text gets the selected colour only when orderType matches its tab; popularity is
     * highlighted for normal.
     */
    private void refreshStyles() {
        int colorPopularity = (this.sortCondition.orderType == OrderType.normal) ?
                R.color.selection_bar_selected_text_color :
                R.color.selection_bar_unselected_color;

        int colorSales = (this.sortCondition.orderType == OrderType.sales) ?
                R.color.selection_bar_selected_text_color :
                R.color.selection_bar_unselected_color;

        int colorPrice = (this.sortCondition.orderType == OrderType.price) ?
                R.color.selection_bar_selected_text_color :
                R.color.selection_bar_unselected_color;

        int colorNewGoods = (this.sortCondition.orderType == OrderType.newGoods) ?
                R.color.selection_bar_selected_text_color :
                R.color.selection_bar_unselected_color;

        int colorCommission = (this.sortCondition.orderType == OrderType.commission_price) ?
                R.color.selection_bar_selected_text_color :
                R.color.selection_bar_unselected_color;

        this.popularityText.setTextColor(UiUtils.getColor(colorPopularity));
        this.salesText.setTextColor(UiUtils.getColor(colorSales));
        this.priceText.setTextColor(UiUtils.getColor(colorPrice));
        this.newGoodsText.setTextColor(UiUtils.getColor(colorNewGoods));
        this.hasProductArrow.setImageResource(this.sortCondition.soType == SoType.all ?
                R.drawable.selection_bar_hasproduct_unselected :
                R.drawable.selection_bar_hasproduct_selected);

        this.commissionText.setTextColor(UiUtils.getColor(colorCommission));

        // The price arrow shows direction through two state flags. enabled=true, selected=false
        // means ascending, and the reverse means descending. Both are false when price is not the
        // active order.
        if (this.sortCondition.orderType == OrderType.price) {
            if (this.sortCondition.sortType == SortType.asc) {
                this.priceArrow.setEnabled(true);
                this.priceArrow.setSelected(false);
            } else {
                this.priceArrow.setEnabled(false);
                this.priceArrow.setSelected(true);
            }
        } else {
            this.priceArrow.setEnabled(false);
            this.priceArrow.setSelected(false);
        }

        this.hasProductArrow.setImageResource(this.sortCondition.soType == SoType.all ? R.drawable.selection_bar_hasproduct_unselected : R.drawable.selection_bar_hasproduct_selected);
    }

    public SortCondition getSortCondition() {
        return sortCondition;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popularity:
                if (this.sortCondition.orderType == OrderType.normal){
                    return;
                }
                popularityText.getText().toString();
                this.sortCondition.orderType = OrderType.normal;
                this.sortCondition.sortType = SortType.desc;
                EventTracker.onEventProductFilterClick(1);
                break;
            case R.id.sales:
                if (this.sortCondition.orderType == OrderType.sales){
                    return;
                }
                salesText.getText().toString();
                this.sortCondition.orderType = OrderType.sales;
                this.sortCondition.sortType = SortType.desc;
                EventTracker.onEventProductFilterClick(2);
                break;
            case R.id.price:
                priceText.getText().toString();

                // The sort direction is computed before orderType changes. It becomes desc only if
                // price was already active and ascending; otherwise it is asc. Example: a tap from
                // sales gives asc, the next tap gives desc, and the one after gives asc again.
                this.sortCondition.sortType = (this.sortCondition.orderType == OrderType.price && this.sortCondition.sortType == SortType.asc) ? SortType.desc : SortType.asc;
                this.sortCondition.orderType = OrderType.price;
                EventTracker.onEventProductFilterClick(this.sortCondition.sortType == SortType.asc ? 3 : 4);
                break;
            case R.id.newGoods:
                newGoodsText.getText().toString();
                this.sortCondition.orderType = OrderType.newGoods;
                this.sortCondition.sortType = SortType.desc;
                EventTracker.onEventProductFilterClick(7);
                break;
            case R.id.has_product:
                this.sortCondition.soType = this.sortCondition.soType == SoType.all ? SoType.hava : SoType.all;
                AppInitializer.getApplication().getString(R.string.selection_bar_hasproduct);
                EventTracker.onEventProductFilterClick(this.sortCondition.soType == SoType.hava ? 5 : 6);
                break;
            case R.id.commission:
                if (this.sortCondition.orderType == OrderType.commission_price) {
                    return;
                }

                commissionText.getText().toString();
                this.sortCondition.orderType = OrderType.commission_price;
                this.sortCondition.sortType = SortType.desc;

                EventTracker.onEventProductFilterClick(8);
                break;
        }

        // The listener is called before refreshStyles, so it sees the new condition while the bar
        // still shows the old styles. Ids that match no case still notify and repaint.
        if (actionListener != null) {
            actionListener.onSelectionChanged();
        }
        this.refreshStyles();
    }
}
