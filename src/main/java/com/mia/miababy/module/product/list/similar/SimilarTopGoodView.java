/*
 * Top row of the similar list, showing the product that was passed in: its image, title, optional
 * spec, price and commission. The adapter calls setData when it binds view type 0.
 */
package com.mia.miababy.module.product.list.similar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.NumberFormatter;

public class SimilarTopGoodView extends RelativeLayout {

	public SimilarTopGoodView(Context context) {
		this(context, null);
	}

	public SimilarTopGoodView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private SimpleDraweeView image;
	private TextView titleText;
	private TextView specText;
	private TextView priceText;
	private TextView commissionText;

	public SimilarTopGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(getContext(), R.layout.product_similar_top_good_item, this);
		setBackgroundResource(R.color.white);
		this.image = (SimpleDraweeView) this.findViewById(R.id.goods_image);
		this.titleText = (TextView) this.findViewById(R.id.goods_title);
		this.specText = (TextView) this.findViewById(R.id.goods_spec);
		this.priceText = (TextView) this.findViewById(R.id.goods_price);
		this.commissionText = (TextView) this.findViewById(R.id.commission);
	}

	public final void setData(SimilarGoodsActivity.SimilarProduct product) {
		// A null product leaves the row showing whatever it already had.
		if(product == null){
			return;
		}

		ImageHelper.display(product.imageUrl, image);
		titleText.setText(product.title);
		// With a spec, the title is limited to one line and the spec is shown; without one, the
		// title may use two lines.
		if(!TextUtils.isEmpty(product.spec)){
			titleText.setMaxLines(1);
			specText.setVisibility(View.VISIBLE);
			specText.setText(product.spec);
		}else{
			specText.setVisibility(View.GONE);
			titleText.setMaxLines(2);
		}

		// The price is formatted by NumberFormatter.format2 and prefixed with the yuan sign.
		priceText.setText("¥" + NumberFormatter.format2(product.price));

		// Commission is shown only to plus members and only when it is non-empty. The text is set
		// either way, so a hidden view still holds it.
		commissionText.setVisibility(UserSession.isPlusMember() && !TextUtils.isEmpty(product.commission)? View.VISIBLE : View.GONE);
		commissionText.setText(product.commission);
	}
}
