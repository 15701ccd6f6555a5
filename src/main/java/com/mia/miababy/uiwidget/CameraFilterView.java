/*
 * Tile for one camera filter: a preview image with the filter's name on a white, padded
 * background. Selection is kept on the name view. setSelected marks it and switches the background
 * to the highlight color, unSelected reverts both, and isSelected reads the state back.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class CameraFilterView extends LinearLayout {

	private ImageView mImage;
	private TextView mFilterName;
	private Context mContext;

	public CameraFilterView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public CameraFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_camera_filter, this);

		setBackgroundResource(R.color.colorffffff);
		setOrientation(LinearLayout.VERTICAL);
		// A 2dp padding on every side is converted to pixels for the current screen.
		int spaceSize = UiUtils.dipToPx(2.0F);
		setPadding(spaceSize, spaceSize, spaceSize, spaceSize);
		mImage = (ImageView) convertView.findViewById(R.id.image);
		mFilterName = (TextView) convertView.findViewById(R.id.filter_name);
	}

	public TextView getFilterNameView() {
		return mFilterName;
	}

	public ImageView getGpuImageView() {
		return mImage;
	}

	/**
	 * Reports the name view's state, so it follows setSelected() and unSelected() rather than the
	 * selected state of the tile itself.
	 */
	@Override
	public boolean isSelected() {
		return mFilterName.isSelected();
	}

	public void setFilterName(String name) {
		mFilterName.setText(name);
	}

	public void setSelected() {
		mFilterName.setSelected(true);
		setBackgroundResource(R.color.color4dd0e1);
	}

	public void unSelected() {
		mFilterName.setSelected(false);
		setBackgroundResource(R.color.colorffffff);
	}

}
