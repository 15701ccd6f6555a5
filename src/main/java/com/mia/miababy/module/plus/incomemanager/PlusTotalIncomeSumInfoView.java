/*
 * Shows a titled breakdown of income amounts, one text each for brand, self-use, share and reward,
 * each formatted with a currency sign.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusTotalIncomeSumInfo;
import com.mia.miababy.utils.PriceUtils;

public class PlusTotalIncomeSumInfoView extends RelativeLayout {

	private TextView title;
	private TextView brand;
	private TextView owner;
	private TextView share;
	private TextView reward;

	public PlusTotalIncomeSumInfoView(Context context) {
		this(context, null);
	}

	public PlusTotalIncomeSumInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlusTotalIncomeSumInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.plus_total_income_sum_info_view, this);
		this.title = (TextView) this.findViewById(R.id.title);
		this.owner = (TextView) this.findViewById(R.id.owner);
		this.share = (TextView) this.findViewById(R.id.share);
		this.reward = (TextView) this.findViewById(R.id.reward);
		this.brand= (TextView) this.findViewById(R.id.brand);
	}

	public void setData(PlusTotalIncomeSumInfo data){
		// Null data is ignored, so the texts from the previous call stay on screen.
		if(data == null){
			return;
		}
		this.title.setText(data.sub_title);
		this.brand.setText(formatAmount(data.brand_amount));
		this.owner.setText(formatAmount(data.self_amount));
		this.share.setText(formatAmount(data.share_amount));
		this.reward.setText(formatAmount(data.reward_amount));
	}

	/**
	 * A null or empty amount is treated as "0", so a missing field shows as ¥ followed by the
	 * formatted zero, not as a blank.
	 */
	private static String formatAmount(String amount){
		return "¥"+ PriceUtils.formatPrice(TextUtils.isEmpty(amount) ? "0" : amount);
	}
}
