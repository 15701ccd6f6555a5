package com.mia.miababy.module.sns.old.subjectwidget;

import android.view.View;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.uiwidget.social.MiYaClickSpan;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A tapped label of a subject opens the label's page.
 */
final class LabelClickListener implements MiYaClickSpan.OnClickSpanListener {
    final MYGroupWidgetLabel view;
    final MYLabel label;

    LabelClickListener(MYGroupWidgetLabel view, MYLabel label) {
        this.view = view;
        this.label = label;
    }

    @Override
    public final void onClickSpan(View widget) {
        ActivityLauncher.openTopic(view.getContext(), label.id);
    }
}
