/*
 * Brand flash-sale card, bound from cardInfo.brand_senkill_card. It shows a title built from the
 * brand name, a short name and up to three HomeBrandSecondKillItemView tiles. The tiles are found
 * once in the constructor, by generated ids. bindData fills the tiles and hides the unused ones.
 * Any tap on the card logs the click and opens killInfo.url.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.HomeBrandSecondKillInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class HomeBrandSecondKillView extends HomeRecommendCardBaseView implements View.OnClickListener {
    private TextView nameView;
    private TextView descView;
    private LinearLayout productContainer;

    public HomeBrandSecondKillView(Context context) {
        this(context, null);
    }

    public HomeBrandSecondKillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_recommend_brand_second_kill_view, this);

        nameView = (TextView) findViewById(R.id.name);
        descView = (TextView) findViewById(R.id.desc);
        productContainer = (LinearLayout) findViewById(R.id.product_container);

        // The itemViews array is already created here, because field initializers run before the
        // constructor body. Its ids are looked up by name, brand_second_kill_item_view0 through
        // brand_second_kill_item_view2.
        for (int i=0; i<itemViews.length; i++) {
            itemViews[i] = (HomeBrandSecondKillItemView) findViewById(UiUtils.getIdByName("brand_second_kill_item_view" + String.valueOf(i)));
        }

        setOnClickListener(this);
    }

    private HomeBrandSecondKillInfo killInfo;

    private HomeBrandSecondKillItemView[] itemViews = new HomeBrandSecondKillItemView[3];

    private String endDate;

    @Override
    protected final void bindData() {
        killInfo = this.cardInfo.brand_senkill_card;
        if (killInfo == null) return;
        // The card's single end date is shared by all the tiles.
        this.endDate = killInfo.end_date_num;
        nameView.setText(this.getContext().getString(R.string.homepage_brand_second_kill, killInfo.name));
        descView.setText(killInfo.short_name);
        // With a null or empty item list the method returns after setting the texts, leaving the
        // tiles as they were.
        if (killInfo.item_list == null || killInfo.item_list.isEmpty()) return;
        ArrayList<MYProductInfo> products = killInfo.item_list;
        // Binds at most three products. Extra items in item_list are ignored.
        for (int i=0; i<products.size() && i<itemViews.length; i++) {
            HomeBrandSecondKillItemView itemView = itemViews[i];
            itemView.bindProduct(products.get(i), endDate);
            itemView.setVisibility(View.VISIBLE);
        }
        // Hides the slots past the product count. With one product, slot 0 is shown and slots 1
        // and 2 are hidden. With three or more, this loop does not run.
        for (int i=products.size(); i<3; i++) {
            HomeBrandSecondKillItemView itemView = itemViews[i];
            itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        if (killInfo != null) {
            // killInfo.id is passed both as the element id and in the product-id position of the
            // event.
            EventTracker.onEventHomeOutletClick(clickEventId,killInfo.id,null,cardInfo.rec_info,null,killInfo.id,cardInfo.type,cardInfo.model_id);
            ActivityLauncher.openUrl(this.getContext(), killInfo.url);
        }
    }
}
