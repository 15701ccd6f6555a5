/*
 * Wraps an AppCompat AlertDialog.Builder and forwards each setter to it, so callers configure the
 * dialog first and then call show() or create(). Most setters return this for chaining;
 * setItemAdapter and setSingleChoiceItems return void. The builder is the only state, and each
 * show() or create() builds a dialog from whatever it holds at that moment. show() adds a guard
 * against finishing activities and failed shows, returning null in those cases, and recolors the
 * buttons of the dialog it shows.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * alert dialog
 * 
 */
public class MYAlertDialog {
	
	/** 初始化方法参考
	 * {@link AlertDialog#show}
	 * {@link android.app.AlertDialog.Builder}
	 * 
	 * MYAlertDialog dialog = new MYAlertDialog(getContext());
	 * or
	 * MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.app_name);
	 * dialog.setXXXXX.setXXXXX.setXXXXX;
	 * dialog.show();
	 *  
	 * */
	
	private AlertDialog.Builder mBuilder;
	
	/**
	 * No title is set here; the builder takes its theme from the given context.
	 */
	public MYAlertDialog(Context context) {
		mBuilder = new AlertDialog.Builder(context);
	}
	
	public MYAlertDialog(Context context, int resId) {
		mBuilder = new AlertDialog.Builder(context);
		mBuilder.setTitle(resId);
	}
	
	/**
	 * TextUtils.isEmpty is true for both null and "", so either leaves the dialog without a title
	 * unless setTitle is called later.
	 */
	public MYAlertDialog(Context context, String title) {
		mBuilder = new AlertDialog.Builder(context);
		if(!TextUtils.isEmpty(title)) mBuilder.setTitle(title);
	}
	
	public MYAlertDialog setTitle(CharSequence title) {
		mBuilder.setTitle(title);
		return this;
	}
	
	public MYAlertDialog setTitle(int titleId) {
		mBuilder.setTitle(titleId);
		return this;
	}
	
	public MYAlertDialog setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
		mBuilder.setItems(items, listener);
		return this;
	}
	
	public MYAlertDialog setMessage(CharSequence message) {
		mBuilder.setMessage(message);
		return this;
	}
	
	public MYAlertDialog setMessage(int messageId) {
		mBuilder.setMessage(messageId);
		return this;
	}
	
	public MYAlertDialog setView(int layoutResId) {
		mBuilder.setView(layoutResId);
		return this;
	}
	
	public MYAlertDialog setView(View view) {
		mBuilder.setView(view);
		return this;
	}
	
	public MYAlertDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		mBuilder.setPositiveButton(textId, listener);
		return this;
	}
	
	public MYAlertDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
		mBuilder.setPositiveButton(text, listener);
		return this;
	}
	
	public MYAlertDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		mBuilder.setNegativeButton(textId, listener);
		return this;
	}
	
	public MYAlertDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
		mBuilder.setNegativeButton(text, listener);
		return this;
	}
	
	/**
	 * Same as setPositiveButton, so a later call to either replaces the text and listener of the
	 * earlier one.
	 */
	public MYAlertDialog setSingleButton( int textId,  DialogInterface.OnClickListener listener) {
		mBuilder.setPositiveButton(textId, listener);
		return this;
	}
	public MYAlertDialog setSingleButton( CharSequence text,  DialogInterface.OnClickListener listener){
		mBuilder.setPositiveButton(text, listener);
		return this;
	}
	
	/**
	 * Returns void, unlike most setters, so it must be called as a separate statement rather than
	 * in a chain.
	 */
	public void setItemAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
		mBuilder.setAdapter(adapter, listener);
	}
	
	public void setSingleChoiceItems(android.widget.ListAdapter adapter, int checkedItem, final DialogInterface.OnClickListener listener) {
		mBuilder.setSingleChoiceItems(adapter, checkedItem, listener);
	}
	
	/**
	 * Builds the dialog without showing it, so neither the finishing-activity check nor the button
	 * recoloring in show() applies.
	 */
	public AlertDialog create() {
		return mBuilder.create();
	}
	
	public AlertDialog show() {
		Context context = mBuilder.getContext();
		// A context that is not an Activity, such as an application context, skips this check and
		// goes straight to showing.
		if (context instanceof Activity) {
			Activity activity = ((Activity) context);
			// Returns null, so callers must null-check the result before using it.
			if(activity.isFinishing()) return null;
		}
		
		AlertDialog dialog = null;
		// Any exception thrown while showing is swallowed and leaves dialog null, so the caller
		// sees the same null as for a finishing activity.
		try {
			dialog = mBuilder.show();
		} catch (Exception e) {
		}
        if (dialog == null) return null;
        
        // 修改按钮字体颜色
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negtiveBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutralBtn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // The positive button gets the app color from resources, while the negative and neutral
        // buttons both get one fixed color literal.
        if (positiveBtn != null) positiveBtn.setTextColor(UiUtils.getColor(R.color.app_color));
        if (negtiveBtn != null) negtiveBtn.setTextColor(0xFF808080);
        if (neutralBtn != null) neutralBtn.setTextColor(0xFF808080);
		
		return dialog;
	}
	
	public MYAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mBuilder.setOnDismissListener(listener);
		return this;
	}

	public MYAlertDialog setCancelable(boolean isCancelable) {
		mBuilder.setCancelable(isCancelable);
		return this;
	}
	
	public MYAlertDialog setCanceledOnTouchOutside(boolean isCancel){
		mBuilder.setCancelable(isCancel);
		return this;
	}
	
	/**
	 * cancel, dismiss, setHidePositiveButton, setBlueLine and hideTitle change nothing; use the AlertDialog
	 * returned by show() or create() instead.
	 */
	public void cancel(){
		// empty method
	}

	public void dismiss() {
		// empty method
	}
	
	public MYAlertDialog setHidePositiveButton(){
		return this;
	}

	public MYAlertDialog setBlueLine(int colorId){
		return this;
	}

	public void hideTitle() {
		// empty method
	}
}
