/*
 * RecyclerView holder for a second row type of the question adapter, keeping its item view and the
 * creating adapter.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class QuestionItemHolder extends RecyclerView.ViewHolder {
    final UserSpaceQuestionFragment.QuestionAdapter adapter;

    QuestionItemHolder(UserSpaceQuestionFragment.QuestionAdapter questionAdapter, View itemView) {
        super(itemView);
        this.adapter = questionAdapter;
    }
}
