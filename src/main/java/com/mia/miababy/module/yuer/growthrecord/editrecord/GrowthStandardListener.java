/*
 * Handles the growth standard response. It writes the standard height, weight and head
 * circumference into the activity's inputs as hints, sets the guide link text and the URL that its
 * tap opens, and updates the born-days label.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrowthStandardDto;

final class GrowthStandardListener extends ApiCallbacks.ResponseCallback {
    final YuerGrowthAddRecordInfoActivity activity;

    GrowthStandardListener(YuerGrowthAddRecordInfoActivity a) {
        super();
        activity = a;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        GrowthStandardDto growthStandardDto = (GrowthStandardDto) baseDTO;
        // setHintText ignores empty values, so an empty standard leaves the previous hint in
        // place.
        activity.heightEdit.setHintText(growthStandardDto.content.standard_height);
        activity.weightEdit.setHintText(growthStandardDto.content.standard_weight);
        activity.headlineEdit.setHintText(growthStandardDto.content.standard_head_circumference);
        activity.headCircumferenceDes.setText(growthStandardDto.content.guide_url.text);
        activity.guideUrl = growthStandardDto.content.guide_url.url;
        // Uses the same fixed fallback label as onCreate when the response has no born-days text.
        if (TextUtils.isEmpty(growthStandardDto.content.born_days_text)) {
            activity.dayDateText.setText("诞生日");
        } else {
            activity.dayDateText.setText(growthStandardDto.content.born_days_text);
        }
        super.onSuccess(growthStandardDto);
    }
}
