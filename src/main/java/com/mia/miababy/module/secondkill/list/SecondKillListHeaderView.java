/*
 * Shows the header row of the seckill list: a start or end tip, a countdown to an elapsedRealtime
 * deadline and an optional rule link. setData restarts the countdown from the time left when the
 * row is bound. On its first call only, setData also reports this view to the HeaderReadyListener,
 * so the owner can stop the countdown later. When the countdown ends, a TimeUpEvent is posted on
 * EventBus and the countdown is stopped.
 */
package com.mia.miababy.module.secondkill.list;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillListHeaderInfo;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public class SecondKillListHeaderView extends RelativeLayout implements View.OnClickListener, CountdownView.CountdownEndListener {
	private Context context;
	private View headerView;
	private CountdownView countdownView;
	private TextView tipsView;
	private TextView ruleUrlView;
	private String ruleUrl;
	private HeaderReadyListener listener;
	/**
	 * Makes onHeaderReady fire only once per view, even though setData runs on every bind.
	 */
	private boolean listenerNotified;

	public interface HeaderReadyListener {
		void onHeaderReady(SecondKillListHeaderView headerView);
	}

	public SecondKillListHeaderView(Context context , HeaderReadyListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;
		// Inflating with this view as root attaches the layout and returns this view, so
		// getmHeaderView returns the header itself.
		this.headerView = LayoutInflater.from(context).inflate(R.layout.second_kill_list_header_view, this);
		this.countdownView = (CountdownView) this.findViewById(R.id.countdown_view);
		this.countdownView.setOnCountdownEndListener(this);
		this.tipsView = (TextView) this.findViewById(R.id.countdowntips);
		this.ruleUrlView = (TextView) this.findViewById(R.id.kid_clothes_rule_url_textView);
		this.ruleUrlView.setOnClickListener(this);
	}

	public View getmHeaderView() {
		return this.headerView;
	}

	public void setData(SecondKillListHeaderInfo headerInfo) {
		
		if (headerInfo.isSeckilling == 1) {
			this.tipsView.setText(this.context.getResources().getString(R.string.second_kill_list_header_tip_start));
		} else {
			this.tipsView.setText(this.context.getResources().getString(R.string.second_kill_list_header_tip_end));
		}
		// The time left is recomputed at each bind: a deadline of 1,090,000 ms bound at 1,030,000
		// ms starts a 60,000 ms countdown.
		long countDown = headerInfo.endCountDownTime - SystemClock.elapsedRealtime();
		this.countdownView.start(countDown);
		if(!this.listenerNotified) {
			this.listenerNotified=true;
			this.listener.onHeaderReady(this);
		}
		// With no rule url the link is hidden, but ruleUrl keeps its previous value.
		if(!TextUtils.isEmpty(headerInfo.ruleUrl)) {
			this.ruleUrlView.setVisibility(VISIBLE);
			this.ruleUrl = headerInfo.ruleUrl;
		} else {
			this.ruleUrlView.setVisibility(GONE);
		}
	}
	
	public final void stopCountdown() {
		CountdownView countdownView = this.countdownView;
		if (countdownView != null) {
			countdownView.stop();
		}
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openUrl(this.context, this.ruleUrl);
	}

	@Override
	public final void onCountdownEnd() {
		EventBus.getDefault().post(new TypeHolders.TimeUpEvent());
        this.stopCountdown();
	}
}
