/*
 * A white footer whose "view all" text shows the rate total in pink. setData builds the full text
 * and the text before the count, then colours the count between them.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductRate.MYProductRateFooter;

public class ProductDetailRateFooterView extends FrameLayout {
	private TextView mViewAll;

	public ProductDetailRateFooterView(Context context) {
		super(context);
		View.inflate(context, R.layout.product_detail_rate_footer, this);

		setBackgroundResource(android.R.color.white);

		mViewAll = (TextView) findViewById(R.id.view_all);
	}

	private static SpannableString getStringSpan(final String alltext, final String prefix, final String colortext, final int colorId) {
		SpannableString spanString = new SpannableString(alltext);
		// A colour id of 0 returns the text uncoloured.
		if(colorId == 0) return spanString;
		ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(colorId));
		// The span starts where the prefix ends and covers colortext's length; for example, a
		// prefix of length 4 and a colortext of length 6 colour characters 4 to 9.
		spanString.setSpan(span, prefix.length(), colortext.length() + prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
	
	public void setData(final MYProductRateFooter rateFooter) {
		final String colortext = ResourceStrings.getString(R.string.product_detail_rate_total_format, rateFooter.total);
		final String allText = ResourceStrings.getString(R.string.product_detail_rate_viewall, colortext);
		// Formatting with an empty argument gives the text up to the count, and its length is the
		// span start; this matches when the placeholder ends the format string.
		final String prefix = ResourceStrings.getString(R.string.product_detail_rate_viewall, "");
		final SpannableString spannableString = getStringSpan(allText,prefix, colortext, R.color.pink);
		mViewAll.setText(spannableString);
	}

}
