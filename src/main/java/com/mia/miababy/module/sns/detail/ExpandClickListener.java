/*
 * Toggles a quoted parent comment between four lines and full length. The expanded state is kept
 * as a Boolean tag on the holder's "more" view, and that view's label is swapped to match.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.R;

final class ExpandClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    ExpandClickListener(CommentViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The tag must already be a Boolean, and CommentViewHolder.bind sets it to false before
        // attaching this listener.
        if(((Boolean)this.holder.parentReplyMore.getTag()).booleanValue()) {
            this.holder.parentReplyMore.setTag(Boolean.valueOf(false));
            this.holder.parentReplyMore.setText(this.holder.context.getString(R.string.sns_detail_more));
            this.holder.parentReplyContent.setMaxLines(4);
        } else {
            this.holder.parentReplyMore.setTag(Boolean.valueOf(true));
            this.holder.parentReplyMore.setText(this.holder.context.getString(R.string.sns_detail_part));
            // Integer.MAX_VALUE lifts the line limit.
            this.holder.parentReplyContent.setMaxLines(2147483647);
        }

    }
}
