/*
 * Draws one product tile for the horizontal recommendation strip: picture, name, group price,
 * color count, commission and free-group label. Unlike the product item views, it stores only the
 * sku as its tag. onClick therefore always opens the product detail page and reports the sku to
 * EventTracker.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class GrouponHomeRecommendItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView grouponPriceView;
    private TextView colorNumView;
    private View colorNumContainer;
    private TextView commissionView;
    private TextView hotIconView;
    private TextView freeGrouponTextView;

    public GrouponHomeRecommendItemView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        // The padding is 10dp on the left and 15dp at the bottom only, and there is no right
        // padding.
        this.setPadding(UiUtils.dpToPx(10), 0, 0, UiUtils.dpToPx(15));
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.groupon_home_recommend_item, this);
        this.setBackgroundResource(R.drawable.groupon_new_item_shape);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.grouponPriceView = (TextView) this.findViewById(R.id.groupon_price);
        this.colorNumView = (TextView) this.findViewById(R.id.color_num);
        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.commissionView = (TextView) this.findViewById(R.id.commission);
        this.hotIconView = (TextView) this.findViewById(R.id.hot_icon);
        freeGrouponTextView = (TextView) findViewById(R.id.free_groupon_text);
        this.setOnClickListener(this);

    }

    public final void bindProduct(GrouponProductInfo productInfo) {
        ImageHelper.display(productInfo.picture, this.productImage);
        this.nameView.setText(productInfo.name);

        String priceString = "¥" + NumberFormatter.format3(productInfo.groupon_price);
        // The price span is built from the same digit-and-dot pattern as the other item views,
        // with an absolute size of 14sp.
        this.grouponPriceView.setText(new SpannableBuilder(priceString, "(\\d|\\.)+", (byte) 0).setAbsoluteSize(UiUtils.spToPx(14)).build());

        // onClick casts this tag to String, so the tag must stay the sku and not the product
        // object.
        this.setTag(productInfo.sku);
        colorNumContainer.setVisibility(productInfo.isShowColorNums() ? VISIBLE : GONE);
        // The hot icon follows the same flag as the color count, so the two always appear
        // together.
        hotIconView.setVisibility(productInfo.isShowColorNums() ? VISIBLE : GONE);
        colorNumView.setText(productInfo.colour_nums + "");
        // A group price string longer than six characters hides the commission. "1299.00" has 7
        // characters and hides it, while "99.9" still allows it for plus members with commission
        // data. When hidden this way, the commission text is not updated.
        if (!TextUtils.isEmpty(productInfo.groupon_price) && productInfo.groupon_price.length() > 6) {
            this.commissionView.setVisibility(GONE);
        } else {
            commissionView.setText(CryptoUtils.decodeWithPrefixChecked(productInfo.extend_f));
            commissionView.setVisibility(UserSession.isPlusMember() && !TextUtils.isEmpty(productInfo.extend_f) ? VISIBLE : GONE);
        }

        if(!TextUtils.isEmpty(productInfo.special_promotion_desc)) {
            freeGrouponTextView.setVisibility(VISIBLE);
            freeGrouponTextView.setText(productInfo.special_promotion_desc);
        } else {
            freeGrouponTextView.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {
        String sku = (String) this.getTag();
        // An empty or missing sku means the tile was never bound, and the tap is ignored.
        if (!TextUtils.isEmpty(sku)) {
            EventTracker.onEventGrouponHomeRecommendProductClick(sku);
            ActivityLauncher.openProductDetail(this.getContext(), sku);
        }
    }
}
