/*
 * Turns taps on a square layer into product tags and keeps them keyed for later export. A short
 * tap opens the bought-history picker and stores the tap position. handleBrandResult must
 * therefore come after a tap, because it builds the tag's point from those stored coordinates.
 * Each tag lives in tagMap as a TagEntry whose key is also set as the TagView's tag, which lets
 * delete and export find it. getTagPointList refreshes each point from its view's current
 * position. Taps are refused once 10 tags exist.
 */
package com.mia.miababy.module.sns.publish.tag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.PointView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagLayer extends RelativeLayout {
	/**
	 * Raw screen coordinates of the last accepted tap; -1 until a tap happens. They are copied
	 * into the next tag's point.
	 */
	private float tapX = -1;
	private float tapY = -1;
	/**
	 * Raw position of the last ACTION_DOWN, used to tell a tap from a drag.
	 */
	private float downX;
	private float downY;
	TagChangeListener tagChangeListener;
	/**
	 * Keys are "title;type", or "title;" when there is no type, with a counter suffix added when a
	 * key repeats.
	 */
	Map<String, TagEntry> tagMap = new HashMap<String, TagEntry>();

	private PointView pointView;

	public TagLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public TagLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TagLayer(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_tag, this);
	}

	/** 同名标签的键后缀计数 */
	private int tagCounter = 1;

	/**
	 * Exceptions thrown while hiding the marker are swallowed.
	 */
	private void hidePointView() {
		try {
			if (pointView != null) {
				pointView.hide();
			}
		} catch (Exception e) {
		}
	}

	private ArrayList<MYBoughtRecord> boughtRecords;
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (tagChangeListener != null) {
			// The listener is told on every touch event; the argument is true when at least one
			// tag exists.
			tagChangeListener.onTagLayerTouched(!tagMap.isEmpty());
		}

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			break;
		// It counts as a tap only when both raw axes moved less than 8 px. For example, down at
		// (100,100) and up at (105,96) is a tap, while up at (110,100) is not.
		case MotionEvent.ACTION_UP:
			float upX = ev.getRawX();
			float upY = ev.getRawY();
			// 判断点击与滑动，只有在点击的情况下才触发
			if (Math.abs(upX - downX) < 8 && Math.abs(upY - downY) < 8) {

				ArrayList<MYPoint> pointList = getTagPointList();
				if (pointList != null && pointList.size() >= 10) {
					ToastUtils.show(R.string.taglayer_max_tags);
					hidePointView();
					return false;
				}

				// The marker is shown at view-local coordinates, but the stored tap uses raw
				// screen coordinates. The picker is opened with boughtRecords, which is null
				// unless setBoughtecords was called.
				pointView = new PointView(getContext());
				pointView.setImageResource(R.drawable.big_point);
				pointView.show(ev.getX(), ev.getY(), this);

				ActivityLauncher.openBuyHistory((Activity)getContext(),boughtRecords);
				hidePointView();

				tapX = ev.getRawX();
				tapY = ev.getRawY();
			}
			break;
		}
		return true;
	}

	public void setBoughtecords(ArrayList<MYBoughtRecord> boughtRecords) {
		this.boughtRecords = boughtRecords;
	}

	public final void handleBrandResult(int requestCode, int resultCode, Intent data) {
		// Only REQUEST_BUY_HISTORY is handled. An OK result without a "Brand" extra adds nothing.
		switch (requestCode) {
		case ActivityLauncher.REQUEST_BUY_HISTORY:
			switch (resultCode) {
			case Activity.RESULT_OK:
				MYTag tag = (MYTag) data.getSerializableExtra("Brand");
				if (tag == null) {
					break;
				}

				MYPoint point = new MYPoint();
				String productType = null;
				if (tag.type != null) {
					productType = tag.type.toString();
				}
				float taskX = tapX;
				float taskY = tapY;
				point.x_axis = taskX;
				point.y_axis = taskY;
				point.tag = tag;
				// For example, title "Milk" with a type whose string is "2" gives "Milk;2". A
				// second such tag gives "Milk;21", and the counter then becomes 2.
				String tagKey = tag.title;
				if (TextUtils.isEmpty(productType)) {
					tagKey += ";";
				} else {
					tagKey += ";" + productType;
				}

				TagView tagView = new TagView(getContext());
				TagEntry entry = tagMap.get(tagKey);
				if (entry != null) {
					tagKey += tagCounter;
					tagCounter++;
				}

				entry = new TagEntry();
				tagView.setTag(tagKey);
				entry.view = tagView;
				entry.point = point;

				tagMap.put(tagKey, entry);
				if (tagChangeListener != null) {
					tagChangeListener.onTagStateChanged(!tagMap.isEmpty());
				}

				tagView.bind(TagView.TAG_VIEW_MODE.PUBLISH, this, false, point, false);
				tagView.updateLayout();
				tagView.setOnClickListener(new TagClickListener(this, tagView));
				break;
			case Activity.RESULT_CANCELED:
				if (tagChangeListener != null) {
					tagChangeListener.onTagsEmptyChanged(tagMap.isEmpty());
				}
				break;
			}
			break;
		}
	}

	protected final void showDeleteDialog(TagView tagView) {
		// The view's tag holds its map key, so the entry is found directly by it.
		String tagTitle = (String) tagView.getTag();
		TagEntry entry = tagMap.get(tagTitle);
		String brandName = entry.point.getTagName();
		// The "#" in the message is replaced by the tag's name.
		String title = getResources().getString(R.string.delete_tag_message).replace("#", brandName);
		MYAlertDialog dialog = new MYAlertDialog(getContext(), 2131100030);
		dialog.setMessage(title);
		dialog.setPositiveButton(getResources().getString(R.string.delete_btn), new DeleteTagListener(this, tagView));
		dialog.setNegativeButton(getResources().getString(R.string.cancel_btn), null);
		dialog.show();
	}

	public final boolean hasNoTags() {
		return tagMap.isEmpty();
	}

	/**
	 * Returns null rather than an empty list when there are no tags. Each point is updated in
	 * place from its view's "x;y;location" position string, which replaces the raw tap coordinates
	 * stored at creation.
	 */
	public ArrayList<MYPoint> getTagPointList() {
		ArrayList<MYPoint> list = null;
		if (tagMap != null && !tagMap.isEmpty()) {
			list = new ArrayList<MYPoint>();
			for (TagEntry tagEntry : tagMap.values()) {
				TagView tagView = (TagView) tagEntry.view;
				String[] axisStr = tagView.getPosition().split(";");
				MYPoint point = tagEntry.point;
				point.x_axis = Float.valueOf(axisStr[0]);
				point.y_axis = Float.valueOf(axisStr[1]);
				point.location = axisStr[2];
				list.add(point);
			}
		} else {
			list = null;
		}
		return list;
	}

	public void setTagChangeListener(TagChangeListener tagChangeListener) {
		this.tagChangeListener = tagChangeListener;
	}
}
