/*
 * Shows the confirmation screen after a trial application is submitted, with a button that opens
 * the trial center through FindMoreClickListener.
 */
package com.mia.miababy.module.trial.apply;

import android.os.Bundle;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

public class TrialCompleteApplicationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trial_complete_application_activity);
        this.findViewById(R.id.trial_complete_application_findmore).setOnClickListener(new FindMoreClickListener(this));
    }

}
