/*
 * Sort bar with a popularity option and a price option. Each click updates sortType, reports it to
 * the action listener through setOrder, and recolors the labels. The price pointer's enabled and
 * selected states show which price direction is active. A first price click picks 10, later price
 * clicks switch between 10 and 9, and a popularity click returns to 0.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class SuningSelectionBar extends LinearLayout implements View.OnClickListener {
    private TextView popularityText;
    private TextView priceText;
    private ImageView pricePointer;
    private RelativeLayout priceLayout;
    // 0: by popularity, 10 and 9: by price, toggled on each price click
    private int sortType = 0;

    private ActionListener actionListener;

    public SuningSelectionBar(Context context) {
        this(context, null);
    }


    public SuningSelectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so the ids looked up next must exist in
        // suning_select_bar.
        View.inflate(context, R.layout.suning_select_bar, this);
        this.popularityText = this.findViewById(R.id.popularity_text);
        this.priceText = this.findViewById(R.id.price_text);
        this.priceLayout = this.findViewById(R.id.price_layout);
        this.pricePointer = this.findViewById(R.id.price_pointer);

        this.priceLayout.setOnClickListener(this);
        this.popularityText.setOnClickListener(this);
        // The first coloring matches sortType 0, with popularity highlighted.
        this.updateColors();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private void updateColors() {
        // Only 0, 9 and 10 are handled, and any other value leaves the colors as they were. 9
        // enables the pointer and 10 selects it, so the drawable state tells the two price
        // directions apart.
        switch (this.sortType) {
            case 0:
                this.popularityText.setTextColor(UiUtils.getColor(R.color.selection_bar_selected_text_color));
                this.priceText.setTextColor(UiUtils.getColor(R.color.Color_999999));
                this.pricePointer.setEnabled(false);
                this.pricePointer.setSelected(false);
                break;
            case 9:
                this.popularityText.setTextColor(UiUtils.getColor(R.color.Color_999999));
                this.priceText.setTextColor(UiUtils.getColor(R.color.selection_bar_selected_text_color));
                this.pricePointer.setEnabled(true);
                this.pricePointer.setSelected(false);
                break;
            case 10:
                this.popularityText.setTextColor(UiUtils.getColor(R.color.Color_999999));
                this.priceText.setTextColor(UiUtils.getColor(R.color.selection_bar_selected_text_color));
                this.pricePointer.setEnabled(false);
                this.pricePointer.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starting from 0, price clicks give 10, then 9, then 10; a popularity click from 9 or 10
        // gives 0.
        switch (v.getId()) {
            case R.id.price_layout:
                if (this.sortType == 0) {
                    this.sortType = 10;
                    // This break leaves the switch as well as the if chain, going straight to the
                    // listener call below.
                    break;
                } else if (this.sortType == 10) {
                    this.sortType = 9;
                } else if (this.sortType == 9) {
                    this.sortType = 10;
                }
                break;
            case R.id.popularity_text:
                if (this.sortType == 10 || this.sortType == 9) {
                    this.sortType = 0;
                }
                break;
        }
        // The listener is told even when sortType did not change, for example on a popularity
        // click while already at 0, and the activity then reloads from page 1.
        if (this.actionListener != null) {
            this.actionListener.setOrder(this.sortType);
        }
        this.updateColors();
    }

    /**
     * Implemented by SuningProductListActivity, which receives the raw sortType as its order.
     */
    public interface ActionListener {
        void setOrder(int order);
    }
}
