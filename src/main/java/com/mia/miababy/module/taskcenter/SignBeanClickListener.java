/*
 * On click, fills the dialog's reusable sign event from its sign data, posts it on the default
 * EventBus and closes the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class SignBeanClickListener implements View.OnClickListener {
    final TaskRetroactiveSignDialog dialog;

    SignBeanClickListener(TaskRetroactiveSignDialog taskRetroactiveSignDialog) {
        this.dialog = taskRetroactiveSignDialog;
    }

    @Override
    public final void onClick(View view) {
        // The event object is created once and reused on later clicks, so subscribers may receive
        // the same instance again.
        if (this.dialog.signEvent == null) {
            this.dialog.signEvent = new TypeHolders.OrderInfo();
        }
        // The OrderInfo fields carry sign data here: title holds the date, subtitle the bean
        // count, and checked the isLast flag.
        this.dialog.signEvent.title = this.dialog.signData.date;
        this.dialog.signEvent.count = 1;
        this.dialog.signEvent.subtitle = this.dialog.signData.mibean_num;
        this.dialog.signEvent.checked = this.dialog.signData.isLast;
        EventBus.getDefault().post(this.dialog.signEvent);
        this.dialog.dismiss();
    }
}
