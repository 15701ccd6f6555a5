/*
 * A response callback for TaskCenterActivity requests that adds nothing of its own beyond
 * answering false to the base class's shouldShowError hook.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class TaskCenterNoCacheCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final TaskCenterActivity activity;

    TaskCenterNoCacheCallback(TaskCenterActivity taskCenterActivity) {
        this.activity = taskCenterActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
