/*
 * Lays out up to three GrouponHomeMustBuyItem cells, left, center and right, and bind fills them
 * from a list of cards in that order, along with click-tracking parameters. A null or empty list
 * hides the whole row.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;

import java.util.List;

public class GrouponHomeMustBuyView extends LinearLayout {

    private GrouponHomeMustBuyItem leftItem;
    private GrouponHomeMustBuyItem centerItem;
    private GrouponHomeMustBuyItem rightItem;

    public GrouponHomeMustBuyView(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_home_must_buy_view, this);
        this.leftItem = (GrouponHomeMustBuyItem) findViewById(R.id.left_item);
        this.centerItem = (GrouponHomeMustBuyItem) findViewById(R.id.center_item);
        this.rightItem = (GrouponHomeMustBuyItem) findViewById(R.id.right_item);

    }

    public final void bind(List<GrouponCardInfo> cards,String tabId, int position) {
        if (cards == null || cards.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        // Slots beyond the card count become INVISIBLE rather than GONE, so the remaining cells
        // keep their places; e.g. two cards fill left and center and leave right blank. Cards
        // after the third are ignored.
        if (cards.size() > 2) {
            this.rightItem.setVisibility(VISIBLE);
            this.rightItem.setData(cards.get(2).groupon_card);
            // All three cells get the same row position, so they share one page number in
            // tracking.
            this.rightItem.setGrouponProductClickParam(buildClickParam(cards.get(2).groupon_card, tabId, position));
        } else {
            this.rightItem.setVisibility(INVISIBLE);
        }

        if (cards.size() > 1) {
            this.centerItem.setVisibility(VISIBLE);
            this.centerItem.setData(cards.get(1).groupon_card);
            this.centerItem.setGrouponProductClickParam(buildClickParam(cards.get(1).groupon_card, tabId, position));
        } else {
            this.centerItem.setVisibility(INVISIBLE);
        }

        if (cards.size() > 0) {
            this.leftItem.setVisibility(VISIBLE);
            this.leftItem.setData(cards.get(0).groupon_card);
            this.leftItem.setGrouponProductClickParam(buildClickParam(cards.get(0).groupon_card, tabId, position));
        } else {
            this.leftItem.setVisibility(INVISIBLE);
        }
    }

    /**
     * 创建点击后的埋点统计需要的参数
     */
    private static GrouponProductClickParam buildClickParam(GrouponProductInfo product, String tabId, int position){
        // The page is position / 20 + 1, as for product rows in the home list; for example
        // position 40 gives page 3.
        return new GrouponProductClickParam(2134, tabId, null, "today", product.id, product.sku, position / 20 + 1, position);
    }

}
