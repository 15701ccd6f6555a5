/*
 * Fixed footer label: one line of grey 12sp text, centred horizontally, sitting at the bottom with
 * 19dp of bottom padding, set up the same way by every constructor.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.mia.commons.util.UiUtils;

public class FooterView extends AppCompatTextView {

	public FooterView(Context context) {
		super(context);
		initView();
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {

		setPadding(0, 0, 0, UiUtils.dpToPx(19));
		setText("- 年轻妈妈 品质生活 -");
		// A plain float size is read in sp, so the text follows the user's font scale.
		setTextSize(12);
		setTextColor(0xff999999);
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

	}

}
