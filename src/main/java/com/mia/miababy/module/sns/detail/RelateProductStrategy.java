/*
 * Builds one page of the related-product slider from a bought-record item. It fills image, name
 * and price, and only when the owner allows sliding does it set up the share, cart and similar
 * buttons. It then attaches a single RelateProductClickListener to them and to the whole card. It
 * ends by choosing among a plain original price, a struck-through market price or a promotion
 * label.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

final class RelateProductStrategy implements MYSlideImageView.Strategy {

    final SubjectRelateProductView owner;

    RelateProductStrategy(SubjectRelateProductView owner) {
        this.owner = owner;
    }

    @Override
    public final View instantiateItem(Context context, Object data, int position) {
        final MYUserBoughtRecord item = (MYUserBoughtRecord) data;
        // Inflated without a parent, so the slider attaches the returned view itself.
        final View  view = View.inflate(owner.getContext(), R.layout.mygroup_relate_product_item, null);
        SimpleDraweeView productImage = (SimpleDraweeView) view.findViewById(R.id.productImage);
        ImageHelper.display(item.item_img, productImage);
        TextView productName = (TextView) view.findViewById(R.id.productName);
        TextView rmbFlag = (TextView) view.findViewById(R.id.rmbFlag);
        TextView price = (TextView) view.findViewById(R.id.price);
        ImageView shoppingCartView = (ImageView) view.findViewById(R.id.shoppingCart);
        TextView goToSimilar = (TextView) view.findViewById(R.id.goToSimilar);
        TextView shareGetMoney = (TextView) view.findViewById(R.id.shareGetMoney);
        TextView product_discount = (TextView) view.findViewById(R.id.product_discount);
        DeleteLineTextView oriPrice = (DeleteLineTextView) view.findViewById(R.id.product_market_price);
        productName.setText(item.item_name);
        //折扣价
        if (item.isOuter()){
            // Outer items hide the price and leave rmbFlag untouched.
            price.setVisibility(View.GONE);
        }else{
            price.setVisibility(View.VISIBLE);

            if(item.isShowDiscount()) {
                // The discount text is put in front of the currency sign, and the price shows the
                // discounted value.
                rmbFlag.setText(item.discount_text + "¥");
                price.setText(item.getDiscountPrice());
            }else {
                rmbFlag.setText("¥");
                price.setText(NumberFormatter.format2(item.sale_price));
            }
        }

        // When sliding is off, no listener is attached and button visibility keeps the layout's
        // defaults, so the card is not clickable.
        if(owner.slideEnabled) {
            if(!item.isOuter()) {
                // The share button needs a plus member, a small-image owner and a non-empty
                // commission, which is decoded before being put into the label.
                if(UserSession.isPlusMember() && owner.hasSmallImage && !TextUtils.isEmpty(item.commission)) {
                    String text = owner.getContext().getString(R.string.sns_share_getMoney, CryptoUtils.decodeWithPrefixChecked(item.commission));
                    shareGetMoney.setText(text);
                    shareGetMoney.setVisibility(View.VISIBLE);
                } else {
                    shareGetMoney.setVisibility(View.GONE);
                }
                // The cart is offered only to non-plus members, and only when the item allows it.
                shoppingCartView.setVisibility(!UserSession.isPlusMember() && item.isShowCart() ? View.VISIBLE : View.GONE);
            }

            // Only outer items show the similar-products button, and its click falls to the
            // listener's default branch.
            goToSimilar.setVisibility(item.isOuter() ? View.VISIBLE : View.GONE);
            RelateProductClickListener OnClickListener = new RelateProductClickListener(this, item);
            shareGetMoney.setOnClickListener(OnClickListener);
            shoppingCartView.setOnClickListener(OnClickListener);
            goToSimilar.setOnClickListener(OnClickListener);
            view.setOnClickListener(OnClickListener);
        }

        //市场价
        if(item.isShowDiscount()){
            oriPrice.setVisibility(View.VISIBLE);
            oriPrice.setDeleteLineEnable(false);
            oriPrice.setText(NumberFormatter.format2(item.sale_price));
        }else{
            if(!TextUtils.isEmpty(item.promotion_range)) {
                product_discount.setText(item.promotion_range);
                product_discount.setVisibility(View.VISIBLE);

                // The label's width is capped at the measured width of a reference string at 10dp
                // plus 8dp. For example, a 60px measure with 8dp equal to 24px gives a 84px
                // maximum, and longer text is cut with an ellipsis on one line.
                float limitTextSize = UiUtils.dpToPx(10.0f);
                String text = owner.getResources().getString(R.string.list_item_max_lenght);
                Paint limitTextPaint = new Paint();
                limitTextPaint.setTextSize(limitTextSize);
                float limitTextLength = limitTextPaint.measureText(text);
                product_discount.setMaxWidth((int) limitTextLength + UiUtils.dpToPx(8.0f));
                product_discount.setEllipsize(TextUtils.TruncateAt.END);
                product_discount.setLines(1);

                oriPrice.setVisibility(View.GONE);
                // Returns early so the promotion label stays visible; every other path reaches the
                // hide below.
                return view;
            }else if(item.hasMarketPrice()) {
                // The market price gets a currency prefix and a strike line.
                oriPrice.setText("¥".concat(item.getMarketPrice()));
                oriPrice.setVisibility(View.VISIBLE);
                oriPrice.setDeleteLineEnable(true);
            }else{
                oriPrice.setVisibility(View.GONE);
            }
        }
        product_discount.setVisibility(View.GONE);
        return view;
    }

}
