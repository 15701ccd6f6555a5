/*
 * Two-option toggle built from a left and a right text view inflated from segment_view. Clicks on
 * either side go through onClick to swichToLeft or swichToRight, which set the selected state of
 * both views so that one side is selected, then notify the optional SegmentActionListener. Every
 * constructor selects the left side before a listener can be set, so that first selection is never
 * reported.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

/**分栏控制器
 *@example 在布局文件中添加如下代码 <com.mia.miababy.uiwidget.SegmentView android:id="@+id/segment"/>
 *          然后依此设置左右的文案文字
 * */
public class SegmentView extends FrameLayout implements View.OnClickListener {

    private TextView mLeftButton;
    private TextView mRightButton;

    private SegmentActionListener mListener;

    public SegmentView(Context context) {
        super(context);
        this.initView(context);
        this.swichToLeft();
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
        this.swichToLeft();
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
        this.swichToLeft();
    }

    private void initView(Context context){
        inflate(getContext(), R.layout.segment_view, this);

        this.mLeftButton = (TextView) this.findViewById(R.id.segment_left);
        this.mRightButton = (TextView) this.findViewById(R.id.segment_right);

        this.mLeftButton.setOnClickListener(this);
        this.mRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two segment views match no case and are ignored.
        int id = v.getId();
        switch (id){
            case R.id.segment_left:
                this.swichToLeft();
                break;
            case R.id.segment_right:
                this.swichToRight();
                break;
        }
    }

    /**设置左侧的文案*/
    public void setLeftText(int StringId){
        this.mLeftButton.setText(StringId);
    }
    /**
     * 设置右侧的文案
     */
    public void setRightText(int StringId){
        this.mRightButton.setText(StringId);
    }

    /**
     * 设置左侧的文案
     */
    public void setLeftText(String payLaterString){
        this.mLeftButton.setText(payLaterString);
    }
    /**
     * 设置右侧的文案
     */
    public void setRightText(String payString){
        this.mRightButton.setText(payString);
    }

    /**
     * 选中右侧状态
     */
    public void swichToRight(){
        // Choosing the side that is already selected returns early, so the listener fires only
        // when the selection actually changes.
        if(this.mRightButton.isSelected()) return;

        this.mLeftButton.setSelected(false);
        this.mRightButton.setSelected(true);

        // The listener runs after both states are updated, so it sees the new selection; it fires
        // for direct calls as well as for clicks.
        if(this.mListener != null) this.mListener.onRightClick();
    }

    /**
     * 选中左侧状态
     */
    public void swichToLeft(){
        if(this.mLeftButton.isSelected()) return;

        this.mLeftButton.setSelected(true);
        this.mRightButton.setSelected(false);

        if (this.mListener != null) this.mListener.onLeftClick();
    }

    /**
     * Setting the listener does not report the current selection, and a later swichToLeft while
     * the left side is already selected is ignored and reports nothing either.
     */
    public void setActionListener(SegmentActionListener listener){
        this.mListener = listener;
    }

    public interface SegmentActionListener{
        void onLeftClick();
        void onRightClick();
    }

}
