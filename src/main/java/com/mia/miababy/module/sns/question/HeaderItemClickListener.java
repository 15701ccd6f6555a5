/*
 * Opens product detail for the bought record of a QuestionHeaderItemView when that view is tapped,
 * reading the record at click time.
 */
package com.mia.miababy.module.sns.question;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class HeaderItemClickListener implements View.OnClickListener {

    final QuestionHeaderItemView headerView;

    HeaderItemClickListener(QuestionHeaderItemView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing until setData has stored a record with a non-empty item_id.
        if (headerView.boughtRecord != null && !TextUtils.isEmpty(headerView.boughtRecord.item_id)) {
            ActivityLauncher.openProductDetail(headerView.getContext(), headerView.boughtRecord.item_id);
        }
    }
}
