/*
 * Item decoration that gives each certification row a 10 dp gap on the left, right and bottom, and
 * a top gap only on the first row.
 */
package com.mia.miababy.module.personal.certify;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class CertifyListItemDecoration extends RecyclerView.ItemDecoration {
    final CertifyListActivity activity;
    /**
     * Converted to pixels once, when the decoration is built. If 10 dp is 30 px, row 0 gets
     * offsets 30,30,30,30 and later rows get 30,0,30,30, so rows sit 30 px apart.
     */
    int spacing = UiUtils.dpToPx(10.0f);

    CertifyListItemDecoration(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // only the first item gets a top margin
        rect.set(this.spacing, recyclerView.getLayoutManager().getPosition(view) == 0 ? this.spacing : 0, this.spacing, this.spacing);
    }
}
