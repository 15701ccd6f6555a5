/*
 * A fixed-width vertical card that shows one group-buy product: the constructor inflates the
 * layout and sizes the card and its square image from the screen width, then bindProduct fills the
 * views from a GrouponProductInfo and stores it in productInfo. Plus members whose product has a
 * non-empty extend_f see a decoded commission line instead of the struck-through sale price. The
 * click listener is created once in the constructor and is given this card, not a product.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class GrouponFlashSpellingProductItem extends LinearLayout {
    private SimpleDraweeView image;
    private TextView flagView;
    private TextView nameView;
    private TextView productTagView;
    private TextView priceView;
    private TextView grouponNumView;
    private DeleteLineTextView markPriceView;
    private TextView commissionView; //佣金
    /**
     * Last product passed to bindProduct; it is null until the first bind and is package-visible,
     * so code outside this class can read it.
     */
    GrouponProductInfo productInfo;
    private int itemWidth;

    public GrouponFlashSpellingProductItem(Context context) {
        super(context);
        int screenWidth = UiUtils.getScreenWidth();
        this.setOrientation(LinearLayout.VERTICAL);
        // Three cards share the screen width minus 45dp of spacing; for example, a 1080px screen
        // at density 3 gives (1080 - 135) / 3 = 315px per card.
        this.itemWidth = (screenWidth - UiUtils.dpToPx(45)) / 3;

        View.inflate(this.getContext(), R.layout.groupon_flash_spelling_product_item, this);
        View imageLayout = this.findViewById(R.id.image_layout);
        this.image = (SimpleDraweeView) this.findViewById(R.id.image);
        this.flagView = (TextView) this.findViewById(R.id.flag);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.productTagView = (TextView) this.findViewById(R.id.product_tag);
        this.priceView = (TextView) this.findViewById(R.id.price);
        this.grouponNumView = (TextView) this.findViewById(R.id.groupon_num);
        this.commissionView = (TextView)this.findViewById(R.id.commission);
        // The image box is square, itemWidth by itemWidth, and the card carries RecyclerView
        // params, so a RecyclerView parent gives it itemWidth and a wrapped height.
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, itemWidth));
        this.setLayoutParams(new RecyclerView.LayoutParams(this.itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT));

        this.markPriceView = (DeleteLineTextView) this.findViewById(R.id.mark_price_view);
        this.setOnClickListener(new FlashProductClickListener(this));
    }

    /**
     * Rebinding a recycled card overwrites productInfo and sets each view's text or visibility
     * again.
     */
    public final void bindProduct(GrouponProductInfo productInfo){
        this.productInfo = productInfo;

        ImageHelper.display(productInfo.picture, this.image);

        // The flag prefers special_promotion_desc over special_sign; with neither, it becomes
        // INVISIBLE rather than GONE, so the layout keeps its space.
        if (!TextUtils.isEmpty(productInfo.special_promotion_desc)){
            this.flagView.setVisibility(VISIBLE);
            this.flagView.setText(productInfo.special_promotion_desc);
        }else if (!TextUtils.isEmpty(productInfo.special_sign)){
            this.flagView.setVisibility(VISIBLE);
            this.flagView.setText(productInfo.special_sign);
        }else {
            this.flagView.setVisibility(INVISIBLE);
        }

        // The background depends on the flag's current text length: exactly two characters use the
        // _2 drawable, and any other length uses the default one.
        int length = this.flagView.getText().length();
        this.flagView.setBackgroundResource(length == 2 ? R.drawable.groupon_item_bg_2 : R.drawable.groupon_item_bg);
        this.nameView.setText(productInfo.name);
        // The group price is prefixed with ¥ and formatted by NumberFormatter.format2.
        String price = "¥"+ NumberFormatter.format2(productInfo.groupon_price);
        this.priceView.setText(price);
        this.grouponNumView.setText(productInfo.sold_words);

        /*---begin 根据是否是plus显示佣金---*/
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(productInfo.extend_f)){
            // The extend_f text goes through CryptoUtils.decodeWithPrefixChecked before display,
            // and the struck-through price is hidden while the commission shows.
            commissionView.setText(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f));
            commissionView.setVisibility(UserSession.isPlusMember() ? VISIBLE : GONE);
            markPriceView.setVisibility(GONE);
        }else{
            // Everyone else gets the sale price with a line through it; the text is set in every
            // case but stays GONE when sale_price is empty.
            commissionView.setVisibility(GONE);
            String originPrice = "¥"+ NumberFormatter.format2(productInfo.sale_price);
            markPriceView.setText(originPrice);
            markPriceView.setVisibility(TextUtils.isEmpty(productInfo.sale_price) ? GONE : VISIBLE);
        }
        /*---end 根据是否是plus显示佣金---*/
    }
}
