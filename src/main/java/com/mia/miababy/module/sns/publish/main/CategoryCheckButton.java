/*
 * A 60 by 28 dp text toggle for one MYGroupNavigationTab in a row of categories. bind sets the
 * tab, its position and the checked state. A click reports the tab to the listener when it was
 * unchecked and null when it was checked, so any choosing between buttons is left to that
 * listener.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupNavigationTab;

public class CategoryCheckButton extends TextView implements View.OnClickListener {
    private MYGroupNavigationTab tab;
    private OnCategoryCheckChangeListener listener;
    private boolean checked;

    public CategoryCheckButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.publish_topic_category_btn_selector);
        setTextColor(this.getResources().getColorStateList(R.color.topic_category_btn_text_color));
        setTextSize(13);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtils.dpToPx(60), UiUtils.dpToPx(28));
        // The 10 dp left margin spaces the buttons apart; these LinearLayout params take effect
        // when the parent is a LinearLayout.
        lp.setMargins(UiUtils.dpToPx(10), 0, 0, 0);
        setLayoutParams(lp);
        setOnClickListener(this);
    }

    public void setOnCategoryCheckChangeListener(OnCategoryCheckChangeListener listener){
        this.listener = listener;
    }

    public final void bind(MYGroupNavigationTab tab, int position, boolean checked) {
        this.tab = tab;
        // The position is written into the tab object itself, so the same instance carries it back
        // through onCategoryChecked.
        this.tab.position = position;
        this.checked = checked;

        setText(tab.name);
        setSelected(checked);
    }

    @Override
    public void onClick(View view) {
        MYGroupNavigationTab checkedTab;
        // The outcome depends on the checked value passed to bind, which onClick itself never
        // changes.
        if(checked){
            setSelected(false);
            checkedTab = null;
        }else{
            setSelected(true);
            checkedTab = this.tab;
        }

        if (this.listener != null) {
            this.listener.onCategoryChecked(checkedTab);
        }
    }

    public interface OnCategoryCheckChangeListener{
        void onCategoryChecked(MYGroupNavigationTab group);
    }
}
