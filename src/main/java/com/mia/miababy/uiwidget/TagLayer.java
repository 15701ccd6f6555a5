/*
 * Lets the user place brand tags on the layer. A short tap, allowed only while fewer than ten tags
 * exist, briefly shows a point marker, opens brand selection and stores the raw tap coordinates.
 * The forwarded activity result turns those coordinates into an MYPoint and shows a TagView. Every
 * tag is kept in a map keyed by brand and category. That map drives duplicate handling, listener
 * callbacks, deletion through a confirm dialog and the export of positions in getTagPointList.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.FastClickUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TagLayer extends RelativeLayout implements TagTextView.OnTouchXYListener {

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    public static final int PointBrand_RequestCode = 101;

    /**
     * Once the cached tag count reaches this value, taps no longer add tags.
     */
    private static final int MAXTAGNUM = 10;
    /**
     * A value of -1 means not yet set: setXY writes only while both are -1, but a tap always
     * overwrites them.
     */
    private float mCurrentX = -1;
    private float mCurrentY = -1;
    /**
     * Raw coordinates taken at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private float mStartX;
    private float mStartY;
    private PointView mCurrentPointView;

    /**
     * Keys take the form "brand;category", with a counter suffix on filtered duplicates. Each
     * value pairs a tag view with the MYPoint it shows.
     */
    Map<String, PointViewObject> mTagViewCache = new HashMap<String, PointViewObject>();
    TagChangeListener mTagChangeListener;

    /**
     * A duplicate key gets this suffix when filter is true, so a second "A;B" is stored as "A;B1"
     * and a third as "A;B2". The counter starts at 1 and only grows.
     */
    private int mRemoveRepeatId = 1;

    private ArrayList<MYBoughtRecord> mBoughtecords; // 购买记录

    public TagLayer(Context context) {
        super(context);
        initView();
    }

    public TagLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every touch event, moves included, and passes true while at least one tag
        // exists.
        if (mTagChangeListener != null) mTagChangeListener.onTagClick(!mTagViewCache.isEmpty());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getRawX();
                mStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must move less than 8 pixels. A down at (100,100) and an up at
                // (105,97) is a tap; an up at (110,100) is not.
                if (Math.abs(event.getRawX() - mStartX) < 8 && Math.abs(event.getRawY() - mStartY) < 8) {
                    if (FastClickUtil.isFastClick()) {
                        return true;
                    }
                    // Besides counting tags, this call rewrites each cached point's coordinates
                    // from its view.
                    ArrayList<MYPoint> tagPointList = getTagPointList();
                    // A null list means no tags, so the limit cannot apply.
                    if (tagPointList != null && tagPointList.size() >= MAXTAGNUM) {
                        ToastUtil.show(R.string.add_tag_limit);
                        hidePoint();
                        return false;
                    }
                    showPoint(event);
                    // The cast needs the layer's context to be an Activity.
                    ActivityNavigator.startSelectBrandActivity((Activity) getContext(), mBoughtecords);
                    hidePoint();
                    // These raw coordinates become the position of the tag built in
                    // onActivityResult.
                    mCurrentX = event.getRawX();
                    mCurrentY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 获得tag名称
     */
    private String getTagName(String key) {
        // The key must already be in the cache. Each "#" in the resource text is replaced by the
        // tag name.
        String title = mTagViewCache.get(key).xgPoint.getTagName();
        return getResources().getString(R.string.delete_tag_top_tip).replace("#", title);
    }

    /**
     * 获得tag对象的key
     */
    private String getTagViewKey(String tagViewTitle, String tagTypeTitle) {
        // ("Nike", "") gives "Nike;" and ("Nike", "Shoes") gives "Nike;Shoes". A null category
        // gives the same key as an empty one.
        String key;
        if (TextUtils.isEmpty(tagTypeTitle)) {
            key = tagViewTitle + ";";
        } else {
            key = tagViewTitle + ";" + tagTypeTitle;
        }
        return key;
    }

    /**
     * 初始化view
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.publish_popup_tag_layer_view, this);
    }

    private void showConfirmDialog(String tagTitle, final TagView view) {
        MYAlertDialog dialog = new MYAlertDialog(getContext(), R.style.general_popup_dialog_theme);
        dialog.setMessage(tagTitle);
        dialog.setPositiveButton(getResources().getString(R.string.delete_tag_confirm_commit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The view's tag holds the exact cache key set in checkTagViewFromCache, so
                // suffixed duplicates are also removed correctly.
                String viewKey = (String) view.getTag();
                mTagViewCache.remove(viewKey);
                view.remove();
                if (mTagChangeListener != null) mTagChangeListener.onTagChange(!mTagViewCache.isEmpty());
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.delete_tag_cancel), null);
        dialog.show();
    }

    /**
     * 显示point点
     */
    private void showPoint(MotionEvent event) {
        mCurrentPointView = new PointView(getContext());
        mCurrentPointView.setImageResource(R.drawable.tag_layer_point_icon);
        // Uses coordinates relative to this view, unlike the raw coordinates stored for the tag.
        mCurrentPointView.show(event.getX(), event.getY(), this);
    }

    @SuppressLint("InflateParams")
    private void showTag(String brand, String category, MYPoint point, boolean filter) {
        String viewKey = getTagViewKey(brand, category);
        final TagView tagView = new TagView(getContext());
        // The tag is registered before it is shown. With filter false, an existing tag under the
        // same key is replaced and its old view is removed here.
        View oldTagView = checkTagViewFromCache(viewKey, tagView, point, filter);
        if (oldTagView != null) {
            removeView(oldTagView);
        }
        tagView.show(TagView.TAG_VIEW_MODE.PUBLISH, this, false, point, false);
        tagView.adjustLocation();
        tagView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleTagViewClickEvent(tagView);
            }
        });
    }

    /**
     * Stores tagView and xgPoint under viewKey and tags the view with its final key. With filter
     * false it returns the view that was replaced, otherwise null.
     */
    protected View checkTagViewFromCache(String viewKey, View tagView, MYPoint xgPoint, boolean filter) {
        View existTagView = null;
        PointViewObject pointViewObject = mTagViewCache.get(viewKey);

        if (pointViewObject != null) {
            if (!filter) {
                existTagView = pointViewObject.tagView;
                mTagViewCache.remove(viewKey);
            } else {
                // The old entry stays, and the new one goes in under a suffixed key.
                viewKey = viewKey + mRemoveRepeatId;
                mRemoveRepeatId++;
            }
        }

        pointViewObject = new PointViewObject();
        tagView.setTag(viewKey);
        pointViewObject.tagView = tagView;
        pointViewObject.xgPoint = xgPoint;
        mTagViewCache.put(viewKey, pointViewObject);
        // The argument is always true here, because an entry was just added.
        if (mTagChangeListener != null) mTagChangeListener.onTagChange(!mTagViewCache.isEmpty());
        return existTagView;
    }

    public ArrayList<MYPoint> getTagPointList() {
        ArrayList<MYPoint> list = null;
        if (mTagViewCache != null && !mTagViewCache.isEmpty()) {
            list = new ArrayList<MYPoint>();
            Collection<PointViewObject> values = mTagViewCache.values();
            for (PointViewObject object : values) {
                // The position string is split on ";". The first two parts are parsed as floats
                // and the third is copied as the location.
                String[] values1 = ((TagView) object.tagView).getPosition().split(";");
                object.xgPoint.x_axis = Float.valueOf(values1[0]);
                object.xgPoint.y_axis = Float.valueOf(values1[1]);
                object.xgPoint.location = values1[2];
                list.add(object.xgPoint);
            }
        }
        // Returns null rather than an empty list when there are no tags. The returned points are
        // the same objects held in the cache.
        return list;

    }

    public boolean isEmpty() {
        return mTagViewCache.isEmpty();
    }

    class PointViewObject {
        public View tagView;
        public MYPoint xgPoint;
    }

    protected void handleTagViewClickEvent(final TagView tagView) {
        String viewKey = (String) tagView.getTag();
        showConfirmDialog(getTagName(viewKey), tagView);
    }

    public void hidePoint() {
        // Any exception from removePoint is ignored.
        try {
            removePoint();
        } catch (Exception e) {
        }
    }

    @Override
    public void setXY(float x, float y) {
        // Only the first reported position is kept until a tap overwrites it.
        if (mCurrentX == -1 && mCurrentY == -1) {
            mCurrentX = x;
            mCurrentY = y;
        }
    }

    public void removePoint() {
        if (mCurrentPointView != null) {
            mCurrentPointView.hide();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PointBrand_RequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    MYTag brand = (MYTag) data.getSerializableExtra("Brand");
                    if (brand != null) {
                        MYPoint point = new MYPoint();
                        // A missing type yields a null category, so the key becomes "title;".
                        String category = brand.type != null ? brand.type.toString() : null;
                        point.x_axis = mCurrentX;
                        point.y_axis = mCurrentY;
                        point.tag = brand;
                        // Filter is true, so choosing the same brand and category again adds a
                        // second tag instead of replacing the first.
                        showTag(brand.title, category, point, true);
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // Passes true when no tags exist, the opposite sense of the onTagClick and
                    // onTagChange arguments.
                    if (mTagChangeListener != null) mTagChangeListener.onTagCancel(mTagViewCache.isEmpty());
                    break;
            }
        }
    }

    public void setTagChangeListener(TagChangeListener listener) {
        mTagChangeListener = listener;
    }

    public interface TagChangeListener {
        boolean onTagClick(boolean isHide);

        void onTagChange(boolean isChanged);

        void onShowTip(boolean isFirst);

        void onTagCancel(boolean isEmpty);
    }

    /**
     * Handed unchanged to brand selection on each accepted tap.
     */
    public void setBoughtecords(ArrayList<MYBoughtRecord> boughtecords) {
        this.mBoughtecords = boughtecords;
    }
}
