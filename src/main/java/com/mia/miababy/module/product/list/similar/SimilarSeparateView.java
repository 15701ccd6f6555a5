/*
 * Section-title row of the similar list. It inflates its layout into itself and shows the title
 * the adapter passes in.
 */
package com.mia.miababy.module.product.list.similar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class SimilarSeparateView extends FrameLayout {

	public SimilarSeparateView(Context context) {
		this(context, null);
	}

	public SimilarSeparateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private TextView titleView;

	public SimilarSeparateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(getContext(), R.layout.product_similar_separate_item, this);
		this.titleView = (TextView) this.findViewById(R.id.separate_title);
	}

	public final void setTitle(String title) {
		// A null or empty title leaves the current text unchanged.
		if(!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}
	}
}
