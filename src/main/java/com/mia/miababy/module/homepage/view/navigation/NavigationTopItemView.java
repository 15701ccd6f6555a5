/*
 * Lays out a horizontal row of navigation cells, one per HomeNavigationSaleAd, and rebinds that
 * row on later calls. bindItems picks the cell class from adType and creates a cell only when its
 * slot is empty. It binds every ad, sets padding from the two flags, and then removes children
 * beyond those the ads need. After each newly created cell except the last, a 7dp spacer view is
 * added. Cells sit at even child indexes and spacers at odd ones, so a slot is looked up as index
 * * 2. The listener stored here goes to each cell as it is created.
 */
package com.mia.miababy.module.homepage.view.navigation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.HomeNavigationSaleAd;

import java.util.ArrayList;

public class NavigationTopItemView extends LinearLayout {

    private NavigationImageTextItemView.OnNavigationItemClickListener listener;

    /**
     * Only a Context constructor exists, so the row is built in code, and LinearLayout's default
     * horizontal orientation puts the cells side by side.
     */
    public NavigationTopItemView(Context context) {
        super(context);
    }

    /**
     * Cells that already exist keep the listener they got; only cells that later bindItems calls
     * create receive the new one.
     */
    public void setOnNavigationItemClickListener(NavigationImageTextItemView.OnNavigationItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param adType 1: double text of different sizes, 2: single text, 3: double text of the same size
     */
    public final void bindItems(int adType, ArrayList<HomeNavigationSaleAd> ads, boolean isTopRabbitEar, boolean isBottomRabbitEar) {
        if (ads == null) {
            return;
        }
        for (int index = 0; index < ads.size(); index++) {
            // Example: with three ads the children are item, spacer, item, spacer, item, so ads 0,
            // 1 and 2 map to child indexes 0, 2 and 4.
            View child = this.getChildAt(index * 2);
            HomeNavigationSaleAd ad = ads.get(index);
            if (child == null) {
                switch (adType) {
                    case 1:
                        NavigationDoubleTextDiffSizeItemView diffSizeItemView = new NavigationDoubleTextDiffSizeItemView(this.getContext());
                        diffSizeItemView.setOnNavigationItemClickListener(listener);
                        child = diffSizeItemView;
                        break;
                    case 2:
                        NavigationSingleTextItemView singleTextItemView = new NavigationSingleTextItemView(this.getContext());
                        singleTextItemView.setOnNavigationItemClickListener(listener);
                        child = singleTextItemView;
                        break;
                    case 3:
                        NavigationDoubleTextSameSizeItemView sameSizeItemView = new NavigationDoubleTextSameSizeItemView(this.getContext());
                        sameSizeItemView.setOnNavigationItemClickListener(listener);
                        child = sameSizeItemView;
                        break;
                }
                // An adType outside 1 to 3 leaves child null, and the slot is skipped.
                if (child == null) {
                    continue;
                }
                // Overrides the cell's own params.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(43));
                params.weight = 1;
                child.setLayoutParams(params);
                this.addView(child);
                if (index != ads.size() - 1) {
                    // spacer between two items
                    View imgView = new View(this.getContext());
                    // The spacer is a plain View with no background, so it shows as an empty 7dp
                    // gap.
                    imgView.setLayoutParams(new LayoutParams(UiUtils.dpToPx(7), LayoutParams.MATCH_PARENT));
                    this.addView(imgView);
                }
            }
            // Reused cells are cast to the class matching adType, so a row must keep the same
            // adType across calls; with an unknown adType nothing is bound.
            switch (adType) {
                case 1:
                    NavigationDoubleTextDiffSizeItemView diffSizeItemView = (NavigationDoubleTextDiffSizeItemView) child;
                    diffSizeItemView.bind(ad);
                    break;
                case 2:
                    NavigationSingleTextItemView singleTextItemView = (NavigationSingleTextItemView) child;
                    singleTextItemView.bind(ad);
                    break;
                case 3:
                    NavigationDoubleTextSameSizeItemView sameSizeItemView = (NavigationDoubleTextSameSizeItemView) child;
                    sameSizeItemView.bind(ad);
                    break;
            }

        }
        // Sides are 20dp; top is 10dp when isTopRabbitEar is set, else 0; bottom is 10dp when
        // isBottomRabbitEar is set, else 7dp.
        this.setPadding(UiUtils.dpToPx(20), UiUtils.dpToPx(isTopRabbitEar ? 10 : 0),  UiUtils.dpToPx(20), UiUtils.dpToPx(isBottomRabbitEar ? 10 : 7));

        // items and the spacers between them take the first (2 * count - 1) children
        int keptChildCount = Math.max(ads.size() * 2 - 1, 0);
        // Example: shrinking from three ads (5 children) to two keeps 3 children and removes the
        // trailing spacer and third item; an empty list keeps 0 and removes every child.
        int redundantChildCount = this.getChildCount() - keptChildCount;
        if (redundantChildCount > 0) {
            this.removeViews(keptChildCount, redundantChildCount);
        }
    }


}
