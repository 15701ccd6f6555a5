package com.mia.miababy.module.sns.home;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

/**
 * Hands each row of a list to the factory it wraps.
 */
final class LoadCallbackWrapper extends RequestAdapter.ItemViewFactory {
    final RequestAdapter.ItemViewFactory factory;

    LoadCallbackWrapper(RequestAdapter.ItemViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void setAdapter(RequestAdapter adapter) {
        super.setAdapter(adapter);
        factory.setAdapter(adapter);
    }

    @Override
    public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        return factory.getView(data, position, isFirst, isLast, convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return factory.getItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return factory.getViewTypeCount();
    }
}
