/*
 * Builds a top-aligned, full-width dialog for face-to-face purchase showing a product's image,
 * title, price text and a QR code. The constructor fills every view from one GrouponFaceToFace
 * record and encodes the QR bitmap from the signed redirect URL. Dismissing the dialog recycles
 * that bitmap.
 */
package com.mia.miababy.module.groupon.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponFaceToFace;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

/**
 * 面对面购买二维码弹框
 */
public final class FaceToFaceDialog extends Dialog {

	public FaceToFaceDialog(Context context, GrouponFaceToFace data) {
		super(context);
		super.setContentView(R.layout.groupon_detail_face_to_face_dialog);
		this.setCanceledOnTouchOutside(true);
		// Uses the full display width; with the transparent window background, only the layout's
		// own content is drawn across it.
		this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.getWindow().setGravity(Gravity.TOP);

		SimpleDraweeView productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
		ImageHelper.display(data.item_pic, productImage);

		TextView product_name = (TextView) this.findViewById(R.id.product_name);
		product_name.setText(data.item_title);

		TextView price_desc = (TextView) this.findViewById(R.id.price_desc);
		price_desc.setText(data.price_desp);

		TextView price = (TextView) this.findViewById(R.id.price);
		price.setText("¥" + data.groupon_price);

		TextView desc = (TextView) this.findViewById(R.id.desc);
		desc.setText(data.sub_title);

		ImageView code = (ImageView) this.findViewById(R.id.code);
        try {
            // The redirect URL is signed before encoding, so the scanned code carries the signed
            // form. If encoding throws, qrBitmap stays null and the code view is left as the
            // layout defines it.
            this.qrBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(data.redirect_url));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        if (this.qrBitmap != null) {
            code.setImageBitmap(this.qrBitmap);
        }

        View closeBtn = this.findViewById(R.id.back);
        closeBtn.setOnClickListener(new FaceToFaceCloseListener(this));
	}

    /**
     * Set only in the constructor, so once dismiss recycles it the dialog has no bitmap of its own
     * to show again.
     */
    private Bitmap qrBitmap;

    @Override
    public void dismiss(){
        super.dismiss();
        if (this.qrBitmap != null) {
            this.qrBitmap.recycle();
            this.qrBitmap = null;
        }
    }
}
