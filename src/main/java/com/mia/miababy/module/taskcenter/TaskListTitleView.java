/*
 * A group title row for the task list. It inflates task_list_title_view into itself and shows the
 * group's name with a left icon picked by type.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class TaskListTitleView extends FrameLayout {

    private TextView titleText;

    public TaskListTitleView(Context context) {
        this(context, null);
    }

    /**
     * The constructors chain down to the three-argument one, which does the inflation and looks up
     * the title view.
     */
    public TaskListTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_list_title_view, this);
        titleText = (TextView)findViewById(R.id.title);
    }

    public void setData(TaskListFragment.GroupTitleItem item) {
        // Only types 1, 2 and 3 set an icon; any other type leaves the current drawable, so a
        // reused view keeps the icon of its previous group.
        titleText.setText(item.name);
        // 1: newer tasks, 2: daily tasks, 3: groupon tasks
        if (item.type == 1) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_center_newer_task_icon, 0, 0, 0);

        }else if (item.type == 2){
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_center_daily_task_icon, 0, 0, 0);

        }else if (item.type == 3){
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_center_groupon_task_icon, 0, 0, 0);
        }
    }
}
