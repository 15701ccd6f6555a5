/*
 * A centred, full-width dialog that lists membership conditions as radio buttons and submits the
 * chosen one. show() starts the condition request, and ConditionListCallback fills radioGroup.
 * Checking a button records the condition id from that button's tag. The submit button sends the
 * id through SubmitCallback, which updates the session and dismisses the dialog. Every dismissal
 * then fires DialogDismissListener and its own submit request.
 */
package com.mia.miababy.module.plus.user;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusConditionListDTO;

public final class PlusUserInfoDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * These sizes are read by ConditionListCallback when it builds each radio button.
     */
    final int itemPaddingLeft = UiUtils.dpToPx(5);
    final int itemBottomMargin = UiUtils.dpToPx(23);
    /**
     * Package-private so ConditionListCallback can rebuild its children.
     */
    RadioGroup radioGroup;
    private View submitButton;
    /**
     * Stays null until a button is checked, and is sent as is when submit is pressed.
     */
    private String selectedConditionId;

    public PlusUserInfoDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.setContentView(R.layout.plus_user_wechat_info_dialog);
        this.getWindow().setGravity(Gravity.CENTER);
        // Widens the window to the full display width.
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();

        this.radioGroup = (RadioGroup) this.findViewById(R.id.all_radio_group);
        this.submitButton = this.findViewById(R.id.plus_info_dialog_submit);

        this.radioGroup.setOnCheckedChangeListener(this);
        this.submitButton.setOnClickListener(this);
        this.setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public final void show() {
        super.show();
        // The list is requested every time the dialog is shown, and the response replaces any
        // earlier buttons.
        PlusApi.getHostWithParams("/memberplus/getPlusConditionList", PlusConditionListDTO.class, new ConditionListCallback(this), new BaseApi.ApiParam[0]);
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // RadioGroup gives generated ids to added buttons that have none, so the checked id finds
        // the button here. When the check is cleared the id is -1, the lookup returns null, and
        // the stored id is kept.
        RadioButton radioButton = (RadioButton) this.findViewById(i);
        if (radioButton != null) {
            PlusConditionListDTO.PlusConditionInfo condition = (PlusConditionListDTO.PlusConditionInfo) radioButton.getTag();
            if (condition != null) {
                selectedConditionId = condition.id;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // The condition id goes in the middle of the three fields. The other two are empty.
        PlusApi.submitPlusInfo("", selectedConditionId, "", new SubmitCallback(this));
    }
}
