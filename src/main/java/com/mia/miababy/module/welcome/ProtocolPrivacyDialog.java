/*
 * Modal dialog asking the user to accept the user agreement and the privacy policy. Outside
 * touches and the back key cannot close it. Its text carries two clickable spans that open those
 * pages, and its buttons dismiss it and call onCancel or onConfirm on the listener given through
 * setListener.
 */
package com.mia.miababy.module.welcome;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.DomainConfig;

public final class ProtocolPrivacyDialog extends Dialog implements View.OnClickListener {

    private ProtocolDialogListener listener;
    private String url;
    
    public interface ProtocolDialogListener{
        void onConfirm();
        void onCancel();
    }

    public ProtocolPrivacyDialog(Context context) {
        super(context, R.style.ShareDialog);
        url = "https://" + DomainConfig.apiDomain + "/special/module/index/37297/app/";
        super.setContentView(R.layout.protocol_privacy_dialog);
        this.setCanceledOnTouchOutside(false);

        this.setOnKeyListener(new ProtocolDialogKeyListener(this));

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = UiUtils.getDisplayWidth();

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        TextView textView = (TextView)findViewById(R.id.protocol);
        // A transparent highlight stops a tapped link from flashing a coloured background.
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanText = new SpannableString(getContext().getString(R.string.protocol_click_text));
        // Span offsets are fixed character positions, start inclusive and end exclusive, in the
        // protocol_click_text string, so they must move whenever that string changes.
        spanText.setSpan(new UserAgreementSpan(ProtocolPrivacyDialog.this,context),21,31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new PrivacyPolicySpan(ProtocolPrivacyDialog.this,context), 32,39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
    }

    public final void setListener(ProtocolDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if(listener == null){
            return;
        }
        this.dismiss();
        // Cancel calls onCancel; any other clicked view, that is confirm, calls onConfirm. With no
        // listener set, a click is ignored and the dialog stays open.
        if(view.getId() == R.id.cancel){
            listener.onCancel();
        }else{
            listener.onConfirm();
        }

    }
}
