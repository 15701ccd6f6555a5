/*
 * Holds one list row for an order whose payer identity must be confirmed. bind stores the order
 * info and builds a description with a bold middle part. The row's three buttons open the order
 * detail, show the help dialog, or open IdentifyInfoDialog. That dialog gets the row's
 * SubmitListener and info, so a successful submit reaches whoever the adapter registered. One
 * holder is created per row view and is kept as that view's tag.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.miababy.R;
import com.mia.miababy.model.WechatPayIllegalPersonInfo;
import com.mia.miababy.utils.ActivityLauncher;

public final class IdentifyItemHolder implements View.OnClickListener {
    private View itemView;
    private TextView descriptionView;
    private TextView orderNumberView;
    private TextView checkOrderButton;
    private TextView checkWechatButton;
    private View divider;
    private TextView submitButton;
    private Context context;
    /**
     * Set by bind; every click handler reads the order from here, so clicks act on the item most
     * recently bound.
     */
    private WechatPayIllegalPersonInfo personInfo;
    private SubmitListener listener;

    public IdentifyItemHolder(Context context) {
        this.context = context;
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.wechat_pay_indentify_list_item_view, null);
        this.descriptionView = (TextView) itemView.findViewById(R.id.indentify_order_description);
        this.orderNumberView = (TextView) itemView.findViewById(R.id.order_number);
        this.checkOrderButton = (TextView) itemView.findViewById(R.id.check_order_btn);
        this.checkWechatButton = (TextView) itemView.findViewById(R.id.check_wechat_btn);
        this.divider = itemView.findViewById(R.id.divider_view);
        this.submitButton = (TextView) itemView.findViewById(R.id.submit_btn);

        this.submitButton.setOnClickListener(this);
        this.checkOrderButton.setOnClickListener(this);
        this.checkWechatButton.setOnClickListener(this);
    }

    public final void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public final View getView() {
        return this.itemView;
    }

    /**
     * Builds the description as plain text, then a bold part, then plain text. For example,
     * buyerName "Li" and an empty certNo give the bold part value2 + "  (Li  )  " + value3. With
     * both fields empty the brackets are just "()".
     */
    public final void bind(WechatPayIllegalPersonInfo item) {
        this.personInfo = item;
        // Clearing first matters because append adds to whatever the reused row view already
        // shows.
        this.descriptionView.setText("");
        this.descriptionView.append(AppContext.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value1_text));
        this.descriptionView.append(" ");
        StringBuilder builder = new StringBuilder();
        builder.append(AppContext.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value2_text));
        builder.append("  ");
        builder.append("(");
        if(!TextUtils.isEmpty(item.buyerName)) {
            builder.append(item.buyerName);
            builder.append("  ");
        }
        if(!TextUtils.isEmpty(item.buyerCertNo)) {
            builder.append(item.buyerCertNo);
        }
        builder.append(")");
        builder.append("  ");
        builder.append(AppContext.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value3_text));
        SpannableString string = new SpannableString(builder.toString());
        // The bold span covers the whole bracketed segment, from the value2 text through the
        // value3 text.
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.descriptionView.append(string);
        this.descriptionView.append(AppContext.getContext().getResources().getString(R.string.wechat_pay_indentify_top_value4_text));
        this.orderNumberView.setText(AppContext.getContext().getResources().getString(R.string.wechat_pay_indentify_order_number_label) + item.orderCode);
    }

    public final void setDividerVisibility(int visibility) {
        this.divider.setVisibility(visibility);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_order_btn:
                ActivityLauncher.openOrderDetail(this.context, personInfo.orderCode);
                break;
            case R.id.check_wechat_btn:
                InfoStepDialog stepDialog = new InfoStepDialog(this.context);
                stepDialog.show();
                break;
            case R.id.submit_btn:
                // The dialog is shown before its listener and info are set; this still works
                // because both are read only when submit is tapped.
                IdentifyInfoDialog infoDialog = new IdentifyInfoDialog(context);
                infoDialog.show();
                infoDialog.setListener(this.listener);
                infoDialog.setPersonInfo(this.personInfo);
                break;
        }
    }

    /**
     * Called after the server accepts updated payer info; the activity uses it to reload the list.
     */
    public interface SubmitListener {
        void onSubmitSuccess();
    }
}
