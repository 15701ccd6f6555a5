/*
 * Shows a dialog without a title bar that has two description texts and three buttons. Each button
 * dismisses it, and two of them first open a link through ActivityLauncher.openUrl. setDiscription
 * fills the texts and stores the url used by the try button, so it should run before that button
 * is tapped.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

public class UserbalanceHelpDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    private TextView mDismissBtn;
    private TextView mDescriptionTop;
    private TextView mDescriptionBottom;
    private Button mJustSomeFunBtn;
    private Button mGoTryBtn;

    private String mToPlayURL;

    public UserbalanceHelpDialog(Context context) {
        super(context);
        this.mContext = context;

        // requestWindowFeature has to be called before setContentView, otherwise the window
        // rejects the feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.userbalance_help_dialog);
        findViews();
    }

    private void findViews() {
        mDismissBtn = (TextView) this.findViewById(R.id.userbalance_dialog_dismiss);
        mDescriptionTop = (TextView) this.findViewById(R.id.userbalance_dialog_desc_top);
        mDescriptionBottom = (TextView) this.findViewById(R.id.userbalance_dialog_desc_bottom);
        mJustSomeFunBtn = (Button) this.findViewById(R.id.userbalance_dialog_just_for_fun_btn);
        mGoTryBtn = (Button) this.findViewById(R.id.userbalance_dialog_try_btn);

        mDismissBtn.setOnClickListener(this);
        mJustSomeFunBtn.setOnClickListener(this);
        mGoTryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This case has no action; the shared dismiss() after the switch is what closes the
            // dialog.
            case R.id.userbalance_dialog_dismiss:
                // dismiss directly
                break;
            case R.id.userbalance_dialog_just_for_fun_btn:
                // go to trip 'for fun'
                ActivityLauncher.openUrl(mContext, "miyabaobei://act_cute");
                break;
            case R.id.userbalance_dialog_try_btn:
                // go to trip 'for try'
                ActivityLauncher.openUrl(getContext(), mToPlayURL);
                break;
        }
        // Runs for every click after the switch, so each button both does its action and closes
        // the dialog.
        dismiss();
    }

    public void setDiscription(String firstDicript, String secondDecript, String toPlayURL){
        mDescriptionTop.setText(firstDicript);
        mDescriptionBottom.setText(secondDecript);
        // Only stored here; it is read when the try button is tapped.
        mToPlayURL = toPlayURL;
    }
}
