/*
 * Recommend card for a product ranking list, built from the card's rank_card. bindContent fills up
 * to four cover pictures, the title and a product-count line. bindTheme picks and stores a random
 * theme on the model. A tap logs the click and opens the ranking by rank_id. topListInfo, set in
 * bindContent, is the state the other two methods read.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Random;

public class NewRecommendTopListItemView extends NewRecommend4ImageBaseView {

    public NewRecommendTopListItemView(Context context) {
        this(context, null);
    }

    public NewRecommendTopListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MYProductTopListInfo topListInfo;

    @Override
    protected final void bindContent() {
        super.bindContent();
        topListInfo = this.cardInfo.rank_card;
        if (topListInfo == null) return;
        if (topListInfo.conver_pic != null && !topListInfo.conver_pic.isEmpty()) {
            int length = topListInfo.conver_pic.size();
            // Fills at most four slots. Extra covers are ignored, and unused slots keep their
            // previous images.
            for (int i=0; i<4 && i<length; i++) {
                ImageHelper.display(topListInfo.conver_pic.get(i), productImages[i]);
            }
        }
        titleView.setVisibility(TextUtils.isEmpty(topListInfo.title) ? View.GONE : View.VISIBLE);
        titleView.setText(topListInfo.title);
        descView.setVisibility(TextUtils.isEmpty(topListInfo.sku_total) ? View.GONE : View.VISIBLE);
        // The count is formatted into the top_list_item_product_count string. The text is set even
        // when sku_total is empty, but the row is then hidden by the line above.
        descView.setText(ResourceStrings.getString(R.string.top_list_item_product_count, topListInfo.sku_total));
        entranceView.setText(R.string.homepage_new_recommend_top_list);
    }

    @Override
    protected final void bindTheme() {
        int toss = new Random().nextInt(2);
        // The 0-or-1 toss is stored on the model only when no theme is set yet, so rebinding the
        // same ranking keeps its theme.
        if (topListInfo.isSetBgColor == null) {
            topListInfo.isSetBgColor = toss;
        }
        setTheme(topListInfo.isSetBgColor);
    }

    @Override
    protected final void onContentClick() {
        super.onContentClick();
        if (topListInfo == null) return;
        EventTracker.onEventHomeOutletClick(clickEventId,topListInfo.rank_id,null,cardInfo.rec_info,null,null,cardInfo.type,cardInfo.model_id);
        ActivityLauncher.openTopListEntry(getContext(), topListInfo.rank_id);
    }
}
