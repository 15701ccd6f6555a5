/*
 * Submit-button handler of AuthDialog. It reads the real name and ID number fields and stops with
 * a toast at the first empty one. Otherwise it sends both values to the /extractcash/userVerify
 * endpoint, and UserVerifyCallback reports the result back to the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

// Click listener that submits the real name and ID number for verification
final class VerifyClickListener implements View.OnClickListener {
    final AuthDialog owner;
    final EditText nameField;
    final EditText idField;

    VerifyClickListener(AuthDialog owner, EditText nameField, EditText idField) {
        this.owner = owner;
        this.nameField = nameField;
        this.idField = idField;
    }

    @Override
    public final void onClick(View v) {
        // The name is checked exactly as entered, so a name made only of spaces passes. The ID
        // number is trimmed first, so a blank one is rejected.
        String realName = nameField.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            AppUtils.showToast(R.string.plus_auth_real_name_empty_toast);
            return;
        }
        String idNumber = idField.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            AppUtils.showToast(R.string.plus_auth_id_number_empty_toast);
            return;
        }
        // The callback keeps this listener so it can reach the AuthDialog through owner.
        ApiCallbacks.ResponseCallback<BaseDTO> callback = new UserVerifyCallback(this);

        HashMap<String, Object> params = new HashMap<String, Object>();
        // real_name and id_number are the parameter names the request sends.
        params.put("real_name", realName);
        params.put("id_number", idNumber);

        PlusApi.getHost("/extractcash/userVerify", BaseDTO.class, callback, params);
    }
}
