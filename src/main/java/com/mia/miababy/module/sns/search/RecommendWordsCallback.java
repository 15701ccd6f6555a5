/*
 * Stores the recommended search words on the group search activity. When the activity has neither
 * a keyword nor a tab, it also picks the pager page: index 2 if any word is a topic, otherwise
 * index 0.
 */
package com.mia.miababy.module.sns.search;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GroupSearchRecommendWordDto;
import com.mia.miababy.model.RecommendWords;

final class RecommendWordsCallback extends ApiCallbacks.ResponseCallback<GroupSearchRecommendWordDto> {

    final MYGroupSearchActivity activity;

    RecommendWordsCallback(MYGroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(GroupSearchRecommendWordDto data) {
        super.onData(data);
        // data and data.content are read without null checks, so the response must carry content.
        activity.recommendWords = data.content.recommend_words;
        // A keyword or tab that is already set leaves the current page as it is.
        if(TextUtils.isEmpty(activity.keyword) && TextUtils.isEmpty(activity.tab) && activity.recommendWords != null) {
            for(RecommendWords item : activity.recommendWords) {
                if(item != null && item.isTopic()) {
                    activity.viewPager.setCurrentItem(2);
                    return;
                }
            }
            activity.viewPager.setCurrentItem(0);
        }
    }
}
