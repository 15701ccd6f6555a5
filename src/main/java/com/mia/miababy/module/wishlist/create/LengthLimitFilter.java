package com.mia.miababy.module.wishlist.create;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.utils.AppUtils;

/**
 * Caps an input at a number of characters and shows a tip when typing is cut.
 */
public final class LengthLimitFilter extends InputFilter.LengthFilter {
    private final int tipResId;

    public LengthLimitFilter(int max, int tipResId) {
        super(max);
        this.tipResId = tipResId;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null) {
            AppUtils.showToast(tipResId);
        }
        return result;
    }
}
