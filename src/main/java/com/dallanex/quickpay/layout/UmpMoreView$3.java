/*
 * Click handler for a UmpMoreView's about row, holding the view it changes. Each click reports an
 * analytics event, calls setArrowImageViewDefault, and hides the banks, questions and cooperation
 * sections. It then toggles the about section and sets the row's arrow to match.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.ImageView;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.util.ResourceUtil;

class UmpMoreView$3 implements View.OnClickListener {
    final UmpMoreView this$0;


    UmpMoreView$3( UmpMoreView umpmoreview) {
        super();
        this.this$0 = umpmoreview;
    }

    @Override
    public void onClick(View view) {
        AgentUtil.report(this$0.context, LogTag.getTag(UmpPayElementsInputView.class), "", "", true);
        this$0.setArrowImageViewDefault();
        // The arrow image is looked up inside aboutLinearLayout by the "ump_more_about" resource
        // id.
        ImageView imageview = (ImageView) this$0.aboutLinearLayout.findViewById(ResourceUtil.getResId(this$0.context, "ump_more_about"));
        this$0.banksConLinearLayout.setVisibility(8);
        this$0.questionsConLinearLayout.setVisibility(8);
        this$0.cooperationConLinearLayout.setVisibility(8);
        // 0 is View.VISIBLE and 8 is View.GONE. A visible section is hidden and gets the down
        // arrow; a hidden section is shown and gets the up arrow.
        if (this$0.aboutConLinearLayout.getVisibility() == 0) {
            this$0.aboutConLinearLayout.setVisibility(8);
            imageview.setImageBitmap(this$0.arrowDownBitmap);
        } else {
            imageview.setImageBitmap(this$0.arrowUpBitmap);
            this$0.aboutConLinearLayout.setVisibility(0);
        }
    }
}
