/*
 * Shows one saved address (phone, name, full address) and, in editable mode, lets the user ask to
 * change it. A tap on the row or its edit button marks the button pressed and opens a confirm
 * dialog. Confirming hands the bound address to the listener set through
 * setUpdateAddressOfOrderListener, and any dismissal restores the button image. updateData must be
 * called before any tap, because the dialog reports the address it stores.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAddress;

public class AddressListItemView extends RelativeLayout {
	private TextView phone;
	private TextView name;
	private TextView address;
	ImageButton mEditAddress;
	MYAddress mAddress;
	private TextView mDefaultAddressIcon;
	private View mLine;
	UpdateAddressOfOrderListener mCallBack;

	public AddressListItemView(Context context) {
		super(context);
		init();
	}

	public AddressListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public AddressListItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Installs listeners on both the whole row and the edit button, replacing any click listener
	 * set on the row earlier; this runs again on every editable updateData call.
	 */
	private void setLisenters() {
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEditAddress.setBackgroundResource(R.drawable.update_address_selected);
				showDialog();
			}
		});

		mEditAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditAddress.setBackgroundResource(R.drawable.update_address_selected);
				showDialog();
			}
		});
	}
	
	final void showDialog() {
		MYAlertDialog dialog = new MYAlertDialog(getContext(),
				R.style.dialog);
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Confirm reports position 0 together with the bound address; with no
						// listener set, it neither reports nor dismisses here.
						if (mCallBack != null) {
							mCallBack.onUpdate(0, mAddress);
							dialog.dismiss();
						}
					}
				});
		dialog.setCanceledOnTouchOutside(false);
		// Every dismissal, whether from confirm or otherwise, puts back the normal edit-button
		// image that a tap replaced with the selected one.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				mEditAddress.setBackgroundResource(R.drawable.update_address);
			}
		});
		dialog.show();
	}

	public void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.check_out_item1,
				this);
		mEditAddress = (ImageButton) findViewById(R.id.edit_address);
		phone = (TextView) findViewById(R.id.phone);
		name = (TextView) findViewById(R.id.name);
		address = (TextView) findViewById(R.id.address);
		mDefaultAddressIcon = (TextView) findViewById(R.id.default_address_icon);
		mLine = findViewById(R.id.item_div);
	}
	
	public void setDivLineVisible(boolean display){
		mLine.setVisibility(display ? View.VISIBLE : View.GONE);
	}

	public void setUpdateAddressOfOrderListener(UpdateAddressOfOrderListener callback) {
		mCallBack = callback;
	}

	/**
	 * addr must not be null. The default badge is hidden first and shown only for a default
	 * address in editable mode. Read-only mode leaves click listeners untouched, so a listener the
	 * parent put on the row keeps working.
	 */
	public void updateData(MYAddress addr,boolean showUpdateBtn) {
		mAddress = addr;
		mDefaultAddressIcon.setVisibility(View.GONE);
		if (showUpdateBtn) {// 是否显示编辑按钮
			if(mAddress.isDefaultAddress()){
				mDefaultAddressIcon.setVisibility(View.VISIBLE);
			}
			mEditAddress.setBackgroundResource(R.drawable.update_address);
			setLisenters();
			mEditAddress.setClickable(true);
		} else {
			mEditAddress.setBackgroundResource(R.drawable.miniprogress_bg);
			mEditAddress.setClickable(false);
		}
		phone.setText(mAddress.getPhone());
		name.setText(mAddress.name);
		address.setText(mAddress.getShowAddressFromDB());
	}

	/**
	 * 更新地址listener
	 * 
	 */
	public interface UpdateAddressOfOrderListener {
		public void onUpdate(int position, MYAddress address);
	}
}
