/*
 * Offsets and highlights age picker items according to their distance from the centre.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.commons.util.UiUtils;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * 选择器条目的位移与高亮变换
 */
public final class PickerItemTransformer implements DiscreteScrollItemTransformer {

    private int translationDistance = UiUtils.dpToPx(8);

    @Override
    public void transformItem(View view, float position) {
        // position is 0 at the centre. For example, 0.25 gives scale 0.75, a 6dp drop and a
        // highlighted item, while ±1 gives no offset. Every view passed in must be a
        // SNSHomeAgePickerItem.
        float scale = 1f - Math.abs(position);
        view.setTranslationY(translationDistance*(scale));
        ((SNSHomeAgePickerItem)view).setHighlighted(Math.abs(position) < 0.5);
    }
}
