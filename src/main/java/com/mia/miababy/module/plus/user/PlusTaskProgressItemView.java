/*
 * Task-progress chip used by MyUserPlusItemView: inflates its layout into this RelativeLayout and
 * binds the text and icon fields that the row sets directly.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class PlusTaskProgressItemView extends RelativeLayout {

	TextView mTaskText;
	ImageView mTaskIcon;

	public PlusTaskProgressItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_task_progress_item, this);
		ButterKnife.bind(this);
	}
}
