/*
 * Relation section of the plus shop home page: two fan-count summaries and a horizontal banner
 * strip. The constructor inflates the layout, wires the two tappable layouts and attaches a
 * horizontal LinearLayoutManager and a BannerAdapter to the RecyclerView. Each tappable layout
 * opens the user list, passing argument 0 or 1. setFunsData fills the two name and count pairs.
 * setPlusBanner either passes banners to the adapter or hides the strip.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.PlusShopFansInfo;
import com.mia.miababy.utils.PlusRouter;
import com.mia.miababy.utils.analytics.PlusAnalytics;

import java.util.ArrayList;

/**
 * plus Shop首页
 */
public class PlusShopRelationItemView extends LinearLayout implements View.OnClickListener {

    RecyclerView recyclerView;

    private BannerAdapter bannerAdapter;
    private TextView fansName1;
    private TextView fansNum1;
    private TextView fansName2;
    private TextView fansNum2;
    /**
     * These names do not match the view ids: funsLayout holds the question_layout view and
     * myUserLayout holds the text_layout view.
     */
    private LinearLayout funsLayout;
    private LinearLayout myUserLayout;

    public PlusShopRelationItemView(Context context) {
        this(context, null);
    }

    public PlusShopRelationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusShopRelationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.my_plus_shop_relation_item_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        fansName1 = (TextView) findViewById(R.id.fansName1);
        fansNum1 = (TextView) findViewById(R.id.fansNum1);
        fansName2 = (TextView) findViewById(R.id.fansName2);
        fansNum2 = (TextView) findViewById(R.id.fansNum2);
        funsLayout = (LinearLayout) findViewById(R.id.question_layout);
        myUserLayout = (LinearLayout) findViewById(R.id.text_layout);
        funsLayout.setOnClickListener(this);
        myUserLayout.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // LinearLayout.HORIZONTAL has the same value, 0, as LinearLayoutManager.HORIZONTAL, so the
        // banner strip scrolls sideways.
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        bannerAdapter = new BannerAdapter(this);
        recyclerView.setAdapter(bannerAdapter);
    }

    /**
     * Returns the question_layout view, the one whose tap opens the user list with argument 0.
     */
    public View getFunsView() {
        return funsLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_layout:
                PlusAnalytics.onEventPlusShopMyUserClick(1);
                PlusRouter.openMyUsers(getContext(), 0);
                break;
            case R.id.text_layout:
                PlusAnalytics.onEventPlusShopMyUserClick(2);
                PlusRouter.openMyUsers(getContext(), 1);
                break;
        }

    }

    /**
     * The list must hold at least two entries: a shorter list makes get(1) throw
     * IndexOutOfBoundsException, and a null list throws NullPointerException. A null entry skips
     * its pair, so that pair keeps its previous text.
     */
    public void setFunsData(ArrayList<PlusShopFansInfo> fansInfoList) {
        if (fansInfoList.get(0) != null) {
            fansName1.setText(fansInfoList.get(0).name);
            // String.valueOf turns the count into text, so setText never treats it as a resource
            // id.
            fansNum1.setText(String.valueOf(fansInfoList.get(0).num));
        }
        if (fansInfoList.get(1) != null) {
            fansName2.setText(fansInfoList.get(1).name);
            fansNum2.setText(String.valueOf(fansInfoList.get(1).num));
        }
    }

    public void setPlusBanner(ArrayList<MYBannerInfo> banners) {
        // Null or empty banners hide the strip, but the adapter keeps whatever data it had before.
        if (banners != null && !banners.isEmpty()) {
            recyclerView.setVisibility(VISIBLE);
            bannerAdapter.setData(banners);
            // The full refresh after setData makes the RecyclerView rebind every visible row.
            bannerAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(GONE);
        }
    }
}
