/*
 * Overlay for the publish screen that holds the price and description tags as TagViews. Each tag
 * has a map entry keyed by title and type, holding its view and its MYPoint. A result for request
 * code 101 either creates both tags or renames the existing ones. A tap on the layer or on a tag
 * opens the tag editor with the current price and description, through the activity given to
 * setActivity. getTagPointList copies each view's reported position back into its point for
 * submission.
 */
package com.mia.miababy.module.funplay.actcute;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.module.sns.publish.tag.TagChangeListener;
import com.mia.miababy.module.sns.publish.tag.TagView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CuteTagLayer extends RelativeLayout {

	private Context context;
	/**
	 * Entries are keyed by "title;type" and hold the view together with its point. HashMap
	 * iteration order is unspecified, and the update and export loops follow that order.
	 */
	private Map<String, TagInfo> tagViews = new HashMap<String, TagInfo>();
	/**
	 * Suffix appended to a key that is already taken; it starts at 1 and only grows.
	 */
	private int tagIndex = 1;
	
	private TagChangeListener tagChangeListener;
	
	private Activity activity;

	private float downX, downY;
	
	public String price;
	public String description;

	public CuteTagLayer(final Context context) {
		super(context);
		init(context);
	}

	public CuteTagLayer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CuteTagLayer(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context ctx) {
		this.context = ctx;
		LayoutInflater.from(this.context).inflate(R.layout.view_tag_layer, this);
	}
	
	@SuppressLint("InflateParams")
	private void addTagView(final String title, final String type, final MYPoint point, final int offset) {
		int halfScreenWidth = UiUtils.getScreenWidth() / 2;
		point.x_axis = (float) halfScreenWidth;
		// New tags sit at half the screen width, with y offset by the given value. On a 1080 px
		// screen at density 3, the price tag lands at (540, 540) and the description tag, 40 dp
		// below it, at (540, 660).
		point.y_axis = (float) (halfScreenWidth + offset);

		// key以title为前缀
		String key = TextUtils.isEmpty(type) ? title + ";" : title + ";" + type;

		final TagView tagView = new TagView(context);

		// A clashing key gets one counter suffix. For example, a second "9.9;CUTE_PRICE_TAG"
		// becomes "9.9;CUTE_PRICE_TAG1" and the counter moves to 2.
		TagInfo info = tagViews.get(key);
		if (info != null) {
			key += tagIndex;
			tagIndex++;
		}

		info = new TagInfo();
		tagView.setTag(key);
		info.view = tagView;
		info.point = point;
		tagViews.put(key, info);
		// The listener is always told true here, since an entry was just added.
		if (tagChangeListener != null) tagChangeListener.onTagStateChanged(!tagViews.isEmpty());

		// A tag with an empty title stays in the map but is hidden.
		if (TextUtils.isEmpty(title)) {
			tagView.setVisibility(View.GONE);
		} else {
			tagView.setVisibility(View.VISIBLE);
		}
		tagView.bind(TagView.TAG_VIEW_MODE.PUBLISH, this, false, point, false);
		tagView.updateLayout();

		tagView.setOnClickListener(new TagClickListener(this, tagView));
	}
	
	public final void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A cancelled edit only reports whether any tags exist; price and description keep their
		// old values.
		if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
			if (tagChangeListener != null) {
				tagChangeListener.onTagsEmptyChanged(tagViews.isEmpty());
			}
		}

		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			// These extras use the keys MengTagActivity.finishWithTag writes, including the
			// spelling "desciption". A null price skips both branches below.
			price = data.getStringExtra("price");
			description = data.getStringExtra("desciption");
			if (price != null) {
				// Once tags exist they are renamed in place, not added again, so a second edit
				// never creates duplicates.
				if (!tagViews.isEmpty()) {
					updateTags(price, description);
				} else {
					int space = UiUtils.dpToPx(40.0F);

					MYTag priceTag = new MYTag();
					priceTag.title = price;
					priceTag.type = MYTag.TagType.CUTE_PRICE_TAG;
					
					MYPoint pricePoint = new MYPoint();
					pricePoint.tag = priceTag;
					
					pricePoint.location = TagView.POSITION_TYPE.left.name();
					addTagView(priceTag.title, priceTag.type.toString(), pricePoint, 0);
					
					MYTag descriptionTag = new MYTag();
					descriptionTag.title = description;
					descriptionTag.type = MYTag.TagType.CUTE_SHOUT_TAG;
					
					MYPoint descriptionPoint = new MYPoint();
					descriptionPoint.tag = descriptionTag;
					
					descriptionPoint.location = TagView.POSITION_TYPE.left.name();
					addTagView(descriptionTag.title, descriptionTag.type.toString(), descriptionPoint, space);
				}
			}
		}
	}
	
	/**
	 * The view's tag string is its map key. The editor opens with the layer's stored price and
	 * description, whichever tag was tapped.
	 */
	protected final void onTagClicked(final TagView tagView) {
		final String tag = (String) tagView.getTag();
		final TagInfo info = tagViews.get(tag);
		String tempTag = info.point.getTagName();
		final String desc = getResources().getString(R.string.publish_tag_add_button_desc_format);
		String displayTagName = desc.replace("#", tempTag);
		ActivityLauncher.openMengTag(activity, price, description);
	}

	private void updateTags(String price, String description) {
		if (tagViews == null || tagViews.isEmpty()) return;
		Collection<TagInfo> viewsList = tagViews.values();
		for (TagInfo info : viewsList) {
			TagView view = (TagView) info.view;
			// Price tags take the new price. Every other tag takes the description; an empty
			// description clears its title and hides the view, but leaves it in the map.
			if (info.point.isCUTEPRICETag()) {
				info.point.tag.title = price;
				view.bind(TagView.TAG_VIEW_MODE.EDIT, this, true, info.point, false);
			} else {
				if (TextUtils.isEmpty(description)) {
					info.point.tag.title = "";
					view.setVisibility(View.GONE);
				} else {
					info.point.tag.title = description;
					view.setVisibility(View.VISIBLE);
					view.bind(TagView.TAG_VIEW_MODE.EDIT, this, true, info.point, false);
				}
			}
		}
	}

	public ArrayList<MYPoint> getTagPointList() {
		if (tagViews == null || tagViews.isEmpty()) return null;
		ArrayList<MYPoint> list = new ArrayList<MYPoint>();
		Collection<TagInfo> viewsList = tagViews.values();
		for (TagInfo info : viewsList) {
			TagView view = (TagView) info.view;
			String s = view.getPosition();
			// The view reports its position as "x;y;location", which is parsed back into the
			// point's x_axis, y_axis and location.
			String[] parts = s.split(";");
			info.point.x_axis = Float.valueOf(parts[0]);
			info.point.y_axis = Float.valueOf(parts[1]);
			info.point.location = parts[2];
			// Points with empty titles are left out, so a hidden description tag is never
			// returned. An empty map returns null, not an empty list.
			if (!TextUtils.isEmpty(info.point.tag.title)) {
				list.add(info.point);
			}
		}
		return list;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// A tap is an up event within 8 raw pixels of the down point on both axes; a longer
			// drag opens nothing.
			boolean isClick = Math.abs(event.getRawX() - downX) < 8 && Math.abs(event.getRawY() - downY) < 8;
			if (isClick) {
				// The listener decides whether the editor opens; with no listener set, taps do
				// nothing.
				if (tagChangeListener != null && tagChangeListener.onTagLayerTouched(!tagViews.isEmpty())) {
					ActivityLauncher.openMengTag(activity, price, description);
				}
			}
			break;
		}
		// Every event is consumed, so the layer always sees the up event that follows its down
		// event.
		return true;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setTagChangeListener(TagChangeListener tagChangeListener) {
		this.tagChangeListener = tagChangeListener;
	}
}
