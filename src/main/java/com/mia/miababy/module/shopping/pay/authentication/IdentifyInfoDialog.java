/*
 * Shows a centred, non-cancelable dialog where the buyer re-enters a name and ID number for one
 * order. The caller must supply the order's person info before submit is tapped. On submit, check
 * validates the input and shows at most one toast for the first problem. Valid input is posted to
 * the server with the order code and WeChat open id taken from that info. UpdatePayerInfoCallback
 * then dismisses the dialog and tells the listener.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.WechatPayIllegalPersonInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.certify.CertifyActivity;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;

public final class IdentifyInfoDialog extends Dialog implements View.OnClickListener {
    private TextView payTypeLabel;
    private EditText nameEdit;
    private EditText numberEdit;
    private TextView cancelButton;
    private TextView submitButton;
    private WechatPayIllegalPersonInfo personInfo;
    /**
     * Left package-visible because UpdatePayerInfoCallback reads context and listener when the
     * request completes.
     */
    Context context;
    IdentifyItemHolder.SubmitListener listener;

    public IdentifyInfoDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.setContentView(R.layout.wechat_indentify_dialog_layout);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        this.getWindow().setGravity(Gravity.CENTER);
        this.getContext();
        // The attributes object taken from the window is edited in place, so the dialog is
        // stretched to the full display width.
        layoutParams.width = UiUtils.getDisplayWidth();
        // The back key cannot close the dialog; only the cancel button or a successful submit
        // dismisses it.
        this.setCancelable(false);

        this.payTypeLabel = (TextView) this.findViewById(R.id.pay_type_label);
        this.nameEdit = (EditText) this.findViewById(R.id.name_edittext);
        this.numberEdit = (EditText) this.findViewById(R.id.number_editText);
        // The ID field accepts only digits, '*', 'X' and 'x'; any other typed character is
        // rejected by the filter.
        this.numberEdit.getEditableText().setFilters(new InputFilter[]{new CertifyActivity.RegexInputFilter("[\\d\\*Xx]+")});
        this.cancelButton = (TextView) this.findViewById(R.id.cancel_btn);
        this.submitButton = (TextView) this.findViewById(R.id.sumbmit_btn);

        this.cancelButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    public final void setPersonInfo(WechatPayIllegalPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public final void setListener(IdentifyItemHolder.SubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                this.dismiss();
                break;
            case R.id.sumbmit_btn:
                // check returns true for bad input, so the request is sent only when it returns
                // false. The context must be a BaseActivity for the progress call.
                if(!this.check()) {
                    ((BaseActivity) this.context).showProgressLoading();
                    // A new object carries the bound order's code and open id plus the trimmed
                    // text the user typed; the bound info itself is not changed.
                    WechatPayIllegalPersonInfo info = new WechatPayIllegalPersonInfo();
                    info.orderCode = personInfo.orderCode;
                    info.wxOpenId = personInfo.wxOpenId;
                    info.buyerName = this.nameEdit.getText().toString().trim();
                    info.buyerCertNo = this.numberEdit.getText().toString().trim();
                    UpdatePayerInfoCallback callback = new UpdatePayerInfoCallback(this);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("buyer_name", info.buyerName);
                    params.put("buyer_cert_no", info.buyerCertNo);
                    params.put("order_id", info.orderCode);
                    params.put("wxOpenId", info.wxOpenId);
                    // The same trimmed values are sent as the request parameters, under the keys
                    // the server endpoint reads.
                    BaseApi.getHost("/order/updatePayerInfo", BaseDTO.class, callback, params);
                }
                break;
        }
    }

    // Returns true when there is no person info or the entered data is missing or invalid.
    private boolean check() {
        boolean result = true;
        // With no person info set, result stays true and tapping submit does nothing.
        if(this.personInfo != null) {
            String name = this.nameEdit.getText().toString().trim();
            String number = this.numberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(R.string.certify_name_empty_hint);
            } else if (name.length() < 2) {
                ToastUtil.show(R.string.certify_name_too_short);
            } else if (TextUtils.isEmpty(number)) {
                ToastUtil.show(R.string.certify_id_number_empty);
            } else if (number.length() != 18 && number.length() != 15) {
                ToastUtil.show(R.string.certify_id_number_input_error);
            } else {
                result = false;
            }
        }
        return result;
    }
}
