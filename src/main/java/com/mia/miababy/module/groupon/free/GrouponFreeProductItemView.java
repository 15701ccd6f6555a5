/*
 * A card for one free-order product. setData fills in the image, the optional corner mark, the
 * name, the intro, the sold words with their number highlighted, and the struck-through price, and
 * stores the sku as the view's tag. onClick reads the tag back, records a tracking event if a
 * click parameter was set, and opens the product detail page. Without a sku, a tap does nothing.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GrouponFreeProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private SimpleDraweeView markView;
    private TextView nameView;
    private TextView introView;
    private TextView soldView;
    private TextView priceView;
    /**
     * Optional. When it is null, a tap still opens the detail page but records no tracking event.
     */
    private GrouponProductClickParam clickParam;
    public GrouponFreeProductItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.inflate(this.getContext(), R.layout.groupon_free_product_item, this);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.markView = (SimpleDraweeView) this.findViewById(R.id.product_mark);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.introView = (TextView) this.findViewById(R.id.product_intro);
        this.soldView = (TextView) this.findViewById(R.id.sold_words);
        this.priceView = (TextView) this.findViewById(R.id.groupon_price);

        this.setOnClickListener(this);
    }

    public final void setData(GrouponProductInfo productInfo) {
        ImageHelper.display(productInfo.picture, this.imageView);
        if (productInfo.mark_url != null) {
            // The mark is hidden when its URL is empty, but its size and image are still set on
            // it.
            markView.setVisibility(TextUtils.isEmpty(productInfo.mark_url.getUrl()) ? View.GONE : View.VISIBLE);
            // The mark's width and height from the data are halved and then converted from dp to
            // pixels. For example, 80 by 40 becomes 40 by 20 dp.
            UiUtils.setLayoutSize(markView, UiUtils.dpToPx(productInfo.mark_url.getWidth() / 2), UiUtils.dpToPx(productInfo.mark_url.getHeight() / 2));
            ImageHelper.display(productInfo.mark_url.getUrl(), markView);
        } else {
            markView.setVisibility(View.GONE);
        }
        this.nameView.setText(productInfo.name);
        this.introView.setText(productInfo.intro);

        if (TextUtils.isEmpty(productInfo.sold_words)) {
			// Clears the text so a reused view does not keep the previous product's sold words.
			this.soldView.setText("");
		} else {
        	SpannableString soldWordsS = new SpannableString(productInfo.sold_words);
	        // Matches the first run of digits, dots or 万. For example, in "已售1.2万件" only "1.2万" is
	        // coloured. Any later runs stay plain.
	        Pattern p = Pattern.compile("(\\d|\\.|万)+");
	        Matcher soldWordsM = p.matcher(productInfo.sold_words);
	        if (soldWordsM.find()) {
		        // 0xFFFF4A4A is an opaque red.
		        soldWordsS.setSpan(new ForegroundColorSpan(0xFFFF4A4A),
                        soldWordsM.start(), soldWordsM.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        }

		    this.soldView.setText(soldWordsS);

        }

        String price = ResourceStrings.getString(R.string.groupon_free_product_groupon_price,
                NumberFormatter.format2(productInfo.groupon_price));
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(price, 4);
        this.priceView.setText(builder.setStrikethrough().build());
        // onClick reads this tag back as the sku, so the sku is what links a tap to a product.
        this.setTag(productInfo.sku);
    }

    @Override
    public void onClick(View view) {
        final String sku = (String) this.getTag();
        // A row with a null or empty sku ignores taps.
        if (!TextUtils.isEmpty(sku)) {
            if (clickParam != null) {
                EventTracker.onEventGrouponProductClick(clickParam);
            }
            ActivityLauncher.openAllProductDetail(this.getContext(), sku, ProductApi.ProductType.is_group_free);
        }
    }

    public void setGrouponProductClickParam(GrouponProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
