package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.miababy.R;

/**
 * A status label that drops down the list of statuses to filter by; picking another one tells the
 * listener its index.
 */
public class IncomeStatusView extends LinearLayout implements View.OnClickListener {

    TextView label;
    PopupWindow popupWindow;
    private ListView listView;
    /**
     * One row per status: the label's string resource, then the status index.
     */
    int[][] windowData = new int[0][];
    int selectedIndex;
    OnStateChangeListener stateListener;

    public IncomeStatusView(Context context) {
        this(context, null);
    }

    public IncomeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.plus_income_status_view, this);
        label = (TextView) findViewById(R.id.status_label);
        label.setOnClickListener(this);
        View popupView = View.inflate(context, R.layout.my_user_popup_window_list_view, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new IncomeStatusDismissListener(this));
        listView = (ListView) popupView.findViewById(R.id.popup_window_listView);
        listView.setOnItemClickListener(new IncomeStatusItemClickListener(this));
    }

    /**
     * The first row is the status shown at the start.
     */
    public final void setWindowData(int[][] data) {
        windowData = data;
        String[] texts = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            texts[i] = getContext().getString(data[i][0]);
        }
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, texts));
        if (data.length > 0) {
            selectedIndex = data[0][1];
            label.setText(data[0][0]);
        }
    }

    public final void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void onClick(View v) {
        label.setSelected(true);
        popupWindow.showAsDropDown(this);
    }

    public interface OnStateChangeListener {
        void onStatusChanged(int status);
    }
}
