package com.mia.miababy.module.sns.home;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.RequestAdapter;

/**
 * A row of the mia circle: the subject's card.
 */
final class CircleResultCallback extends RequestAdapter.ItemViewFactory {
    final BrandMiaCircleActivity activity;

    CircleResultCallback(BrandMiaCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        MYGroupCardItemView view = convertView == null ? new MYGroupCardItemView(activity) : (MYGroupCardItemView) convertView;
        view.bindSubject((MYSubject) data);
        return view;
    }
}
