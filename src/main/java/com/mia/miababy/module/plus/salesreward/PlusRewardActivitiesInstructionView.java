/*
 * Vertical LinearLayout that inflates the reward-activities instruction layout into itself and
 * then binds its mDesc text view.
 */
package com.mia.miababy.module.plus.salesreward;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.miababy.R;

public class PlusRewardActivitiesInstructionView extends LinearLayout {

	TextView mDesc;

	private Unbinder unbinder;

	public PlusRewardActivitiesInstructionView(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);

		inflate(getContext(), R.layout.plus_reward_activities_instruction, this);

		// Binding must follow inflate so the desc view already exists.
		this.unbinder = ButterKnife.bind(this);
	}
}
