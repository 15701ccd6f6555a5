/*
 * A centred, display-wide dialog that shows a permission message and one button. setData has to be
 * called after construction, because the constructor is what binds the label. Tapping the button
 * opens the app's settings with the stored request code when PermissionUtils reports a non-null
 * set of missing optional permissions. The dialog is dismissed in either case.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.PermissionUtils;

public class MiaPermissonDialog extends Dialog implements View.OnClickListener {
    private TextView mPermissonLabel, mPermissonBtn;

    private String mPermissonText;
    /**
     * Passed to openAppSettings so the activity can recognise the result. It stays 0 if setData
     * was never called.
     */
    private int mRequestCode;
    private Activity mContext;

    public MiaPermissonDialog(Activity context) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
        setContentView(R.layout.mia_permisson_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getContext();
        // Widens the window to the display width through the attributes object fetched from the
        // window.
        params.width = UiUtils.getDisplayWidth();
        initView();
    }

    private void initView() {
        this.mPermissonLabel = this.findViewById(R.id.permission_label);
        this.mPermissonBtn = this.findViewById(R.id.permission_btn);
        this.mPermissonBtn.setOnClickListener(this);
    }

    public void setData(String permissonText , int requestCode){
        this.mPermissonText = permissonText;
        this.mRequestCode = requestCode;
        mPermissonLabel.setText(mPermissonText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.permission_btn) {
            // The dialog closes even when nothing is reported missing and settings are not opened.
            if(PermissionUtils.getMissingOptionalPermissions() != null){
                PermissionUtils.openAppSettings(mContext, mRequestCode);
            }
            dismiss();
        }
    }
}
