/*
 * Centered dialog as wide as the display, with a QR code image, an upload button and a close
 * button. The upload button calls ActivityLauncher.openMyTeacher with argument 1 and then
 * dismisses; close only dismisses. showPlaceholder swaps in placeholder QR and button images,
 * hides the lower text and replaces the upper text.
 */
package com.mia.miababy.module.plus.user;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class MyPlusQRCodeDialog extends Dialog implements View.OnClickListener {

    ImageView qrCodeImage;
    Button btUpload;
    ImageView close;
    TextView tvContentUp;
    TextView tvContentDown;

    public MyPlusQRCodeDialog(Context context) {
        super(context);
        setContentView(R.layout.plus_qr_dialog);
        // Binding must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getAttributes().width = UiUtils.getDisplayWidth();

        btUpload.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    /**
     * 显示占位二维码
     */
    public final void showPlaceholder(){
        // Works only after construction has bound the views. It changes only what is shown, not
        // what the buttons do.
        this.qrCodeImage.setImageResource(R.drawable.miafans_qrcode_holder);
        this.btUpload.setBackgroundResource(R.drawable.miafans_upload_btn_bg);
        this.tvContentDown.setVisibility(View.GONE);
        this.tvContentUp.setText("让邀请人及时联系您提供帮助");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_upload:
                ActivityLauncher.openMyTeacher(getContext(), 1);
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
