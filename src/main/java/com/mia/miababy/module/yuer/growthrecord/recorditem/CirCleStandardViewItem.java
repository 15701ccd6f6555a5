/*
 * One circular standard item for a growth measure. The constructor inflates the layout and finds
 * five views: title, description, centre text, progress ring and standard line. bind then fills
 * all of them from a single PieChart. The ring's percent comes from percent, and the ring and
 * description colors come from level_color. standard_desc decides whether the last line shows.
 * bind always calls setPercent, which gives MyCircleView the percent text its drawing needs.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PieChart;

public class CirCleStandardViewItem extends LinearLayout {
    private TextView sizeText;
    private TextView descText;
    private TextView middleText;
    private MyCircleView progressBar;
    private TextView standardDesc;

    public CirCleStandardViewItem(Context context) {
        super(context);
        // The layout must hold these ids with these view types, or the casts fail.
        inflate(getContext(), R.layout.yuer_growth_standard_circle_item, this);
        this.sizeText = (TextView) this.findViewById(R.id.yuer_growth_numerical_detail_size);
        this.descText = (TextView) this.findViewById(R.id.yuer_growth_numerical_des);
        this.middleText = (TextView) findViewById(R.id.yuer_growth_numerical_middle_text);
        this.progressBar = (MyCircleView) this.findViewById(R.id.progressBar);
        this.standardDesc = (TextView) this.findViewById(R.id.average_desc_view);
    }

    public final void bind(PieChart pieChart) {
        this.sizeText.setText(pieChart.name);
        // The doubled %% prints a literal percent sign, so percent 85 shows as 超过85%同龄宝宝.
        this.middleText.setText(String.format("超过%s%%同龄宝宝", new Object[]{pieChart.percent}));
        // Colors change only when level_desc is non-empty. Otherwise the ring and description keep
        // whatever colors they had.
        if (!TextUtils.isEmpty(pieChart.level_desc)) {
            // level_color is matched ignoring case. Any value other than warning or early_warning,
            // including null, takes the last branch.
            if ("warning".equalsIgnoreCase(pieChart.level_color)) {
                this.progressBar.setFrontColor(Color.parseColor("#FFFF9713"));
                this.progressBar.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
                this.descText.setTextColor(-1287424);
            } else if ("early_warning".equalsIgnoreCase(pieChart.level_color)) {
                this.descText.setTextColor(-14568449);
                this.progressBar.setFrontColor(Color.parseColor("#FF64CAFF"));
                this.progressBar.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            } else {
                this.progressBar.setFrontColor(Color.parseColor("#FF85E593"));
                this.progressBar.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
                this.descText.setTextColor(-14694326);
            }
        }
        if (TextUtils.isEmpty(pieChart.percent)) {
            // An empty percent still draws a partial ring: 30 percent sweeps 30*360/100 = 108
            // degrees.
            this.progressBar.setPercent(30);
        } else {
            // percent must be a whole-number string; a value such as 85.5 makes parseInt throw.
            this.progressBar.setPercent(Integer.parseInt(pieChart.percent));
        }
        this.descText.setText(pieChart.level_desc);
        // The line is hidden when standard_desc is empty.
        this.standardDesc.setVisibility(TextUtils.isEmpty(pieChart.standard_desc) ? View.GONE : View.VISIBLE);
        this.standardDesc.setText(pieChart.standard_desc);
    }
}
