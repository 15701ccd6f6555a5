/*
 * A white bar wrapping the inflated share button.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class YuerGrowthShareButtonView extends LinearLayout {
    private TextView shareButton;

    public YuerGrowthShareButtonView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.yuer_growth_share_button_item, this);
        this.setBackgroundColor(Color.WHITE);

        this.shareButton = (TextView) this.findViewById(R.id.yuer_growth_share_button);
    }

    /**
     * Listeners go to the inner share button, not to this layout, so only taps on the button
     * itself trigger them.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.shareButton.setOnClickListener(l);
    }
}
