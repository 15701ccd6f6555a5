/*
 * Fills HomeChannelBabyInfoActivity's form from the /channel/babyinfo/ response. It keeps the
 * content as serverInfo and shows the parent's birthday. Depending on relation, it then shows
 * either the child's nickname, birthday and sex, or the expected date.
 */
package com.mia.miababy.module.account.baby;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeChannelBabyInfoDTO;

final class ChannelBabyInfoCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelBabyInfoActivity activity;

    ChannelBabyInfoCallback(HomeChannelBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        HomeChannelBabyInfoDTO response = (HomeChannelBabyInfoDTO) baseDTO;
        this.activity.serverInfo = response.content;
        // With null content the form keeps the mother-to-be layout that onCreate set up.
        if (this.activity.serverInfo != null) {
            this.activity.mUserBirthdayView.setText(this.activity.serverInfo.parents_birthday);
            // Only relation 2 switches to the parent layout; any other value is shown as
            // mother-to-be.
            if (this.activity.serverInfo.relation == 2) {
                this.activity.selectMotherOrDad();

                this.activity.mBabyNickNameView.setText(this.activity.serverInfo.child_nickname);
                this.activity.mBabyBirthdayView.setText(this.activity.serverInfo.child_birthday);

                this.activity.mBoyView.setSelected(this.activity.serverInfo.child_sex == 2);
                this.activity.mGirlView.setSelected(this.activity.serverInfo.child_sex == 1);
                // Copies the sex into formInfo so a submit without tapping boy or girl still sends
                // the stored sex.
                this.activity.formInfo.child_sex = this.activity.serverInfo.child_sex;
            } else {
                this.activity.selectMotherToBe();

                this.activity.mExpectedDateView.setText(this.activity.serverInfo.expected_date);
            }
        }
    }
}
