package com.mia.miababy.module.sns.expert;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.ColumnAlbum;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.sns.column.ColumnAlbumFilterView;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

/**
 * Rows of the expert page's tabs: a subject's card, or the column tab's album filter bar.
 */
final class ProfileRequestCallback extends RequestAdapter.ItemViewFactory {
    final ExpertUserProfileActivity activity;

    ProfileRequestCallback(ExpertUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int position) {
        return adapter.getItem(position) instanceof ColumnAlbum ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        if (data instanceof ColumnAlbum) {
            ColumnAlbumFilterView filterView = convertView == null ? new ColumnAlbumFilterView(activity) : (ColumnAlbumFilterView) convertView;
            filterView.setColumnAlbum((ColumnAlbum) data);
            filterView.setOnAlbumFilterClickListener(activity);
            return filterView;
        }
        MYGroupCardItemView view = convertView == null ? new MYGroupCardItemView(activity) : (MYGroupCardItemView) convertView;
        view.bindSubject((MYSubject) data);
        return view;
    }
}
