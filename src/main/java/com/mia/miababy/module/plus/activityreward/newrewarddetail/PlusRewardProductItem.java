/*
 * Renders one product row of a reward detail list. The row shows an image, a title with the brand
 * and an optional promotion badge, the sale price, a profit line for plus members, and a row of
 * tags. Taps on the row or its share button open the product detail page once bindProduct has
 * stored a product with an id. refreshTags rebuilds the tag row from scratch on every bind, and
 * createTagView produces uniformly styled small labels.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

public class PlusRewardProductItem extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView imageView;

    private LinearLayout tagLayout;
    private TextView priceView;
    private TextView titleView;
    private TextView profitText;
    private MYProductInfo product;

    public PlusRewardProductItem(Context context) {
        super(context);
        initView();
    }

    public PlusRewardProductItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlusRewardProductItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view, then caches the children. The share button and the row
     * itself share one click handler.
     */
    private void initView() {
        this.setOrientation(HORIZONTAL);
        View.inflate(this.getContext(), R.layout.plus_reward_product_item, this);
        this.setBackgroundResource(R.drawable.customer_shadow_white_10);
        this.imageView = (SimpleDraweeView) findViewById(R.id.image);
        this.titleView = (TextView) findViewById(R.id.title);
        this.tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        this.priceView = (TextView) findViewById(R.id.price);
        this.profitText = (TextView) findViewById(R.id.profit_text);
        findViewById(R.id.share).setOnClickListener(this);
        setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // A null product or an empty id makes the tap a no-op, as before the first bind.
        if (this.product != null && !TextUtils.isEmpty(product.id)) {
            ActivityLauncher.openProductDetail(getContext(), product.id);
        }
    }

    public final void bindProduct(MYProductInfo product) {
        this.product = product;
        ImageHelper.display(product.getFirstPic(), imageView);
        StringBuilder builder = new StringBuilder();
        // The title reads brand name, a space, then product name; without a brand name only the
        // product name remains.
        if (this.product.brand != null && !TextUtils.isEmpty(this.product.brand.name)) {
            builder.append(this.product.brand.name);
            builder.append(" ");
        }
        builder.append(this.product.name);
        if (!TextUtils.isEmpty(this.product.special_promotion_desc)) {
            // The badge text is prepended with a space, and the span covers exactly its
            // characters. For example, badge "Hot", brand "Acme" and name "Cup" give "Hot Acme
            // Cup", with the image span over indices 0 to 3.
            String str = this.product.special_promotion_desc + " " + builder.toString();
            ImageSpan span = new SpanUtils.ImageSpanBuilder(R.drawable.two_category_hot_list_tag_bg,
                                                            this.product.special_promotion_desc)
                    .setTextColor(0xFFEA4141).setTextSize(9.0f).setSpacing(2.0f)
                    .setHeightPadding(1.5f).build();
            SpannableString spannableString =
                    new SpanUtils.SpannableBuilder(str, 0, this.product.special_promotion_desc.length())
                            .setCustomSpan(span)
                            .build();
            this.titleView.setText(spannableString);
        } else {
            this.titleView.setText(builder.toString());
        }
        // Only the first character, the currency sign, is resized to 12 sp; for example, "¥99"
        // keeps "99" at the view's default size.
        this.priceView.setText(
                new SpanUtils.SpannableBuilder("¥" + this.product.getSalePrice(), 0, 1)
                        .setAbsoluteSize(UiUtils.spToPx(12f))
                        .build()
        );

        // extend_f is shown only after decoding through CryptoUtils, and non-members never see the
        // line.
        this.profitText.setText(CryptoUtils.decodeWithPrefixChecked(this.product.extend_f));
        this.profitText.setVisibility(!UserSession.isPlusMember() ? View.GONE : View.VISIBLE);
        this.refreshTags();
    }

    private void refreshTags() {
        // Cleared first because rows are rebound on recycling; otherwise tags would pile up across
        // binds.
        this.tagLayout.removeAllViews();
        // Tags are added in a fixed order: self tag, special label, business mode, promotion
        // descriptions, then the non-self tag.
        if (product.isSelf()) {
            tagLayout.addView(createTagView(product.getIsSelfStr()));
        }
        if (!TextUtils.isEmpty(product.special_self_label)) {
            tagLayout.addView(createTagView(product.special_self_label));
        }
        if (!TextUtils.isEmpty(product.business_mode)) {
            tagLayout.addView(createTagView(product.business_mode));
        }
        product.clearPromotionList();
        if (product.promotion_range_list != null) {
            for (int i = 0; i < product.promotion_range_list.size(); i++) {
                TextView tagView = createTagView(product.promotion_range_list.get(i).promotion_desc);
                // Promotion entries with an empty description produce no view and are skipped.
                if (tagView != null) {
                    tagLayout.addView(tagView);
                }
            }
        }
        // Non-self products get the getIsSelfStr label at the end, but only when the online config
        // enables it.
        if (!product.isSelf() && OnlineConfigCache.getOnlineConfig().showNonBusiness()) {
            tagLayout.addView(createTagView(product.getIsSelfStr()));
        }
    }

    private TextView createTagView(String tag) {
        // Returns null for empty text, so callers must handle the null.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        TextView textView = new TextView(getContext());
        textView.setTextSize(9f);
        textView.setTextColor(0xFF4E91FE);
        textView.setBackgroundResource(R.drawable.plus_reward_product_item_tag_bg);
        // The same 6 dp serves as horizontal padding and as the right margin that separates tags.
        int padding = UiUtils.dpToPx(6f);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = padding;
        textView.setLayoutParams(params);
        return textView;
    }
}
