/*
 * Inflates the fixed label section layout into itself and has no other behavior.
 */
package com.mia.miababy.module.toppick.report.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public class ToppickReportCreateLabelSectionView extends FrameLayout {
    public ToppickReportCreateLabelSectionView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_report_create_label_section, this);
    }
}
