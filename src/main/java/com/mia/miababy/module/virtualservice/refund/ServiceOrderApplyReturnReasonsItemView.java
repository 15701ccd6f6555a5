/*
 * Shows one selectable return reason and keeps its model in step with taps. Clicking the row flips
 * the check view's selected state, writes the new state into the reason's isSelected, and then
 * notifies the listener. The activity reads those isSelected flags when it rebuilds the submission
 * string, so the model write must come before onChanged.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderReturnResean;

public class ServiceOrderApplyReturnReasonsItemView extends FrameLayout implements View.OnClickListener {
    private TextView checkView;
    private TextView reasonView;
    private View itemView;
    private ServiceOrderReturnResean reason;
    private OnChangeListener changeListener;

    public ServiceOrderApplyReturnReasonsItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.service_order_apply_return_reason,this);
        checkView = (TextView) this.findViewById(R.id.service_order_apply_return_reason_check);
        reasonView = (TextView) this.findViewById(R.id.service_order_apply_return_reason_text);
        itemView = this.findViewById(R.id.service_order_apply_return_reason_item);
        itemView.setOnClickListener(this);
    }

    /**
     * setData must run before the row can be tapped, because onClick writes into the stored
     * reason.
     */
    public void setData(ServiceOrderReturnResean reason) {
        this.reason = reason;
        // The check mark is a TextView whose selected state drives its look, rather than a
        // CheckBox.
        checkView.setSelected(this.reason.isSelected);
        reasonView.setText(this.reason.reason_name);
    }

    @Override
    public void onClick(View v) {
        checkView.setSelected(!checkView.isSelected());
        // The new state is read back from the view so the model and the check mark stay equal.
        reason.isSelected = checkView.isSelected();
        // The listener is optional. Without one the model still updates, but nothing recomputes
        // whether submission is allowed.
        if(changeListener != null) {
            changeListener.onChanged();
        }
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The listener is called once after every toggle, with no arguments. Listeners read the
     * updated models themselves.
     */
    public interface OnChangeListener {
        public void onChanged();
    }
}
