/*
 * Full-width, centered dialog whose layout is chosen by isWelfare. The close button dismisses it
 * and the share button gets a SignBeanClickListener built with this dialog. setSignData stores the
 * latest non-null data. signEvent and signData are package-private and are not read in this class.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.utils.TypeHolders;

public final class TaskRetroactiveSignDialog extends Dialog {

    TypeHolders.OrderInfo signEvent;
    TaskCenterSignDataInfo signData;

    public TaskRetroactiveSignDialog(Context context, boolean isWelfare) {
        super(context, R.style.pink_dialog);
        int layoutRes = isWelfare ? R.layout.task_welfare_retroactive_sign_dialog : R.layout.task_retroactive_sign_dialog;
        // Both layouts must contain close_btn and share_btn, because the lookups below dereference
        // them directly.
        setContentView(layoutRes);
        getWindow().setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        getContext();
        attr.width = UiUtils.getDisplayWidth();
        getWindow().setAttributes(attr);

        findViewById(R.id.close_btn).setOnClickListener(new RetroactiveSignCloseListener(this));
        findViewById(R.id.share_btn).setOnClickListener(new SignBeanClickListener(this));
    }

    /**
     * A null argument is ignored, so earlier data is kept rather than cleared.
     */
    public final void setSignData(TaskCenterSignDataInfo signData) {
        if (signData != null) {
            this.signData = signData;
        }
    }
}
