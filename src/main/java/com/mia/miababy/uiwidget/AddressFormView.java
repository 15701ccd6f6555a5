/*
 * Wraps an inflated label-plus-input row for address forms that has two interchangeable content
 * views: an editable field and a plain text view. By default callers read and write the edit
 * field. Calling setFormContentClickListener hides the field and shows the text view, which then
 * takes the clicks, so such rows are filled through setFormContent2 and read through
 * getFormContent2.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

/**   form view,like textview and edittext
 */
public class AddressFormView extends RelativeLayout {
	public TextView formlabel;
	public EditText formcontent;
	public TextView formcontent2;
	
	public AddressFormView(Context context) {
		super(context, null);
		init(context, null);
	}
	
	public AddressFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.layout_formview, this);
		formlabel = (TextView) findViewById(R.id.formlabel);
		formcontent = (EditText) findViewById(R.id.formcontent);
		formcontent2 = (TextView) findViewById(R.id.formcontent2);
	}

	public String getFormContent() {
		return formcontent.getText().toString();
	}

	public String getFormContent2() {
		return formcontent2.getText().toString();
	}

	public EditText getFormContentEditText() {
		return formcontent;
	}
	
	public TextView getFormContentTextView(){
        return formcontent2;
    }
	
	/**
	 * Appends to the text already in the field rather than replacing it, so two calls concatenate;
	 * null appends nothing.
	 */
	public void setFormContent(String content) {
		Editable editable = formcontent.getText();
		editable.append(content == null ? "" : content);
	}

	public void setFormContent2(int format) {
		formcontent2.setText(format);
	}

	public void setFormContent2(String content){
	    formcontent2.setText(content);
	}
	
	/**
	 * Swaps which content view is shown; the edit field stays in the layout, only hidden, and its
	 * text is kept.
	 */
	public void setFormContentClickListener(View.OnClickListener listener) {
		formcontent.setVisibility(View.GONE);
		formcontent2.setVisibility(View.VISIBLE);
		formcontent2.setOnClickListener(listener); 
	}

	public void setFormLabel(int format) {
		formlabel.setText(format);
	}

	public void setFormLabelHint(int format) {
		formcontent.setHint(format);
	}
}
