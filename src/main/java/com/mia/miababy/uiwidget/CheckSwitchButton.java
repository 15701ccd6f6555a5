package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The on/off switch of the clear-happy calendar (layout sns_clear_happy_user_calendar, R.id.setWarning);
 * ClearHappyUserInfoView sets it checked and listens through CompoundButton.OnCheckedChangeListener.
 */
public class CheckSwitchButton extends CheckBox {

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
