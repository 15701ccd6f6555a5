/*
 * Confirm action for removing an added label. A label with an id is taken out through the label
 * view's removeLabel, and matching recommended chips are deselected. A label without an id is
 * removed from the list and its view is taken out directly. In both cases the tapped view is
 * deselected and the dialog closed.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;

final class LabelRemoveClickListener implements DialogInterface.OnClickListener {
    final NewPublishLabelView publishLabelView;
    final MYLabel label;
    final GroupLabelView labelItemView;

    LabelRemoveClickListener(NewPublishLabelView publishLabelView, MYLabel label, GroupLabelView labelItemView) {
        this.publishLabelView = publishLabelView;
        this.label = label;
        this.labelItemView = labelItemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(!TextUtils.isEmpty(this.label.getId())) {
            int j = 0;
            while(j < this.publishLabelView.selectedLabels.size()) {
                MYLabel selected = this.publishLabelView.selectedLabels.get(j);
                // A selected entry matches by identity, by equal id or by equal title. Only the
                // first match is removed, because the loop breaks right after it.
                if(selected == this.label || this.label.getId().equals(selected.getId()) || this.label.title.equals(selected.title)) {
                    NewPublishLabelView.removeLabel(this.publishLabelView, selected, j);
                    // unselect every matching recommended label
                    j = 0;
                    while(j < this.publishLabelView.recommendLabels.size()) {
                        if(this.publishLabelView.recommendLabels.get(j) == this.label || this.publishLabelView.recommendLabels.get(j).getId().equals(this.label.getId()) || this.publishLabelView.recommendLabels.get(j).title.equals(this.label.title)) {
                            // Child j of the recommend layout is assumed to show entry j of
                            // recommendLabels, so both must keep the same order and size.
                            this.publishLabelView.recommendLabelLayout.getChildAt(j).setSelected(false);
                        }
                        ++j;
                    }
                    break;
                }
                ++j;
            }
        } else {
            this.publishLabelView.selectedLabels.remove(this.label);
            this.publishLabelView.addedLabelLayout.removeView(this.labelItemView);
            // 0 is View.VISIBLE and 8 is View.GONE. With 5 labels left the add button shows; with
            // 6 it is hidden.
            this.publishLabelView.addLabelButton.setVisibility(this.publishLabelView.selectedLabels.size() < 6?0:8);
        }

        this.labelItemView.setSelected(false);
        dialog.dismiss();
    }
}
