/*
 * Renders one exchangeable goods as a vertical white card and opens its product detail page on
 * tap. bind copies an MibeanExchangeGoods into the image, activity badge, title with optional tag,
 * sold-out icon, description and two prices. It also keeps the goods object so that onClick can
 * read its item_id.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.model.MibeanExchangeGoods;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class MemberMibeanGoodItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView goodsImage;
    ImageView tipsIcon;
    private TextView titleView;
    private ImageView sellOutIcon;
    private TextView descView;
    private TextView deductionPriceView;
    private TextView marketPriceView;

    /**
     * The last non-null goods passed to bind; onClick reads its item_id.
     */
    private MibeanExchangeGoods goods;

    public MemberMibeanGoodItemView(Context context) {
        this(context, null);
    }

    public MemberMibeanGoodItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberMibeanGoodItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.member_mibean_goods_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);
        this.goodsImage = (SimpleDraweeView) this.findViewById(R.id.goodsImage);
        this.tipsIcon = (ImageView) this.findViewById(R.id.tips_icon);
        this.sellOutIcon = (ImageView) this.findViewById(R.id.sellOutIcon);
        this.titleView = (TextView) this.findViewById(R.id.goodsTitle);
        this.descView = (TextView) this.findViewById(R.id.desc);
        this.deductionPriceView = (TextView) this.findViewById(R.id.deduction_price);
        this.marketPriceView = (TextView) this.findViewById(R.id.market_price);
        this.setOnClickListener(this);
    }

    public final void bind(MibeanExchangeGoods goods) {
        // A null goods leaves the card showing whatever was bound before.
        if (goods == null) return;

        this.goods = goods;
        // Stays null when there is no picture or its url is empty, and that null is what
        // ImageHelper.display receives.
        String url = null;
        if (goods.pic != null && ! TextUtils.isEmpty(goods.pic.getUrl())) {
            url = goods.pic.getUrl();
        }
        ImageHelper.display(url, this.goodsImage);

        if (goods.item_activity_sign != null && !goods.item_activity_sign.isEmpty()) {
            // Only the first activity sign is used. Its bitmap arrives through
            // GoodItemImageCallback, while the badge view is made visible at once.
            ImageHelper.loadBitmapWithCallback(goods.item_activity_sign.get(0).pic, new GoodItemImageCallback(this));
            this.tipsIcon.setVisibility(VISIBLE);
        } else {
            this.tipsIcon.setVisibility(GONE);
        }

        // Only the first item sign serves as the title tag.
        MYProductMark tag = goods.item_sign != null && goods.item_sign.size() > 0 ? goods.item_sign.get(0) : null;
        // With a tag named "Hot" and the title "Cup" the text is " Hot  Cup". The range from 0 to
        // the name length plus 2, here 0 to 5, covers " Hot ", so MarkTagSpan draws its background
        // at 9dp over the name with one space on each side. The second space separates the tag
        // from the title.
        this.titleView.setText(TextUtils.isEmpty(tag != null ? tag.name : null) ? new SpannableString(goods.title) : new SpanUtils.SpannableBuilder(String.format(" %s  %s", tag.name, goods.title),0, tag.name.length() + 2).setSizeDp(9).setCustomSpan(new MemberMibeanGoodsSmallItemView.MarkTagSpan()).build());

        // Status 0 hides the sold-out icon and status 2 shows it; any other status leaves the icon
        // as it was.
        if (goods.status == 0) {
            this.sellOutIcon.setVisibility(GONE);
        }else if (goods.status == 2) {
            this.sellOutIcon.setVisibility(VISIBLE);
        }

        this.descView.setText(goods.mibean_txt);
        String priceStr = "¥" + NumberFormatter.format2(goods.sale_price);
        // Sale price with the currency sign, given an absolute size of 10sp through the builder.
        this.deductionPriceView.setText(new SpanUtils.SpannableBuilder(priceStr, "¥", (byte) 0)
                .setAbsoluteSize(UiUtils.spToPx(10)).build());
        // The market price is struck through over its whole length, starting at index 0.
        priceStr = "¥" + NumberFormatter.format2(goods.market_price);
        this.marketPriceView.setText(new SpanUtils.SpannableBuilder(priceStr, 0)
                .setStrikethrough().build());
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openProductDetail(getContext(), this.goods.item_id);
    }
}
