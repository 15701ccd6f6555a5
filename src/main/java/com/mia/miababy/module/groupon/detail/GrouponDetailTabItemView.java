/*
 * Tab cell showing a navigation tab's name and icon. bind stores the tab and shows its unselected
 * icon. setSelected then switches between tab_icon and icon_unselected to match the selection
 * state.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNavigationTab;

public class GrouponDetailTabItemView extends LinearLayout {

    private SimpleDraweeView tabIcon;
    private TextView         tabName;
    private GrouponNavigationTab tab;

    public GrouponDetailTabItemView(Context context) {
        super(context);

        inflate(getContext(), R.layout.groupon_home_tab_item, this);
        tabIcon = (SimpleDraweeView) this.findViewById(R.id.tab_icon);
        tabName = (TextView) this.findViewById(R.id.tab_name);
    }

    public final void bind(GrouponNavigationTab tab) {
        this.tab = tab;

        this.tabName.setText(this.tab.tab_name);
        ImageHelper.display(this.tab.icon_unselected, this.tabIcon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // bind must run before any selection change, because the icon URLs come from the stored
        // tab.
        ImageHelper.display(selected ? tab.tab_icon : tab.icon_unselected, this.tabIcon);
    }
}
