/*
 * Fills the summary block shown at the top of both management lists: today's additions, total
 * people and a total income amount, plus an optional tips view. The layout is inflated and its
 * text views located once in the constructor; bindData then writes one summary into them, picking
 * the income title from the summary's type.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.utils.NumberFormatter;

public class MemberManagerHeader extends LinearLayout {

    private TextView todayAddText;
    private TextView totalPeopleText;
    private TextView totalNumText;
    private TextView totalTitleText;
    private PlusTipsView tipsView;

    public MemberManagerHeader(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(this.getContext(), R.layout.plus_member_manager_header, this);

        todayAddText = (TextView) this.findViewById(R.id.today_add);
        totalPeopleText = (TextView) this.findViewById(R.id.total_people);
        totalNumText = (TextView) this.findViewById(R.id.total_num);
        totalTitleText = (TextView) this.findViewById(R.id.total_title);

        tipsView = (PlusTipsView) this.findViewById(R.id.tips_view);
    }

    public final void bindData(PlusDataInfo summaryInfo, PlusTopTips tips) {
        // Type 1 gives the fans income title; every other type, including the 2 sent by the member
        // list, gives the member title.
        if(summaryInfo.type == 1) {
            this.totalTitleText.setText(R.string.plus_fans_total_income);
        } else {
            this.totalTitleText.setText(R.string.plus_member_total_income);
        }
        // Appending an empty string turns the counts into text.
        this.todayAddText.setText(summaryInfo.today_add + "");
        this.totalPeopleText.setText(summaryInfo.total_add + "");
        // The span pattern matches the runs of digits and dots, so only the number is enlarged to
        // 30sp while the currency sign keeps the layout's size; with an amount formatted as 12.50,
        // just 12.50 grows.
        String text = "\u00A5" + NumberFormatter.format2(summaryInfo.total_income);
        this.totalNumText.setText(new SpanUtils.SpannableBuilder(text, "(\\d|\\.)+", (byte) 0)
                .setAbsoluteSize(UiUtils.spToPx(30.0F))
                .build());
        // The summary type is kept as the view's tag so other code can read which kind of summary
        // is shown.
        this.setTag(summaryInfo.type);

        // A null tips value hides the tips view, but it is still passed on to tipsView.bindData.
        tipsView.setVisibility(tips == null ? GONE : VISIBLE);
        tipsView.bindData(tips);
    }
}
