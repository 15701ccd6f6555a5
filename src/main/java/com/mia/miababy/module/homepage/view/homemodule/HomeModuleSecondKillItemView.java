/*
 * Displays one product tile. bind copies a SecondListItemInfo into an image, a title that it then
 * hides, a price line with a resized yen sign, a struck-through market price, and a status icon or
 * stock label chosen by tabStatus. The constructor inflates the layout into this vertical
 * LinearLayout and caches the six child views, so bind only sets content and visibility and can be
 * called again on the same instance.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.PriceUtils;

public class HomeModuleSecondKillItemView extends LinearLayout {

    private SimpleDraweeView picView;
    private ImageView statusIcon;
    private TextView stockText;
    private MiaTextView titleText;
    private TextView activePriceText;
    private DeleteLineTextView marketPriceText;

    private SecondListItemInfo itemInfo;

    public HomeModuleSecondKillItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        inflate(context, 2130969253, this);

        this.picView = (SimpleDraweeView) this.findViewById(R.id.pic_view);
        this.statusIcon = (ImageView) this.findViewById(R.id.status_view);
        this.stockText = (TextView) this.findViewById(R.id.stock_text);
        this.titleText = (MiaTextView) this.findViewById(R.id.item_title);
        this.activePriceText = (TextView) this.findViewById(R.id.item_active_price);
        this.marketPriceText = (DeleteLineTextView) this.findViewById(R.id.item_market_price);
    }

    /**
     * A null item is ignored and the previous content stays on screen. Otherwise itemInfo is
     * replaced and each field below is rewritten, except stockText, which changes only for
     * tabStatus 1.
     */
    public final void bind(SecondListItemInfo itemInfo) {
        if (itemInfo != null) {
            this.itemInfo = itemInfo;
            ImageHelper.display(this.itemInfo.productPic, this.picView);
            this.titleText.setText(this.itemInfo.productTitle);
            this.titleText.setVisibility(GONE);

            String activePrice = "¥".concat(PriceUtils.formatPrice(this.itemInfo.productActivePrice));
            // SpannableBuilder gets the pattern for one or more yen signs plus a dimension
            // resource, so the size setting targets the currency mark and not the digits. If
            // formatPrice returned "9.9", the text would be "¥9.9" and only its first character
            // would match.
            SpannableString spannableString = new SpannableBuilder(activePrice, "\\¥+").setSizeRes(2131296686).build();
            this.activePriceText.setText(spannableString);

            String marketPrice = "¥".concat(PriceUtils.formatPrice(this.itemInfo.productMarketPrice));
            this.marketPriceText.setText(marketPrice);

            // tabStatus 0 shows the icon with a fixed image; any other value hides it.
            if(itemInfo.tabStatus == 0) {
                this.statusIcon.setVisibility(VISIBLE);
                this.statusIcon.setImageResource(2130839398);
            } else {
                this.statusIcon.setVisibility(GONE);
            }

            // For tabStatus 1 the stock label appears only when productStock is exactly 0. For
            // other values it keeps whatever visibility it had before.
            if(itemInfo.tabStatus == 1) {
                this.stockText.setVisibility(this.itemInfo.productStock == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

}
