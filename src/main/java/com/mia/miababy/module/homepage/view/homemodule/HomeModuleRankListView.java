/*
 * Lays out a rank list with the first entry in mrankItem0, the last entry in mRankItem2 and every
 * entry between them handed to the switcher in mRankItem1. setModuleData keeps the module's
 * more_url and passes its ranking items to setData. Taps on the title container go to a
 * RankListClickListener built with this view.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.RankListItemInfo;

import java.util.ArrayList;

/**
 * Description : 排行榜
 */
public class HomeModuleRankListView extends FrameLayout {
    RelativeLayout mRankTitleContainer;
    HomeModuleRankListItemView mrankItem0;
    HomeModuleRankListSwitcherItemView mRankItem1;
    HomeModuleRankListItemView mRankItem2;
    String moreUrl;

    public HomeModuleRankListView(Context context) {
        this(context, null);
    }

    public HomeModuleRankListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleRankListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, which looks up the four child views by id
        // in this layout.
        inflate(context, R.layout.home_module_rank_list_view, this);
        ButterKnife.bind(this);
        this.mRankTitleContainer.setOnClickListener(new RankListClickListener(this));
    }

    public void setModuleData(MYHomeSubModule data) {
        if (data == null) {
            return;
        }

        this.moreUrl = data.more_url;
        this.setData(data.ranking_items);
    }

    public void setData(ArrayList<RankListItemInfo> data) {
        if (data != null && !data.isEmpty()) {
            this.mrankItem0.setData(data.get(0));
            this.mrankItem0.setRankStyle(0);

            // With a single entry the last slot is left as it was.
            if (data.size() >= 2) {
                this.mRankItem2.setData(data.get(data.size() - 1));
                this.mRankItem2.setRankStyle(3);
            }

            // Example with 5 entries: slot 0 gets entry 0, slot 2 gets entry 4 and the switcher
            // gets entries 1 to 3; with exactly 2 entries the switcher is not updated at all.
            if (data.size() > 2) {
                setPlayView(data);
            }
        }
    }

    public final void hideTitleContainer() {
        if (mRankTitleContainer != null) {
            mRankTitleContainer.setVisibility(View.GONE);
        }
    }

    private void setPlayView(ArrayList<RankListItemInfo> data) {
        ArrayList<RankListItemInfo> items = new ArrayList<RankListItemInfo>();
        for (int i = 1; i < data.size() - 1; i++) {
            items.add(data.get(i));
        }
        this.mRankItem1.setData(items);
    }
}
