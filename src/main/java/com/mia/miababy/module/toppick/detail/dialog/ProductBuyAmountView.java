/*
 * A purchase quantity stepper: minus and plus buttons around a number, which can also be tapped to
 * open a list of every allowed amount. amount is meant to stay between minAmount and maxAmount,
 * the latter capped at 99, and updateState redraws the number and enables the buttons after each
 * change. setMinAmount also resets amount to the new minimum, whatever it was before.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductBuyAmountView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private, like amount and specSelected, so package code such as applySelectedAmount
     * can read or set them.
     */
    int minAmount = 1;
    private int maxAmount = 99; // UI 允许的 下单数量上限
    int amount = 1;
    boolean specSelected; // 规格是否已经选择
    private boolean maxSet; // 是否已经设置过最大值
    private boolean inclusiveMin = false;// 是否包含最小值

	private View increaseView;
	private View decreaseView;
	private TextView amountText;
	private AmountChangeCallback callback;

	public ProductBuyAmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(HORIZONTAL);
		this.setGravity(android.view.Gravity.CENTER_VERTICAL);
		View.inflate(getContext(), R.layout.product_detail_buy_amount_view, this);
		increaseView = findViewById(R.id.buy_amount_increase);
		decreaseView = findViewById(R.id.buy_amount_decrease);
		amountText = (TextView) findViewById(R.id.buy_amount_text);

		this.increaseView.setOnClickListener(this);
		this.decreaseView.setOnClickListener(this);
		this.amountText.setOnClickListener(this);
		this.updateState();
	}

	public ProductBuyAmountView(Context context) {
		this(context, null);
	}

	final void updateState() {
        if(inclusiveMin){
            // With inclusiveMin, the minus button stays enabled at the minimum itself, e.g. min 1
            // and amount 1 keeps it enabled, though onClick still refuses to go below minAmount.
            // This class never sets inclusiveMin away from false.
            this.decreaseView.setEnabled(this.amount >= minAmount);
        }else{
            this.decreaseView.setEnabled(this.amount > minAmount);
        }
        this.increaseView.setEnabled(this.amount < maxAmount);
        this.amountText.setText(String.valueOf(amount));
    }

    public void setMinAmount(int minAmount) {
        // The check uses the current max, 99 unless setMaxAmount ran; a min above it throws
        // instead of leaving an empty range.
        if (minAmount > maxAmount) {
            throw new IllegalStateException("您指定的最小数量" + minAmount + "大于最大数量");
        } else {
            this.minAmount = minAmount;
            this.amount = this.minAmount;
            this.updateState();
        }
    }

    public void setMaxAmount(int amount) {
        // A max below the current min is ignored. Example: min 1, amount 8, setMaxAmount(5) gives
        // max 5 and amount 5; setMaxAmount(150) gives max 99.
        if (amount < minAmount) return;
        this.maxAmount = Math.min(amount, 99);
        this.maxSet = true;
        // 若当前amount 比最大值还大，则将amount 设置为最大值(刷新 ui 状态)
        if (this.amount > this.maxAmount) this.amount = this.maxAmount;
        this.updateState();
    }

    public int getAmount() {
        return amount;
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.buy_amount_increase:
				if (this.amount < this.maxAmount) {
					amount++;
					this.updateState();
				}
				break;
			case R.id.buy_amount_decrease:
				if (this.amount > this.minAmount) {
					amount--;
					this.updateState();
				}
				break;
			case R.id.buy_amount_text:
                // The picker opens only once a specification is chosen or a max has been set;
                // otherwise a toast asks for a selection.
                if (!this.specSelected && !maxSet) {
                    AppUtils.showToast(R.string.product_detail_specification_not_select);
                    return;
                }

                List<String> items = new ArrayList<String>();
                // One entry per allowed value, min to max inclusive; e.g. min 1 and max 5 give the
                // five entries "1" to "5".
                for (int i = minAmount; i <= maxAmount; i++) items.add(String.valueOf(i));
                String[] arrays = new String[items.size()];
                items.toArray(arrays);

                MYAlertDialog dialog = new MYAlertDialog(this.getContext(), R.string.product_detail_eidt_buy_amount);
                dialog.setItems(arrays, new BuyAmountClickListener(this));
                dialog.show();

				break;
		}
	}

	public TextView getmText() {
		return amountText;
	}

	/**
	 * Replaces only the reference: the new TextView gets no click listener, but updateState writes
	 * the amount to it from then on.
	 */
	public void setmText(TextView mText) {
		this.amountText = mText;
	}

	public void setCallback(AmountChangeCallback callback) {
		this.callback = callback;
	}

	// Applies an amount picked from the dialog unless the specification is already selected
	static void applySelectedAmount(ProductBuyAmountView view, int amount) {
		if (!view.specSelected) {
			view.amount = amount;
			view.updateState();
		}
	}

	/**
	 * Declares no methods; the callback stored by setCallback is never invoked in this class.
	 */
	public static interface AmountChangeCallback {
	}

}
