/*
 * Handles a row click in a SortPopupWindow. It closes the popup, then passes the clicked option
 * and the popup's stored selectedIndex to the popup's listener.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener implements AdapterView.OnItemClickListener {
    final SortPopupWindow popup;

    SortItemClickListener(SortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        this.popup.popupWindow.dismiss();
        // setOnSelectListener must have been called before a click, since listener is read without
        // a check. The index passed is the one last given to setOptions, not the clicked position
        // i.
        this.popup.listener.onSelected(this.popup.options.get(i), this.popup.selectedIndex);
    }
}
