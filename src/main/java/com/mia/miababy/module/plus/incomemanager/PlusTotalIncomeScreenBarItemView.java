/*
 * A tappable filter bar. A tap on its layout selects the arrow and notifies the listener, and
 * deselect lets the owner clear the arrow once the panel closes.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.miababy.R;

public class PlusTotalIncomeScreenBarItemView extends RelativeLayout implements View.OnClickListener {
    private OnScreenBarClickListener listener;
    private View screenLabelView;
    private View screenArrow;

    public PlusTotalIncomeScreenBarItemView(Context context) {
        this(context, null);
    }

    public PlusTotalIncomeScreenBarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusTotalIncomeScreenBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_total_income_screen_bar_item_view, this);
        screenLabelView = findViewById(R.id.screen_view);
        screenArrow = findViewById(R.id.screen_arrow);
        findViewById(R.id.screen_layout).setOnClickListener(this);
    }

    public void setListener(OnScreenBarClickListener listener) {
        this.listener = listener;
    }

    public final void deselect() {
        this.screenArrow.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.screen_layout) {
            // The listener must be set before the first tap, because it is called without a null
            // check.
            this.screenArrow.setSelected(true);
            this.listener.onScreenBarClicked();
        }
    }

    /**
     * The activity implements this to toggle its filter panel.
     */
    public static interface OnScreenBarClickListener {
        public void onScreenBarClicked();
    }

}
