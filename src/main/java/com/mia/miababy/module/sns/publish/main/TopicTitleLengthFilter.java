/*
 * Caps the topic title at 30 characters and shows a toast whenever an edit is cut short or
 * rejected.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.InputFilter;
import android.text.Spanned;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

final class TopicTitleLengthFilter extends InputFilter.LengthFilter {

    final PublishTopicActivity activity;

    TopicTitleLengthFilter(PublishTopicActivity activity) {
        super(30);

        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null to accept input as typed; any other result means it was
        // shortened, so 28 characters plus a 5-character paste keep 2 and trigger the toast.
        CharSequence rst = super.filter(source, start, end, dest, dstart, dend);
        if (rst != null) {
            AppUtils.showToast(R.string.sns_publish_topic_title_max_count_toast);
        }
        return rst;
    }
}
