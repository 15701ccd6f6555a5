/*
 * Receipt text input with a delete button. The delete button empties the field, a
 * CheckoutEditTextWatcher built with this item watches every edit, and getEditText returns the
 * content with surrounding whitespace trimmed.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public class CheckoutEditTextItem extends FrameLayout implements View.OnClickListener {

	private EditText inputText;
	View deleteButton;


	public CheckoutEditTextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.checkout_receipt_edittext_layout, this);
		deleteButton = findViewById(R.id.checkout_edit_del);
		inputText = (EditText) findViewById(R.id.checkout_input_text);
		inputText.addTextChangedListener(new CheckoutEditTextWatcher(this));
		deleteButton.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.checkout_edit_del) {
			// Clearing goes through setText, so the watcher also sees this change.
			inputText.setText("");
		}
	}


	public void setTextHint(String text) {
		// A null or empty hint is ignored, which keeps whatever hint the field already has.
		if (!TextUtils.isEmpty(text)) {
			inputText.setHint(text);
		}
	}

	public void setTextContent(String content) {
		inputText.setText(content);
	}

	public String getEditText() {
		// Trimming means input of only spaces comes back as an empty string.
		return inputText.getText().toString().trim();
	}
}
