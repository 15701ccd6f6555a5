/*
 * Reacts to each text change in a YuerUnitEditView and writes a corrected number straight back
 * into that view, with the cursor placed after what it wrote. The checks run in a fixed order on
 * one working text. Extra points are dropped first, then decimals past two. After that a lone
 * point gets a leading zero, and a leading zero followed by a digit is cut back to 0. Only the
 * extra-point case also shows a format-error toast.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.text.Editable;
import android.text.TextWatcher;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

// Keeps the input a decimal number with one point, at most two decimals and no leading zeros.
final class DecimalInputWatcher implements TextWatcher {
    final YuerUnitEditView editView;

    DecimalInputWatcher(YuerUnitEditView yuerUnitEditView) {
        this.editView = yuerUnitEditView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CharSequence text;
        if (charSequence.toString().contains(".")) {
            int dotIndex = charSequence.toString().indexOf(".");
            // First and last point differ, so there are at least two. The pieces are rejoined with
            // a point after the first piece only, e.g. 1.2.3 becomes 1.23.
            if (dotIndex != charSequence.toString().lastIndexOf(".")) {
                StringBuilder sb = new StringBuilder();
                String[] parts = charSequence.toString().split("\\.");
                for (int index = 0; index < parts.length; index++) {
                    sb.append(parts[index]);
                    if (index == 0) {
                        sb.append(".");
                    }
                }
                this.editView.setText(sb.toString());
                this.editView.setSelection(sb.length());
                AppUtils.showToast(R.string.yuer_growth_format_error);
                text = sb.toString();
            } else {
                text = charSequence;
            }
            // dotIndex still fits the rebuilt text because everything before the first point is
            // unchanged; e.g. 1.234 has length 5 and dotIndex 1, giving 3 decimals, so it is cut
            // to 1.23.
            if ((text.length() - dotIndex) - 1 > 2) {
                text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
                this.editView.setText(text);
                this.editView.setSelection(text.length());
            }
        } else {
            text = charSequence;
        }
        // A text of only a point becomes 0. with the cursor after the point.
        if (text.toString().trim().substring(0).equals(".")) {
            text = "0" + ((Object) text);
            this.editView.setText(text);
            this.editView.setSelection(2);
        }
        if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
            // A leading 0 not followed by a point, e.g. 05, is replaced by just 0.
            if (!text.toString().substring(1, 2).equals(".")) {
                this.editView.setText(text.subSequence(0, 1));
                this.editView.setSelection(1);
            }
        }
    }
}
