/*
 * Shows one titled rule block on the one-fen detail page. The body text is limited to four lines,
 * an icon expands and collapses it, and an optional label opens the reward list. setContent and
 * setContentWithLink fill the title, the body and the reward link. The click handler reads
 * expanded and rewardUrl, which the toggle and those setters keep up to date.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 0元购详情页，注意事项以及规则
 */
public class GrouponOnefenDetailNoticeItemView extends LinearLayout implements View.OnClickListener {
    private TextView ruleTitle;
    private TextView rewardListLabel;
    private GrouponExpandTextView ruleContent;
    private ImageView expandIcon;

    public GrouponOnefenDetailNoticeItemView(Context context) {
        super(context);
        initViews();
    }

    public GrouponOnefenDetailNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GrouponOnefenDetailNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors so each ends with the same children, styling and click
     * listeners.
     */
    private void initViews() {
        inflate(getContext(), R.layout.groupon_onefen_detail_noitce_item_view, this);
        rewardListLabel = (TextView) findViewById(R.id.reward_list_label);
        ruleContent = (GrouponExpandTextView) findViewById(R.id.rule_content);
        ruleTitle = (TextView) findViewById(R.id.rule_title);
        ruleContent.setTextColor(0xff666666);
        ruleContent.setTextSize(12);
        ruleContent.setTextMaxLine(4);
        expandIcon = (ImageView) findViewById(R.id.expand_icon);
        this.expandIcon.setOnClickListener(this);
        this.rewardListLabel.setOnClickListener(this);

    }

    public final void setContent(String title, String content) {
        // Passing null as the link clears any reward URL set earlier, so a later tap on the reward
        // label does nothing.
        setContentWithLink(title, content, null);
    }

    public final void setContentWithLink(String title, String content, String rewardUrl) {
        this.ruleTitle.setText(title);
        this.ruleContent.setText(content);
        this.rewardUrl = rewardUrl;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE. The stored reward link
     * is kept whatever the visibility.
     */
    public void setRewardListVisiable(int visiable) {
        this.rewardListLabel.setVisibility(visiable);
    }

    /**
     * Starts false to match the collapsed four-line state; only the expand icon's click flips it.
     */
    private boolean expanded;
    private String rewardUrl;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The state, the text and the icon change together, so the icon always shows what the
            // next tap will do.
            case R.id.expand_icon:
                if (expanded) {
                    expanded = false;
                    this.ruleContent.collapse();
                    this.expandIcon.setImageResource(R.drawable.toplist_more_icon);
                } else {
                    expanded = true;
                    this.ruleContent.expand();
                    this.expandIcon.setImageResource(R.drawable.toplist_less_icon);
                }
                break;
            case R.id.reward_list_label:
                // Taps are ignored until setContentWithLink has stored a non-empty link.
                if (!TextUtils.isEmpty(this.rewardUrl)) {
                    ActivityLauncher.openGrouponOneFenRewardList(getContext(), rewardUrl);
                }
                break;
        }

    }
}
