/*
 * Shows a WeChat QR code image in a full-width dialog with a transparent background, with one
 * button to save the image from its URL and one to close.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.ImageSaver;

public class MiaFansDetailDialog extends Dialog implements View.OnClickListener {

    ImageView close;

    SimpleDraweeView wechat;

    Button btSave;
    private String qrCodeUrl;

    public MiaFansDetailDialog(Context context, String qrCodeUrl) {
        super(context);
        this.setContentView(R.layout.mia_fans_detail_dialog);
        // Binding must come after setContentView so that the close, image and save views already
        // exist.
        ButterKnife.bind(this);
        this.qrCodeUrl = qrCodeUrl;

        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.getWindow().setGravity(Gravity.CENTER);
        // The width is set on the window attributes to the display width so the dialog spans the
        // screen.
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();
        ImageHelper.display(qrCodeUrl, wechat);
        btSave.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Saving fetches from the stored URL rather than reading the displayed image, and the
        // dialog stays open after a save.
        switch (v.getId()) {
            case R.id.bt_save:
                ImageSaver.saveImageFromUrl(qrCodeUrl);
                break;
            case R.id.close:
                this.dismiss();
                break;
        }
    }
}
