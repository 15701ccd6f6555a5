/*
 * Applies the server's answer to flipping one push setting on a NewsSettingItem and shows the
 * alert text as a toast; onStart turns the item's switch back on.
 */
package com.mia.miababy.module.personal.message;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class NewsSettingToggleCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final NewsSettingItem item;

    NewsSettingToggleCallback(NewsSettingItem item) {
        this.item = item;
    }

    @Override
    public final void onData(BaseDTO baseDTO)
    {
        if(baseDTO.isSucceeded())
        {
            // XOR with 1 swaps 0 and 1, e.g. value 1 becomes 0 and the switch is unchecked; the
            // local value changes only after the server reports success.
            item.setting.value = item.setting.value ^ 1;
            item.switchButton.setChecked(item.setting.value == 1);
        }
        Toast.makeText(item.getContext(), baseDTO.alert, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        item.switchButton.setEnabled(true);
    }
}
