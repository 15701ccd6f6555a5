/*
 * Shows a sign-in panel with four parts: a title built from the total sign count, the mibean
 * count, a horizontal strip of per-day sign cells ending in one reward cell, and a toggle kept in
 * step with BunnyFarmApi's farm flag. setData stores the info and its day list, refreshes the
 * texts, has SignAdapter rebind and scrolls toward the last signed day. Switching the toggle on
 * writes the flag at once. Switching it off opens SignTipDialog, and onResult then applies the
 * user's choice to both the toggle and the flag. SignAdapter reads signInfo and signDatas from
 * this view, so the strip stays empty until setData has run.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BunnyFarmApi;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.model.TaskCenterSignInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class TaskCenterSignView extends FrameLayout implements CompoundButton.OnCheckedChangeListener, SignTipDialog.SignTipResultListener {

    private ToggleButton switchButton;

    private TextView signDayView;

    private TextView mibeanCountView;

    private RecyclerView signListView;

    private TaskCenterSignInfo signInfo;

    private ArrayList<TaskCenterSignDataInfo> signDatas;

    private SignAdapter adapter;

    private SignTipDialog signSwitchDialog;

    public TaskCenterSignView(Context context) {
        this(context, null);
    }

    public TaskCenterSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.task_center_sign_view, this);

        this.signDayView = (TextView)findViewById(R.id.sign_day_view);
        this.mibeanCountView = (TextView)findViewById(R.id.sign_mibean_count);
        this.signListView = (RecyclerView)findViewById(R.id.sign_list_view);

        this.switchButton = (ToggleButton) findViewById(R.id.switchBtn);
        // The listener is attached before the initial setChecked. When the flag is already true,
        // the change from unchecked fires onCheckedChanged(true), which only rewrites true with no
        // toast because getFarmFlag is already true. When the flag is false, setChecked(false) is
        // no change and fires nothing.
        this.switchButton.setOnCheckedChangeListener(this);
        if (BunnyFarmApi.getFarmFlag()) {
            this.switchButton.setChecked(true);
        } else {
            this.switchButton.setChecked(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.signListView.setLayoutManager(layoutManager);
        this.signListView.setHasFixedSize(true);

        this.adapter = new SignAdapter();
        this.signListView.setAdapter(this.adapter);
    }

    public void setData(TaskCenterSignInfo taskCenterSignInfo) {
        // A null argument leaves the previous data and views untouched.
        if(taskCenterSignInfo == null) {
            return;
        }
        this.signInfo = taskCenterSignInfo;
        // The adapter binds from signDatas but counts from signInfo.sign_datas; after this line
        // both refer to the same list.
        this.signDatas = this.signInfo.sign_datas;
        this.signDayView.setText(this.getSignTitle());
        this.mibeanCountView.setText(this.getContext().getString(R.string.task_center_sign_mibean_count, this.signInfo.mibean_num));

        this.adapter.notifyDataSetChanged();

        // Ends as the index of the last non-null day whose status is 1, or 0 when none is signed;
        // for statuses [1,1,1,0,0,0,0] it ends at 2.
        int signedNum = 0;
        for(int index = 0; index < signDatas.size(); index++) {
            if(signDatas.get(index) != null && signDatas.get(index).status == 1) {
                signedNum = index;
            }
        }

        // Scrolls only from the third cell on. The offset leaves (screen width - 100dp) / 2 pixels
        // before the cell, which centres a 100dp-wide cell: on a 1080px screen at density 3 that
        // is (1080 - 300) / 2 = 390px.
        if(signedNum > 1) {
            int offset = (UiUtils.getScreenWidth() - UiUtils.dpToPx(100.0F)) / 2;
            LinearLayoutManager layoutManager = (LinearLayoutManager)this.signListView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(signedNum, offset);
        }
    }


    /**
     * Reads signInfo, so it is only valid after setData. The \\d+ pattern selects the digit runs
     * of the formatted title, which are given white colour and absolute size 48.
     */
    public SpannableString getSignTitle() {
        String message = getContext().getString(R.string.task_center_sign_title, this.signInfo.sign_total);
        return new SpannableBuilder(message, "\\d+").setColor(Color.WHITE).setAbsoluteSize(48).build();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking does not clear the flag here; the dialog's answer decides it through
        // onResult.
        if(!b) {
            if (this.signSwitchDialog == null) {
                this.signSwitchDialog = new SignTipDialog(this.getContext());
            }
            // The dialog is created once and reused, and the listener is set again before each
            // show.
            this.signSwitchDialog.setResultListener(this);
            this.signSwitchDialog.show();
        }else {
            // Toasts only on a real off-to-on change, not when the flag is already on, as in the
            // constructor or after onResult(true).
            if(!BunnyFarmApi.getFarmFlag()) {
                AppUtils.showToast(R.string.task_center_sign_tip_success);
            }
            BunnyFarmApi.setFarmFlag(b);
        }
    }

    /**
     * setChecked(true) fires onCheckedChanged(true), which writes true without a toast because the
     * flag was never cleared. setChecked(false) is no change, since the user already unchecked the
     * button, so the dialog is not shown again.
     */
    @Override
    public final void onResult(boolean checked) {
        this.switchButton.setChecked(checked);
        BunnyFarmApi.setFarmFlag(checked);
    }

    /**
     * Lists one cell per sign day plus a trailing reward cell at index signDatas.size(); seven
     * days give eight rows, with positions 0–6 as days and 7 as the reward.
     */
    final class SignAdapter extends RecyclerView.Adapter {

        private final int itemViewType;

        private final int rewardViewType;

        SignAdapter() {
            this.itemViewType = 0;
            this.rewardViewType = 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout view;
            if(viewType == this.rewardViewType) {
                view = new TaskCenterRewardView(getContext());
            }else {
                view = new TaskCenterSignItemView(getContext());
            }
            return new SignViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(this.getItemViewType(position) == itemViewType) {
                TaskCenterSignItemView itemView = (TaskCenterSignItemView)holder.itemView;
                // Only the first cell gets a 10dp left inset; every other cell is set back to 0
                // because holders are recycled between positions.
                itemView.setPadding(position == 0 ? UiUtils.dpToPx(10.0F) : 0, 0, 0, 0);
                itemView.setData(signDatas.get(position));
            }else {
                TaskCenterRewardView rewardView = (TaskCenterRewardView)holder.itemView;
                rewardView.setData(signInfo.week_prize == 1);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // The null check covers calls before setData; a position equal to the list size is the
            // reward slot after the last day.
            if(signDatas != null && position == signDatas.size()) {
                return this.rewardViewType;
            }
            return this.itemViewType;
        }

        @Override
        public final int getItemCount() {
            if(signDatas == null) {
                return 0;
            }
            return signInfo.sign_datas.size() + 1;
        }
    }

}
