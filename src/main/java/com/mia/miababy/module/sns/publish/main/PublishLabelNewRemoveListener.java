/*
 * Confirms removal of one label in the new label view: the label is dropped from the selected list
 * and its chip is shown as unselected before the dialog closes.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;

final class PublishLabelNewRemoveListener implements DialogInterface.OnClickListener {

    final PublishLabelViewNew labelView;
    final MYLabel label;
    final GroupLabelView groupView;

    PublishLabelNewRemoveListener(PublishLabelViewNew labelView, MYLabel label, GroupLabelView groupView) {

        this.labelView = labelView;
        this.label = label;
        this.groupView = groupView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List.remove(Object) removes only the first entry equal to the label, so a duplicate
        // entry would stay.
        labelView.selectedLabels.remove(label);
        groupView.setSelected(false);
        dialog.dismiss();
    }
}
