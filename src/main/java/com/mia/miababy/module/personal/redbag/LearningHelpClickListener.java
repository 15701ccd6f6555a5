/*
 * On click, opens the URL in the activity's totalInfo.learningHelp. A null totalInfo at click time
 * throws NullPointerException.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class LearningHelpClickListener implements View.OnClickListener
{
	final CreateRedBagActivity activity;

	LearningHelpClickListener(CreateRedBagActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		ActivityLauncher.openUrl(activity, activity.totalInfo.learningHelp);
	}
}
