/*
 * Feeds the option list of the picker dialog. Each entry of options becomes a styled TextView that
 * shows the entry's name.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;

import java.util.ArrayList;

final class OptionListAdapter extends BaseAdapter {
    final AgeSexPickerDialog dialog;
    final ArrayList options;

    OptionListAdapter(AgeSexPickerDialog dialog, ArrayList options) {
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public final int getCount() {
        return this.options.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the option object.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Only a newly created view gets this styling; a recycled view keeps its earlier settings
        // and only receives new text below.
        if (view == null) {
            TextView option = new TextView(this.dialog.getContext());
            view = option;
            // The int is the signed form of an opaque ARGB color.
            option.setTextColor(-13421773);
            option.setTextSize(15.0f);
            option.setGravity(Gravity.CENTER_VERTICAL);
            int padding = UiUtils.dpToPx(15.0f);
            int topPadding = UiUtils.dpToPx(15.0f);
            // The padding is 15dp on the left, top and right, and there is none at the bottom.
            option.setPadding(padding, topPadding, padding, 0);
        }
        ((TextView) view).setText(((NamedOption) this.options.get(position)).getName());
        return view;
    }
}
