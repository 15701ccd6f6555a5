/*
 * Builds a wrapping grid of tappable keyword chips for search suggestions and reports the tapped
 * keyword to one listener. `showKeywords` replaces the chips from an array, capped at 15, and each
 * chip carries its keyword as its tag, which `onClick` reads back.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;

public class HomeSearchAssociateView extends LinearLayout implements View.OnClickListener{

	private FlowLayout flowLayout;
	private KeyClickListener listener;
	private int itemHeight;
	private int itemPadding;
	private int position;

	public HomeSearchAssociateView(Context context) {
		this(context, null);
	}

	public HomeSearchAssociateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		// Horizontal 10dp padding on the container; the chip sizes are converted once here and
		// reused for every chip.
		int padding = UiUtils.dpToPx(10.0f);
		this.setPadding(padding, 0, padding, 0);
		LayoutInflater.from(getContext()).inflate(R.layout.search_error_correction_associational_view, this, true);
		flowLayout = (FlowLayout) findViewById(R.id.asFlow);

		itemHeight = UiUtils.dpToPx(30.0f);
		itemPadding = UiUtils.dpToPx(11.0f);
	}

	public void setKeyClickListener(KeyClickListener clickListener) {
		listener = clickListener;
	}

	public void setPosition(int pia) {
		position = pia;
	}

	/**添加关键词item*/
	public final void showKeywords(String[] keywords) {
		// A null or empty array returns before clearing, so the chips from the last call stay on
		// screen.
		if (keywords == null || keywords.length == 0) {
			return;
		}

		flowLayout.removeAllViews();

		// At most 15 chips: a 20-item array shows items 0 to 14.
		int size = keywords.length > 15 ? 15 : keywords.length;
		for (int i = 0; i <= size - 1; i++) {
			String key = keywords[i];

			TextView textView = new TextView(getContext());
			textView.setBackgroundResource(R.drawable.search_item_bg);
			textView.setTextSize(13);
			textView.setTextColor(0xFF333333);
			textView.setGravity(Gravity.CENTER);
			textView.setMaxLines(1);
			textView.setEllipsize(TextUtils.TruncateAt.END);

			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
			textView.setLayoutParams(params);
			textView.setPadding(itemPadding, 0, itemPadding, 0);
			textView.setText(key);
			textView.setOnClickListener(this);
			textView.setTag(key);
			flowLayout.addView(textView);
		}
	}

	@Override
	public void onClick(View v) {
		// Chips with an empty keyword are ignored, and taps go nowhere until a listener is set.
		String key = (String) v.getTag();
		if (TextUtils.isEmpty(key)) {
			return;
		}

		if (listener != null) {
			listener.onKeyClick(key);
		}
	}

	public static interface KeyClickListener {
		public void onKeyClick(String key);
	}
}
