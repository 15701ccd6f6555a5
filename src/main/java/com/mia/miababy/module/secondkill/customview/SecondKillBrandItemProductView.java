/*
 * One product cell of a brand card. The constructor inflates a vertical layout and caches its
 * image, sold-out tag, sales bar and two price views, and setData fills them from a
 * SecondListItemInfo. A null item returns early and leaves whatever an earlier bind displayed.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TextViewUtils;

public class SecondKillBrandItemProductView extends LinearLayout{

	private SimpleDraweeView productImage;
	private ImageView sellOutTag;
	private ProgressBar progressBar;
	private TextView payPrice;
	private DeleteLineTextView originalPrice;

	public SecondKillBrandItemProductView(Context context) {
		this(context, null);
	}

	public SecondKillBrandItemProductView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SecondKillBrandItemProductView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(VERTICAL);
		
		inflate(getContext(), R.layout.second_kill_brand_item_product_layout, this);

		productImage = (SimpleDraweeView) findViewById(R.id.skuImage);
		sellOutTag = (ImageView) findViewById(R.id.sellout_tag);
		progressBar = (ProgressBar) findViewById(R.id.item_progressbar);
		payPrice = (TextView) findViewById(R.id.pay_price);
		originalPrice = (DeleteLineTextView) findViewById(R.id.orignal_price);
	}
	
	/**
	 * GONE rather than INVISIBLE lets the layout reclaim the bar's space.
	 */
	public final void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? VISIBLE : GONE);
	}
	
	public void setData(final SecondListItemInfo info){
		if (info == null) {
			return;
		}
		
		// The image is set before the sale-bar check, so it updates even when salePercentBarInfo
		// is null.
		ImageHelper.display(info.productPic, productImage);
		
		SecondKillSalePercentInfo salePercent = info.salePercentBarInfo;
		if (salePercent != null) {
			// The fraction is scaled to a 0–100 progress value and truncated, e.g. 0.456 becomes
			// 45; without salePercent the bar is emptied.
			int value = (int) (salePercent.salePercent * 100);
			progressBar.setProgress(value);
		} else {
			progressBar.setProgress(0);
		}

		// Each price is the ¥ sign followed by format2 of the raw number, with an empty string as
		// the fallback.
		TextViewUtils.setTextOrFallback(payPrice, "¥" + NumberFormatter.format2(info.productActivePrice), "");
		TextViewUtils.setTextOrFallback(originalPrice, "¥" + NumberFormatter.format2(info.productMarketPrice), "");
		// The sold-out tag is hidden only when productStock equals exactly 1. Any other value,
		// such as 0 or 5, shows it.
		sellOutTag.setVisibility(info.productStock == 1 ? GONE : VISIBLE);
	}
}
