/*
 * Outlet card built on the four-image base. bindContent fills up to four images, the title and the
 * entrance label from outlets_card, and bindTheme picks one of two color themes. onContentClick
 * records a click, then opens the outlet either by its URL or by its product list.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Random;

public class NewRecommendOutletItemView extends NewRecommend4ImageBaseView {

    private MYOutlet outletInfo;

    public NewRecommendOutletItemView(Context context) {
        this(context, null);
    }

    public NewRecommendOutletItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void bindContent() {
        super.bindContent();
        outletInfo = cardInfo.outlets_card;
        if (outletInfo == null) {
            return;
        }
        ArrayList<String> images = outletInfo.img_list;
        if (images != null && !outletInfo.img_list.isEmpty()) {
            int size = outletInfo.img_list.size();
            // Only the first min(4, size) slots are loaded; with two images, slots 2 and 3 keep
            // whatever they showed before.
            for (int i = 0; i < 4 && i < size; i++) {
                ImageHelper.display(outletInfo.img_list.get(i), productImages[i]);
            }
        }

        titleView.setVisibility(TextUtils.isEmpty(outletInfo.title) ? GONE : VISIBLE);
        titleView.setText(outletInfo.title);
        entranceView.setText(R.string.homepage_new_recommend_promotion);
    }

    @Override
    protected final  void bindTheme() {
        if (outletInfo == null) {
            return;
        }
        Random random = new Random();
        int index = random.nextInt(2);
        // The random theme, 0 or 1, is stored on the outlet object the first time, so later binds
        // of the same outlet keep the same theme.
        if (outletInfo.isSetBgColor == null) {
            outletInfo.isSetBgColor = index;
        }
        setTheme(outletInfo.isSetBgColor);
    }

    @Override
    protected final void onContentClick() {
        super.onContentClick();
        if (outletInfo == null) {
            return;
        }
        EventTracker.onEventHomeOutletClick(clickEventId, outletInfo.id, outletInfo.app_url, cardInfo.rec_info, outletInfo.orank, null, cardInfo.type, cardInfo.model_id);
        // isStartOutletByUrl chooses between opening app_url and opening the product list by id
        // and title.
        if (outletInfo.isStartOutletByUrl()) {
            ActivityLauncher.openUrl(getContext(), outletInfo.app_url);

        } else {
            ActivityLauncher.openOutletProducts(getContext(), outletInfo.id, outletInfo.title);
        }
    }
}
