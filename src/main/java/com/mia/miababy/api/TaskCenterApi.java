/*
 * Wraps the task-center endpoints. Each method forwards its arguments as ApiParam pairs to the
 * inherited getHostWithParams, together with the DTO class to parse into and the caller's
 * callback. Sign-in sends day and type, and the finish notification sends the task id under
 * task_id. The index and welfare calls take no arguments.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TaskCenterIndexDTO;
import com.mia.miababy.dto.TaskCenterSignResultDTO;
import com.mia.miababy.dto.TaskWelfareInfoDTO;

public final class TaskCenterApi extends BaseApi {

	/**
	 * 获取任务中心主页
	 * @param callback
	 */
	public static void getTaskCenterIndex(ApiCallbacks.ResponseCallback<TaskCenterIndexDTO> callback) {
		getHostWithParams("/task/index", TaskCenterIndexDTO.class, callback);
	}

	/**
	 * 签到
	 * @param day
	 * @param type
	 * @param callback
	 */
	public static void signTask(String day, int type, ApiCallbacks.ResponseCallback<TaskCenterSignResultDTO> callback) {
		getHostWithParams("/task/sign", TaskCenterSignResultDTO.class, callback, new ApiParam("day", day), new ApiParam("type", type));
	}

	/**
	 * 任务完成后通知后台
	 * @param taskId
	 * @param callback
	 */
	public static void notifyTaskFinished(String taskId, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
		getHostWithParams("/task/finishNotify", BaseDTO.class, callback, new ApiParam("task_id", taskId));
	}

	public static void getWelfareInfo(ApiCallbacks.ResponseCallback<TaskWelfareInfoDTO> callback) {
		getHostWithParams("/member/welfare/", TaskWelfareInfoDTO.class, callback);
	}
}
