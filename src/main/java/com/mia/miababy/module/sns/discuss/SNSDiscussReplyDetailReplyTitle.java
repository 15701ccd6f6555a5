/*
 * Header row showing the reply count above the replies list. bind reads the count from the comment
 * wrapped in ReplyCountData at bind time, so rebinding shows any later change to that comment's
 * reply_count.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

public class SNSDiscussReplyDetailReplyTitle extends RelativeLayout {
    
    public SNSDiscussReplyDetailReplyTitle(Context context) {
        super(context);
        // Inflates the row's layout directly into this view, which becomes the layout's parent.
        inflate(getContext(), R.layout.sns_discuss_reply_detail_reply_title, SNSDiscussReplyDetailReplyTitle.this);
        int padding = UiUtils.dpToPx(15F);
        // 15dp padding on the left, top and right; the bottom is left at 0 so the first reply sits
        // close below.
        this.setPadding(padding, padding, padding, 0);
        this.setBackgroundResource(R.color.white);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.countView = ((TextView)this.findViewById(R.id.reply_num));
    }
    
    public final void bind(ReplyCountData replyCountData) {
        String template = "回复 %d";
        Object[] formatArgs = new Object[1];
        // Formats the count into "回复 %d"; a reply_count of 12 shows "回复 12".
        int replyCount = replyCountData.comment.reply_count;
        formatArgs[0] = Integer.valueOf(replyCount);
        String text = String.format(template, formatArgs);
        countView.setText(text);
    }
    
    private TextView countView;
    private OnMainReplyClickListener replyClickListener;
    public void setMainReplyClickListener(OnMainReplyClickListener listener) {
        this.replyClickListener = listener;
    }
    
    public interface OnMainReplyClickListener {
        
    }
    
    /**
     * List item that wraps the main comment so the adapter can tell the title row apart from
     * comment rows by class.
     */
    public static final class ReplyCountData extends MYData {
        public ReplyCountData(MYComment comment) {
            this.comment = comment;
        }
        
        public MYComment comment;
    }
}
