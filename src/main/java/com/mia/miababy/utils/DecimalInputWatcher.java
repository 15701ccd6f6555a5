/*
 * Keeps an EditText holding a number with at most one decimal digit by rewriting the text after
 * every change. It trims extra fraction digits, turns a lone dot into "0.", and collapses a
 * leading zero that is not followed by a dot to "0".
 */
package com.mia.miababy.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public final class DecimalInputWatcher implements TextWatcher {
    private EditText editText = null;
    private int decimalDigits;
    private int maxLength;

    public DecimalInputWatcher(EditText editText) {
        if (null == editText) {
            throw new RuntimeException("editText can not be null");
        }

        this.editText = editText;
        this.maxLength = 15;
        this.decimalDigits = 1;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            String temp = s.toString();

            // Detaches itself while editing so the replace calls below do not re-enter
            // afterTextChanged; it is attached again at the end.
            this.editText.removeTextChangedListener(this);
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});

            // For example "12.345" keeps decimalDigits fraction digits and becomes "12.3".
            if (temp.contains(".") && (temp.length() - 1 - temp.indexOf(".") > this.decimalDigits)) {
                temp = temp.substring(0, temp.indexOf(".") + this.decimalDigits + 1);
                s.replace(0, s.length(), temp.trim());
            }

            if (temp.trim().equals(".")) {
                temp = "0" + temp;
                s.replace(0, s.length(), temp.trim());
            }

            // For example "07" becomes "0", while "0.5" is left as is.
            if (temp.startsWith("0") && temp.trim().length() > 1) {
                if (!temp.substring(1, 2).equals(".")) {
                    s.replace(0, s.length(), "0");
                }

            }

            this.editText.addTextChangedListener(this);

            return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
