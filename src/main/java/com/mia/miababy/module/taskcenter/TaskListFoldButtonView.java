/*
 * Renders the fold/unfold row under a task group. Its text and the button's selected state come
 * from a FoldItem, and a click passes that item's group type to the FoldListener, which decides
 * the new expanded state. The row fills the parent's width and centres its content. Its bottom
 * padding is set from outside so the last row of the list can get extra space.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class TaskListFoldButtonView extends LinearLayout implements View.OnClickListener{

    private TextView foldText;

    private View foldButton;

    private FoldListener listener;

    private TaskListFragment.FoldItem item;

    public TaskListFoldButtonView(Context context) {
        this(context, null);
    }

    public TaskListFoldButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListFoldButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER);

        inflate(context, R.layout.task_list_fold_view, this);
        this.foldText = (TextView)findViewById(R.id.fold_text);
        this.foldButton = findViewById(R.id.fold_button);

        this.setOnClickListener(this);
    }

    public void setData(TaskListFragment.FoldItem item) {
        // A null item keeps the previous binding, so clicks still report the old type.
        if(item == null) {
            return;
        }
        this.item = item;

        this.foldText.setText(item.label);
        this.foldButton.setSelected(item.expanded);
    }

    /**
     * Replaces all padding: the bottom gets the given value, and left, top and right are set to 0.
     */
    public void setLastPadding(int padding) {
        this.setPadding(0, 0, 0, padding);
    }

    public void setListener(FoldListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(this.listener != null) {
            // Reports only the group type; the listener owns the expanded flags and rebuilds the
            // rows.
            this.listener.onFoldClick(this.item.type);
        }
    }

    public static interface FoldListener{
        public abstract void onFoldClick(int type);
    }
}
