package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;

/**
 * Confirms removal of a label in PublishLabelView. A label without an id is handled directly here,
 * while a label with an id is removed through removeSelectedLabel and unselected among the
 * recommended chips.
 */
final class PublishLabelRemoveListener implements DialogInterface.OnClickListener {

    final PublishLabelView labelView;
    final MYLabel label;
    final GroupLabelView groupView;

    PublishLabelRemoveListener(PublishLabelView labelView, MYLabel label, GroupLabelView groupView) {

        this.labelView = labelView;
        this.label = label;
        this.groupView = groupView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A label with an empty id exists only in the selected list, so both its list entry and
        // its chip view are removed here.
        if (TextUtils.isEmpty(label.getId())) {
            labelView.selectedLabels.remove(label);
            labelView.addedLabelLayout.removeView(groupView);
            // The add button shows again once fewer than six labels remain; for example, removing
            // one of six leaves five, so it becomes visible.
            labelView.addLabelButton.setVisibility(labelView.selectedLabels.size() < 6 ? View.VISIBLE : View.GONE);
        } else {
            for (int i = 0; i < labelView.selectedLabels.size(); i++) {
                // Labels match either by identity or by equal id.
                if (labelView.selectedLabels.get(i) == label || label.getId().equals(labelView.selectedLabels.get(i).getId())) {
                    PublishLabelView.removeSelectedLabel(labelView, i);
                    for (int j = 0; j < labelView.recommendLabels.size(); j++) {
                        if (labelView.recommendLabels.get(j) == label || labelView.recommendLabels.get(j).getId().equals(label.getId())) {
                            // Relies on child j of recommendLabelLayout being the chip for
                            // recommendLabels entry j.
                            labelView.recommendLabelLayout.getChildAt(j).setSelected(false);
                        }
                    }
                }
            }
        }
        groupView.setSelected(false);
        dialog.dismiss();
    }
}
