/*
 * Shows a QR code image beside a tip text in a horizontal row. Every constructor inflates
 * my_group_qrcode into this layout and caches the image and text views; onRefresh just fills those
 * two views.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class MYGroupWidgetQRCode extends LinearLayout {
    public SquareImageView mQRImage;
	public TextView mTip;
	
	public MYGroupWidgetQRCode(Context context) {
		super(context);
		init();
	}

	public MYGroupWidgetQRCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	@SuppressLint("NewApi")
	public MYGroupWidgetQRCode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		// Inflating with this as root attaches the layout's views here, which is why findViewById
		// below finds them.
		LayoutInflater.from(getContext()).inflate(R.layout.my_group_qrcode, this);
		mQRImage = (SquareImageView) findViewById(R.id.my_group_qrcode_pic);
        mTip = (TextView) findViewById(R.id.my_group_qrcode_tip);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public void onRefresh(Bitmap bitmap, String tip){
        mQRImage.setImageBitmap(bitmap);
        mTip.setText(tip);
	}
}
