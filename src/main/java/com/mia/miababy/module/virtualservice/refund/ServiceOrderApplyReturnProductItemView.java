/*
 * Shows one product row of the return form. The row has a check box reflecting the item's
 * isSelected flag, the product name, and a price line built from orderPayPic. The price is
 * formatted with NumberFormatter.format2 and inserted into a resource string. Clicks on the row
 * reach onClick, which changes nothing, so tapping the row does not alter the item's selection.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.utils.NumberFormatter;

public class ServiceOrderApplyReturnProductItemView extends FrameLayout implements View.OnClickListener {
    private CheckBox checkBox;
    private TextView nameView;
    private TextView picView;
    private ServiceOrderItem item;
    private View itemView;

    public ServiceOrderApplyReturnProductItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_apply_return_product,this);
        checkBox = (CheckBox) this.findViewById(R.id.service_order_apply_return_check);
        nameView = (TextView) this.findViewById(R.id.service_order_apply_return_product_name);
        picView = (TextView) this.findViewById(R.id.service_order_apply_return_product_pic);
        itemView = this.findViewById(R.id.service_order_apply_return_procuct_iten);
        // The row container, not the check box, is registered for clicks.
        itemView.setOnClickListener(this);
    }

    public void setData(ServiceOrderItem item) {
        this.item = item;
        // The check box is only initialised from the model here. Nothing shown in this view writes
        // its state back into the item.
        checkBox.setChecked(this.item.isSelected);
        nameView.setText(this.item.name);
        // orderPayPic is set by the activity from the order's pay price before setData runs.
        // Prefixing "" makes the formatted value a String for the format argument.
        picView.setText(ResourceStrings.getString(R.string.order_refund_apply_return_pic, ""+ NumberFormatter.format2(this.item.orderPayPic)));
    }


    @Override
    public void onClick(View v) {
    }
}
