/*
 * Bottom-anchored, full-width dialog that lists cancel reasons and reports the picked reason id.
 * showReasons fills the list through an OrderCancelReasonAdapter, whose selectedReason is set by
 * row clicks. The confirm button reads that selection and passes its id to the
 * ReasonSelectedListener.
 */
package com.mia.miababy.module.order.list;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OrderCancelReasonInfo;

import java.util.ArrayList;

public final class CancelReasonDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ReasonSelectedListener listener;

    private ListView reasonList;
    private ImageView closeButton;
    private TextView confirmButton;
    private TextView tipsView;
    private OrderCancelReasonAdapter adapter;
    private OrderCancelReasonInfo selectedReason;

    public CancelReasonDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(R.layout.cancel_order_reasons_dialog_layout);
        // Tapping outside closes the dialog, the same as the close button, without notifying the
        // listener.
        this.setCanceledOnTouchOutside(true);
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();
        this.reasonList = (ListView) this.findViewById(R.id.listview);
        this.closeButton = (ImageView) this.findViewById(R.id.close_btn);
        this.confirmButton = (TextView) this.findViewById(R.id.change_promotion_confirm_btn);
        this.tipsView = (TextView) this.findViewById(R.id.tips);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    /**
     * Must run before the confirm button is tapped, because onClick reads the adapter created
     * here; each call replaces the adapter and so drops any earlier selection.
     */
    public final void showReasons(ArrayList<OrderCancelReasonInfo> reasons, String tips) {
        this.adapter = new OrderCancelReasonAdapter(this.context);
        this.adapter.reasons = reasons;
        this.reasonList.setAdapter(this.adapter);
        // Tips are hidden when null or empty and shown otherwise.
        this.tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE :View.VISIBLE);
        this.tipsView.setText(tips);
    }

    public final void setReasonListener(ReasonSelectedListener reasonListener) {
        this.listener = reasonListener;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_promotion_confirm_btn:
                // The dialog closes on confirm even with no selection. The listener is called only
                // when a reason was picked, so setReasonListener must have been called by then.
                this.dismiss();
                this.selectedReason = this.adapter.selectedReason;
                if (this.selectedReason != null) {
                    this.listener.onReasonSelected(this.selectedReason.id);
                }
                break;
            case R.id.close_btn:
                this.dismiss();
                break;
        }
    }

    public interface ReasonSelectedListener {
        void onReasonSelected(String reasonId);
    }
}
