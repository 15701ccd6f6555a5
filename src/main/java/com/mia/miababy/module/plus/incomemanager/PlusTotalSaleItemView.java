/*
 * One row of five texts (date, total, share reward, self-use savings, activity cash), used both
 * for data rows and for the title row.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusTotalSaleItemData;

public class PlusTotalSaleItemView extends RelativeLayout  {

	private TextView dateText;
	private TextView totalValueText;
	private TextView shareValueText;
	private TextView selfSaveText;
	private TextView activityCashText;

	public PlusTotalSaleItemView(Context context) {
		super(context);
		this.initViews();
	}

	public PlusTotalSaleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	public PlusTotalSaleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initViews();
	}

	/**
	 * All three constructors end here, so the texts are always found no matter how the view is
	 * created.
	 */
	private void initViews(){
		inflate(getContext(), R.layout.plus_total_sale_month_item, this);
		dateText = (TextView) findViewById(R.id.date_text);
		totalValueText = (TextView) findViewById(R.id.total_value_text);
		shareValueText = (TextView) findViewById(R.id.share_value_text);
		selfSaveText = (TextView) findViewById(R.id.self_save_text);
		activityCashText = (TextView) findViewById(R.id.activity_cash_text);
	}

	public final void bindData(PlusTotalSaleItemData itemData){
		// Null data is ignored, so a reused row keeps its old texts.
		if(itemData == null){
			return;
		}
		// The field names are positional: leftText fills the date, rightText the total, centerText
		// the share column, and alighLeftText and alighRightText the self-use and activity
		// columns.
		this.dateText.setText(itemData.leftText);
		this.totalValueText.setText(itemData.rightText);
		this.shareValueText.setText(itemData.centerText);
		this.selfSaveText.setText(itemData.alighLeftText);
		this.activityCashText.setText(itemData.alighRightText);
	}
}
