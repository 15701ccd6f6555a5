/*
 * A dialog that cannot be cancelled and asks the user to pick one of three user types. Options
 * one, two and three map to the values 1, 2 and 3. The choice is saved through
 * AdStatistics.saveUserType and announced by EventBus.notifyUserTypeChanged, and then the dialog
 * dismisses.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.data.AdStatistics;
import com.mia.miababy.util.EventBus;

public class DialogUserTypeChoose extends Dialog implements View.OnClickListener {

    public DialogUserTypeChoose(Context context) {
        super(context, R.style.UserTypeDialog);
    }

    /**
     * Computed once when the class loads, from the density at that moment.
     */
    private static final int MARGIN = UiUtils.dpToPx(15);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_user_type_choose);
        // With back and outside touches disabled, only tapping an option closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width minus 15dp on each side; e.g. 1080px at density 3 gives 1080 -
        // 90 = 990px.
        lp.width = UiUtils.getScreenWidth() - MARGIN * 2;

        View button1 = findViewById(R.id.option1);
        View button2 = findViewById(R.id.option2);
        View button3 = findViewById(R.id.option3);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option1:
                userTypeDidSelect(1);
                break;
            case R.id.option2:
                userTypeDidSelect(2);
                break;
            case R.id.option3:
                userTypeDidSelect(3);
                break;
        }
        // Runs after any click handled here, even for an id that matches no case.
        dismiss();
    }

    private void userTypeDidSelect(int userType) {
        // The type is saved before the change is announced, so listeners reacting to the event can
        // read the new value.
        AdStatistics.saveUserType(userType);
        EventBus.notifyUserTypeChanged();
    }
}
