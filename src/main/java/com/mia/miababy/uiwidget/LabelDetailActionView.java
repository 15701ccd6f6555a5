/*
 * Builds a two-part toolbar: a pair of filter buttons (recommend or all) and a pair of layout
 * buttons (grid or list). Each pair acts as a single-choice group through the views' selected
 * state. Clicks pass through onClick to switchFilter or switchMode, which clear the group, select
 * the tapped button and notify the ActionListener only when the selection actually changes. The
 * constructor inflates, finds views, attaches listeners and then selects the defaults, in that
 * order, because both the click handlers and the default selection need the views to be found
 * first.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;

/**
 * 标签详情页-推荐/全部筛选及网格/列表模式切换
 *
 */
public class LabelDetailActionView extends FrameLayout implements View.OnClickListener{

    /**
     * The filter and mode values double as indexes into mSubjectFilters and mSubjectModes, so they
     * must stay 0 and 1 to match the order in which findViews stores the buttons.
     */
    public static final int SUBJECT_FILTER_RECOMMEND = 0;
    public static final int SUBJECT_FILTER_ALL = 1;

    public static final int SUBJECT_MODE_GRID = 0;
    public static final int SUBJECT_MODE_LIST = 1;

    public static interface ActionListener {
        void onSubjectFilterChange(int filter);
        void onSubjectModeChange(int mode);
    }

    /**
     * This container is toggled by setFilterVisible and read by isFilterVisible, while the
     * individual filter buttons live in mSubjectFilters.
     */
    private View mSubjectFilter;
    private View[] mSubjectFilters = new View[2];
    private View[] mSubjectModes = new View[2];

    private ActionListener mActionListener;

    public LabelDetailActionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.label_detail_action_layout, this);
        findViews();
        setListeners();
        // The default selection runs before any listener can be set, so the initial recommend/grid
        // choice is never reported to an ActionListener.
        process();
    }

    private void findViews(){
        mSubjectFilter = findViewById(R.id.label_detail_action_subject_filter);
        mSubjectFilters[0] = findViewById(R.id.label_detail_action_filter_recommend);
        mSubjectFilters[1] = findViewById(R.id.label_detail_action_filter_all);
        mSubjectModes[0] = findViewById(R.id.grid_mode_btn);
        mSubjectModes[1] = findViewById(R.id.list_mode_btn);
    }

    private void process(){
        this.switchFilter(SUBJECT_FILTER_RECOMMEND);
        this.switchMode(SUBJECT_MODE_GRID);
    }

    private void setListeners(){
        mSubjectFilters[0].setOnClickListener(this);
        mSubjectFilters[1].setOnClickListener(this);
        mSubjectModes[0].setOnClickListener(this);
        mSubjectModes[1].setOnClickListener(this);
    }

    public void setActionListener(ActionListener listener){
        this.mActionListener = listener;
    }

    public boolean isFilterVisible(){
        return this.mSubjectFilter.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding uses GONE, so the container frees its layout space, and isFilterVisible reports false
     * for both GONE and INVISIBLE.
     */
    public void setFilterVisible(boolean filterVisible){
        this.mSubjectFilter.setVisibility(filterVisible ? View.VISIBLE : View.GONE);
    }

    private void switchFilter(int filter){
        // Re-tapping the button that is already selected does nothing and fires no callback;
        // filter must be 0 or 1, or the array access throws.
        if (!mSubjectFilters[filter].isSelected()){
            for (int i = 0;i < mSubjectFilters.length;i++){
                mSubjectFilters[i].setSelected(false);
            }
            mSubjectFilters[filter].setSelected(true);
            if (mActionListener != null){
                mActionListener.onSubjectFilterChange(filter);
            }
        }
    }

    private void switchMode(int mode){
        // This follows the same single-choice logic as switchFilter. For example, tapping list
        // while grid is selected deselects index 0, selects index 1 and calls
        // onSubjectModeChange(1).
        if (!mSubjectModes[mode].isSelected()){
            for (int i = 0;i < mSubjectModes.length;i++){
                mSubjectModes[i].setSelected(false);
            }
            mSubjectModes[mode].setSelected(true);
            if (mActionListener != null){
                mActionListener.onSubjectModeChange(mode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each button's layout id maps to its constant, and any other view falls through to
        // default and is ignored.
        switch (view.getId()){
            case R.id.label_detail_action_filter_recommend:
                switchFilter(SUBJECT_FILTER_RECOMMEND);
                break;
            case R.id.label_detail_action_filter_all:
                switchFilter(SUBJECT_FILTER_ALL);
                break;
            case R.id.grid_mode_btn:
                switchMode(SUBJECT_MODE_GRID);
                break;
            case R.id.list_mode_btn:
                switchMode(SUBJECT_MODE_LIST);
                break;
            default:
                break;
        }
    }
}
