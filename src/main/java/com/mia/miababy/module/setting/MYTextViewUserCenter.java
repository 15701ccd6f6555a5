/*
 * Reusable settings row. Each constructor inflates textview_usercenter into this RelativeLayout
 * and caches its root, label and value TextViews. The public setters and getters then act directly
 * on those cached children.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class MYTextViewUserCenter extends RelativeLayout{

    private TextView labelNameView,valueView;
    private RelativeLayout rootLayout;

    public MYTextViewUserCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MYTextViewUserCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MYTextViewUserCenter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this row, so the lookups
        // below search them.
        View view = inflater.inflate(R.layout.textview_usercenter, this, true);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_tv);
        labelNameView = (TextView) view.findViewById(R.id.laberName);
        valueView = (TextView) view.findViewById(R.id.mValue);
    }

    /**
     * Takes literal text; the int overload below takes a string resource id.
     */
    public void setLaberName(String name){
        labelNameView.setText(name);
    }

    public void setLaberName(int nameId){
        labelNameView.setText(nameId);
    }

    public void setMvalue(String value){
        valueView.setText(value);
    }

    /**
     * TextView.setTextSize(float) reads the number as scaled pixels.
     */
    public void setMvalueSize(int size){
        valueView.setTextSize(size);
    }

    public RelativeLayout getRelativeLayout(){
        return rootLayout;
    }

    /**
     * Places resId on the label's left and always the me_jiantou drawable on its right; passing 0
     * for resId leaves only the right one.
     */
    public void setDrawableLeft(int resId) {
        labelNameView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, R.drawable.me_jiantou, 0);
    }

    public TextView getMvalue() {
        return valueView;
    }

    /**
     * Removes all four compound drawables, including the right one set by setDrawableLeft.
     */
    public final void clearDrawables() {
        labelNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Sets only the right padding of the value view and resets its other three paddings to 0.
     */
    public void setMvalueMargins(int margins) {
        valueView.setPadding(0,0,margins,0);
    }
}
