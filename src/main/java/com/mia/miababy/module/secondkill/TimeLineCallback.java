/*
 * Handles the time line reply that follows each rush-buy load on the seckill index page. It shows
 * the page, stores the share info and rule URL, and reschedules the automatic reload. It then
 * replaces timeLineList and binds the pager and tabs to it again. Errors and alerts show the error
 * view only when no time line has loaded yet.
 */
package com.mia.miababy.module.secondkill;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillTabDto;

final class TimeLineCallback extends ApiCallbacks.ResponseCallback {
    final SecondKillIndexFragment fragment;

    TimeLineCallback(SecondKillIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO o) {
        final SecondKillTabDto dto = (SecondKillTabDto) o;
        if (dto != null && dto.content != null) {
            fragment.pageLoadingView.showContent();
            fragment.shareContent = dto.content.shareInfo;
            fragment.ruleUrl = dto.content.seckillRule;

            // Schedule the next automatic reload
            if (dto.content.nextRefreshSecond > 0) {
                // An earlier pending reload is dropped so only one stays queued, e.g.
                // nextRefreshSecond 30 posts message 0 after 30000 ms; zero or less leaves any
                // pending message in place.
                if (fragment.handler.hasMessages(0)) {
                    fragment.handler.removeMessages(0);
                }
                fragment.handler.sendEmptyMessageDelayed(0, dto.content.nextRefreshSecond * 1000);
            }

            // The old list's size goes to removeFragments before the list is replaced and the
            // adapter is notified.
            if (fragment.timeLineList != null) {
                fragment.pagerAdapter.removeFragments(fragment.timeLineList.size());
            }
            fragment.timeLineList = dto.content.mSecondTabTimeLine;
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.tabLayout.setupWithViewPager(fragment.viewPager);
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            fragment.tabLayout.setAddData(fragment.timeLineList);

            fragment.header.getRightContainer().setVisibility(fragment.timeLineList != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // A failed refresh leaves a page that already has a time line as it is.
        if (fragment.timeLineList == null) {
            fragment.pageLoadingView.showNetworkError();
            fragment.header.getRightContainer().setVisibility(fragment.timeLineList != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
