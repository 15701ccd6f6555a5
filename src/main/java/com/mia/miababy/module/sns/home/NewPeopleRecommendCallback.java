package com.mia.miababy.module.sns.home;

import android.content.Intent;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelListDto;
import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

/**
 * The labels recommended to a new member: when there are some, the first-visit page offers them to
 * follow.
 */
final class NewPeopleRecommendCallback extends ApiCallbacks.ResponseCallback<LabelListDto> {
    final MiyaHomeTabFragment fragment;

    NewPeopleRecommendCallback(MiyaHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        ArrayList<MYLabel> labels = ((LabelListDto) result).getLabels();
        if (labels != null && !labels.isEmpty() && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), MYGroupFirstAccessActivity.class);
            intent.putExtra("labels", labels);
            fragment.startActivity(intent);
        }
    }
}
