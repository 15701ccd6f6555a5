/*
 * One attribute group in the buy dialog: a title above a wrapping row of choice chips, one for
 * each non-null entry in the given ProductSaleSelectInfo. bindData rebuilds the chips, and
 * styleItem gives each chip a themed background for its normal, disabled and selected states.
 * updateItemState later enables, disables or restyles a chip by position. Tapping a chip makes it
 * the only selected one, or clears it if it was already selected, then reports the group position,
 * the entry and the new state to OnSelectItemListener. The group position comes from this view's
 * own tag, which must hold an Integer before any chip is tapped.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.ProductSaleItemInfo;
import com.mia.miababy.model.ProductSaleSelectInfo;
import com.mia.miababy.model.ProductSaleSelectItemInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class ProductBuyDialogSelectView extends LinearLayout implements View.OnClickListener {

    /**
     * Gap between chips, both across a row and between rows, converted from 10dp once when the
     * class loads.
     */
    private static final int SPACING = UiUtils.dpToPx(10f);

    private TextView titleView;
    private FlowLayout container;
    private OnSelectItemListener listener;

    private ThemeStyle theme;

    public ProductBuyDialogSelectView(Context context) {
        this(context, null);
    }

    public ProductBuyDialogSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBuyDialogSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.product_detail_buy_dialog_select_view, this);

        this.titleView = (TextView) this.findViewById(R.id.select_title);
        this.container = (FlowLayout) this.findViewById(R.id.select_container);
        container.setHorizontalSpacing(SPACING);
        container.setVerticalSpacing(SPACING);

    }

    public final void bindData(ProductSaleSelectInfo data, OnSelectItemListener listener, ThemeStyle theme) {
        // A null data keeps the previous title, chips, listener and theme.
        if (data == null) return;

        this.listener = listener;
        this.theme = theme;

        this.titleView.setText(data.title);

        // data.list must be non-null. Null entries are skipped, so a chip's index in container can
        // then differ from its index in data.list.
        ArrayList<ProductSaleSelectItemInfo> items = data.list;
        container.removeAllViews();

        for (ProductSaleSelectItemInfo info : items) {
            if (info == null) continue;

            TextView item = (TextView)inflate(this.getContext(), R.layout.product_detail_buy_dialog_select_item_view, null);
            // styleItem reads theme.titleColor, so theme must be non-null here.
            this.styleItem(item, false);
            item.setText(info.attribute_value);
            // The entry is kept as the chip's tag so onClick can hand it back to the listener.
            item.setTag(info);
            item.setOnClickListener(this);
            item.setSelected(info.isSelected());
            container.addView(item);
        }
    }

    /**
     * Builds the chip's text colors and a state selector from three backgrounds. isOutSale changes
     * only the third text color and the selected background's fill and stroke; the other two
     * backgrounds are the same either way.
     */
    private void styleItem(TextView item, boolean isOutSale) {
        ColorStateList textColor;
        if(isOutSale){
            textColor = UiUtils.createColorStateList(theme.titleColor, 0xff999999, 0xffcccccc);
        }else{
            textColor = UiUtils.createColorStateList(theme.titleColor, 0xff999999, 0xff333333);
        }

        item.setTextColor(textColor);

        GradientDrawable normal = new GradientDrawable();
        normal.setStroke(UiUtils.dpToPx(0.5f), theme.titleColor);
        normal.setCornerRadius(UiUtils.dpToPx(5f));
        normal.setColor(AppUtils.translucentColor(theme.titleColor));

        GradientDrawable disable = new GradientDrawable();
        // Dashed border of 3dp dashes with 2dp gaps.
        disable.setStroke(UiUtils.dpToPx(0.5f), 0xffededed, UiUtils.dpToPx(3f), UiUtils.dpToPx(2f));
        disable.setCornerRadius(UiUtils.dpToPx(5f));
        disable.setColor(0xffffff);

        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(UiUtils.dpToPx(5f));
        if(isOutSale){
            selected.setStroke(UiUtils.dpToPx(0.5f), 0xfff5f5f5);
            selected.setColor(0xfff5f5f5);
        }else{
            selected.setStroke(UiUtils.dpToPx(0.5f), 0xffe0e0e0);
            selected.setColor(0xfffafafa);
        }


        // Dashed GradientDrawable strokes draw correctly only with software rendering, so the chip
        // gets a software layer; setLayerType exists only from API 11.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            item.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        item.setBackgroundDrawable(AppUtils.createSelector(normal, disable, selected));
    }

    /**
     * position is a chip index in container and must exist. A null info disables the chip;
     * otherwise the chip is enabled and restyled, with the sold-out look when info.isSaleOut() is
     * true.
     */
    public final void updateItemState(int position, ProductSaleItemInfo info) {
        if (info == null) {
            this.container.getChildAt(position).setEnabled(false);
        } else {
            this.container.getChildAt(position).setEnabled(true);
            this.styleItem((TextView) this.container.getChildAt(position), info.isSaleOut());
        }
    }

    @Override
    public void onClick(View view) {
        // Read before the loop clears every chip, so tapping the selected chip deselects it.
        // Example: tapping a selected chip reports false; tapping any other chip reports true.
        boolean selected = view.isSelected();

        for (int i = 0; i < this.container.getChildCount(); i++) {
            this.container.getChildAt(i).setSelected(false);
        }

        view.setSelected(!selected);
        // getTag() is this group view's tag, not the chip's, unboxed to int as the group position;
        // the listener must have been given through bindData.
        this.listener.onItemSelected((int)getTag(), (ProductSaleSelectItemInfo)view.getTag(), view.isSelected());
    }


    public static interface OnSelectItemListener {
        public void onItemSelected(int selectPosition, ProductSaleSelectItemInfo item, boolean selected);
    }
}
