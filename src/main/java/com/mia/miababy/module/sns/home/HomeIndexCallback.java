/*
 * Handles the home index response for SNSHomeAgeFragment by rebuilding the fragment's row list
 * from scratch. Header and tips rows are always added; story, topic banner, daily knowledge and
 * expert rows are added only when their data is present. After the adapter is told of the change,
 * the list scrolls and recommendations are requested, which SubjectListCallback appends below
 * these rows. Errors leave an already loaded page in place and replace the page with a network
 * error only while nothing has loaded yet.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

final class HomeIndexCallback extends ApiCallbacks.ResponseCallback {

    final SNSHomeAgeFragment fragment;

    HomeIndexCallback(SNSHomeAgeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseDTO dto) {
        ParentingIndexDto parentingIndexDto = (ParentingIndexDto) dto;
        // A null dto or content changes nothing, not even the loading view.
        if (parentingIndexDto != null && parentingIndexDto.content != null) {
            fragment.parentingIndexInfo = parentingIndexDto.content;
            int position = 0;
            // Clearing here drops any recommendation rows appended earlier, so a refresh starts
            // over.
            fragment.dataList.clear();
            fragment.dataList.add(fragment.new HeaderData());
            fragment.dataList.add(fragment.new TipsData(fragment.parentingIndexInfo.same_age_num, fragment.parentingIndexInfo.current_age_set, fragment.parentingIndexInfo.navigation_icon_list));

            // The story row needs at least three recommendations.
            if (fragment.parentingIndexInfo.story_recomm != null && fragment.parentingIndexInfo.story_recomm.size() >= 3) {
                fragment.dataList.add(fragment.new StoryData(fragment.parentingIndexInfo.story_baby_num, fragment.parentingIndexInfo.story_recomm));
            }

            if (fragment.parentingIndexInfo.topic_list != null && !fragment.parentingIndexInfo.topic_list.isEmpty()) {
                fragment.dataList.add(fragment.new BannerDiscussData(fragment.parentingIndexInfo.topic_list));
            }

            if (fragment.parentingIndexInfo.daily_knowledge != null && !fragment.parentingIndexInfo.daily_knowledge.isEmpty()) {
                fragment.dataList.add(fragment.new KnowledgeTitleData());
                // position is the index of the knowledge title row; for example, with header, tips
                // and story rows present it is 3. Without daily knowledge it stays 0.
                position = fragment.dataList.size() - 1;
                // 每日知识最多显示3条
                ArrayList<MYSubject> dailyKnowledge = fragment.parentingIndexInfo.daily_knowledge;
                for (int i = 0; i < Math.min(dailyKnowledge.size(), 3); i++) {
                    fragment.dataList.add(fragment.new KnowledgeData(dailyKnowledge.get(i)));
                }
            }

            if (fragment.parentingIndexInfo.age_user_recommend != null && !fragment.parentingIndexInfo.age_user_recommend.isEmpty()) {
                fragment.dataList.add(fragment.new ExpertData(fragment.parentingIndexInfo.age_user_recommend));
            }

            fragment.adapter.notifyDataSetChanged();
            // The knowledge tab opens at the knowledge title; other tabs open at the top.
            fragment.layoutManager.scrollToPositionWithOffset("knowledge".equals(fragment.tabType) ? position : 0, 0);
            // Recommendations are requested only after the rows above them exist.
            fragment.loadRecommendations();
            fragment.pageLoadingView.showContent();
        }
    }

    @Override
    public void onAlert(BaseDTO dto) {
        // parentingIndexInfo is null only before the first successful load.
        if (fragment.parentingIndexInfo == null) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(dto);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.parentingIndexInfo == null) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the fragment's loading flag and ends the pull-to-refresh state.
        fragment.subjectLoading = false;
        fragment.recyclerView.refreshComplete();
    }
}
