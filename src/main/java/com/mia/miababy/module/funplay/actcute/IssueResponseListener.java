package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubjectCute;

/** The answer of /actcute/issue/: the progress goes, and the published act-cute is shown. */
final class IssueResponseListener extends ApiCallbacks.ResponseCallback<PostSubjectCute> {
    final PublishMengActivity activity;

    IssueResponseListener(PublishMengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public void onSuccess(BaseDTO result) {
        PostSubjectCute posted = (PostSubjectCute) result;
        if (posted.content != null) {
            PublishMengActivity.onIssued(activity, posted.content);
        }
    }
}
