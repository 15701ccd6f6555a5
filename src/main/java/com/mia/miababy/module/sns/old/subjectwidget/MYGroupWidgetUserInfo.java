/*
 * User-info header view that inflates its layout and hands all data binding to a
 * UserInfoPresenter. initPresenter must run before bindGroupData or bindSubject, because presenter
 * is null until then and both calls go straight to it.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.SnsActionHandler;

public class MYGroupWidgetUserInfo extends RelativeLayout {
	UserInfoPresenter presenter;

	public MYGroupWidgetUserInfo(Context context) {
		super(context);
		initView();
	}

	public MYGroupWidgetUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
	}

	@SuppressLint("NewApi")
	public MYGroupWidgetUserInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.mia_group_widget_user_info, this);
	}

	public final void bindGroupData(MYGroupData data, int position) {
		presenter.bindGroupData(data, position);
	}
	
	public final void bindSubject(MYSubject subject) {
	    presenter.bindSubject(subject);
	}

	/**
	 * Each call builds a new presenter tied to this view and gives it the action handler, so a
	 * second call replaces the earlier presenter.
	 */
	public final void initPresenter(SnsActionHandler snsActionHandler) {
		presenter = new UserInfoPresenter(getContext(), this);
		presenter.actionHandler = snsActionHandler;
	}
}
