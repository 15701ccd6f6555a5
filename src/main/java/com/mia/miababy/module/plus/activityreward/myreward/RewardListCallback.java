/*
 * Handles the response for one page of MyRewardFragment and remembers which page it asked for. On
 * data it clears the list for page one, marks the reward rows that end a month group, appends the
 * page and moves nextPage forward. It then shows content or the empty state. Errors and alerts
 * show the network error only while nothing is listed.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyRewardListDto;
import com.mia.miababy.model.MySaleReward;

final class RewardListCallback extends ApiCallbacks.ResponseCallback {
    final MyRewardFragment fragment;
    final int page;

    RewardListCallback(MyRewardFragment myRewardFragment, int page) {
        this.fragment = myRewardFragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        MyRewardListDto dto = (MyRewardListDto) data;
        super.onData(data);
        if (this.page == 1) {
            fragment.rewards.clear();
        }
        // An empty or missing page both ends paging and leaves rewards as they were.
        fragment.noMoreData = dto.content.my_sale_reward == null || dto.content.my_sale_reward.isEmpty();
        if (!fragment.noMoreData) {
            for (int i = 0; i < dto.content.my_sale_reward.size(); i++) {
                MySaleReward item = dto.content.my_sale_reward.get(i);
                //新一页接续上一页的分组时，已有的最后一项不再是底部
                if (i == 0 && item.summary == null && !fragment.rewards.isEmpty()) {
                    fragment.rewards.get(fragment.rewards.size() - 1).isBottom = false;
                } else {
                    // Otherwise a reward row that ends the page closes its group, and a summary
                    // row marks the item before it. For example, items [S, R, R, S, R] on page one
                    // set isBottom on positions 2 and 4.
                    if (i == dto.content.my_sale_reward.size() - 1 && item.summary == null) {
                        item.isBottom = true;
                    }
                    if (item.summary != null && i > 0) {
                        dto.content.my_sale_reward.get(i - 1).isBottom = true;
                    }
                }
            }
            fragment.rewards.addAll(dto.content.my_sale_reward);
        }
        // Moves forward even after an empty page. noMoreData then stops load-more.
        fragment.nextPage = page + 1;
        fragment.loadingView.showContent(!fragment.rewards.isEmpty());
        fragment.loadingView.showEmpty(fragment.rewards.isEmpty());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // When rows are already shown, a failed page leaves them on screen.
        if (fragment.rewards.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (fragment.rewards.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        // Ends the pull and load-more indicators and clears loading, so loadPage accepts the next
        // request.
        super.onStart();
        fragment.recyclerView.refreshComplete();
        fragment.adapter.loadMoreComplete();
        fragment.loading = false;
    }
}
