/*
 * Shows a centered, screen-wide dialog with a title, a description and an optional invitation-code
 * field. On submit, a non-blank trimmed code goes as the "code" parameter to the plus activation
 * endpoint. A PlusInvitedCodeCallback later closes the dialog and calls the registered
 * OnInvitedSuccessListener.
 */
package com.mia.miababy.module.plus.shop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusInvitedUserDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public final class PlusInvitedCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-private so PlusInvitedCodeCallback can reach the activity; it must be a
     * BaseActivity, because both classes cast it to show and hide the progress indicator.
     */
    Context context;
    private TextView titleView;
    private TextView descView;
    private EditText codeEditText;
    private TextView submitButton;

    /**
     * PlusInvitedCodeCallback reads this after a reply; it stays null until setOnInvitedListener
     * is called.
     */
    OnInvitedSuccessListener listener;

    public PlusInvitedCodeDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.setContentView(R.layout.new_plus_shop_invited_code_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        this.getWindow().setGravity(Gravity.CENTER);
        layoutParams.width = UiUtils.getDisplayWidth();

        this.titleView = (TextView)this.findViewById(R.id.title);
        this.descView = (TextView)this.findViewById(R.id.desc);
        this.codeEditText = (EditText)this.findViewById(R.id.name_edittext);
        this.submitButton = (TextView)this.findViewById(R.id.sumbmit_btn);
        this.submitButton.setOnClickListener(this);
    }

    /**
     * Only mode 1 shows the code field and submit button; any other value, such as 0, hides both
     * and leaves a text-only dialog.
     */
    public final void setDialogContent(final String title, final String content, int mode){
        this.titleView.setText(title);
        this.descView.setText(content);
        this.submitButton.setVisibility(mode == 1 ? View.VISIBLE : View.GONE); //有确认按钮或者一个按钮
        this.codeEditText.setVisibility(mode == 1 ? View.VISIBLE : View.GONE); //有输入框或者无输入框
    }

    public final void setOnInvitedListener(OnInvitedSuccessListener listener){
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        boolean hasError = false;
        // Whitespace-only input counts as empty: "  " trims to "", so a toast appears and no
        // request is made.
        if(TextUtils.isEmpty(this.codeEditText.getText().toString().trim())){
            AppUtils.showToast("请输入邀请码");
            hasError = true;
        }
        if(hasError) return;

        ((BaseActivity)context).showProgressLoading();
        // The progress indicator is already showing at this point; the code is trimmed again, so
        // the sent value matches the one just checked.
        String invitedCode = this.codeEditText.getText().toString().trim();
        PlusInvitedCodeCallback callBack = new PlusInvitedCodeCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", invitedCode);
        PlusApi.getHost("/membercenter/plusActivation/", PlusInvitedUserDto.class, callBack, params);
    }

    public interface OnInvitedSuccessListener{
        void onInvited();
    }
}
