/*
 * A 44dp-high row above the reply list that shows the subject's comment count and the current sort
 * mode. bind takes a SortInfo2 pairing a subject with a sort key, stores the key as the sort
 * label's tag and picks the label text. A tap on the label hands that tag back through
 * OnSortClickListener.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

public class SNSDiscussDetailReplyTitle extends RelativeLayout {

    private TextView replyNumView;
    private TextView sortView;

    /**
     * Optional. While it is null, taps on the sort label do nothing.
     */
    private OnSortClickListener sortListener;

    public interface OnSortClickListener {
        void clicked(String sort);
    }

    public SNSDiscussDetailReplyTitle(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_reply_title, this);
        this.setBackgroundResource(R.color.white);
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(44)));
        int padding = UiUtils.dpToPx(15);
        this.setPadding(padding,0,padding,0);
        this.replyNumView = (TextView) this.findViewById(R.id.reply_num);
        this.sortView = (TextView) this.findViewById(R.id.sort);
        this.sortView.setOnClickListener(this::onSortClicked);
    }

    private void onSortClicked(View v) {
        if (this.sortListener != null) {
            // Passes the key stored by bind, so a tap before any bind sends null.
            this.sortListener.clicked((String) v.getTag());
        }
    }

    public final void bind(SortInfo2 subject) {
        if (subject == null) {
            return;
        }

        // For example, a comment_count of 12 shows the label followed by 12.
        this.replyNumView.setText(String.format("评论 %d", subject.subject.comment_count));
        this.sortView.setTag(subject.sort);
        // The known keys are new, hot and author_only. Any other key leaves the previous text in
        // place, and a null sort throws NullPointerException from the string switch.
        switch (subject.sort) {
            case "new": this.sortView.setText("最新"); break;
            case "hot": this.sortView.setText("最热"); break;
            case "author_only": this.sortView.setText("只看楼主"); break;
        }
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.sortListener = listener;
    }

    /**
     * Carrier passed to bind. It holds the subject whose comment_count is shown and the sort key
     * that becomes the label's tag.
     */
    public static final class SortInfo2 extends MYData {
        public MYSubject subject;
        public String sort;

        public SortInfo2(MYSubject subject, String sort) {
            this.subject = subject;
            this.sort = sort;
        }
    }
}
