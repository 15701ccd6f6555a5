/*
 * Retries loading the publish setup when the error page's refresh is tapped; loadInitInfo skips
 * the call while a request is marked as running.
 */
package com.mia.miababy.module.sns.question.publication;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final SnsPublicationQuestionActivity activity;

    ErrorRefreshListener(SnsPublicationQuestionActivity activity) {
        this.activity = activity;
    }

    public final void onErrorRefreshClick() {
        activity.loadInitInfo();
    }
}
