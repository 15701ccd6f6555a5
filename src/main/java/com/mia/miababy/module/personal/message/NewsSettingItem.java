/*
 * One push-setting row: a title and a toggle that reflects the setting's value, where 1 means on.
 * Tapping the toggle disables it and sends the flipped value to the push-setting endpoint.
 * NewsSettingToggleCallback is given this row, and the package-visible setting and switchButton
 * fields can be reached from it.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.NewsSetting;

import java.util.HashMap;

/**
 * Push 设置item
 */
public class NewsSettingItem extends RelativeLayout implements View.OnClickListener {
	private TextView titleText;
	ToggleButton switchButton;
	private View separateLine;
	NewsSetting setting;
	
	public NewsSettingItem(Context context) {
		this(context, null);
	}

	public NewsSettingItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsSettingItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
        inflate(this.getContext(), R.layout.news_setting_item, this);
        this.setBackgroundResource(R.color.white);
        // Height is fixed at 45dp for use as a ListView row.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(45)));
        
        this.titleText = (TextView) this.findViewById(R.id.settingTitle);
        this.switchButton = (ToggleButton) this.findViewById(R.id.switchBtn);
        this.separateLine = this.findViewById(R.id.separateLine);
        this.switchButton.setOnClickListener(this);
	}
	
	public final void bind(NewsSetting settings) {
		// A null setting leaves the previous binding in place.
		if (settings == null) {
			return;
		}
		this.setting = settings;
		this.titleText.setText(settings.title);
		// Only a value of exactly 1 checks the toggle; 0 or any other number leaves it unchecked.
		this.switchButton.setChecked(settings.value == 1);
	}
	
	public final void setSeparatorVisible(boolean visible) {
		this.separateLine.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Disabling the toggle blocks further taps while the request is pending.
		this.switchButton.setEnabled(false);
		String type = this.setting.type;
		int intValue = this.setting.value;
		// XOR with 1 flips the lowest bit, so 1 becomes 0 and 0 becomes 1. The stored setting
		// itself is not changed here.
		intValue ^= 1;
		NewsSettingToggleCallback callback = new NewsSettingToggleCallback(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("value", intValue);
		NewsApi.getHost("/news/pushset/", BaseDTO.class, callback, params);
	}
}
