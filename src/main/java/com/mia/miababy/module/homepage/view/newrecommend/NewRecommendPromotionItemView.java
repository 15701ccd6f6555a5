/*
 * Recommend card for a promotion: it fills the inherited four-image layout from the card's
 * promotion_card and opens that promotion's product list on tap. bindContent stores the promotion
 * model in promotionInfo. bindTheme and onContentClick then read that field, so both do nothing
 * when the card carried no promotion. The title and description rows are hidden when their text is
 * empty.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeRecommendPromotionInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Random;

public class NewRecommendPromotionItemView extends NewRecommend4ImageBaseView {

    public NewRecommendPromotionItemView(Context context) {
        this(context, null);
    }

    public NewRecommendPromotionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HomeRecommendPromotionInfo promotionInfo;

    @Override
    protected final void bindContent() {
        super.bindContent();
        promotionInfo = this.cardInfo.promotion_card;
        if (promotionInfo == null) return;
        ArrayList<String> imageList = promotionInfo.imageList;
        if (imageList != null && !imageList.isEmpty()) {
            int length = imageList.size();
            // Fills at most four image slots. With six URLs only the first four are shown. With
            // two URLs, slots 2 and 3 keep whatever images they had before.
            for (int i=0; i<4 && i<length; i++) {
                ImageHelper.display(promotionInfo.imageList.get(i), productImages[i]);
            }
        }
        titleView.setVisibility(TextUtils.isEmpty(promotionInfo.title) ? View.GONE : View.VISIBLE);
        titleView.setText(promotionInfo.title);
        descView.setVisibility(TextUtils.isEmpty(promotionInfo.exten) ? View.GONE : View.VISIBLE);
        descView.setText(promotionInfo.exten);
        entranceView.setText(R.string.homepage_new_recommend_promotion);
    }

    @Override
    protected final void bindTheme() {
        // nextInt(2) yields 0 or 1, but it is only used when the model has no theme stored yet.
        int toss = new Random().nextInt(2);
        if (promotionInfo == null) return;
        // The random pick is written back onto the model, so binding the same promotion again
        // keeps the same theme instead of tossing again.
        if (promotionInfo.isSetBgColor == null) {
            promotionInfo.isSetBgColor = toss;
        }
        setTheme(promotionInfo.isSetBgColor);
    }

    @Override
    protected final void onContentClick() {
        super.onContentClick();
        if (promotionInfo == null ) return;
        // Logs the click with the card's rec_info, type and model_id before opening the category
        // product list for this promotion id.
        EventTracker.onEventHomeOutletClick(clickEventId, promotionInfo.getId(), null, cardInfo.rec_info, null, null,cardInfo.type,cardInfo.model_id);
        ActivityLauncher.openActivityProductListWithCategory(getContext(), promotionInfo.getId(), promotionInfo.exten,promotionInfo.cate_list);
    }
}
