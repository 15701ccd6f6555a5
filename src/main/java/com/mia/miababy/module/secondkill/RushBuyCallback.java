/*
 * Handles the rush-buy list, the first of two chained requests that build the seckill index page.
 * With items it shows the rush strip with each item's end time and card width, and makes the
 * header fade in on scroll. Without items it hides the strip, keeps the header opaque and moves
 * the list below it. Any non-null content then requests the time line, and errors or alerts show
 * the network error view.
 */
package com.mia.miababy.module.secondkill;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RushBuyListDto;
import com.mia.miababy.dto.SecondKillTabDto;
import com.mia.miababy.model.RushBuyItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

final class RushBuyCallback extends ApiCallbacks.ResponseCallback {
    final SecondKillIndexFragment fragment;

    RushBuyCallback(SecondKillIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO o) {
        RushBuyListDto dto = (RushBuyListDto) o;
        if (dto != null && dto.content != null) {
            if (dto.content != null && dto.content.items != null && !dto.content.items.isEmpty()) {
                fragment.rushHeaderView.setVisibility(View.VISIBLE);

                ArrayList<RushBuyItemInfo> items = new ArrayList<>();
                for (RushBuyItemInfo info : dto.content.items) {
                    // remindTime counts seconds; adding it in milliseconds to the elapsed-realtime
                    // clock gives an end point unaffected by wall clock changes, e.g. remindTime
                    // 90 ends 90000 ms from now.
                    info.endCountDownTime = (info.remindTime * 1000L) + SystemClock.elapsedRealtime();
                    info.getItemInfo();
                    items.add(info);
                }

                // Item width: two or three items share the screen, more items show 3.2 per screen
                int width = 0;
                // Example on a 1080px screen at density 3: two items get (1080 - 126) / 2 = 477px,
                // three get (1080 - 168) / 3 = 304px, and four or more get (int)(912 / 3.2) =
                // 285px. A single item keeps width 0.
                if (items.size() > 1) {
                    if (items.size() == 2) {
                        width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(42.0F)) / 2;
                    } else if (items.size() == 3) {
                        width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(56.0F)) / 3;
                    } else {
                        width = (int) ((UiUtils.getScreenWidth() - UiUtils.dpToPx(56.0F)) / 3.2);
                    }
                }
                fragment.rushHeaderView.bind(dto.content.title, items, fragment.getActivity(), width);
                fragment.scrollLayout.setOnVerticalScrollChangeListener(fragment.scrollChangeListener);
                fragment.header.setBackgroundColorAlpha(R.color.app_color, 0);
                // Status bar height plus 48dp, the same amount used as the list's top margin when
                // there are no items.
                final int dpTop = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);

                fragment.scrollLayout.setStickyOffset(dpTop);
                ViewGroup.LayoutParams layoutParams = fragment.refreshView.getLayoutParams();
                // The cast requires refreshView's parent to hand out FrameLayout params; the top
                // margin of 0 lets the list start under the see-through header.
                if (layoutParams != null) {
                    ((FrameLayout.LayoutParams)layoutParams).topMargin = 0;
                    fragment.refreshView.setLayoutParams(layoutParams);
                }
            } else {
                // Without the scroll listener, TabScrollListener no longer changes the alpha, so
                // the header stays at 255.
                fragment.scrollLayout.setOnVerticalScrollChangeListener(null);
                fragment.rushHeaderView.setVisibility(View.GONE);
                fragment.header.setBackgroundColorAlpha(R.color.app_color, 255);

                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                frameLayoutParams.topMargin = UiUtils.dpToPx(48.0F) + UiUtils.getStatusBarHeight();
                fragment.refreshView.setLayoutParams(frameLayoutParams);
            }

            HashMap<String, Object> params = new HashMap<>();
            // promotion_id is sent only when it is non-empty.
            if (!TextUtils.isEmpty(fragment.promotionId)) {
                params.put("promotion_id", fragment.promotionId);
            }
            SecondKillApi.getHost("/seckill/getTimeLine/", SecondKillTabDto.class, new TimeLineCallback(fragment), params);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.pageLoadingView.showNetworkError();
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
