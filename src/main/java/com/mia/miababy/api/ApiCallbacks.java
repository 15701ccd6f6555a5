/*
 * Defines the callback contract through which every request in this package reports.
 * ResponseCallback holds overridable hooks with default behaviour: toasts for alerts and errors,
 * and the login page on expiry. responseListener and errorListener wrap the callback in the Volley
 * listener pair, ResponseListenerImpl and ErrorListenerImpl, which pick the hook to run from the
 * result code or the error. DelegatingCallback forwards the common hooks to a wrapped callback, so
 * a subclass can act on a result before the caller sees it.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

/**
 * 网络请求回调接口部分
 */
public final class ApiCallbacks {

	public static class ResponseCallback<T extends BaseDTO> {

        public void onStart() {
        }

        /**
         * 网络返回值 code == 200
         */
	    public void onSuccess(BaseDTO result) {
	        // The cast is unchecked and erased at run time, so a result of the wrong type only
	        // fails once an onData override uses it as T.
	        onData((T) result);
	    }

        /**
         * 网络返回值 code 非200 时调用(登录失效除外)，返回值可能为空。
         * 网络异常(网络故障，服务器出错...)不会调用到此方法
         *
         * @param result 对应API返回过来的Result的DTO
         */
        public void onAlert(BaseDTO result) {
            // Nothing is shown for a null result or an empty alert, and a subclass can silence the
            // toast through shouldShowError.
            if (result != null && !TextUtils.isEmpty(result.alert) && shouldShowError()) {
                AppUtils.showToast(result.alert);
            }
        }

        /**
         * 由 onSuccess 调用，传入转换后的结果
         */
        public void onData(T result) {
        }

        /**
         * 网络异常(网络故障，服务器出错...)或数据解析失败时调用此方法。
         *
         * @param error 具体错误原因
         */
        public void onError(VolleyError error) {
            if (shouldShowError()) {
                Throwable t = error.getCause();
                // A Gson parse failure arrives as the cause of the Volley error, which is how a
                // bad body is told apart from a network failure.
                if (t != null && t instanceof JsonSyntaxException) {
                    AppUtils.showToast(R.string.json_data_parse_error);
                } else {
                    AppUtils.showToast(R.string.netwrok_error_hint);
                }
            }
        }

        protected boolean shouldShowError() {
            return true;
        }

        /**
         * 返回 true 时，code 524 不打开全局遮罩页
         */
        public boolean shouldAlertMessage(){
            return false;
        }

        /**
         * 返回 true 时，code 4444 不打开服务器维护页
         */
        public boolean shouldShowForceUpdate(){
            return false;
        }

        public void onLoginExpired() {
            ActivityLauncher.openLoginNoWeChat(AppInitializer.getApplication());
        }

        /**
         * Each call builds a new listener bound to this callback; pass it together with
         * errorListener so that one callback sees both outcomes.
         */
        public final Response.Listener<T> responseListener() {
            return new ResponseListenerImpl(this);
        }

        public final Response.ErrorListener errorListener() {
            return new ErrorListenerImpl(this);
        }
	}

    /**
     * Forwards onStart, onSuccess, onAlert, onError and shouldShowError to the wrapped callback
     * and skips them when it is null; onLoginExpired, shouldAlertMessage and shouldShowForceUpdate
     * are not forwarded, so the base defaults answer for them.
     */
    public static class DelegatingCallback<T extends BaseDTO> extends ResponseCallback<T> {

        private ResponseCallback<T> callback;

        public DelegatingCallback(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onStart() {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onSuccess(BaseDTO result) {
            // Going through the wrapped onSuccess means the wrapped callback's onData receives the
            // result, not this one's.
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onAlert(BaseDTO result) {
            if (callback != null) {
                callback.onAlert(result);
            }
        }

        @Override
        public final void onError(VolleyError error) {
            if (callback != null) {
                callback.onError(error);
            }
        }

        @Override
        protected boolean shouldShowError() {
            if (callback != null) {
                return callback.shouldShowError();
            }
            return super.shouldShowError();
        }
    }
}
