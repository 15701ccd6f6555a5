/*
 * Marker popup for an MPAndroidChart line chart that shows the highlighted entry's y value as a
 * whole number in its text view.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.mia.miababy.R;

import java.text.DecimalFormat;

public class LineChatMarkerView extends MarkerView {

    private TextView contentText;
    private DecimalFormat decimalFormat;

    public LineChatMarkerView(Context context) {
        super(context, R.layout.line_chat_marker_view);
        contentText = (TextView) findViewById(R.id.tvContent);
        // The "###" pattern drops the fraction using DecimalFormat's default half-even rounding,
        // so 72.5 shows as 72 and 73.5 as 74.
        decimalFormat = new DecimalFormat("###");
    }

    @Override
    public final void refreshContent(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
        contentText.setText(decimalFormat.format(e.getY()));
        super.refreshContent(e,highlight);
    }
}
