/*
 * A vertical item that inflates its layout and then appends a fixed 80dp blank spacer beneath the
 * inflated content.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class YuerGrowthBornDateView extends LinearLayout {

    private TextView dateView;
    private View pinkLine;
    private View spacer;

    public YuerGrowthBornDateView(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_born_record_item, this);
        setOrientation(LinearLayout.VERTICAL);

        spacer = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = UiUtils.dpToPx(80.0F);
        spacer.setLayoutParams(params);

        // The spacer is added after inflation, so it is the last child and sits below everything
        // from the layout.
        addView(spacer);

        dateView = (TextView)findViewById(R.id.yuer_growth_record_item_date);
        pinkLine = findViewById(R.id.yuer_growth_record_item_pinkline);

        // Measuring with 0,0 passes UNSPECIFIED specs, which gives the date text its natural size
        // before any layout pass.
        dateView.measure(0,0);
    }
}
