/*
 * Custom RelativeLayout that shows up to three comments of a group item plus a "view more" label.
 * showCommentList stores the item, picks a comment type from its runtime class, and shows the
 * label only when comment_count is above three. It then fills the three rows from comment_info.
 * Every tap opens the comment screen with the item id and type; a row tap also passes that
 * comment's author nickname and id.
 */
package com.mia.miababy.uiwidget;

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
import com.mia.miababy.util.NavigationUtils;
import com.mia.miababy.util.StatisticsUtils;

import java.util.ArrayList;

public class MYGroupWidgetComment extends RelativeLayout implements View.OnClickListener {

    private TextView mCommentNumTextView;
    
    /**
     * Three rows whose indexes match positions 0–2 in mCommentList.
     */
    private SocialView[] mCommentTextView;

    private MYGroupData mSubject;
    
    public ArrayList<MYComment> mCommentList;
    
    /**
     * Passed as the last argument to startCommentActivity: 0 for MYSubject and 2 for MYActCute.
     */
    private int mCommentType = 0;

    public MYGroupWidgetComment(Context context) {
        super(context);
        init();
    }
    
    public MYGroupWidgetComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    @SuppressLint("NewApi")
	public MYGroupWidgetComment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void getCommentType() {
        
    
        // The two checks are independent, and nothing resets the field, so an item of neither
        // class keeps the type from the previous call.
        if ( mSubject instanceof MYSubject) {
            mCommentType = 0;
        } 
        if(mSubject instanceof MYActCute) {
            mCommentType = 2;
        }
    }
    
    private void showCommentNumView() {
        mCommentNumTextView.setVisibility(View.VISIBLE);

        // The comment count is formatted into the string resource.
        String text = getContext().getResources().getString(R.string.common_group_view_more_comment, mSubject.comment_count);
        mCommentNumTextView.setText(text);
    }

    private void showThreeComment() {
    	
    	mCommentList = mSubject.comment_info;
        boolean isStart4Empty = mCommentList == null || mCommentList.size() <= 0;

        if ( isStart4Empty ) {
            mCommentTextView[0].setVisibility(View.GONE);
            mCommentTextView[1].setVisibility(View.GONE);
            mCommentTextView[2].setVisibility(View.GONE);
        } else {

            int commeSize = mCommentList.size();

            for ( int i = 0; i < 3; i++) {

                if ( commeSize > i) {
                    MYComment comment = mCommentList.get(i);

                    if ( comment == null || comment.islocalByDelete) {
                        mCommentTextView[i].setVisibility(View.GONE);
                        continue;
                    }
                    // 显示评论Span
                    mCommentTextView[i].setCommentContentAReplayB(comment);
                    mCommentTextView[i].setBackgroundResource(R.drawable.common_group_widget_comment_bg);
                    mCommentTextView[i].setVisibility(View.VISIBLE);
                    
                } else {
                    mCommentTextView[i].setVisibility(View.GONE);
                    
                }
            }
        }
        
        
    }

    // 加载布局
    public void init() {
        
        LayoutInflater.from(getContext()).inflate(R.layout.common_group_widget_comment, this);
        
        mCommentNumTextView = (TextView) findViewById(R.id.tag_view_more_comment);
        mCommentTextView = new SocialView[3];
        mCommentTextView[0] = (SocialView) findViewById(R.id.tag_comment_first);
        mCommentTextView[1] = (SocialView) findViewById(R.id.tag_comment_second);
        mCommentTextView[2] = (SocialView) findViewById(R.id.tag_comment_three);
        mCommentTextView[0].setOnClickListener(this);
        mCommentTextView[1].setOnClickListener(this);
        mCommentTextView[2].setOnClickListener(this);
        mCommentNumTextView.setOnClickListener(this);
        
       
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.tag_view_more_comment:
			// 查看更多评论
			StatisticsUtils.onCommentClick(mSubject);
			NavigationUtils.startCommentActivity(getContext(), mSubject.getId() + "", null, true, null, mCommentType);
			break;

		case R.id.tag_comment_first:
			
			// 第0个
			StatisticsUtils.onCommentClick(mSubject);
			// Reads the comment at the row's index from mCommentList, which showThreeComment set.
			// Rows are only visible when that entry exists and is non-null; its comment_user must
			// also be non-null.
			NavigationUtils.startCommentActivity(getContext(), mSubject.getId() + "", mCommentList.get(0).comment_user.nickname, false, mCommentList.get(0).id, mCommentType);
			break;
		
		case R.id.tag_comment_second:
			
			// 第1个
			
			StatisticsUtils.onCommentClick(mSubject);
			NavigationUtils.startCommentActivity(getContext(), mSubject.getId() + "",  mCommentList.get(1).comment_user.nickname, false, mCommentList.get(1).id, mCommentType);
			break;
		case R.id.tag_comment_three:
			
			// 第2个
			StatisticsUtils.onCommentClick(mSubject);
			NavigationUtils.startCommentActivity(getContext(), mSubject.getId() + "",  mCommentList.get(2).comment_user.nickname, false, mCommentList.get(2).id, mCommentType);
			break;
			
		default:
			break;
		}
    }

    // 刷新页面
    public void showCommentList(MYGroupData subject) {
        mSubject = subject;
        getCommentType();
        // A null count hides the label, and so does a count of exactly three, since all of them
        // fit in the rows.
        if ( mSubject.comment_count != null && mSubject.comment_count.intValue() > 3 ) {
            showCommentNumView();
        } else {
            mCommentNumTextView.setVisibility(View.GONE);
        }

        showThreeComment();
    }
}
