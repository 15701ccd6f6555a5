/*
 * RecyclerView holder for one row type of the question adapter, keeping its item view and the
 * adapter that created it.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class QuestionHeaderHolder extends RecyclerView.ViewHolder {
    final UserSpaceQuestionFragment.QuestionAdapter adapter;

    QuestionHeaderHolder(UserSpaceQuestionFragment.QuestionAdapter questionAdapter, View itemView) {
        super(itemView);
        this.adapter = questionAdapter;
    }
}
