package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.R;

/**
 * The title over an income list, with the status filter for the kind of data the list shows.
 */
public class IncomeDataTitleView extends LinearLayout {

    /**
     * 3: the on-way sales, filtered by all / own purchases / shared sales (the list request's type).
     */
    private int dataType;
    private IncomeStatusView statusView;

    public IncomeDataTitleView(Context context) {
        this(context, null);
    }

    public IncomeDataTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.plus_income_data_title_view, this);
        statusView = (IncomeStatusView) findViewById(R.id.status_view);
    }

    public final void setDataType(int type) {
        dataType = type;
    }

    public final void initStatusOptions() {
        if (dataType == 3) {
            statusView.setWindowData(new int[][]{{R.string.plus_income_status_all, 0},
                    {R.string.plus_income_status_self, 1}, {R.string.plus_income_status_share, 2}});
        }
    }

    public final void setOnStateChangeListener(IncomeStatusView.OnStateChangeListener listener) {
        statusView.setOnStateChangeListener(listener);
    }
}
