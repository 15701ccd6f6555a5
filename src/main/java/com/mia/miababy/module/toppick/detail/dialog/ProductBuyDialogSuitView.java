/*
 * Shows product suits as selectable chips in a flow layout with 10 dp spacing and reports each tap
 * to a SuitSelectListener. setSuits builds one chip per non-null suit, stores the suit as the
 * chip's tag, and styles the chip from the theme's titleColor. updateSuitState later enables,
 * disables or restyles a chip by its index. After any tap, at most one chip is selected: every
 * chip is cleared and the tapped one is toggled.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.ProductSaleSingleSuit;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class ProductBuyDialogSuitView extends LinearLayout implements View.OnClickListener {

    private FlowLayout container;
    private TextView titleView;
    /**
     * This is converted once, when the class is loaded, using the density UiUtils reports at that
     * moment.
     */
    private static final int itemSpacing = UiUtils.dpToPx(10);
    private SuitSelectListener listener;
    private ThemeStyle detailData;

    public ProductBuyDialogSuitView(Context context) {
        this(context, null);
    }

    public ProductBuyDialogSuitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBuyDialogSuitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.product_detail_buy_dialog_select_view, this);
        this.titleView = (TextView) this.findViewById(R.id.select_title);
        this.container = (FlowLayout) this.findViewById(R.id.select_container);
        this.container.setHorizontalSpacing(itemSpacing);
        this.container.setVerticalSpacing(itemSpacing);
    }

    /**
     * A null or empty list returns early. The old chips stay, and the new listener and theme are
     * not stored. detailData must be non-null, because styling reads its titleColor.
     */
    public final void setSuits(ArrayList<ProductSaleSingleSuit> suitList, SuitSelectListener listener, ThemeStyle detailData) {
        if (suitList == null || suitList.isEmpty()) {
            return;
        }
        this.listener = listener;
        this.detailData = detailData;

        this.titleView.setText(R.string.product_detail_buy_dialog_suit_text);
        this.container.removeAllViews();

        for (ProductSaleSingleSuit suit : suitList) {
            // Null suits are skipped, so a chip's index can differ from its suit's index in the
            // list when nulls are present. updateSuitState counts by chip, not by list position.
            if (null == suit) continue;
            TextView view = (TextView) inflate(getContext(), R.layout.product_detail_buy_dialog_select_item_view, null);
            view.setText(suit.name);
            applyItemStyle(view, false);

            view.setTag(suit);
            // The starting selection comes from each suit, and it is not made exclusive here.
            // Exclusivity only takes effect on the first tap.
            view.setSelected(suit.isSelected());
            view.setOnClickListener(this);
            this.container.addView(view);
        }
    }

    /**
     * Builds the chip's text color list from titleColor and two grays, and its background from
     * three drawables combined by AppUtils.createSelector. A sold-out chip gets a lighter third
     * text color and a lighter flat mask.
     */
    private void applyItemStyle(TextView view, boolean isSaleOut) {
        view.setTextColor(isSaleOut ? UiUtils.createColorStateList(detailData.titleColor, 0xff999999, 0xffcccccc)
                : UiUtils.createColorStateList(detailData.titleColor, 0xff999999, 0xff333333));

        final int corners = 5;

        GradientDrawable grayPressed = new GradientDrawable();
        grayPressed.setStroke(UiUtils.dpToPx(0.5f), detailData.titleColor);
        grayPressed.setCornerRadius(UiUtils.dpToPx(corners));
        grayPressed.setColor(AppUtils.translucentColor(detailData.titleColor));

        GradientDrawable grayNormal = new GradientDrawable();
        // The normal border is a dashed 0.5 dp line, with 3 dp dashes and 2 dp gaps.
        grayNormal.setStroke(UiUtils.dpToPx(0.5f), 0xffEDEDED, UiUtils.dpToPx(3), UiUtils.dpToPx(2));
        grayNormal.setCornerRadius(UiUtils.dpToPx(corners));
        grayNormal.setColor(0x00ffffff);

        GradientDrawable maskDisable = new GradientDrawable();
        maskDisable.setCornerRadius(UiUtils.dpToPx(corners));
        if (isSaleOut) {
            maskDisable.setStroke(UiUtils.dpToPx(0.5f), 0xFFF5F5F5);
            maskDisable.setColor(0xFFF5F5F5);
        } else {
            maskDisable.setStroke(UiUtils.dpToPx(0.5f), 0xFFE0E0E0);
            maskDisable.setColor(0xFFfafafa);
        }

        // setLayerType exists only from API 11 (Honeycomb), so older versions skip the switch to
        // software rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        view.setBackgroundDrawable(AppUtils.createSelector(grayPressed, grayNormal, maskDisable));
    }

    /**
     * A null suit disables the chip at index without restyling it. A non-null suit enables the
     * chip again and restyles it by its sold-out flag. index must be a valid chip position,
     * because getChildAt returns null outside the range.
     */
    public final void updateSuitState(int index, ProductSaleSingleSuit suit) {
        if (suit == null) {
            this.container.getChildAt(index).setEnabled(false);
        } else {
            this.container.getChildAt(index).setEnabled(true);
            applyItemStyle((TextView) this.container.getChildAt(index), suit.isSaleOut());
        }
    }

    @Override
    public void onClick(View v) {

        // The state is read before all chips are cleared. Tapping the selected chip leaves none
        // selected and reports false. Tapping another chip selects only that chip and reports
        // true.
        boolean selected = v.isSelected();
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View childView = this.container.getChildAt(i);
            childView.setSelected(false);
        }
        v.setSelected(!selected);
        // Chips exist only after a non-empty setSuits call, and that call also sets listener.
        this.listener.onSuitSelected((ProductSaleSingleSuit)v.getTag(), v.isSelected());
    }

    public interface SuitSelectListener {
        void onSuitSelected(ProductSaleSingleSuit suit, boolean isSelected);
    }
}
