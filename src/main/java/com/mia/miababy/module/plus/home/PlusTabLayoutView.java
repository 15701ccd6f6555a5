/*
 * Builds a TabLayout from a list of tab models. Each tab uses a custom view with two text lines.
 * Tapping any tab's custom view forwards that view to a registered TabListener. The tab model is
 * stored as the view's tag so the listener can tell which tab was tapped. setData clears and
 * rebuilds all tabs each time it is called, and it picks fixed or scrollable mode based on how
 * many tabs there are.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusTabInfo;

import java.util.ArrayList;

public class PlusTabLayoutView extends LinearLayout implements View.OnClickListener{
    private TabLayout tabLayout;
    private View titleView;
    private ArrayList<PlusTabInfo> tabs;
    /**
     * onClick calls this without a null check, so setTabListener has to be called before any tab
     * can be tapped.
     */
    private TabListener listener;

    public PlusTabLayoutView(Context context) {
        this(context, null);
    }

    public PlusTabLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusTabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.plus_tab_layout_view, this);
        tabLayout = (TabLayout) findViewById(R.id.plus_tab);
        titleView = findViewById(R.id.plus_tab_title);
    }

    /**
     * Receives the tapped custom view. The view's tag holds the PlusTabInfo for that tab.
     */
    public interface TabListener {
        public void onTabClick(View view);
    }

    public void setTabListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Hides only the title row. The tab strip itself is unaffected.
     */
    public final void hideTitle() {
        if(titleView != null) {
            titleView.setVisibility(GONE);
        }
    }


    /**
     * A null list is ignored and the old tabs stay. An empty list removes every tab and hides the
     * strip.
     */
    public void setData(ArrayList<PlusTabInfo> infos) {
        if(infos == null) {
            return;
        }
        // Existing tabs are removed first, so calling this again replaces the tabs instead of
        // adding to them.
        tabLayout.removeAllTabs();
        this.tabs = infos;
        tabLayout.setVisibility(this.tabs.isEmpty() ? GONE: VISIBLE);
        if(this.tabs != null && !this.tabs.isEmpty()) {
            // Up to 5 tabs share the width in fixed mode. With 6 or more the strip scrolls. For
            // example, 7 tabs at 75dp each take 525dp.
            int mode = this.tabs.size() <= 5 ? TabLayout.MODE_FIXED: TabLayout.MODE_SCROLLABLE;
            tabLayout.setTabMode(mode);
            for(int i = 0; i<this.tabs.size(); i++){
                final TabLayout.Tab tab = tabLayout.newTab();
                final View customView = View.inflate(getContext(), R.layout.plus_tab_layout_item_view, null);
                final TextView tabTimeName = (TextView)customView.findViewById(R.id.tab_time_name);
                final TextView tabStatName = (TextView)customView.findViewById(R.id.tab_stat_name);
                // A set width is applied only in scrollable mode. In fixed mode the tabs keep the
                // layout's own sizing.
                if(mode == TabLayout.MODE_SCROLLABLE) {
                    customView.setLayoutParams(new ViewGroup.LayoutParams(UiUtils.dpToPx(75.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                final PlusTabInfo info = this.tabs.get(i);
                tabTimeName.setText(info.name);
                tabStatName.setText(info.tab_stat_name);
                // The tab's model is stored on its custom view. The listener reads it back from
                // the view it receives.
                customView.setTag(info);
                customView.setOnClickListener(this);
                tab.setCustomView(customView);
                // Each tab is added in order, and its isSelect flag decides whether it is selected
                // when added.
                tabLayout.addTab(tab, this.tabs.get(i).isSelect());
            }
        }
    }

    @Override
    public void onClick(View v) {
        listener.onTabClick(v);
    }
}
