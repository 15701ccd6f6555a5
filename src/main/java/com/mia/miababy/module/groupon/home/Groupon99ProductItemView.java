/*
 * List card for a single groupon product, with an optional grey style. All three constructors go
 * through initViews, which inflates the card, looks up its views and registers the card as its own
 * click listener. enableGreyStyle sets a flag that bindProduct reads to pick the background and to
 * allow the single-buy price line. bindProduct sets each view's text and visibility from the
 * product, sizes the price digits up, stores the product as the tag and finally shows the tag row
 * from the visibilities it has just set. onClick opens the groupon or the product detail in the
 * same way as the header tile.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Groupon99ProductItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView productImage;
    private TextView productNameView;
    private TextView productIntroView;
    private TextView soldWordsView;
    private TextView grouponPriceView;
    private TextView salePriceView;
    private TextView chaodiView;
    private View selloutTagView;
    private TextView businessModeView;
    private TextView freeGrouponTextView;
    private TextView colorNumView;
    private TextView commissionView;
    private View colorNumContainer;
    private LinearLayout tagLayout;
    private RelativeLayout container;
    private TextView discountView;
    /**
     * Set only by enableGreyStyle and never cleared, so once it is enabled every later bind of
     * this card uses the grey style.
     */
    private boolean greyBackground;

    public Groupon99ProductItemView(Context context) {
        super(context);
        this.initViews();
    }

    public Groupon99ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public Groupon99ProductItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.groupon_99_list_header_view, this);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.productNameView = (TextView) findViewById(R.id.product_name);
        this.productIntroView = (TextView) findViewById(R.id.product_intro);
        this.soldWordsView = (TextView) findViewById(R.id.sold_words);
        this.grouponPriceView = (TextView) findViewById(R.id.groupon_price);
        this.salePriceView = (TextView) findViewById(R.id.sale_price);
        this.chaodiView = (TextView) findViewById(R.id.chaodi);
        this.setOnClickListener(this);
        this.selloutTagView = findViewById(R.id.sellout_tag);
        this.businessModeView = (TextView) findViewById(R.id.business_mode);
        this.freeGrouponTextView = (TextView) findViewById(R.id.free_groupon_text);
        this.colorNumView = (TextView) findViewById(R.id.color_num);
        this.colorNumContainer = findViewById(R.id.color_num_container);
        this.commissionView = (TextView) findViewById(R.id.commission);
        this.tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        this.container = (RelativeLayout) findViewById(R.id.container);
        this.discountView = (TextView) findViewById(R.id.discount);
    }

    /**
     * Affects only binds made after this call; there is no way to turn the grey style off again.
     */
    public final void enableGreyStyle() {
        this.greyBackground = true;
    }

    public final void bindProduct(GrouponProductInfo item) {
        ImageHelper.display(item.picture, this.productImage);
        if (this.greyBackground) {
            // In the default style the background is never set here, so the card keeps the
            // background from its layout.
            this.container.setBackgroundResource(R.drawable.groupon_99_product_item_grey_10bg);
        }
        this.colorNumContainer.setVisibility(item.isShowColorNums() ? VISIBLE : GONE);
        this.colorNumView.setText(item.colour_nums + "");
        this.productNameView.setText(item.name);
        if (!TextUtils.isEmpty(item.special_promotion_desc)) {
            this.freeGrouponTextView.setVisibility(View.VISIBLE);
            this.freeGrouponTextView.setText(item.special_promotion_desc);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout; this visibility is
            // also read at the end of bindProduct to decide the tag row.
            this.freeGrouponTextView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.sold_words)) {
            this.soldWordsView.setVisibility(View.VISIBLE);
            this.soldWordsView.setText(item.sold_words);
        } else {
            this.soldWordsView.setVisibility(View.INVISIBLE);
        }

        // Discount text and commission text never show together: a discounted product hides the
        // commission view.
        if (item.isDiscount()) {
            this.discountView.setVisibility(View.VISIBLE);
            this.discountView.setText(item.pro_discount);
            this.commissionView.setVisibility(GONE);
        } else {
            this.discountView.setVisibility(View.GONE);
            // The commission text comes from extend_f through CryptoUtils.decodeWithPrefixChecked,
            // and it is shown only to plus members.
            this.commissionView.setText(CryptoUtils.decodeWithPrefixChecked(item.extend_f));
            this.commissionView.setVisibility(UserSession.isPlusMember() ? VISIBLE : GONE);
        }

        if (!TextUtils.isEmpty(item.special_sign)) {
            this.chaodiView.setText(item.special_sign);
            this.chaodiView.setBackgroundResource(item.special_sign.length() > 2 ? R.drawable.groupon_item_bg : R.drawable.groupon_item_bg_2);
            this.chaodiView.setVisibility(View.VISIBLE);
        } else {
            this.chaodiView.setVisibility(View.GONE);
        }
        // A sale price counts only when it is non-empty and the user is either not a plus member
        // or has no extend_f. For example, a plus member whose product has an extend_f never sees
        // it, and even when it counts it appears only in the grey style.
        if (!TextUtils.isEmpty(item.sale_price) && (!UserSession.isPlusMember() || TextUtils.isEmpty(item.extend_f))) {
            if (!this.greyBackground) {
                this.salePriceView.setVisibility(GONE);
            } else {
                // Fixed label followed by the yen sign and the formatted sale price.
                String content = String.format("单买价 ¥%s", NumberFormatter.format3(item.sale_price));
                this.salePriceView.setText(content);
                this.salePriceView.setVisibility(VISIBLE);
            }
        } else {
            this.salePriceView.setVisibility(GONE);
        }

        // the numeric part of the price is drawn larger
        String price = "¥ " + NumberFormatter.format3(item.groupon_price);
        SpannableString spanPrice = new SpannableString(price);
        // find runs once, so only the first run of digits and dots is enlarged; for a price text
        // of ¥ 12.5 the span covers 12.5.
        Matcher m = Pattern.compile("(\\d|\\.)+").matcher(price);
        if(m.find()) {
            // AbsoluteSizeSpan built without its dip flag takes pixels, hence the conversion from
            // 18sp.
            int size = UiUtils.spToPx(18f);
            spanPrice.setSpan(new AbsoluteSizeSpan(size), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.grouponPriceView.setText(spanPrice);
        // The tag is what onClick reads to choose the detail page.
        this.setTag(item);
        if (item.isSellout()) {
            this.selloutTagView.setVisibility(View.VISIBLE);
        } else {
            this.selloutTagView.setVisibility(View.GONE);
        }
        // Shown for self-run products, or for any product when the online config enables
        // non-business labels; the text from getIsSelfStr is set in both cases.
        this.businessModeView.setVisibility(item.isSelf() || OnlineConfigCache.getOnlineConfig().showNonBusiness() ? VISIBLE : GONE);
        this.businessModeView.setText(item.getIsSelfStr());

        // Must run after both visibilities above are settled. When neither label shows, the row
        // becomes INVISIBLE, which keeps its height so cards stay aligned.
        if (this.businessModeView.getVisibility() == View.VISIBLE || this.freeGrouponTextView.getVisibility() == View.VISIBLE) {
            this.tagLayout.setVisibility(View.VISIBLE);
        } else {
            this.tagLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        GrouponProductInfo item = (GrouponProductInfo)this.getTag();
        if (item != null) {
            // A non-empty groupon_son_id opens the groupon detail, otherwise the product detail
            // opens by sku; with no tag yet bound, a tap does nothing.
            if (!TextUtils.isEmpty(item.groupon_son_id)) {
                ActivityLauncher.openGrouponDetail(this.getContext(), item.groupon_son_id, false);
            } else {
                ActivityLauncher.openProductDetail(this.getContext(), item.sku);
            }
        }
    }
}
