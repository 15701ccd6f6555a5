/*
 * ButterKnife binding for HomeChannelBabyInfoActivity. The constructor looks up each view by id in
 * source and assigns it to the activity's package-private fields, and unbind clears them again.
 * The constructor runs once when the activity binds; unbind may be called only once after that.
 */
package com.mia.miababy.module.account.baby;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class HomeChannelBabyInfoActivity_ViewBinding implements Unbinder {
    private HomeChannelBabyInfoActivity target;

    public HomeChannelBabyInfoActivity_ViewBinding(HomeChannelBabyInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has a different type.
        target.mMotherToBeView = Utils.findRequiredViewAsType(source, R.id.mother_to_be, "field 'mMotherToBeView'", TextView.class);
        target.mMotherOrDadView = Utils.findRequiredViewAsType(source, R.id.mother_or_dad, "field 'mMotherOrDadView'", TextView.class);
        target.mUserBirthdayView = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'mUserBirthdayView'", TextView.class);
        // The containers are only shown or hidden, so a plain View lookup with no cast is enough.
        target.mExpectedDateContainer = Utils.findRequiredView(source, R.id.expected_date_container, "field 'mExpectedDateContainer'");
        target.mExpectedDateView = Utils.findRequiredViewAsType(source, R.id.expected_date, "field 'mExpectedDateView'", TextView.class);
        target.mBabyNickNameContainer = Utils.findRequiredView(source, R.id.baby_nick_name_container, "field 'mBabyNickNameContainer'");
        target.mBabyNickNameView = Utils.findRequiredViewAsType(source, R.id.baby_nick_name, "field 'mBabyNickNameView'", EditText.class);
        target.mBabyBirthdayContainer = Utils.findRequiredView(source, R.id.baby_birthday_container, "field 'mBabyBirthdayContainer'");
        target.mBabyBirthdayView = Utils.findRequiredViewAsType(source, R.id.baby_birthday, "field 'mBabyBirthdayView'", TextView.class);
        target.mBabySexContainer = Utils.findRequiredView(source, R.id.baby_sex_container, "field 'mBabySexContainer'");
        target.mBoyView = Utils.findRequiredViewAsType(source, R.id.boy, "field 'mBoyView'", TextView.class);
        target.mGirlView = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mGirlView'", TextView.class);
        target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitView'", TextView.class);
    }

    @Override
    public final void unbind() {
        HomeChannelBabyInfoActivity target = this.target;
        // Clearing target below is what makes a second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.mMotherToBeView = null;
        target.mMotherOrDadView = null;
        target.mUserBirthdayView = null;
        target.mExpectedDateContainer = null;
        target.mExpectedDateView = null;
        target.mBabyNickNameContainer = null;
        target.mBabyNickNameView = null;
        target.mBabyBirthdayContainer = null;
        target.mBabyBirthdayView = null;
        target.mBabySexContainer = null;
        target.mBoyView = null;
        target.mGirlView = null;
        target.mSubmitView = null;
    }
}
