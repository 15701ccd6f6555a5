/*
 * Opens the comment input for a new top-level comment: every click passes null, not a specific
 * comment, to the adapter's listener.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

final class CommentInputClickListener implements View.OnClickListener {
    final SubjectDetailAdapter adapter;

    CommentInputClickListener(SubjectDetailAdapter subjectDetailAdapter) {
        adapter = subjectDetailAdapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onCommentClick(null);
    }
}
