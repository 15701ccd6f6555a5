/*
 * Header card for a suit: its picture, the sale price enlarged to 21sp, the struck-through market
 * price, an optional promotion line and category tags limited to three lines. setData can be
 * called many times on the same view. It hides the sections that have no data and reuses the
 * category TextViews made on earlier calls instead of rebuilding them.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesCategoryInfo;
import com.mia.miababy.model.KidClothesSuitInfo;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class KidClothesSuitDetailView extends LinearLayout {

    private SimpleDraweeView suitImage;
    private TextView suitPrice;
    private TextView totalPrice;
    private View promotionPrefix;
    private TextView activitiesView;
    private FlowLayout categoryLayout;

    public KidClothesSuitDetailView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.kid_clothes_suit_detail, this);
        suitImage = (SimpleDraweeView) this.findViewById(R.id.suit_image);
        suitPrice = (TextView) this.findViewById(R.id.suit_price);
        totalPrice = (TextView) this.findViewById(R.id.total_price);
        promotionPrefix = this.findViewById(R.id.activities_desc_prefix);
        activitiesView = (TextView) this.findViewById(R.id.activities);
        categoryLayout = (FlowLayout) this.findViewById(R.id.suit_category);
        categoryLayout.setMaxLines(3);
    }

    public final void setData(KidClothesSuitInfo suitInfo) {
        ImageHelper.display(suitInfo.image.getUrl(), this.suitImage);
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(
                ResourceStrings.getString(R.string.kid_clothes_suit_detail_sale_price,
                        NumberFormatter.format2(suitInfo.sale_price)), "", (byte) 0);
        builder.setAbsoluteSize(UiUtils.spToPx(21));
        suitPrice.setText(builder.build());

        builder = new SpanUtils.SpannableBuilder(
                ResourceStrings.getString(R.string.kid_clothes_suit_detail_total_price,
                        NumberFormatter.format2(suitInfo.market_price)),
                0);
        builder.setStrikethrough();
        totalPrice.setText(builder.build());

        // The prefix and the promotion text are shown or hidden together, based only on whether a
        // promotion string exists.
        if (TextUtils.isEmpty(suitInfo.children_promotion_str)) {
            promotionPrefix.setVisibility(GONE);
            activitiesView.setVisibility(GONE);
        } else {
            promotionPrefix.setVisibility(VISIBLE);
            activitiesView.setVisibility(VISIBLE);
            String activityString;
            // A count above 1 uses the format that includes the number; 0 or 1 uses the
            // single-promotion format.
            if(suitInfo.children_promotion_num > 1) {
                activityString = ResourceStrings.getString(R.string.kid_clothes_suit_detail_activities,
                        suitInfo.children_promotion_str, suitInfo.children_promotion_num);
            } else {
                activityString = ResourceStrings.getString(R.string.kid_clothes_suit_detail_activities_one,
                        suitInfo.children_promotion_str);
            }
            // Colors the first N characters, where N is the length of the promotion string. This
            // covers the promotion text only when the chosen format string begins with it.
            builder = new SpanUtils.SpannableBuilder(activityString, 0,
                    suitInfo.children_promotion_str.length());
            builder.setColor(0xFFFF5A32);
            activitiesView.setText(builder.build());
        }

        ArrayList<KidClothesCategoryInfo> categoryInfos = suitInfo.children_categorys;
        if(categoryInfos == null || categoryInfos.isEmpty()) {
            categoryLayout.setVisibility(GONE);
        } else {
            categoryLayout.setVisibility(VISIBLE);
            // Reuses child i when it exists, and otherwise creates it with fixed styling. For
            // example, a bind with 5 categories after one with 3 creates only children 3 and 4.
            for (int i = 0; i < categoryInfos.size(); i++) {
                TextView categoryView = (TextView) categoryLayout.getChildAt(i);

                if (categoryView == null) {
                    categoryView = new TextView(getContext());
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                            FlowLayout.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(22));
                    categoryView.setLayoutParams(layoutParams);
                    categoryView.setGravity(Gravity.CENTER);
                    categoryView.setTextSize(13);
                    categoryView.setSingleLine();
                    categoryView.setTextColor(0xFF333333);
                    categoryView.setBackgroundResource(R.drawable.kid_clothes_suit_category_bg);
                    categoryView.setPadding(UiUtils.dpToPx(12), 0, UiUtils.dpToPx(12), 0);
                    categoryLayout.addView(categoryView);
                    categoryLayout.requestLayout();
                }

                // Set to visible again because a reused child may have been hidden by an earlier
                // bind that had fewer categories.
                categoryView.setVisibility(VISIBLE);
                categoryView.setText(categoryInfos.get(i).category_name);
            }

            // Hides what is left over from a longer earlier bind: 2 categories after 5 leaves
            // children 2 to 4 gone.
            for(int index = categoryInfos.size(); index < categoryLayout.getChildCount(); index++) {
                categoryLayout.getChildAt(index).setVisibility(GONE);
            }
        }
    }
}
