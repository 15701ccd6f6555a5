/*
 * Shows a drop-down list of sort options under an anchor view and reports the chosen option.
 * setOptions copies the options into the popup's own list and stores the current index. The inner
 * adapter draws rows from that list, and SortItemClickListener reads the same list and index when
 * a row is clicked. Call setOnSelectListener and setOptions before showBelow, since clicks use
 * both.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.SelectOption;

import java.util.ArrayList;

/**
 * 排序弹窗
 */
public final class SortPopupWindow {
    private Context context;
    private ListView listView;
    /**
     * Package-private so SortItemClickListener can dismiss it.
     */
    PopupWindow popupWindow;
    /**
     * The index given to setOptions, which SortItemClickListener passes to the listener unchanged.
     */
    int selectedIndex;
    /**
     * Shared with the adapter and the click listener. It is cleared and refilled by setOptions.
     */
    ArrayList<SelectOption> options = new ArrayList<SelectOption>();
    OnSortSelectedListener listener;
    private SortOptionAdapter adapter;

    public SortPopupWindow(Context context) {
        this.context = context;
        View popupView = View.inflate(context, R.layout.my_user_popup_window_list_view, null);
        this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        // A non-null background is set together with outside-touchable so that a touch outside the
        // window dismisses it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setOutsideTouchable(true);

        this.listView = (ListView) popupView.findViewById(R.id.popup_window_listView);
        this.adapter = new SortOptionAdapter(context);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new SortItemClickListener(this));
    }

    public final void setOnSelectListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public final void setOptions(ArrayList<SelectOption> options, int index) {
        if (this.popupWindow == null) {
            return;
        }
        // Entries are copied into this popup's own list, so later changes to the caller's list do
        // not alter the rows until setOptions runs again.
        this.selectedIndex = index;
        this.options.clear();
        this.options.addAll(options);
        this.adapter.notifyDataSetChanged();
    }

    public final void showBelow(View anchor) {
        this.popupWindow.showAsDropDown(anchor);
    }

    /**
     * An inner class so it can read the outer options list directly.
     */
    private final class SortOptionAdapter extends BaseAdapter {
        private final Context context;

        public SortOptionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return options.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns null, so row data is taken from options by position, as
            // SortItemClickListener does.
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder;
            // A recycled row reuses the OptionViewHolder stored in its tag, so views are looked up
            // only once per row.
            if (convertView == null) {
                convertView = View.inflate(this.context, R.layout.myuser_popup_window_item_view, null);
                holder = new OptionViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.popup_window_text);
                holder.topLine = convertView.findViewById(R.id.top_line);
                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }
            holder.titleText.setText(options.get(position).name);
            // Only the first row shows its top divider.
            holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }

        final class OptionViewHolder {
            TextView titleText;
            View topLine;
        }
    }

    public interface OnSortSelectedListener {
        /**
         * 选中事件
         * @param option 选中的选项
         * @param index 选项的索引
         */
        void onSelected(SelectOption option, int index);
    }
}
