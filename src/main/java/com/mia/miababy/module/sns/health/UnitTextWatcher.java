/*
 * Watcher for UnitEditTextView that rewrites the text after each change so exactly one copy of the
 * unit sits at the end, optionally colored. It also clears the field when only the unit is left.
 */
package com.mia.miababy.module.sns.health;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

final class UnitTextWatcher implements TextWatcher {
    final UnitEditTextView view;

    UnitTextWatcher(UnitEditTextView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null or blank unit turns the watcher into a no-op.
        if(view.unit == null || view.unit.trim().isEmpty()) {
            return;
        }
        if (s != null) {
            // Removed during the rewrite so setText does not trigger this method again; it is
            // re-added at the end.
            view.removeTextChangedListener(this);
            // Text that is only the unit, ignoring surrounding spaces, is cleared, so deleting the
            // last digit empties the field.
            if(s.toString().trim().equals(view.unit)){
                view.setText("");
            }else{
                // Every occurrence of the unit is stripped and one copy appended; "1kg2" with unit
                // "kg" becomes "12kg".
                String temp = s.toString().replace(view.unit, "") + view.unit;
                if (view.unitColor != 0) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(temp);
                    // Colors only the trailing unit characters; EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge uncolored.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(view.unitColor), temp.length() - view.unit.length(), temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(spannableStringBuilder);
                } else {
                    view.setText(temp);
                }
            }

            view.addTextChangedListener(this);
        }
    }
}
