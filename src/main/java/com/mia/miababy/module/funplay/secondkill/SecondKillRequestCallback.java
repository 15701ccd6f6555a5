package com.mia.miababy.module.funplay.secondkill;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.SecondKillProductView;

/**
 * A product cell, shown as the fragment's session type asks.
 */
final class SecondKillRequestCallback extends RequestAdapter.ItemViewFactory {
    final SecondKillFragment fragment;

    SecondKillRequestCallback(SecondKillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        SecondKillProductView view = convertView == null ? new SecondKillProductView(parent.getContext()) : (SecondKillProductView) convertView;
        view.setData((MYProductInfo) data, fragment.secondKill.type);
        return view;
    }
}
