/*
 * One selectable pay-method row: it inflates redbag_pay_method into itself and shows an icon, a
 * label and a checkbox for its PayMethodView.PayMethod. Taps on the row go to a
 * PayMethodClickListener built with this view, and the checkbox itself is not clickable. The check
 * state is set from outside through setChecked and setUnchecked, and paySelectedListener holds the
 * PaySelectedListener that RedBagPayActivity registers.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PayMethodDetail;
import com.mia.miababy.module.shopping.pay.PayMethodView;

public class RedBagPayMethodView extends  RelativeLayout{

    private Context context;
    private ImageView payIconView;
    CheckBox selectCheckBox;
    private TextView payMethodTextView;
    PayMethodView.PayMethod payMethod;
    PaySelectedListener paySelectedListener;

    public void setPaySelectedListener(PaySelectedListener paySelectedListener) {
        this.paySelectedListener = paySelectedListener;
    }

    public RedBagPayMethodView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.redbag_pay_method, this);

        payIconView = (ImageView) view.findViewById(R.id.pay_icon_imageView);
        selectCheckBox = (CheckBox) view.findViewById(R.id.select_pay_checkBox);
        payMethodTextView = (TextView) view.findViewById(R.id.pay_method_textView);
        // A non-clickable checkbox does not consume touches, so the tap reaches the row's own
        // click listener.
        selectCheckBox.setClickable(false);

        view.setOnClickListener(new PayMethodClickListener(this));
    }

    /**
     * A null detail is ignored, but getPayMethod must not return null, because the switch below
     * would fail; addPayMethods skips such entries. Icon and text default to Alipay, and WeChat is
     * the only override, so any other method shows as Alipay.
     */
    public void setPayMethod(PayMethodDetail payMethodDetail) {
        if (payMethodDetail == null) {
            return;
        }
        payMethod = payMethodDetail.getPayMethod();
        int icon = R.drawable.pay_alipayapp;
        int textRes = R.string.shopping_pay_alipay_app;

        switch (payMethod) {
            case WeChat:
                icon = R.drawable.pay_wechat;
                textRes = R.string.shopping_pay_wechat_pay;
                break;
        }
        payIconView.setImageResource(icon);
        payMethodTextView.setText(textRes);
    }

    public final void setUnchecked() {
        selectCheckBox.setChecked(false);
    }

    public PayMethodView.PayMethod getPayMethod() {
        return payMethod;
    }

    public final void setChecked() {
        selectCheckBox.setChecked(true);
    }

    public interface PaySelectedListener{
        void onPaySelected(PayMethodView.PayMethod payMethod);
    }
}
