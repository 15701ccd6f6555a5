/*
 * Loads the home page's module list. When a request starts the list is emptied, and on success it
 * is refilled from the response; after each change the activity's static onModuleListReset is
 * called.
 */
package com.mia.miababy.welfare;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.WelfareFridayModuleDTO;

final class HomeDataCallback extends ApiCallbacks.ResponseCallback<WelfareFridayModuleDTO> {
    final WelfareHomeActivity activity;

    HomeDataCallback(WelfareHomeActivity welfareHomeActivity) {
        this.activity = welfareHomeActivity;
    }

    @Override
    public final void onSuccess(WelfareFridayModuleDTO welfareFridayModuleDTO) {
        this.activity.moduleList.clear();
        // A null response, content or module list leaves the list empty, so the page still resets,
        // now with no modules.
        if (welfareFridayModuleDTO != null && welfareFridayModuleDTO.content != null
                && welfareFridayModuleDTO.content.welfareModule != null) {
            this.activity.moduleList.addAll(welfareFridayModuleDTO.content.welfareModule);
        }
        WelfareHomeActivity.onModuleListReset(this.activity);
    }

    @Override
    public final void onStart() {
        this.activity.moduleList.clear();
        WelfareHomeActivity.onModuleListReset(this.activity);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
