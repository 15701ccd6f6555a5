/*
 * Fills the radio group of a PlusUserInfoDialog with one button per condition returned by the
 * condition-list request that the dialog starts in show(). Each button carries its
 * PlusConditionInfo as its tag. The dialog's onCheckedChanged reads that tag back to learn which
 * condition id to submit.
 */
package com.mia.miababy.module.plus.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusConditionListDTO;

import java.util.ArrayList;

final class ConditionListCallback extends ApiCallbacks.ResponseCallback {
    final PlusUserInfoDialog dialog;

    ConditionListCallback(PlusUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        PlusConditionListDTO dto = (PlusConditionListDTO) baseDTO;
        super.onData(dto);
        PlusConditionListDTO.PlusConditionList content = dto.content;
        // If the content or the list is null or empty, nothing is removed, so any buttons already
        // in the group stay.
        if (content != null) {
            ArrayList<PlusConditionListDTO.PlusConditionInfo> conditionList = content.condition_list;
            if (conditionList != null && !conditionList.isEmpty()) {
                // Old buttons are cleared only once a non-empty list is in hand, so a second
                // response replaces the choices rather than adding to them.
                this.dialog.radioGroup.removeAllViews();
                for (PlusConditionListDTO.PlusConditionInfo info : conditionList) {
                    RadioButton button = new RadioButton(this.dialog.getContext());
                    // Opaque dark grey text. setTextSize takes scaled pixels, so this is 14sp.
                    button.setTextColor(0xff222222);
                    button.setTextSize(14);
                    button.setButtonDrawable(R.drawable.mymia_plus_info_dialog_radio_icon);
                    // The left padding and bottom margin are the dialog's dp-converted values, 5dp
                    // and 23dp.
                    button.setPadding(this.dialog.itemPaddingLeft, 0, 0, 0);
                    button.setText(info.name);
                    // The tag is the only link from a checked button back to its condition id.
                    button.setTag(info);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = this.dialog.itemBottomMargin;
                    this.dialog.radioGroup.addView(button, params);
                }
            }
        }
    }
}
