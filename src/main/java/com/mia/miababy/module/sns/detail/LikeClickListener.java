/*
 * Toggles the praise on the holder's current subject: if the user already fancies it, sends a
 * cancel request with UnlikeCallback, otherwise a praise request with LikeCallback. Each callback
 * captures the subject id at click time.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.PraiseApi;

final class LikeClickListener implements View.OnClickListener {
    private final SubjectRelationHolder host;

    LikeClickListener(final SubjectRelationHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        if (host.subject.isFanciedByMe()) {
            PraiseApi.cancelPraise(host.subject.id, new UnlikeCallback(host, host.subject.id));
        } else {
            PraiseApi.praise(host.subject.id, new LikeCallback(host, host.subject.id));
        }
    }
}
