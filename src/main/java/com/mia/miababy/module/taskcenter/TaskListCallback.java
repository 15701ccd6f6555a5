/*
 * A response callback for TaskListItemView requests that only answers false to the base class's
 * shouldShowError hook.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class TaskListCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final TaskListItemView view;

    TaskListCallback(TaskListItemView taskListItemView) {
        this.view = taskListItemView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
