/*
 * Row view for one recommended service product. It shows an image sized by its aspect ratio, a
 * price whose first number is enlarged, and the brand joined to the product name. Tapping the row
 * opens the product page for the bound product's id.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceHomeProductView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * The 5dp gap above every row except the first, converted to pixels once.
	 */
	private static final int topSpacing = UiUtils.dpToPx(5f);
	
	private SimpleDraweeView imageView;
	private TextView priceView;
	private TextView descriptionView;
	private MYServiceProductInfo product;

	public ServiceHomeProductView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.service_home_product, this);
		imageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
		priceView = (TextView) this.findViewById(R.id.product_price);
		descriptionView = (TextView) this.findViewById(R.id.product_description);
		this.setOnClickListener(this);
	}

	public final void bindProduct(MYServiceProductInfo product, boolean first) {
		this.product = product;
		// A null product leaves the old content on screen, but taps then do nothing because
		// onClick checks the field.
		if (this.product == null) return;
		// paddings
		this.setPadding(0, first ? 0 : topSpacing, 0, 0);
		// image
		MYImage image = product.getFirstImage();
		// Without an image the view becomes square (ratio 1), and any picture from an earlier bind
		// stays.
		imageView.setAspectRatio(image == null ? 1f : image.getAspectRatio());
		if (image != null) {
			ImageHelper.display(image.getUrl(), imageView);
		}
		// price
		String text = NumberFormatter.format2(product.sale_price) + product.sale_price_desc;
		SpannableString ss = new SpannableString(text);
		// Only the first number is enlarged, to 18dip. For a text such as "99.00 per visit", just
		// "99.00" gets the larger size.
		Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
		if(matcher.find()) {
			ss.setSpan(new AbsoluteSizeSpan(18, true), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
        priceView.setText(ss);
        // The price line is hidden when sale_price is zero or below, even though the text is still
        // set.
        priceView.setVisibility(product.sale_price > 0 ? View.VISIBLE : View.GONE);
		// desc
		String brandName = product.brand_name == null ? "" : product.brand_name;
		String productName = product.name != null ? product.name : "";
		String desc = brandName + productName;
		descriptionView.setText(desc);
		descriptionView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if(product == null) return;
		ActivityLauncher.openServiceProductInfo(getContext(), product.id);
	}
	
}
