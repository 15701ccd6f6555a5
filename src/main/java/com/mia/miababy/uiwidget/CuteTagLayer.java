/*
 * Lays a touch layer over a picture that holds a price tag and a description tag, each a TagView
 * shown through TagView.show with this layer, and each tracked in mTagViewCache under a title;type
 * key. A short tap on empty space asks the TagChangeListener and, if it agrees, opens the
 * price-edit activity with the current price and description; tapping a tag opens the same
 * activity. onActivityResult reads back price and description and either creates both tags near
 * the layer's centre or rewrites the existing ones. The edit activity is started with
 * mParentActivity, which only setActivity sets.
 */
package com.mia.miababy.uiwidget;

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
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责添加/删除TagView的管理类
 */
public class CuteTagLayer extends RelativeLayout {

    private Context mContext;//上下文
    /**
     * onActivityResult reacts only to this request code.
     */
    public final static int PointBrand_RequestCode = 101;
    private Activity mParentActivity;
    /**
     * The last values returned by the edit activity, passed back to it each time it is opened
     * again.
     */
    public String price;
    public String desciption;

    public CuteTagLayer(Context context) {
        super(context);
        initView(context);
    }

    public CuteTagLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuteTagLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /******************** 核心方法 ********************************/
	/*
     * 自动添加一条新的cute（只需要传递输入的内容即可）
	 */
    private void getPointCute(String desciString) {
        // Placed 40 dp below the price tag's starting point, which uses an offset of 0, so the two
        // don't start on top of each other.
        final MYTag cuteMYTag = new MYTag();
        cuteMYTag.title = desciString;
        cuteMYTag.type = MYTag.TagType.CUTE_SHOUT_TAG;

        MYPoint tagInfo = new MYPoint();
        tagInfo.tag = cuteMYTag;
        tagInfo.location = TagView.POSITION_TYPE.left.name();
        showTag(cuteMYTag.title, cuteMYTag.type.toString(), tagInfo, true, UiUtils.dpToPx(40));
    }

    /*
     * 自动添加一条新的cuteprice（只需要传递相应的价格即可）
     */
    private void getPointPrice(String pricePrize) {
        final MYTag cutePriceMYTag = new MYTag();
        cutePriceMYTag.title = pricePrize;
        cutePriceMYTag.type = MYTag.TagType.CUTE_PRICE_TAG;

        MYPoint tagInfo = new MYPoint();
        tagInfo.tag = cutePriceMYTag;
        tagInfo.location = TagView.POSITION_TYPE.left.name();
        showTag(cutePriceMYTag.title, cutePriceMYTag.type.toString(), tagInfo, true, 0);
    }

    /**
     * 获取Tag显示的名称
     */
    private String getTagName(String key) {

        // Looks up the cached point for the view's key and puts its name in place of every "#" in
        // a string resource.
        String tagName = mTagViewCache.get(key).xgPoint.getTagName();

        return getResources().getString(2131100083).replace("#",
                tagName);
    }

    /**
     * 构造TagView的缓存key
     */
    private String getTagViewKey(String tagTitle, String tagType) {
        // For example, title 99 with type T gives "99;T", and an empty type gives "99;".
        if (TextUtils.isEmpty(tagType)) {

            return tagTitle + ";";

        } else {

            return tagTitle + ";" + tagType;
        }
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
     * drag.
     */
    private float mStartX;
    private float mStartY;


    private TagLayer.TagChangeListener mTagChangeListener;
    /**
     * Maps each key to its view and point. The same key is also stored as the view's tag, which is
     * how a clicked view finds its entry.
     */
    private Map<String, PointViewObject> mTagViewCache = new HashMap<String, PointViewObject>();

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(2130903476, this);
    }

    /**
     * Suffix added to a repeated key so a duplicate title and type gets a separate entry.
     */
    private int mRemoveRepeatId = 1;

    /**
     * Opens the price-edit activity with the stored price and description.
     */
    private void showConfirmDialog(String tagName, final TagView tagView) {
        ActivityNavigator.startCutePriceEditActivity(mParentActivity, price, desciption);
    }


    /*
     * 更新cutepirce和cuteshout的信息
     */
    protected void updateTag(String priceString, String desciptionString) {
        // 说明Tag不为空
        if (mTagViewCache != null && !mTagViewCache.isEmpty()) {
            // 遍历刷新Tag数据
            for (final PointViewObject object : mTagViewCache.values()) {
                final TagView tagView = (TagView) object.tagView;
                if (object.xgPoint.isCUTEPRICETag()) {
                    object.xgPoint.tag.title = priceString;
                    tagView.show(TagView.TAG_VIEW_MODE.EDIT, CuteTagLayer.this, true, object.xgPoint, false);
                } else {
                    // An empty description hides the tag and blanks its title, so getTagPointList
                    // leaves it out.
                    if (TextUtils.isEmpty(desciptionString)) {
                        //如果描述为空则cuteshout要做隐藏处理
                        object.xgPoint.tag.title = "";
                        tagView.setVisibility(View.GONE);
                    } else {
                        object.xgPoint.tag.title = desciptionString;//cuteshout
                        tagView.setVisibility(View.VISIBLE);
                        tagView.show(TagView.TAG_VIEW_MODE.EDIT, CuteTagLayer.this, true, object.xgPoint, false);
                    }
                }
            }
        }
    }

    // 添加/取到tag的内容
    @SuppressLint("InflateParams")
    private void showTag(String tagTitle, String tagKey, MYPoint point, boolean checkRepeat, int heightDesc) {
        // Both axes start from half the measured width. For example, a width of 720 puts the price
        // tag at (360, 360) and the description tag at (360, 360 + 40 dp).
        final int center = UiUtils.measureWidth(this) / 2; // 初始生成view的位置
        point.x_axis = center;
        point.y_axis = center + heightDesc;

        final String key = getTagViewKey(tagTitle, tagKey);
        final TagView tagView = new TagView(mContext);
        // With checkRepeat false, a view already stored under this key is returned and removed
        // from the layer.
        final View existedView = checkTagViewFromCache(key, tagView, point, checkRepeat);
        if (existedView != null) {
            removeView(existedView);
        }
        // A tag with an empty title is still cached and shown, just hidden.
        if (TextUtils.isEmpty(tagTitle)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        tagView.show(TagView.TAG_VIEW_MODE.PUBLISH, CuteTagLayer.this, false, point, false);
        tagView.adjustLocation();
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTagViewClickEvent(tagView);
            }
        });
    }

    /*
     *删除或者重复添加处理
     */
    protected View checkTagViewFromCache(String key, View view, MYPoint point, boolean checkRepeat) {
        // With checkRepeat false, an entry already under the key is evicted and its view returned.
        // With true, the new view is stored under the key plus a counter (for example "99;T1",
        // then "99;T2"), so both entries stay. Both showTag callers here pass true. Every call
        // stores the new view and then tells the listener true.
        PointViewObject cachedTagView = mTagViewCache.get(key);
        View result = null;
        if (cachedTagView != null) {

            if (!checkRepeat) {
                /*
                 * 无须校验重复标签
				 */
                result = cachedTagView.tagView;
                mTagViewCache.remove(key); // 删除缓存

            } else {
                key = key + mRemoveRepeatId; //允许集合中有2个TagView
                mRemoveRepeatId++;
            }
        }

        // 更新到缓存
        cachedTagView = new PointViewObject();
        view.setTag(key);
        cachedTagView.tagView = view;
        cachedTagView.xgPoint = point;
        mTagViewCache.put(key, cachedTagView);

        if (mTagChangeListener != null) {
            mTagChangeListener.onTagChange(!mTagViewCache.isEmpty());
        }

        return result;
    }

    /**
     * 取tag数据列表
     */
    public ArrayList<MYPoint> getTagPointList() {
        // Returns null rather than an empty list when nothing is cached.
        ArrayList<MYPoint> list = null;

        if (mTagViewCache == null || mTagViewCache.isEmpty()) {
            list = null;
        } else {
            list = new ArrayList<MYPoint>();

            MYTag info = null;
            for (PointViewObject object : mTagViewCache.values()) {
                final String tempLocation = ((TagView) object.tagView)
                        .getPosition();
                // Each view's position string is read as x;y;location, and those values replace
                // the point's coordinates and side before it is added.
                final String[] locationStr = tempLocation.split(";");
                object.xgPoint.x_axis = Float.valueOf(locationStr[0]);
                object.xgPoint.y_axis = Float.valueOf(locationStr[1]);
                object.xgPoint.location = locationStr[2];
                info = object.xgPoint.tag;
                // Points with empty titles, such as a hidden description tag, are left out.
                if (!TextUtils.isEmpty(info.title)) {
                    list.add(object.xgPoint);
                }
            }
        }

        return list;
    }

    /*
     * 点击TagView的处理
     */
    protected void handleTagViewClickEvent(TagView tagView) {
        // The view's tag holds its cache key, which may carry a repeat suffix.
        String name = getTagName((String) tagView.getTag());
        showConfirmDialog(name, tagView);
    }

    public boolean isEmpty() {
        return mTagViewCache.isEmpty();
    }

    /*
     * onActivityResult处理回传的内容显示到cutepirce上面
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED, and the listener is told whether any tag is
        // cached.
        if (requestCode == PointBrand_RequestCode && resultCode == 0) {
            if (mTagChangeListener != null) {
                mTagChangeListener.onTagCancel(mTagViewCache.isEmpty());
            }
        }

        if (requestCode == PointBrand_RequestCode
                && resultCode == Activity.RESULT_OK) {
            price = data.getStringExtra("price");
            desciption = data.getStringExtra("desciption");

            // A null price ignores the result. Otherwise existing tags are rewritten in place, and
            // an empty cache gets a new price tag and description tag.
            if (price != null) {
                if (!mTagViewCache.isEmpty()) { // 刷新最新描述
                    updateTag(price, desciption);
                } else { // 自动显示输入
                    showTag(price, desciption);
                }
            }
        }
    }

    /**
     * 添加价格和cuteshout
     */
    private void showTag(String pricePrize, String desciString) {

        getPointPrice(pricePrize);
        getPointCute(desciString);

    }

    /*
     * 点击空白区域时判断是否弹出信息输入
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masks out the pointer index so multi-touch action codes compare correctly.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getRawX();
                mStartY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:

                // A release within 8 px of the press on both axes counts as a tap. For example,
                // down at (100,200) and up at (105,206) is a tap, but up at (100,210) is not.
                final float distance = 8;
                if (Math.abs(event.getRawX() - mStartX) < distance
                        && Math.abs(event.getRawY() - mStartY) < distance) {
                    if (mTagChangeListener != null) {
                        final boolean handle = mTagChangeListener
                                .onTagClick(!mTagViewCache.isEmpty());
                        if (handle) {
                            // 弹出Tag的输入窗口
                            ActivityNavigator.startCutePriceEditActivity(mParentActivity, price, desciption);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returns true for every event so this layer keeps getting the gesture through ACTION_UP.
        return true;
    }

    //得到当前Activity
    public void setActivity(Activity parentActivity) {
        mParentActivity = parentActivity;
    }

    /**
     * 坐标和点击切换监听器
     */
    public void setTagChangeListener(TagLayer.TagChangeListener listener) {
        mTagChangeListener = listener;
    }

    /**
     * Pairs a tag's view with the point data that getTagPointList returns.
     */
    class PointViewObject {
        public View tagView;
        public MYPoint xgPoint;
    }
}
