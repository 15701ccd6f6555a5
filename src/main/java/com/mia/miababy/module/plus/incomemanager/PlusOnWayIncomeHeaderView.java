/*
 * Summary header for the on-way reward list, inflating its layout into itself and showing self,
 * share and total amounts formatted by NumberFormatter.format2. The one- and two-argument
 * constructors chain to the three-argument one, so each path inflates the layout and looks up all
 * three text views.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.PlusOnwayIncomeInfoDTO;
import com.mia.miababy.utils.NumberFormatter;

public class PlusOnWayIncomeHeaderView extends LinearLayout {

    private TextView totalIncomeText;
    private TextView shareIncomeText;
    private TextView selfIncomeText;

    public PlusOnWayIncomeHeaderView(Context context) {
        this(context, null);
    }

    public PlusOnWayIncomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOnWayIncomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.plus_onway_income_header_view, this);

        selfIncomeText = (TextView) this.findViewById(R.id.owner_income);
        shareIncomeText = (TextView) this.findViewById(R.id.share_income);
        totalIncomeText = (TextView) this.findViewById(R.id.total_income);
    }

    public void setData(PlusOnwayIncomeInfoDTO.PlusOnwayIncomeInfo data) {
        // A null summary leaves the text already shown in place.
        if (data == null) {
            return;
        }
        selfIncomeText.setText(NumberFormatter.format2(data.selfAmount));
        shareIncomeText.setText(NumberFormatter.format2(data.shareAmount));
        totalIncomeText.setText(NumberFormatter.format2(data.totalAmount));
    }
}
