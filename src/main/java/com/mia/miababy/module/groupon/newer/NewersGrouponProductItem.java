/*
 * Builds a product card row for the invite list. bind fills in the name, sold label, prices,
 * commission, sold-out tag and background style from one groupon card, and keeps the product info
 * as the view's tag. Only the invite button listens for clicks; it reads that tag and opens the
 * product detail page by sku. If the image fails to load, ProductImageLoadCallback loads it again
 * with a plain display call.
 */
package com.mia.miababy.module.groupon.newer;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.ImageSpanBuilder;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewersGrouponProductItem extends LinearLayout implements View.OnClickListener {
    private TextView nameView;
    private TextView pinLabelView;
    private TextView priceView;
    private TextView commissionView;
    private DeleteLineTextView oldPriceView;
    SimpleDraweeView imageView;
    private TextView inviteButton;
    private RelativeLayout mainView;
    private LinearLayout outlineView;
    private View selloutView;

    public NewersGrouponProductItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.newers_groupon_product_item, this);
        nameView = (TextView) findViewById(R.id.product_name);
        pinLabelView = (TextView) findViewById(R.id.pin_label);
        priceView = (TextView) findViewById(R.id.groupon_price);
        commissionView = (TextView) findViewById(R.id.commission);
        oldPriceView = (DeleteLineTextView) findViewById(R.id.olders_price);
        imageView = (SimpleDraweeView) findViewById(R.id.product_image);
        inviteButton = (TextView) findViewById(R.id.invite_btn);
        mainView = (RelativeLayout) findViewById(R.id.main_view);
        outlineView = (LinearLayout) findViewById(R.id.outline_view);
        selloutView = findViewById(R.id.sellout_tag);
        this.inviteButton.setOnClickListener(this);
    }

    public final void bind(GrouponCardInfo item, int type){
        GrouponProductInfo info = item.groupon_card;
        // onClick uses this tag to find the product of the last bind, since the row view is reused
        // for other items.
        this.setTag(info);
        ImageHelper.displayWithListener(info.picture, imageView, new ProductImageLoadCallback(this, info));
        // The promotion text is drawn as an image tag over its own character range; without a
        // special_promotion_desc only the name is shown.
        if (info.special_promotion_desc == null) {
            this.nameView.setText(info.name);
        } else {
            // The span covers characters 0 up to the length of the promotion text. With a
            // 4-character promotion text, characters 0 to 3 become the image tag and the space
            // separates it from the name.
            this.nameView.setText(new SpannableBuilder(info.special_promotion_desc + " " + info.name,0, info.special_promotion_desc.length()).setCustomSpan(
                    new ImageSpanBuilder(R.drawable.groupon_newer_tag_bg, info.special_promotion_desc).setTextColor(Color.WHITE)
                            .setTextSize(11F).setSpacing(3F).setHeightPadding(1.5F).build()).build());
        }
        // The sold label is hidden when sold_words is null or empty; setText still runs in both
        // cases.
        this.pinLabelView.setVisibility(TextUtils.isEmpty(info.sold_words) ? View.GONE : View.VISIBLE);
        this.pinLabelView.setText(info.sold_words);
        String price = "¥ " + NumberFormatter.formatPrice(info.groupon_price);
        SpannableString spannablePrice = new SpannableString(price);
        // Only the first run of digits and dots is enlarged to 19sp. For example, if formatPrice
        // gave 12.5, the text is "¥ 12.5" and characters 2 to 5 are enlarged, so the currency sign
        // stays small.
        Matcher matcher = Pattern.compile("(\\d|\\.)+").matcher(price);
        if (matcher.find()) {
            spannablePrice.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(19f)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(spannablePrice);
        // The commission text is set for every card but shown only to plus members.
        commissionView.setText(CryptoUtils.decodeWithPrefixChecked(info.extend_f));
        commissionView.setVisibility(UserSession.isPlusMember() ? View.VISIBLE : View.GONE);
        // Unlike the group price, the old price has no space after the currency sign and no size
        // span.
        this.oldPriceView.setText("¥" + NumberFormatter.formatPrice(info.sale_price));

        // The type comes from the adapter: 0 gives the top background with a tinted outline, 2
        // gives the bottom background, and any other value gives plain white. Both of the last two
        // clear the outline, so a reused view keeps no tint.
        if(type == 0){
            mainView.setBackgroundResource(R.drawable.newers_groupon_product_top_bg);
            outlineView.setBackgroundColor(0xfffff6f6);
        }else if(type == 2){
            mainView.setBackgroundResource(R.drawable.newers_groupon_product_bottom_bg);
            outlineView.setBackgroundResource(R.color.transparent);
        }else{
            mainView.setBackgroundColor(0xffffffff);
            outlineView.setBackgroundResource(R.color.transparent);
        }

        // The sold-out tag is set on every bind, so a reused view does not keep a stale one.
        selloutView.setVisibility(info.isSellout() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        GrouponProductInfo info = (GrouponProductInfo) getTag();
        if(info != null){
            ActivityLauncher.openProductDetail(getContext(), info.sku);
        }
    }
}
