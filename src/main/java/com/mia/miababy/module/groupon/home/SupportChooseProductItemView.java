/*
 * Vertical product row for the support group-buy list that fills its child views from a
 * GrouponProductInfo and opens the product's detail page when tapped. bindProduct must run before
 * a click does anything, because it stores the sku as the view's tag and onClick reads it back. An
 * optional click parameter set through setGrouponProductClickParam is sent to event tracking on
 * each such click. The row switches between a sold-out state and an active state with a running
 * countdown.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupportChooseProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private SimpleDraweeView productMark;
    private TextView        productName;
    private TextView        productIntro;
    private TextView        minPersonText;
    private TextView        grouponPrice;
    private TextView        salePrice;
    private TextView        stockText;
    private View            selloutTag;
    private View            spaceView;
    private View            goButton;
    private TextView stateText;
    private TextView goText;
    private GrouponSupportCountDownView countDownView;
    private View countDownContainer;
    private View topSpace;
    private View arrowView;

    /**
     * Optional; while null, clicks open the product without a tracking event.
     */
    private GrouponProductClickParam clickParam;

    /**
     * Inflates the row layout into this view and looks up each child once, so binding does no
     * further searches.
     */
    public SupportChooseProductItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(this.getContext(), R.layout.groupon_support_product_item, this);
        productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        productMark = (SimpleDraweeView)this.findViewById(R.id.product_mark);
        productName = (TextView) this.findViewById(R.id.product_name);
        productIntro = (TextView) this.findViewById(R.id.product_intro);
        minPersonText = (TextView) this.findViewById(R.id.min_person);
        grouponPrice = (TextView) this.findViewById(R.id.groupon_price);
        salePrice = (TextView) this.findViewById(R.id.sale_price);

        this.setOnClickListener(this);

        selloutTag = this.findViewById(R.id.sellout_tag);
        spaceView = this.findViewById(R.id.space);
        goButton = this.findViewById(R.id.go);
        goText = (TextView) this.findViewById(R.id.go_text);


        countDownView = (GrouponSupportCountDownView)this.findViewById(R.id.count_down);
        countDownContainer = this.findViewById(R.id.count_down_container);
        topSpace = this.findViewById(R.id.top_space);
        stockText = (TextView)this.findViewById(R.id.stock);
        stateText = (TextView)this.findViewById(R.id.state);
        arrowView = this.findViewById(R.id.arrow);
    }

    /**
     * Both the sold-out and active branches set every state-dependent view, so a reused row keeps
     * no state from the product it showed before.
     */
    public final void bindProduct(GrouponProductInfo data, boolean showTopSpace) {
        topSpace.setVisibility(showTopSpace ? VISIBLE : GONE);
        ImageHelper.display(data.picture, productImage);
        if (data.mark_url != null) {
            // The mark is sized to half its declared width and height in dp, with integer
            // division: a 61 by 40 mark becomes 30 by 20 dp; an empty url hides it.
            productMark.setVisibility(TextUtils.isEmpty(data.mark_url.getUrl()) ? GONE: VISIBLE);
            UiUtils.setLayoutSize(productMark, UiUtils.dpToPx(data.mark_url.getWidth() / 2), UiUtils.dpToPx(data.mark_url.getHeight() / 2));
            ImageHelper.display(data.mark_url.getUrl(), productMark);
        } else {
            productMark.setVisibility(GONE);
        }
        productName.setText(data.name);
        productIntro.setText(data.intro);

        minPersonText.setText(ResourceStrings.getString(R.string.groupon_support_product_min_person,data.min_person));

        String text = "¥" + NumberFormatter.format2(data.groupon_price);
        SpannableString spannable = new SpannableString(text);

        // enlarge the numeric part of the price
        Pattern pattern = Pattern.compile("(\\d|\\.)+");
        // The first run of digits and dots is set to 21sp; if the price formats as "12.90", the
        // span covers "12.90" and "¥" keeps the normal size.
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            int fontSize = UiUtils.spToPx(21);
            spannable.setSpan(new AbsoluteSizeSpan(fontSize), matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        grouponPrice.setText(spannable);

        String strPrice = ResourceStrings.getString(R.string.groupon_support_product_sale_price, NumberFormatter.format2(data.sale_price));
        // The sale price line is struck through by the shared span builder.
        salePrice.setText(new SpanUtils.SpannableBuilder(strPrice, 3).setStrikethrough().build());
        // onClick reads this tag to open the detail page.
        this.setTag(data.sku);

        boolean isSellout = data.isSellout();
        // Sold-out rows disable the go button, hide the arrow and countdown, and show the sold-out
        // text in both labels, with the state label in red; their countdown is not started.
        if (isSellout) {
            selloutTag.setVisibility(VISIBLE);
            goButton.setEnabled(false);
            arrowView.setVisibility(GONE);
            goText.setText(R.string.groupon_home_product_go_sellout);
            stateText.setTextColor(0xFFFF4A4A);
            stateText.setText(R.string.groupon_home_product_go_sellout);
            countDownView.setVisibility(View.GONE);
        } else {
            selloutTag.setVisibility(GONE);
            goButton.setEnabled(true);
            stateText.setTextColor(0xFF666666);
            arrowView.setVisibility(VISIBLE);
            goText.setText(R.string.groupon_home_product_go);
            stateText.setText(R.string.groupon_support_product_count_down);
            countDownView.setVisibility(View.VISIBLE);
            // Restarts the countdown from the product's start time and remaining seconds each time
            // an active product is bound.
            countDownView.start(data.startTime, data.remaining_second);
        }
        // The stock label is hidden at exactly zero, but its text is still filled in.
        stockText.setVisibility(data.remaining_stock == 0 ? GONE : VISIBLE);
        stockText.setText(ResourceStrings.getString(R.string.groupon_support_product_stock, data.remaining_stock));
    }

    @Override
    public void onClick(View v) {
        // Without a non-empty sku tag the click is ignored, which includes any click before
        // bindProduct.
        String sku = (String) this.getTag();
        if (!TextUtils.isEmpty(sku)) {
            if (this.clickParam != null) {
                EventTracker.onEventGrouponProductClick(this.clickParam);
            }
            ActivityLauncher.openProductDetail(this.getContext(), sku);
        }
    }

    public void setGrouponProductClickParam(GrouponProductClickParam clickParam){
        this.clickParam = clickParam;
    }
}
