/*
 * Vertical header that inflates the access-record layout and shows visitor and visit totals above
 * the chart. bindData writes uv and pv into the two text views and passes visit_list to
 * AccessRecordChatView, which hides itself when the list is empty. The details button opens the
 * detail screen, and setHotListVisible shows or hides the hot-list title.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.MemberplusVisittraceDTO;
import com.mia.miababy.utils.ActivityLauncher;

public class AccessRecordHeaderView extends LinearLayout implements View.OnClickListener {

    private AccessRecordChatView chatView;
    private TextView visitorCountView;
    private TextView visitCountView;
    private View hotListTitleView;
    /**
     * A 10dp gap above the header, applied through the layout params set in initViews.
     */
    private int topMargin = UiUtils.dpToPx(10);

    public AccessRecordHeaderView(Context context) {
        super(context);
        this.initViews();
    }

    public AccessRecordHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public AccessRecordHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews() {
        this.setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        this.setLayoutParams(layoutParams);

        inflate(this.getContext(), R.layout.plus_access_record_header, this);
        this.findViewById(R.id.view_details).setOnClickListener(this);
        chatView = (AccessRecordChatView)findViewById(R.id.chat);
        visitorCountView = (TextView)findViewById(R.id.number_of_visitors);
        visitCountView = (TextView)findViewById(R.id.visits);
        hotListTitleView = findViewById(R.id.hot_list_title);
    }

    @Override
    public void onClick(View v) {
        // Only the view-details button is registered here, and the id check keeps any other click
        // from opening the detail screen.
        if(v.getId() == R.id.view_details) {
            ActivityLauncher.openAccessRecordDetail(this.getContext());
        }
    }

    public final void bindData(MemberplusVisittraceDTO data) {
        // data and data.content must be non-null, since both are read without a check.
        visitorCountView.setText(String.format("%d", data.content.uv));
        visitCountView.setText(String.format("%d", data.content.pv));
        chatView.bindData(data.content.visit_list);
    }

    public final void setHotListVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden title takes up no space.
        hotListTitleView.setVisibility(visible ? VISIBLE : GONE);
    }
}
