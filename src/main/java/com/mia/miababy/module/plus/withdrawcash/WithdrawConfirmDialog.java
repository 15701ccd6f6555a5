/*
 * Centered dialog that asks the user to confirm a withdrawal. The constructor shows the requested
 * amount with a smaller currency sign and at once requests the tax calculation for the same
 * amount. TaxCallback then fills the received-amount and tax lines, or closes the dialog on
 * failure. The confirm button calls the listener set through setConfirmListener, and either button
 * closes the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusTaxDTO;
import com.mia.miababy.utils.NumberFormatter;

import java.util.HashMap;

public final class WithdrawConfirmDialog extends Dialog implements View.OnClickListener {
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public WithdrawConfirmDialog(Context context, String cashNum) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.plus_withdraw_confirm_dialog);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Only the width is set here, to 230 dp.
        attributes.width = UiUtils.dpToPx(230.0f);
        TextView cashNumView = (TextView) this.findViewById(R.id.withdraw_cash_num);
        // cashNum is formatted with NumberFormatter.format3 before the sign is prefixed. The
        // builder then shrinks only the ¥ part to 11 sp.
        String formattedCash = "¥" + NumberFormatter.format3(cashNum);
        SpanUtils.SpannableBuilder spannable = new SpanUtils.SpannableBuilder(formattedCash, "¥")
            .setAbsoluteSize(UiUtils.spToPx(11.0f));
        cashNumView.setText(spannable.build());

        TextView getCash = (TextView) this.findViewById(R.id.get_cash);
        TextView tax = (TextView) this.findViewById(R.id.tax);
        this.findViewById(R.id.confirm).setOnClickListener(this);
        this.findViewById(R.id.cancel).setOnClickListener(this);

        TaxCallback callback = new TaxCallback(this, getCash, tax);

        HashMap<String, Object> params = new HashMap<>();
        // The unformatted cashNum string is sent as apply_price, so the tax is requested for the
        // raw amount, not the displayed text.
        params.put("apply_price", cashNum);
        PlusApi.getHost("/extractcash/calculationTaxation", PlusTaxDTO.class, callback, params);
    }

    @Override
    public void onClick(View view) {
        // Confirm calls onConfirm before the dialog closes, and cancel only closes it.
        // setConfirmListener must be called before confirm can be pressed.
        if (view.getId() == R.id.confirm) {
            this.listener.onConfirm();
        }
        this.dismiss();
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
