/*
 * A tab cell for a home-page module: the constructor inflates a title, a subtitle and an indicator
 * into a vertical, centred layout, bindTab fills the texts, and setSelected restyles the children
 * for the selected or unselected state.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;

public class HomeModuleSecondKillTabView extends LinearLayout {

    private TextView titleText;
    private TextView subtitleText;
    private View indicatorView;

    public HomeModuleSecondKillTabView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_module_tab_item_view, this);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);

        this.titleText = (TextView) this.findViewById(R.id.tab_item_title);
        this.subtitleText = (TextView) this.findViewById(R.id.tab_item_subtitle);
        this.indicatorView = this.findViewById(R.id.tab_item_indicator);
    }

    /**
     * The subtitle takes one of two strings. A status of exactly 1 picks the sub_title_after_noon
     * text, and every other value, 0 or negative included, picks the on-sale text.
     */
    public final void bindTab(String name, int status) {
        titleText.setText(name);
        subtitleText.setText(status == 1 ? ResourceStrings.getString(R.string.sub_title_after_noon) : ResourceStrings.getString(R.string.sub_title_on_sale));
    }

    /**
     * The state is pushed only to the children, and the parent's setSelected is not called here.
     * Selected shows the indicator and sets the title to 18 sp; unselected sets GONE on the
     * indicator so it takes no space, and sets the title to 15 sp.
     */
    @Override
    public void setSelected(boolean selected) {
        this.subtitleText.setSelected(selected);
        this.indicatorView.setVisibility(selected ? View.VISIBLE : View.GONE);
        this.titleText.setSelected(selected);
        this.titleText.setTextSize(selected ? 18f : 15f);
    }
}
