package com.mia.miababy.module.sns.old.subjectwidget;

import android.view.View;

/**
 * A tap on a tab moves the pager to the tab's index, kept in the item's tag.
 */
final class TabItemClickListener implements View.OnClickListener {
    final MYGroupWidgetTab tab;

    TabItemClickListener(MYGroupWidgetTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        tab.pageIndicator.setCurrentItem((Integer) v.getTag());
    }
}
