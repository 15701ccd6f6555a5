/*
 * Binds the task center index reply to TaskCenterActivity. It shows the content, sets status bar
 * style 3 and the header icons, and stores the content. When content is present, it also feeds the
 * box view, the sign view and the task list fragment. Errors show the error page only while no
 * index data is held.
 */
package com.mia.miababy.module.taskcenter;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterIndexDTO;

final class TaskCenterIndexCallback extends ApiCallbacks.ResponseCallback {
    final TaskCenterActivity activity;

    TaskCenterIndexCallback(TaskCenterActivity taskCenterActivity) {
        this.activity = taskCenterActivity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TaskCenterIndexDTO taskDTO = (TaskCenterIndexDTO)baseDTO;
        activity.loadingView.showContent();
        activity.setStatusBarStyle(3);
        activity.initHeaderIcons();
        // A reply without content sets taskCenterInfo to null, so a later error shows the error
        // page again.
        activity.taskCenterInfo = taskDTO.content;
        if (activity.taskCenterInfo != null) {
            activity.boxView.bindData(activity.taskCenterInfo.reward_info, activity.taskCenterInfo.reward_tips, activity.taskCenterInfo.finished_task_count);
            activity.signView.setData(activity.taskCenterInfo.sign_info);
            activity.taskListFragment.setGroups(activity.taskCenterInfo.task_group_list);
        }
    }

    /**
     * Left empty so that the base class's onStart handling is skipped.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(VolleyError error) {
        if (activity.taskCenterInfo == null) {
            activity.loadingView.showNetworkError();
        }else {
            super.onError(error);
        }
    }
}
