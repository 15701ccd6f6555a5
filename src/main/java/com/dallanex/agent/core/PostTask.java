package com.dallanex.agent.core;

import com.dallanex.agent.model.HttpResult;

final class PostTask implements Runnable {

    final String url;
    final String data;
    final ResultCallback callback;

    PostTask(String url, String data, ResultCallback callback) {
        this.url = url;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpResult result = HttpUtil.doPost(url, data);
        callback.onResult(result);
    }

}
