/*
 * Bottom sheet offering publish choices: a subject post, a live stream, a topic, or cancel. The
 * layout is built in the constructor instead of onCreate, and every click closes the dialog after
 * any launch.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public final class LivePublishDialog extends Dialog implements View.OnClickListener{

	public LivePublishDialog(Context context,boolean isShowLive) {
		super(context, R.style.xg_dialog);
		this.getWindow().setGravity(Gravity.BOTTOM);
		super.setContentView(R.layout.publish_dialog);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Spans the full display width so the sheet fills the bottom edge.
		params.width = UiUtils.getDisplayWidth();
        final TextView subject = (TextView) this.findViewById(R.id.live_publish_subject);
        final TextView live = (TextView) this.findViewById(R.id.live_publish_live);
		// When isShowLive is false the live entry is gone and cannot be clicked.
		live.setVisibility(isShowLive ? View.VISIBLE:View.GONE);
		final ImageView cancel = (ImageView) this.findViewById(R.id.live_cancel_publish);
		View videoPublish = this.findViewById(R.id.live_publish_topic);
		videoPublish .setOnClickListener(this);
        live.setOnClickListener(this);
        subject.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
    public final void onClick(View v){
        switch(v.getId()){
            case R.id.live_publish_subject:
                // openLiveOrPublish gets false here and true for the live entry, so one launcher
                // call serves both choices.
                ActivityLauncher.openLiveOrPublish(getContext(),false);
                break;
            case R.id.live_publish_live:
                ActivityLauncher.openLiveOrPublish(getContext(),true);
                break;
            case R.id.live_cancel_publish:
                break;
			case R.id.live_publish_topic:
				ActivityLauncher.openPublishTopic(this.getContext());
            default:
                break;
        }
        // Reached for every id, including cancel, so the dialog closes on any click.
        this.dismiss();
    }	
}
