/*
 * A shake-result dialog that setData switches on the result status. It shows an empty state, a
 * failed state, or a won prize whose buttons route by prize type or share. The constructor must
 * call init before findViews, because setContentView is what makes the views findable. Both
 * buttons always dismiss first and then run the listener stored by setPositiveButton or
 * setNegativeButton, which may be null. The share action sends onEventShare through EventBus to
 * the object given to subscribeEvent.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShakeResult;
import com.mia.miababy.model.MYShakeResult.ResultType;
import com.mia.miababy.model.ShakeResult.ShakeResultWrapper;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;

/**
 * 摇一摇结果窗口
 */

public class DialogShakeResult extends Dialog {

    private ImageView mImage;
    private TextView mTitleFull;
    private TextView mTitleEmpty;
    private TextView mTitleFail;

    private TextView mName;
    private TextView mLimit;
    private TextView mExpire;

    private Button mPositive;
    private Button mNegative;
    private View mSpace;

    /**
     * Set only through setPositiveButton and setNegativeButton; a null value makes the button only
     * dismiss.
     */
    View.OnClickListener mPositiveListener;
    View.OnClickListener mNegativeListener;

    /**
     * Once set to true these flags are never reset, and together they decide whether the gap
     * between the buttons shows.
     */
    private boolean mShowPositive;
    private boolean mShowNegative;

    Object mSubscriber;

    private static final String EVENT_SHARE = "onEventShare";

    public DialogShakeResult(Context context) {
        super(context, R.style.Dialog);
        init();
        findViews();
        setListeners();
    }

    private void findViews() {
        mImage = (ImageView) findViewById(R.id.dialog_shake_result_image);

        mTitleFull = (TextView) findViewById(R.id.dialog_shake_result_title_full);
        mTitleEmpty = (TextView) findViewById(R.id.dialog_shake_result_title_empty);
        mTitleFail = (TextView) findViewById(R.id.dialog_shake_result_title_fail);

        mName = (TextView) findViewById(R.id.dialog_shake_result_name);
        mLimit = (TextView) findViewById(R.id.dialog_shake_result_limit);
        mExpire = (TextView) findViewById(R.id.dialog_shake_result_expire);

        mPositive = (Button) findViewById(R.id.positive);
        mNegative = (Button) findViewById(R.id.negative);

        mSpace = findViewById(R.id.dialog_shake_result_space);
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_shake_result);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp  = getWindow().getAttributes();
        // Stretches the dialog window to the full display width; it is centered by the gravity set
        // above.
        lp.width = UiUtils.getDisplayWidth();
        getWindow().setAttributes(lp);
    }

    /**
     * Lets the buttons carry no action: a null listener is skipped, so the click only dismisses.
     */
    static void invokeListener(View view, View.OnClickListener listener) {
        if (listener == null) return;
        listener.onClick(view);
    }
    /**
     * Fills the won-prize state; name, limit and expire each show only when non-empty.
     */
    private void refreshOnFull(final MYShakeResult result){
    	mName.setText(result.name);
        mLimit.setText(result.limit);
        mExpire.setText(result.expire);
        
        showView(mTitleFull);
        showView(mName,!TextUtils.isEmpty(result.name));
        showView(mLimit,!TextUtils.isEmpty(result.limit));
        showView(mExpire,!TextUtils.isEmpty(result.expire));
        
        // Coupon, score, mebean and redbag each open their own page; any other type makes this
        // button only dismiss.
        setPositiveButton(R.string.dialog_shake_result_positive_full, new View.OnClickListener() {
			public void onClick(View v) {
				if (result.type == ResultType.coupon) {
					ActivityNavigator.toCouponList(getContext());
				}else if (result.type == ResultType.score) {
					ActivityNavigator.toScoreMall(getContext());
				}else if (result.type == ResultType.mebean) {
					ActivityNavigator.toMeBean(getContext());
				}else if (result.type == ResultType.redbag) {
					ActivityNavigator.toRedBag(getContext());
				}
			}
		});
        setNegativeButton(R.string.dialog_shake_result_negative_full, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares through EventBus with mSubscriber, which is null unless subscribeEvent
				// was called.
				EventBus.sendEvent(mSubscriber, EVENT_SHARE);
			}
		});
    }
    
    private void setListeners() {
        // Dismissing before running the listener closes the dialog before any page opens.
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                invokeListener(v, mPositiveListener);
            }
        });
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                invokeListener(v, mNegativeListener);
            }
        });
    }
    private void setNegativeButton(int stringId, View.OnClickListener listener) {
        // A stringId of 0 keeps the button text from the layout.
        if (stringId != 0) {
            mNegative.setText(stringId);
        }
        mShowNegative = true;
        this.mNegativeListener = listener;
        showView(mNegative);
        showButtonSpace();
    }

    private void setPositiveButton(int stringId, View.OnClickListener listener) {
        if (stringId != 0) {
            mPositive.setText(stringId);
        }
        mShowPositive = true;
        this.mPositiveListener = listener;
        showView(mPositive);
        showButtonSpace();
    }

    private void showButtonSpace() {
        // The gap shows only when both buttons have been set; with just a positive button, as in
        // the empty and failed states, it stays hidden.
        mSpace.setVisibility(mShowPositive && mShowNegative ? View.VISIBLE : View.GONE);
    }

    private static void showView(View view) {
        showView(view, true);
    }

    private static void showView(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Status 0 means empty, 1 full (a prize in data.result) and 2 one short; any other value
     * leaves the dialog as laid out.
     */
    public void setData(ShakeResultWrapper data) {
        if (data.status == 0) { // 空
            mImage.setImageResource(R.drawable.dialog_shake_all_empty);
            mTitleEmpty.setText(data.failTip);
            showView(mTitleEmpty);
            // A null listener makes this button only dismiss the dialog.
            setPositiveButton(R.string.dialog_shake_result_positive_empty, null);
        } else if (data.status == 1) { // 满
            mImage.setImageResource(R.drawable.dialog_shake_all_full);
            refreshOnFull(data.result);
        } else if (data.status == 2) { // 缺
            mImage.setImageResource(R.drawable.dialog_shake_one_less);
            mTitleFail.setText(data.failTip);
            showView(mTitleFail);
            setPositiveButton(R.string.dialog_shake_result_positive_fail, null);
        }
    }
    
    @Override
    public void show() {
    	// Any exception thrown by showing the window is swallowed, so the dialog does not appear
    	// and the caller gets no error.
    	try {
			super.show();
		} catch (Exception ignore) {
		}
    }

    public void subscribeEvent(Object o) {
        this.mSubscriber = o;
    }
}
