/*
 * Builds the channel page's section list from the module response and asks the fragment to show
 * content if ready. The modules are flattened with the close-gap flag, and when gaps are otherwise
 * kept, a channel flag can drop the first item. The columns-loaded mark is set as soon as the
 * request starts. Errors show a full-page error when the adapter is empty, otherwise a toast and a
 * load-more failure.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * 请求频道页其它数据接口
 */
final class HomeChannelModulesCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelFragment fragment;

    HomeChannelModulesCallback(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO obj) {
        HomeModules dto = (HomeModules) obj;

        // A fragment no longer attached to an activity skips the update entirely, keeping its old
        // section items.
        if (fragment.getActivity() == null) {
            return;
        }

        // Old sections are cleared before flattening, so a null result leaves the list empty.
        fragment.sectionItems.clear();
        // Flattening can return null. When module gaps are not closed but the channel asks to
        // close its first gap, index 0 is removed from a non-empty list.
        ArrayList<MYData> items = HomeFragment.flattenModules(dto.getModules(), dto.isCloseModuleGap());
        //判断频道页配置项：取消第一个运营模块顶部间隙
        if (!dto.isCloseModuleGap() && dto.isCloseChannelFirstGap() && items != null && !items.isEmpty()) {
            // Drops the leading gap item when the list has one.
            items.remove(0);
        }
        if (items != null) {
            fragment.sectionItems.addAll(items);
        }
        HomeChannelFragment.showContentIfReady(fragment);
    }

    @Override
    public final void onStart() {
        HomeChannelFragment.markColumnsLoaded(fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        if (fragment.adapter.getData().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
            fragment.adapter.loadMoreFail();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
