/*
 * Edits a price and a description that arrive as intent extras and returns the edited values to
 * the caller. The price watcher keeps the text in a money shape: at most two decimals, a lone dot
 * becomes "0.", and a leading zero may only be followed by a dot. The description watcher deletes
 * characters before the cursor until the text fits the field's measured width. The right header
 * button returns both values with RESULT_OK, while the left button and back return
 * RESULT_CANCELED.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.utils.KeyboardUtils;

/**
 * 编辑mengTag的价格和描述
 */
public class MengTagActivity extends BaseActivity {

	EditText priceEdit;

	EditText descriptionEdit;

	String price;
	String description;
	private CommonHeader header18;

	/**
	 * Reuses the launching intent, so the result carries the original extras along with the new
	 * values; the keyboard is hidden before the screen closes.
	 */
	private void finishWithResult(String price, String description) {
		KeyboardUtils.hideKeyboard(getApplicationContext(), getCurrentFocus());
		Intent intent = getIntent();
		intent.putExtra("price", price);
		intent.putExtra("desciption", description);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		KeyboardUtils.hideKeyboard(getApplicationContext(), getCurrentFocus());
		this.setResult(RESULT_CANCELED);
		finish();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mengtag_editor_layout);
		price = getIntent().getStringExtra("price");
		description = getIntent().getStringExtra("description");
		header18 = (CommonHeader) findViewById(R.id.header);
		header18.getTitleTextView().setText(R.string.mengtag_label_tag_title);
		header18.getRightButton().setText(R.string.mengtag_finish);
		priceEdit = (EditText) findViewById(R.id.mengTagPriceEditor);
		descriptionEdit = (EditText) findViewById(R.id.mengTagDescEditor);
		priceEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				// EditText 限制只能输入两位小数
				if (s.toString().contains(".")) {
					// Counts digits after the dot: for "1.234", 5 - 1 - 1 = 3, which is more than
					// 2.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						if (arg1 + arg2 < s.length()) {
							// Drops the characters just inserted: typing "4" after "1.23" gives
							// start 4, before 0, count 1, and the text becomes "1.23" + "" =
							// "1.23".
							s = s.toString().substring(0, arg1 + arg2) + s.toString().substring(arg1 + arg3);
						} else {
							s = s.toString().substring(0, arg1) + s.toString().substring(arg1 + arg3);
						}
						// setText runs this watcher again on the shorter text; the cursor is moved
						// to the end.
						priceEdit.setText(s);
						priceEdit.setSelection(priceEdit.length());
					}
				}
				// 限制可以输入小数点
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					priceEdit.setText(s);
					priceEdit.setSelection(2);
				}
				// 以0开头时第二位只能是小数点
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						priceEdit.setText(s.subSequence(0, 1));
						priceEdit.setSelection(1);
						return;
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {


			}
		});
		descriptionEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TextPaint paint = descriptionEdit.getPaint();
				// Runs only after layout (measured width above 0) and only while the non-empty
				// text is wider than the field.
				while (descriptionEdit.getMeasuredWidth() > 0 && !TextUtils.isEmpty(s.toString()) && paint.measureText(s.toString()) > descriptionEdit.getMeasuredWidth()) {
					Editable editable = descriptionEdit.getText();
					int selEndIndex = Selection.getSelectionEnd(editable);
					// With no cursor, or the cursor at the start, the last character is removed
					// instead.
					if (selEndIndex <= 0) {
						selEndIndex = editable.length();
					}
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, selEndIndex - 1)
							+ str.substring(selEndIndex, str.length());
					descriptionEdit.setText(newStr);
					s = descriptionEdit.getText();
					editable = descriptionEdit.getText();
					// 新字符串的长度
					int newLen = editable.length();
					// Puts the cursor back one place left of where it was, or at the end if that
					// spot is gone.
					if (selEndIndex <= newLen) {
						descriptionEdit.setSelection(selEndIndex - 1);
					} else {
						descriptionEdit.setSelection(editable.length());
					}
				}
			}
		});
		header18.getLeftButton().setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		header18.getRightButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String price = priceEdit.getText().toString();
				String description = descriptionEdit.getText().toString();
				finishWithResult(price, description);
			}
		});
		// Runs after the watchers are attached, so prefilled values pass the same rules; append
		// leaves the cursor after the text.
		priceEdit.append(TextUtils.isEmpty(price)?"":price);
		descriptionEdit.append(TextUtils.isEmpty(description)?"":description);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the screen refocuses the price and shows the
		// keyboard again.
		priceEdit.requestFocus();
		KeyboardUtils.showKeyboard(this, priceEdit);
	}
}
