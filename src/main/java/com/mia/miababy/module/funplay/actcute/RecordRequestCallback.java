package com.mia.miababy.module.funplay.actcute;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYActCuteRecord;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.ActCuteRecordItemView;

/**
 * The rows of the act-cute payments: one payment each.
 */
final class RecordRequestCallback extends RequestAdapter.ItemViewFactory {
    final ActCuteRecordActivity activity;

    RecordRequestCallback(ActCuteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        ActCuteRecordItemView view = convertView instanceof ActCuteRecordItemView
                ? (ActCuteRecordItemView) convertView : new ActCuteRecordItemView(activity);
        view.setData((MYActCuteRecord) data, isLast);
        return view;
    }
}
