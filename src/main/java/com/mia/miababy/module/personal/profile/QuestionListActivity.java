/*
 * Screen that sets a fixed header title and adds a UserSpaceQuestionTabFragment for the signed-in
 * user into fragment_container; the question list itself comes from that fragment.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;

public class QuestionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_question_list_actvivty);
        CommonHeader commonHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        commonHeader.getTitleTextView().setText("我的问答");

        // The fragment receives the session's user id once, when this screen is created.
        UserSpaceQuestionTabFragment questionTabFragment = UserSpaceQuestionTabFragment.newInstance(UserSession.getUserId());
        this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, questionTabFragment).commit();

    }
}
