package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagVerify;

/**
 * On a successful verification it reloads the first page; failures stay silent because
 * shouldShowError returns false.
 */
final class NonSendShareNoticeCallback extends ApiCallbacks.ResponseCallback<RedBagVerify> {

    final NonSendRedBagFragment fragment;

    NonSendShareNoticeCallback(NonSendRedBagFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        fragment.refreshFirstPage();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
