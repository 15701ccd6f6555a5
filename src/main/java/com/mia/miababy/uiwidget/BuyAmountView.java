/*
 * Quantity stepper with decrease and increase buttons and a number that opens a picker dialog,
 * holding the amount between mMin and mMax (1 and 99 by default). In normal mode the view changes
 * the amount itself, but increasing and picking first need stock to be set, which setMaxAmount
 * does. In ignore-stock mode it leaves the amount alone and reports each change as a delta to
 * BuyAmountClickListener. NumCallback hears button-driven changes, and refreshView keeps the
 * buttons and text in step.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyAmountView extends LinearLayout implements View.OnClickListener {
	
	public interface BuyAmountClickListener {
		public void onBuyAmountClicked(int number);
	}
	public interface BuyAmountZeroListener {
		public void onBuyAmountZero();
	}
	public interface NumCallback {
		public void setAmount(int number);
	}
	
	private final static int DEFAULT_MIN = 1;
	private final static int DEFAULT_MAX = 99;
    
    int mMin = DEFAULT_MIN;
    private int mMax = DEFAULT_MAX;
	private int mAmount = 1;
	/**
	 * Chooses which toast an increase shows while stock is not set: the date prompt instead of the
	 * specification prompt.
	 */
	private boolean dateTips=false;
	
	private View mDecrease;
	private View mIncrease;
	private TextView mText;
	private boolean mIgnoreStock;
	private boolean mStockSeted;
	/**
	 * In delete mode the decrease button stays enabled at the minimum amount.
	 */
	private boolean mDeleteMode=false;
	
	private BuyAmountClickListener mBuyAmountClickListener;
	private BuyAmountZeroListener mBuyAmountZeroListener;
	private NumCallback callback;
	
	public boolean ismStockSeted() {
		return mStockSeted;
	}

	public void setmStockSeted(boolean mStockSeted) {
		this.mStockSeted = mStockSeted;
	}	
	
	public void setDeleteMode(boolean _mode) {
		this.mDeleteMode = _mode;
	}

	public void setBuyAmountZeroListener(BuyAmountZeroListener listener){
		this.mBuyAmountZeroListener = listener;
	}
	
	public View getDecreaseView(){
		return mDecrease;
	}
	
	public void setBuyAmountListener(BuyAmountClickListener listener) {
		this.mBuyAmountClickListener = listener;
	}
	
	public BuyAmountView(Context context) {
		this(context, null);
	}
	
	public BuyAmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.bg_buy_amount);
		View.inflate(getContext(), R.layout.buy_amount_view, this);
		mIncrease = findViewById(R.id.buy_amount_increase);
		mDecrease = findViewById(R.id.buy_amount_decrease);
		mText = (TextView) findViewById(R.id.buy_amount_text);
		mIncrease.setOnClickListener(this);
		mDecrease.setOnClickListener(this);
		mText.setOnClickListener(this);
		
		refreshView();		
	}
	
	public void refreshView() {
        if (mDeleteMode) {
            mDecrease.setEnabled(mAmount >= mMin);
        } else {
            mDecrease.setEnabled(mAmount > mMin);
        }
		mIncrease.setEnabled(mAmount < mMax);
		mText.setText(String.valueOf(mAmount));
	}
	
	public void setMinAmount(int min) {
		if (min > mMax)
			throw new IllegalStateException("您指定的最小数量" + min + "大于" + "最大数量");
		this.mMin = min;
		if(mAmount < mMin)
			mAmount = mMin;
		refreshView();
	}

    /** 忽略库存，数量变化交由监听器处理 */
    public void ignoreStock(boolean ignore){
        this.mIgnoreStock = ignore;
    }

    /** 重置状态 */
    public void reset(){
        // Clears only the two mode flags; the amount and bounds keep their values.
        this.mIgnoreStock = false;
		this.mStockSeted = false;
    }

    public void setMaxAmount(int max) {
        if (max < mMin){
			return;
		}
        // Caps the maximum at 99 even for larger stock, ignores a max below mMin, and marks stock
        // as set so increasing and picking are allowed; e.g. max 150 gives 99.
        mMax = Math.min(max, 99);
		mStockSeted = true;
		if (mAmount > mMax){
			mAmount = mMax;
		}
		refreshView();
	}
	
	public int getAmount() {
		return mAmount;
	}
	
	/**
	 * Non-positive amounts never change mAmount; in ignore-stock mode they report a delta of 1 to
	 * the click listener instead. Positive amounts are taken as given.
	 */
	public void setAmount(int amount) {
		if (amount <= 0) {
			if (mIgnoreStock && mBuyAmountClickListener != null) {
				mBuyAmountClickListener.onBuyAmountClicked(1);
			}
		} else {
			mAmount = amount;
			refreshView();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buy_amount_increase:			
			if(mIgnoreStock || mStockSeted) {
				// Ignore-stock mode sends +1 to the listener and leaves mAmount unchanged.
				if (mIgnoreStock) {
					invokeBuyAmountListener(1);
				} else {
					if(mAmount < mMax) {
						mAmount++;		
						if (callback!=null) {
							callback.setAmount(mAmount);
						}
						refreshView();
					} 
				}
			}else{
				if (dateTips) {
					AppUtils.showToast(R.string.product_detail_date_not_select);
				}else {
					AppUtils.showToast(R.string.product_detail_specification_not_select);
				}
			}
			break;
		case R.id.buy_amount_decrease:
			if (mIgnoreStock) {
				invokeBuyAmountListener(-1);
			} else {
				// Decreasing needs no stock to be set; it stops at mMin and tells NumCallback the
				// new amount.
				if(mAmount > mMin ) {
					mAmount--;
					if (callback!=null) {
						callback.setAmount(mAmount);
					}
					refreshView();
				}
			}
			break;
		case R.id.buy_amount_text:
			onEditAmount();
			break;
		}
	}

	private void onEditAmount() {
		if (mIgnoreStock || mStockSeted) {
			List<String> amountMenu = new ArrayList<String>();
			// Lists every value from mMin to mMax, so a dialog index maps back as mMin + which;
			// e.g. min 1 and max 5 give items 1 to 5, and index 2 picks 3.
			for (int i=mMin;i<=mMax;i++) {
				amountMenu.add(String.valueOf(i));
			}
			String [] items = new String[amountMenu.size()];
			amountMenu.toArray(items);
			MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.product_detail_eidt_buy_amount);
			dialog.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					editAmountDone(mMin + which);
				}
			});
			dialog.show();
		} else {
			AppUtils.showToast(R.string.product_detail_specification_not_select);
		}
	}

	/**
	 * Picked amounts bypass NumCallback; in ignore-stock mode the change goes out as a delta, e.g.
	 * current 2 and picked 5 report +3, and picking the current value reports zero.
	 */
	final void editAmountDone(int amount) {
		if (mIgnoreStock) {
			invokeBuyAmountListener(amount-mAmount);
		} else {
			mAmount = amount;
			refreshView();
		}
	}

	private void invokeBuyAmountListener(int deta) {
		// A zero delta, or a missing click listener, goes to the zero listener instead when one is
		// set.
		if (mBuyAmountClickListener != null&&deta!=0) {
			mBuyAmountClickListener.onBuyAmountClicked(deta);
		}else if (mBuyAmountZeroListener!=null) {
			mBuyAmountZeroListener.onBuyAmountZero();
		}
	}

	public void setEnableStatus(boolean enabled) {
		if (enabled) {			
			// Re-enabling recomputes both buttons from the amount and bounds; disabling turns off
			// both buttons and the text.
			mDecrease.setEnabled(mAmount > mMin);
			mIncrease.setEnabled(mAmount < mMax);
		} else {
			mIncrease.setEnabled(enabled);
			mDecrease.setEnabled(enabled);
		}
		mText.setEnabled(enabled);
	}

	public TextView getmText() {
		return mText;
	}

	public void setmText(TextView mText) {
		this.mText = mText;
	}

	public void setCallback(NumCallback callback) {
		this.callback = callback;
	}

	public void setDateTips(boolean dateTips) {
		this.dateTips = dateTips;
	}
}
