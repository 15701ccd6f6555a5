/*
 * Layout manager for the bought-record gallery in SubjectRelationHolder; its onMeasure override
 * only delegates to LinearLayoutManager, so measuring is unchanged.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ImageGalleryLayoutManager extends LinearLayoutManager {
    ImageGalleryLayoutManager(final Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
