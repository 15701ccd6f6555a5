/*
 * Horizontal strip that lays out product cells side by side, each inflated from
 * three_row_product_item and weighted equally out of a weight sum of 3. setData builds one cell
 * per product and tags it with its MYProductInfo, and the strip itself is the click listener of
 * every cell. onClick uses the tapped cell's child index to log the matching ProductClickParam,
 * then opens that product's detail page from the tag. The list given to setClickParams must be in
 * the same order as the products for that index lookup to match.
 */
package com.mia.miababy.module.product.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.utils.log.LogHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThreeRowProductView extends LinearLayout implements View.OnClickListener {

	private Context context;

	public ThreeRowProductView(Context context) {
		this(context, null);
	}

	public ThreeRowProductView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ThreeRowProductView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Each cell weighs 1 out of 3, so each takes a third of the width; with fewer than three
		// products the remaining third or two thirds stay empty.
		this.setWeightSum(3f);
	}

	@Override
	public void onClick(View v) {
		// The tapped cell's position among the strip's children, which equals the product's
		// position only while setData is the only source of children.
		int i = this.indexOfChild(v);
		// Logging is skipped when no click params were set or the list is too short for this
		// index; the product detail still opens.
		if(this.clickParams != null && i < this.clickParams.size()){
            LogHelper.onEventProductClick(this.clickParams.get(i));
        }

		MYProductInfo productInfo = (MYProductInfo) v.getTag();
		ActivityLauncher.openProductDetail(this.getContext(), productInfo.getId());
	}

    private List<ProductClickParam> clickParams;
    public void setClickParams(List<ProductClickParam> clickParams) {
        this.clickParams = clickParams;
    }

	/**
	 * Every element must be an MYProductInfo or the cast throws; cells are appended after any
	 * children already present, since nothing here removes them.
	 */
	public void setData(List<Object> product) {
		for (int i = 0; i < product.size(); i++) {
			MYProductInfo obj = (MYProductInfo) product.get(i);
			LinearLayout view = (LinearLayout) View.inflate(context,
					R.layout.three_row_product_item, null);
			view.setPadding(UiUtils.dpToPx(5), UiUtils.dpToPx(10), UiUtils.dpToPx(5), UiUtils.dpToPx(5));
			view.setOnClickListener(this);
			SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.product_image);
            ProductMarkView promotionView = (ProductMarkView) view.findViewById(R.id.mark_view);
			TextView nameView = (TextView) view.findViewById(R.id.name);
			TextView priceView = (TextView) view.findViewById(R.id.price);
			ImageLoader.display(obj.getFirstPic(), imageView);
            promotionView.setMarks(null, null, obj.customMark);

			nameView.setText(obj.name);
			SpannableString price = new SpannableString(context.getString(R.string.rmb) + obj.getSalePrice());
            Matcher matcher = Pattern.compile("").matcher(price);
            if(matcher.find()) {
                int sizeSpan = getResources().getDimensionPixelSize(R.dimen.text_maxsize);
                price.setSpan(new AbsoluteSizeSpan(sizeSpan), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
			priceView.setText(price);
			// The tag is how onClick gets back the product for a tapped cell.
			view.setTag(obj);

			// Zero width with weight 1 lets the parent divide the width by weight alone.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1f;
			this.addView(view, layoutParams);
		}
	}

}
