/*
 * Shows up to three comments of a subject or cute post plus a total-count line, and opens the
 * post's detail screen when any of them is tapped. bindData takes the comment type from the data's
 * runtime class, shows the count line only above three comments, and fills the three fixed
 * SocialView slots from comment_info by index. onClick reads the same stored data and list, so
 * slot i opens comment i of the last bound data. Each tap first passes the data to DataCache
 * before navigating.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class MYGroupWidgetComment extends RelativeLayout implements View.OnClickListener {

    public ArrayList<MYComment> comments;
    private TextView countView;
    private SocialView[] commentViews;
    private MYGroupData data;

    /**
     * 评论类型 0表示Subject（普通晒单），2表示(Cute萌宝)
     */
    private int commentType = 0;

    public MYGroupWidgetComment(Context context) {
        super(context);
        initView();
    }

    public MYGroupWidgetComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public MYGroupWidgetComment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.mygroup_widget_comment, this);
        countView = (TextView) findViewById(R.id.comment_count);
        // Slots are fixed at three to match the layout; bindData and onClick index them 0 to 2.
        commentViews = new SocialView[3];
        commentViews[0] = (SocialView) findViewById(R.id.comment1);
        commentViews[1] = (SocialView) findViewById(R.id.comment2);
        commentViews[2] = (SocialView) findViewById(R.id.comment3);

        commentViews[0].setOnClickListener(this);
        commentViews[1].setOnClickListener(this);
        commentViews[2].setOnClickListener(this);

        countView.setOnClickListener(this);
    }

    /**
     * Data of neither type leaves commentType at its value from the previous bind, which starts at
     * 0.
     */
    private void getCommentType() {
        if (data instanceof MYSubject) {
            commentType = 0;
        }
        if (data instanceof MYActCute) {
            commentType = 2;
        }
    }

    public final void bindData(MYGroupData data) {
        // Data must be non-null; it is kept for later clicks.
        this.data = data;
        getCommentType();
        int visible = GONE;
        // A null count is treated as no count. Example: comment_count 3 hides the line, 4 shows it
        // with the formatted count.
        if (this.data.comment_count != null && this.data.comment_count > 3) {
            visible = VISIBLE;

            countView.setVisibility(visible);
            countView
                    .setText(this
                            .getContext()
                            .getResources()
                            .getString(R.string.Sns_subject_comment_count_title,
                                    this.data.comment_count));

        } else {
            countView.setVisibility(GONE);
        }

        // The list reference is kept, so onClick reads whatever comment_info holds at tap time.
        this.comments = this.data.comment_info;

        boolean isCommentEmpty = comments == null || comments.size() == 0;
        if (isCommentEmpty) {
            {
                commentViews[0].setVisibility(GONE);
                commentViews[1].setVisibility(GONE);
                commentViews[2].setVisibility(GONE);
            }
            ;
        } else {
            int n = comments.size();
            // Slot i shows comments.get(i); with 2 comments, slots 0 and 1 are filled and slot 2
            // is hidden. A null or locally deleted comment hides its slot but does not shift later
            // comments up.
            for (int i = 0; i < 3; i++) {

                if (n > i) {

                    MYComment comment = comments.get(i);
                    if (comment == null || comment.islocalByDelete) {
                        commentViews[i].setVisibility(GONE);
                    } else {
                        commentViews[i].setCommentContentAReplayB(comment);
                        commentViews[i].setBackgroundResource(R.drawable.rectangle_white_gray_selector);
                        commentViews[i].setVisibility(VISIBLE);
                    }

                } else {
                    commentViews[i].setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_count:
                // A count tap passes no nickname or comment id, only the post id and the type.
                DataCache.getOrCache(data);
                ActivityNavigator.toWishDetail(getContext(), "" + data.getId(), null, true, null, commentType);
                break;
            // Each comment tap passes the nickname of the author and the id of the comment shown
            // in that slot.
            case R.id.comment1:
                DataCache.getOrCache(data);
                ActivityNavigator.toWishDetail(getContext(), "" + data.getId(),
                        comments.get(0).comment_user.nickname, false,
                        comments.get(0).id, commentType);
                break;
            case R.id.comment2:
                DataCache.getOrCache(data);
                ActivityNavigator.toWishDetail(getContext(), "" + data.getId(),
                        comments.get(1).comment_user.nickname, false,
                        comments.get(1).id, commentType);
                break;
            case R.id.comment3:
                DataCache.getOrCache(data);
                ActivityNavigator.toWishDetail(getContext(), "" + data.getId(),
                        comments.get(2).comment_user.nickname, false,
                        comments.get(2).id, commentType);
                break;
            default:
                break;
        }
    }

}
