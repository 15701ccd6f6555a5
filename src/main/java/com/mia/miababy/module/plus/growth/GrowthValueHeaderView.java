/*
 * Vertical header for the growth-value list, inflated from its own layout, holding the
 * current-value text and a filter button. Clicks on the filter button are forwarded to the single
 * registered OnFilterClickListener, which the list activity sets to open its filter dialog.
 */
package com.mia.miababy.module.plus.growth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class GrowthValueHeaderView extends LinearLayout implements View.OnClickListener {
    TextView mCurrentGrowthValue;
    TextView mFilter;

    private OnFilterClickListener filterClickListener;

    public interface OnFilterClickListener {
        void onFilterClick();
    }

    public GrowthValueHeaderView(Context context) {
        super(context);
        init();
    }

    public GrowthValueHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GrowthValueHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so the layout is inflated and bound whichever way the view
     * is created.
     */
    private void init() {
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_growth_value_header, this);
        ButterKnife.bind(this);
        this.mFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, filter clicks do nothing.
        if(this.filterClickListener != null) {
            this.filterClickListener.onFilterClick();
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.filterClickListener = listener;
    }
}
