/*
 * Renders one product cell as a column tile with image, promotion mark, title, price, colour
 * count, and either a struck-through market price or a commission line, and opens the cell's url
 * when tapped. setData is the only method that fills the views, and it stores the cell that
 * onClick later reads, so a tap before any setData does nothing. Which of the market-price and
 * commission views appears depends on both the current user's plus membership and the cell's
 * extend_f value.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class HomeModuleFourColumnProductItemView extends LinearLayout implements View.OnClickListener {

	/**
	 * Last bound cell; it stays null until setData runs, which makes onClick a no-op.
	 */
	private MYHomeSubModuleCell cell;
	private SimpleDraweeView imageView;
	private TextView promotionView;
	private TextView titleView;
	private View priceContainer;
	public TextView priceView;
	private DeleteLineTextView marketPriceView;
	private TextView commissionView;
	private View colorNumContainer;
	private TextView colorNumView;

    public HomeModuleFourColumnProductItemView(Context context) {
        this(context, null);
    }

    public HomeModuleFourColumnProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleFourColumnProductItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.home_module_four_item_view, this);
	    imageView = (SimpleDraweeView) findViewById(R.id.product_image_view);
	    promotionView = (TextView) findViewById(R.id.promotion_mark);
	    titleView = (TextView) findViewById(R.id.item_title);
	    priceContainer = findViewById(R.id.price_container);
	    priceView = (TextView) findViewById(R.id.gallery_product_price);
	    marketPriceView = (DeleteLineTextView) findViewById(R.id.product_market_price);
	    commissionView = (TextView) findViewById(R.id.commission_proportion);
	    colorNumContainer = findViewById(R.id.color_num_container);
	    colorNumView = (TextView) findViewById(R.id.color_num);

	    this.setOnClickListener(this);
    }

	public void setData(MYHomeSubModuleCell cell) {
		this.cell = cell;
		// Without a picture no display call is made, so the image view is left as it was.
		if (cell != null && cell.pic != null) {
			ImageHelper.display(cell.pic.getUrl(), imageView);
		}

		promotionView.setText(cell.promotion_intro);
		// INVISIBLE rather than GONE keeps the mark's space reserved when there is no promotion
		// text.
		promotionView.setVisibility(TextUtils.isEmpty(cell.promotion_intro) ? View.INVISIBLE : VISIBLE);

		colorNumContainer.setVisibility(cell.isShowColorNum() ? VISIBLE : GONE);
		colorNumView.setText(cell.colour_nums);

		String priceText = null;
		// A price of zero or less clears priceView, since no price text is built for it.
		if (cell.price > 0) {
			priceText = "¥" + NumberFormatter.format2(cell.price);
		}
		if (priceText != null) {
			// The span covers characters 0 to 1, the ¥ sign, giving that sign absolute size 24
			// apart from the digits.
			SpannableString priceSpannable = new SpanUtils.SpannableBuilder(priceText, 0, 1).setAbsoluteSize(24).build();
			priceView.setText(priceSpannable);
		} else {
			priceView.setText("");
		}
		titleView.setText(this.cell.title);

		// extend_f is passed through CryptoUtils.decodeWithPrefixChecked; for a plus member, a
		// non-empty result replaces the market price with this commission text.
		String extendF = CryptoUtils.decodeWithPrefixChecked(this.cell.extend_f);
		if (UserSession.isPlusMember() && !TextUtils.isEmpty(extendF)) {
			marketPriceView.setVisibility(GONE);
			commissionView.setVisibility(VISIBLE);
			commissionView.setText(extendF);
		} else {
			// In every other case the market price appears struck through only when price_strick
			// is above zero, formatted through a string resource.
			if (this.cell.price_strick > 0) {
				String text = ResourceStrings.getString(R.string.groupon_home_product_new_sale_price, this.cell.price_strick);
				SpannableString spannableString =  new SpanUtils.SpannableBuilder(text, 0).setStrikethrough().build();
				marketPriceView.setText(spannableString);
				marketPriceView.setVisibility(VISIBLE);
			} else {
				marketPriceView.setVisibility(GONE);
			}
			commissionView.setVisibility(GONE);
		}
	}
    @Override
    public void onClick(View v) {
	    if (cell != null) {
		    ActivityLauncher.openUrl(getContext(), cell.url);
	    }
    }
}
