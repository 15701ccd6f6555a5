package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class SecondKillSpacingDecoration extends RecyclerView.ItemDecoration {
    final KidClothesSecondKillView view;

    SecondKillSpacingDecoration(KidClothesSecondKillView view) {
        this.view = view;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Puts 4dp on the left and right of every item, so two neighbors are 8dp apart. No
        // vertical spacing is added.
        outRect.set(UiUtils.dpToPx(4.0f), 0, UiUtils.dpToPx(4.0f), 0);
    }
}
