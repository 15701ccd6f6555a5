/*
 * Adds a page of tips to the age picker of SNSHomeAgeHeaderItem. A non-empty cursor means the page
 * holds older tips and is inserted at the front; an empty cursor means it is appended at the end.
 */
package com.mia.miababy.module.sns.home;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TipsListDTO;

final class TipsListCallback extends ApiCallbacks.ResponseCallback {

    final SNSHomeAgeHeaderItem item;
    final String cursor;

    TipsListCallback(SNSHomeAgeHeaderItem item, String cursor) {
        super();
        this.item = item;
        this.cursor = cursor;
    }

    @Override
    public void onData(BaseDTO dto) {

        TipsListDTO listDTO = (TipsListDTO) dto;

        if (listDTO != null && listDTO.content != null && listDTO.content.tips_list != null && !listDTO.content.tips_list.isEmpty()) {

            int currentItem = item.picker.getCurrentItem();
            if (!TextUtils.isEmpty(cursor)) {
                // Prepending shifts every index, so todayIndex and the current picker position
                // move by the page size; for example, 5 tips with current item 3 gives 8, keeping
                // the same tip in view.
                item.todayIndex += listDTO.content.tips_list.size();
                item.tipsList.addAll(0, listDTO.content.tips_list);
                currentItem += listDTO.content.tips_list.size();
                // A page arrived, so this direction is not yet exhausted.
                item.startLoaded = false;
            } else {
                item.tipsList.addAll(listDTO.content.tips_list);
                item.endLoaded = false;
            }

            item.pickerAdapter.notifyDataSetChanged();
            item.picker.scrollToPosition(currentItem);
        } else {
            // An empty page marks the requested direction as fully loaded.
            if (!TextUtils.isEmpty(cursor)) {
                item.startLoaded = true;
            } else {
                item.endLoaded = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the request flag so the next load can start.
        item.requesting = false;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }
}
