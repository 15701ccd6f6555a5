/*
 * Subsidy time-slot label inflated from its own layout and filled from a time info object.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.SubSideTimeInfo;

public class SubsideTimeItemView extends RelativeLayout {
    TextView mTimeTextView;


    public SubsideTimeItemView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.subside_time_item, this);
        // Binding runs after inflation so that the label is found among the new children.
        ButterKnife.bind(this);
    }

    public void setData(SubSideTimeInfo info) {
        mTimeTextView.setText(info.timeStr);
        // Color and background ignore info, so every slot is styled alike.
        mTimeTextView.setTextColor(-1274339);
        mTimeTextView.setBackgroundResource(R.drawable.subside_time_view_not_began_shape);
    }
}
