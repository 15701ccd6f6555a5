/*
 * A PinkDialog shown after a successful check-in: setData fills today's reward and the running
 * total from a DoSignedWrapper and adds one row per hint string. The share and close buttons both
 * dismiss the dialog. Share then asks EventDispatcher to call the method named onEventShare on the
 * object given to subscribShareEvent, so that object must be set before the user can tap share.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.DoSigned.DoSignedWrapper;
import com.mia.miababy.utils.EventDispatcher;

public class DialogCheckInSuccess extends PinkDialog implements View.OnClickListener {

    private TextView mRewardAmount;
    private TextView mRewardTotal;
    private LinearLayout mHintContainer;

    private View mShare;
    private View mClose;

    /**
     * Stays null until subscribShareEvent is called; it is passed as-is to EventDispatcher on
     * share.
     */
    private Object mSubscriber;

    private static final String EVENT_ON_SHARE = "onEventShare";

    public DialogCheckInSuccess(Context context) {
        super(context);
        setCustomView(R.layout.dialog_check_in_success);

        mRewardAmount = (TextView) findViewById(R.id.reward_amount);
        mRewardTotal = (TextView) findViewById(R.id.reward_total);
        mHintContainer = (LinearLayout) findViewById(R.id.hint_container);
        mShare = findViewById(R.id.share);
        mClose = findViewById(R.id.close);

        mShare.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // The dialog dismisses before the share event fires, so whatever the subscriber
                // opens is not stacked under this dialog.
                dismiss();
                EventDispatcher.invokeEventMethod(mSubscriber, EVENT_ON_SHARE);
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    public void setData(DoSignedWrapper data) {
        // With null data, the reward texts keep whatever the layout defines.
        if (data == null) return;

        String amount = getContext().getString(R.string.dialog_check_in_success_amount, data.signed.todayAmount);
        mRewardAmount.setText(amount);

        String total = getContext().getString(R.string.dialog_check_in_success_total, data.signed.total_amount);
        mRewardTotal.setText(total);

        // With no hints, the container keeps the visibility set in the layout.
        if (data.hints == null || data.hints.isEmpty()) return;
        mHintContainer.setVisibility(View.VISIBLE);
        // Rows are appended and the container is never cleared, so a second setData call adds a
        // second set of hint rows.
        for (int i = 0; i < data.hints.size(); i++) {
            View child = View.inflate(getContext(), R.layout.include_check_in_hint_item, null);
            TextView mHint = (TextView) child.findViewById(R.id.hint_text);
            mHint.setText(data.hints.get(i));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first row gets no top margin and later rows get 20dp; three hints give gaps of
            // 0, 20 and 20dp above each row.
            int margin = i == 0 ? 0 : UiUtils.dpToPx(20);
            lp.topMargin = margin;
            mHintContainer.addView(child, lp);
        }
    }

    public void subscribShareEvent(Object o) {
        this.mSubscriber = o;
    }

}
