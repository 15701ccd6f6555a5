/*
 * One row of the month sale list: date, signed amount and detail text, inflated from a layout into
 * this vertical LinearLayout. The adapter stores the row's order info as the view's tag, and the
 * click handler reads it back to open that order's detail.
 */
package com.mia.miababy.module.plus.salehistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusMonthSaleHistoryOrderInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class PlusMonthSaleHistoryItemView extends LinearLayout implements View.OnClickListener {

    TextView mDate;
    TextView mAmount;
    TextView mDetail;

    public PlusMonthSaleHistoryItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.inflate(this.getContext(), R.layout.plus_month_sale_history_list_item, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PlusMonthSaleHistoryOrderInfo info = (PlusMonthSaleHistoryOrderInfo) this.getTag();
        if(info != null && info.canClick() && !TextUtils.isEmpty(info.orderCode)) { //有订单并且可以点击才进入详情
            ActivityLauncher.openPlusSaleOrderDetail(this.getContext(), info.orderCode, info.type);
        } else {
            // Any other case, including a missing tag, shows a toast instead of navigating.
            AppUtils.showToast("本人订单请到订单中心查看");
        }
    }

    /**
     * Zero and positive amounts get a "+¥" prefix; for negatives the ¥ is inserted after the first
     * character, so a formatted "-12.50" becomes "-¥12.50".
     */
    public static String formatAmount(float amount) {
        if(amount < 0) {
            String amountStr = NumberFormatter.format2(amount);
            StringBuilder sb = new StringBuilder(amountStr);
            sb.insert(1, "¥");
            return sb.toString();
        } else {
            return "+¥" + NumberFormatter.format2(amount);
        }
    }
}
