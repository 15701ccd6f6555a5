/*
 * Centered, display-wide dialog with a check button and a close button. Check calls
 * ActivityLauncher.openMyTeacher with argument 0, records in PlusMiafansCache that the prompt was
 * shown for the current user id, and dismisses. Close only dismisses.
 */
package com.mia.miababy.module.plus.user;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.PlusMiafansCache;
import com.mia.miababy.utils.ActivityLauncher;

public class MyPlusTeacherDialog extends Dialog implements View.OnClickListener {

    ImageView close;
    Button btCheck;

    public MyPlusTeacherDialog(Context context) {
        super(context);
        setContentView(R.layout.plus_teacher_dialog);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().getAttributes().width = UiUtils.getDisplayWidth();

        btCheck.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_check:
                ActivityLauncher.openMyTeacher(getContext(), 0);
                // The shown mark is recorded only on this path; leaving through close or any other
                // dismissal records nothing.
                PlusMiafansCache.markMyTeacherPromptShown(UserSession.getUserId());
                dismiss();
                break;
            case R.id.close:
                // This is the last case, so the missing break changes nothing.
                dismiss();
        }
    }
}
