/*
 * Stacks one subject row per list entry in a vertical container with 12dp of top padding. The
 * container comes from getContentView and is rebuilt each time a list is set.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYProductGroupSubjectInfo;

import java.util.ArrayList;

public class ItemGroupSubjectInfoView extends ProductItemBaseView {

    private LinearLayout container;

    public ItemGroupSubjectInfoView(Context context) {
        this(context, null);
    }

    public ItemGroupSubjectInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGroupSubjectInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView() {
        container = new LinearLayout(getContext());
        container.setPadding(0, UiUtils.dpToPx(12), 0, 0);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    public void setSubjectInfoList(ArrayList<MYProductGroupSubjectInfo> list) {
        // A null or empty list returns before clearing, so rows from an earlier list stay on
        // screen.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Clearing first makes repeated calls replace the rows instead of appending duplicates.
        container.removeAllViews();

        for (MYProductGroupSubjectInfo obj : list) {
            ItemGroupSubjectInfoItemView view = new ItemGroupSubjectInfoItemView(this.getContext());
            view.setData(obj);
            container.addView(view);
        }
    }
}
