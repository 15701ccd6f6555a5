package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusIncomeData;
import com.mia.miababy.utils.NumberFormatter;

/**
 * One income row of the on-way sale list: the fan who bought, the date, the status and the amount.
 */
public class IncomeListItemView extends LinearLayout {

    private SimpleDraweeView fansIconView;
    private TextView fansNameView;
    private TextView dateView;
    private TextView statusView;
    private TextView incomeView;

    public IncomeListItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_income_list_item_view, this);
        fansIconView = (SimpleDraweeView) findViewById(R.id.fans_icon);
        fansNameView = (TextView) findViewById(R.id.fans_name);
        dateView = (TextView) findViewById(R.id.date);
        statusView = (TextView) findViewById(R.id.status);
        incomeView = (TextView) findViewById(R.id.income);
    }

    public final void bindData(PlusIncomeData data) {
        ImageHelper.display(data.fans_icon, fansIconView);
        fansNameView.setText(data.fans_nick_name);
        dateView.setText(data.date);
        statusView.setText(data.status_txt);
        incomeView.setText(NumberFormatter.format2(data.income));
    }
}
