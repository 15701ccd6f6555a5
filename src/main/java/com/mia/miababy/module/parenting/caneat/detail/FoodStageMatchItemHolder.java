/*
 * Inflates and binds one stage-match row for the food detail list. The adapter creates the holder,
 * stores it in the row's tag and calls bind for each position. bind styles the stage text view,
 * hands it the data and sets the description. It shows the top view only for the item that the
 * callback flagged as first.
 */
package com.mia.miababy.module.parenting.caneat.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodStageMatchInfo;
import com.mia.miababy.module.parenting.caneat.search.FoodStageMatchTextView;

public final class FoodStageMatchItemHolder {
    private Context context;
    private View itemView;
    private FoodStageMatchTextView stageTextView;
    private TextView descView;
    private View topView;

    public FoodStageMatchItemHolder(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(this.context).inflate(R.layout.food_detail_stage_match_item, null);
        descView = (TextView) itemView.findViewById(R.id.food_desc);
        stageTextView = (FoodStageMatchTextView) itemView.findViewById(R.id.food_stage_text);
        topView = itemView.findViewById(R.id.top_view);
    }

    public final View getView() {
        return itemView;
    }

    public final void bind(FoodStageMatchInfo data) {
        // Styling is reapplied on every bind. The main size is passed as a plain 16, but the span
        // size is converted from 12sp to pixels, and the colors are opaque ARGB grays.
        stageTextView.setTextSize(16);
        stageTextView.setSpanTextColor(0xff999999);
        stageTextView.setDrawablePadding(10);
        stageTextView.setSpanTextSize(UiUtils.spToPx(12));
        stageTextView.setData(data);
        stageTextView.setTextColor(0xFF333333);
        descView.setText(data.text);
        // Recycled views can switch between first and later items, so the visibility is set in
        // both directions.
        topView.setVisibility(data.isFirstItem ? View.VISIBLE : View.GONE);
    }



}
