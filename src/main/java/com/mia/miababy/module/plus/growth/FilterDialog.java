/*
 * Shows a centered, full-width dialog of toggleable filter chips, one per growth-value type, and
 * reports the chosen types when confirmed. The constructor builds the chips once from the given
 * list. Each chip's FilterItemClickListener flips the chip's selected state and edits
 * selectedTypes. showWithSelection is the way to open it: it copies the caller's selection into
 * selectedTypes and marks matching chips before showing. Confirming with nothing chosen shows a
 * toast and keeps the dialog open.
 */
package com.mia.miababy.module.plus.growth;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusGrowthValueType;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public final class FilterDialog extends Dialog implements View.OnClickListener {
    private FlowLayout filterLayout;
    private OnFilterConfirmListener listener;

    /**
     * Working selection for the open dialog, shared with FilterItemClickListener and replaced on
     * every showWithSelection.
     */
    ArrayList<PlusGrowthValueType> selectedTypes = new ArrayList<PlusGrowthValueType>();

    public interface OnFilterConfirmListener {
        void onConfirm(ArrayList<PlusGrowthValueType> filters);
    }

    public FilterDialog(Context context, ArrayList<PlusGrowthValueType> filterItems, OnFilterConfirmListener listener) {
        super(context, R.style.ShareDialog);
        this.getWindow().setGravity(Gravity.CENTER);
        this.listener = listener;

        super.setContentView(R.layout.plus_growth_value_filter_dialog);
        this.setCanceledOnTouchOutside(true);
        // Stretching the window to the display width gives the flow layout the full screen width
        // for its chips.
        this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();

        this.filterLayout = (FlowLayout) this.findViewById(R.id.filter_list);
        this.findViewById(R.id.confirm).setOnClickListener(this);

        this.addFilterItems(filterItems);
    }

    private void addFilterItems(ArrayList<PlusGrowthValueType> filterItems) {
        // A null list leaves the dialog with no chips.
        if (filterItems == null) {
            return;
        }

        for (int i = 0; i < filterItems.size(); i++ ){
            PlusGrowthValueType type = filterItems.get(i);
            TextView view = new TextView(this.getContext());
            view.setTextSize(14);
            view.setTextColor(0xFFC2C2C2);
            view.setTextColor(UiUtils.getColorStateList(R.color.growth_value_filter_text_color));
            view.setBackgroundResource(R.drawable.growth_value_filter_bg_selector);
            view.setText(type.title);
            // The tag lets showWithSelection map each chip back to its type.
            view.setTag(type);
            view.setGravity(Gravity.CENTER);
            view.setPadding(UiUtils.dpToPx(15.5f), 0, UiUtils.dpToPx(15.5f), 0);
            view.setMinWidth(UiUtils.dpToPx(86));
            view.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(34)));
            view.setOnClickListener(new FilterItemClickListener(this, type));
            this.filterLayout.addView(view);
            this.filterLayout.requestLayout();
        }
    }

    public final void showWithSelection(ArrayList<PlusGrowthValueType> selectedFilterItems) {
        this.selectedTypes.clear();
        this.selectedTypes.addAll(selectedFilterItems);

        for(int i = 0; i < this.filterLayout.getChildCount(); i++) {
            View v = this.filterLayout.getChildAt(i);
            PlusGrowthValueType type = (PlusGrowthValueType)v.getTag();
            if(type != null) {
                // contains uses the type's equals, so the caller's items must match the instances
                // given to the constructor under that equality for chips to show as selected.
                v.setSelected(this.selectedTypes.contains(type));
            }
        }
        this.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.confirm) {
            if(this.selectedTypes.isEmpty()) {
                AppUtils.showToast("请选择筛选项");
                return;
            }
            if(this.listener != null) {
                // The listener receives the dialog's own list, not a copy, and the next
                // showWithSelection clears and refills that same list.
                this.listener.onConfirm(this.selectedTypes);
            }
            this.dismiss();
        }
    }
}
