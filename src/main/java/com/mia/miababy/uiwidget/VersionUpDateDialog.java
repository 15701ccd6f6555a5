/*
 * Shows a centered app-update prompt whose text and buttons depend on an MYVersion. The
 * constructor sets the layout before looking up its views, and showDate must then be called to
 * fill the texts and attach the click handlers. A forced update hides the close icon, makes the
 * dialog non-cancelable and turns the left button into an exit that calls outAllProgram; otherwise
 * that button and the close icon only dismiss. The update button reports to the listener through
 * upDateVersion and does not dismiss the dialog itself.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYVersion;

public class VersionUpDateDialog extends Dialog {


	private TextView mUpdateTitle;
	private TextView mUpdateMsg;
	private Button mBtnOut;
	private Button mBtnUpdate;
	private ImageView mClosedDialogImageView;
	private Context mContext;
	VersionUpdateChangeListener mVersionUpdateChangeListener;
	
	public VersionUpDateDialog(Context context, VersionUpdateChangeListener listener) {
		super(context, R.style.MYDialog);
		this.mContext = context;
		this.mVersionUpdateChangeListener = listener;
				
		// setContentView runs inside init, so it has to come before findViews; looking the views
		// up first would return null.
		init();
		findViews();
	}
	
	private void findViews() {
		mBtnOut = (Button) findViewById(R.id.btn_out);
		mBtnUpdate = (Button)findViewById(R.id.btn_update);
		mUpdateTitle = (TextView)findViewById(R.id.dialog_updateTitle);
		mUpdateMsg = (TextView)findViewById(R.id.dialog_updateMsg);
		mClosedDialogImageView = (ImageView)findViewById(R.id.ivClosedDialog);
	}
	
	private void forceUpdateSetting() {
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes the search key while the update is forced; every other key gets default
				// handling, and back does nothing because the dialog is not cancelable.
				if(keyCode == KeyEvent.KEYCODE_SEARCH) return true;
				return false;
			}
		});
	}
	
	private void init() {
		Window win = getWindow();
		win.setGravity(Gravity.CENTER);
		setContentView(R.layout.update_version_dialog);
	}
	
	/**
	 * Dismisses first, then hands control to the listener's outAllProgram, so the listener must be
	 * non-null.
	 */
	final void outProgram() {
		dismiss();
		mVersionUpdateChangeListener.outAllProgram();
	}
	
	
	public void showDate(final MYVersion version) {
		
		// A null version leaves the texts and click handlers unset.
		if(version==null)return ;
		
		// Null or empty server titles and contents fall back to the bundled resource strings.
		mUpdateTitle.setText( TextUtils.isEmpty(version.notice_title) ? mContext.getString(R.string.version_update_tip): version.notice_title );
		mUpdateMsg.setText( TextUtils.isEmpty(version.notice_content) ? mContext.getString(R.string.version_update_content) : version.notice_content );
		if(version.isForceUpdate()) {//强制更新
			mClosedDialogImageView.setVisibility(View.INVISIBLE);
			mClosedDialogImageView.setClickable(false);
			mBtnOut.setText(R.string.out_update);
			forceUpdateSetting();
		}else {
			mClosedDialogImageView.setClickable(true);
			mClosedDialogImageView.setVisibility(View.VISIBLE);
			mBtnOut.setText(R.string.to_update);
			setCanceledOnTouchOutside(true);
		}
		
		mBtnOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The version is read again on each click, so the action follows isForceUpdate at
				// click time.
				if(version.isForceUpdate()) {
					outProgram();
				}else {
					dismiss();
				}
				
			}
		});
		mBtnUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mVersionUpdateChangeListener.upDateVersion();
			}
		});
		mClosedDialogImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
	 public static interface VersionUpdateChangeListener {
	    	public void upDateVersion();
	    	public void outAllProgram();
	    }
}
