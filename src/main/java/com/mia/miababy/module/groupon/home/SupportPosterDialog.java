/*
 * Dialog that shows the group-buy share poster. onCreate inflates the layout, centers the window,
 * finds the poster view and makes the back button dismiss the dialog. Because posters is assigned
 * there, showPoster works only after the dialog has been created by showing it. A null data
 * argument is ignored.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponFaceToFace;

public final class SupportPosterDialog extends Dialog {

	private GrouponSupportSharePosters posters;
	private TextView backButton;

	public SupportPosterDialog(Context context){
		super(context, R.style.pink_dialog);
	}

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_support_poster_dialog);
		this.getWindow().setGravity(Gravity.CENTER);
		this.posters = (GrouponSupportSharePosters) this.findViewById(R.id.poster);
		this.backButton = (TextView) this.findViewById(R.id.back);
		this.backButton.setOnClickListener(new SupportPosterDialogCloseListener(this));
    }

	public final void showPoster(GrouponFaceToFace data) {
		if (data == null){
			return;
		}
		this.posters.bind(data);
	}
}
