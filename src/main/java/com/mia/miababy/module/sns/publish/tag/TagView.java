/*
 * Draggable tag label placed over a parent RelativeLayout by its margins. bind stores the MYPoint,
 * the mode and the tip flag, and has the TagPositioner redraw the content. updateLayout turns the
 * point's coordinates into left and top margins: it picks a left or right side and clamps the tag
 * inside a parent treated as a square. Outside FEED mode, onTouchEvent moves the tag with one
 * finger by rewriting its margins, flips it between sides when it hits an edge, and passes short
 * taps to the stored click listener. getPosition serialises the result through the positioner.
 */
package com.mia.miababy.module.sns.publish.tag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPoint;

@SuppressLint({ "ViewConstructor", "ClickableViewAccessibility" })
public final class TagView extends LinearLayout {

	/** View 标签展示模式 */
	public static enum TAG_VIEW_MODE {
		PUBLISH, // 默认模式
		// 瀑布流
		FEED,
		// 发布控件编辑模式
		EDIT
	}
	
	/** 标签位置类型 */
	public static enum POSITION_TYPE {
		up, down, left, right
	}
	
	// Coordinates of the latest touch event, relative to this view.
	private float touchX, touchY;
	
	// 按下时触发
	private float downX, downY;
	// Screen coordinates at ACTION_DOWN; ACTION_UP compares against them to tell a tap from a
	// drag.
	private float downRawX, downRawY;

	// 是否多点触控
	private boolean multiTouch;

	private boolean needsReset;

	// 绑定数据的MYPoint
	public MYPoint point;

	// 容器子view边距
	private TagMargins margins;
	// item在父容器中的坐标x,y
	public float coords[] = new float[2];

	// Receives taps in PUBLISH and EDIT modes, where onTouchEvent consumes the events itself.
	private OnClickListener clickListener;

	// Parent size in pixels, set by updateLayout; the drag code reads parentWidth, so it is 1
	// until updateLayout has run.
	private int parentWidth = 1;
	private int parentHeight = 1;

	private TAG_VIEW_MODE mode;

	// 当前item 位置 默认左边
	private POSITION_TYPE position = POSITION_TYPE.left;
	
	// Draws the content for the chosen side and supplies the position value for getPosition.
	private TagPositioner helper;
	
	// 当前tag是否显示文本
	private boolean showingTip = false;

	public TagView(Context context) {
		super(context);

		margins = new TagMargins();
		mode = TAG_VIEW_MODE.PUBLISH;
		needsReset = true;
		multiTouch = false;

		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.publish_tag_view, this);
		
		helper = new TagPositioner();
		helper.attach(this);
	}

	// Keeps the position field and the positioner's side layout in step; each side change in this
	// class goes through here.
	private void updatePosition(boolean isLeft) {
		if (isLeft) {
			position = POSITION_TYPE.left;
			helper.onLeft();
		} else {
			position = POSITION_TYPE.right;
			helper.onRight();
		}
	}

	private void refreshTag() {
		helper.refresh(point, showingTip);
	}

	/**
	 * 更新位置：根据坐标计算tag在父容器中的边距（tag始终位于左右两边）
	 * */
	public final void updateLayout() {
		// throws NullPointerException when parent=null or mLP=null;
		parentWidth =  ((View)this.getParent()).getMeasuredWidth();
		// Height is taken from the width, so the parent is treated as a square of its measured
		// width.
		parentHeight = parentWidth;
		
		coords[0] = point.x_axis;
		coords[1] = point.y_axis;

		// PUBLISH points hold screen coordinates, so the parent's screen offset is subtracted to
		// make them parent-relative.
		if (mode == TAG_VIEW_MODE.PUBLISH) {
			int[] location = new int[2];// 全局坐标
			((ViewGroup) getParent()).getLocationOnScreen(location);
			int offsetX = location[0];
			int offsetY = location[1];
			coords[0] -= offsetX;
			coords[1] -= offsetY;
		}

		// FEED模式下坐标为百分比
		if (mode == TAG_VIEW_MODE.FEED) {
			// FEED points hold fractions of the parent size; e.g. x 0.3 in a 1000px-wide parent
			// becomes 300.
			coords[0] *= parentWidth;
			coords[1] *= parentHeight;
		}

		// With no saved side, the tag goes left when x is in the left half (so 500 of 1000 counts
		// as left), and the choice is written back to the point.
		if (point.location == null) {
			if (coords[0] <= parentWidth / 2)
				point.location = POSITION_TYPE.left.name();
			else
				point.location = POSITION_TYPE.right.name();
		}

		if (point.location.equals(POSITION_TYPE.left.name())) {
			updatePosition(true);

		} else {
			updatePosition(false);

		}

		// 修正计算时中心点应偏离的距离
		int ACTUAL_LAYOUT_X_OFFSET = point.isShowTag() ? UiUtils.dpToPx(22f) : 0;
		// While tag text shows, x is kept at least 22dp from the edge on the chosen side, because
		// the margins below are derived from x minus that offset.
		if (point.location.equals(POSITION_TYPE.left.name())) {
			if (coords[0] - ACTUAL_LAYOUT_X_OFFSET <= 0)// 偏移为负值
				coords[0] = ACTUAL_LAYOUT_X_OFFSET;
		} else {
			if ((coords[0] + ACTUAL_LAYOUT_X_OFFSET - parentWidth) >= 0)// 偏移为正值
				coords[0] = parentWidth - ACTUAL_LAYOUT_X_OFFSET;
		}

		int TipShadowVOffset = point.isShowTag() ? UiUtils.dpToPx(11.5f) : 0;
		int ArrowVOffset = point.isShowTag() ? UiUtils.dpToPx(15.5f) : 0;
		// While tag text shows, y is clamped between 11.5dp from the top and 15.5dp from the
		// bottom; with no tag text both offsets are 0.
		if ((coords[1] + ArrowVOffset - parentHeight) >= 0) // 偏移为正值
			coords[1] = parentHeight - ArrowVOffset;
		if (coords[1] - TipShadowVOffset <= 0)// 偏移为负值
			coords[1] = TipShadowVOffset;

		// 测量宽高
		int measureSpec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		// An unspecified measure gives the tag's natural size, which the margin maths needs.
		this.measure(measureSpec, measureSpec);
		int layoutWidth = this.getMeasuredWidth();
		int layoutHeight = this.getMeasuredHeight();

		// 根据当前位置计算margins 居中偏左
		// 修正计算时中心点应偏离的距离
		int ACTUAL_X_OFFSET = point.isShowTag() ? UiUtils.dpToPx(22f) : 0;
		// On the left side the anchor sits 22dp inside the tag's left edge: x 300 with a 66px
		// offset gives left margin 234. The right side mirrors this from the parent's right edge.
		if (point.location.equals(POSITION_TYPE.left.name())) {
			margins.left = (int) (coords[0] - ACTUAL_X_OFFSET);
			margins.right = parentWidth - layoutWidth - margins.left;

			if (margins.right <= 0)
				margins.right = 0;

		} else {// 居中偏右
			margins.right = (int) (parentWidth - coords[0] - ACTUAL_X_OFFSET);
			margins.left = parentWidth - layoutWidth - margins.right;

			if (margins.left <= 0)
				margins.left = 0;
		}

		// 纠正上下偏移
		int ActualY_OFFSET = UiUtils.dpToPx(11.5f);
		// Top is y minus 11.5dp, then clamped so the tag fits vertically; bottom is whatever
		// height remains.
		margins.top = (int) (coords[1] - ActualY_OFFSET);
		if (margins.top <= 0)
			margins.top = 0;
		if (margins.top + layoutHeight - parentHeight >= 0)
			margins.top = parentHeight - layoutHeight;
		margins.bottom = parentHeight - layoutHeight - margins.top;
		if (margins.bottom <= 0)
			margins.bottom = 0;

		// If the tag would overflow on the right, it is pulled back to end at the parent's right
		// edge, or to 0 if it is wider than the parent.
		if (parentWidth - (margins.left + layoutWidth) <= 0) {
			margins.left = Math.max(0, parentWidth - layoutWidth);
		}

		// 用于切换tag位置
		RelativeLayout.LayoutParams mLP = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		// Only left and top place the tag; right and bottom are zeroed so they don't constrain it.
		// The cast requires the parent to give RelativeLayout params.
		mLP.leftMargin = margins.left;
		mLP.topMargin = margins.top;
		mLP.rightMargin = 0;
		mLP.bottomMargin = 0;
		this.setLayoutParams(mLP);
	}

	/** 将标签添加到父容器 */
	public final void bind(TAG_VIEW_MODE mode,
			ViewGroup parentView, boolean isNewTag, MYPoint bindData, boolean isShowProducts) {
		this.showingTip = isShowProducts;
		point = bindData;
		this.mode = mode;

		// With a null point nothing is drawn or added, though the mode and the tip flag are still
		// stored.
		if (point != null) {
			if (mode == TAG_VIEW_MODE.EDIT) {
				refreshTag();

			} else {
				refreshTag();
				// Existing tags are added to parentView here, while new ones are only invalidated,
				// so the caller must add a new tag. EDIT mode never adds.
				if (!isNewTag)
					parentView.addView(TagView.this);
				else
					invalidate();
			}
		}
	}

	public final void release() {
		if(helper != null) helper.release();
	}

	public final String getPosition() {
		String result = "";
		View parent = ((View) this.getParent());

		if (position.name().equals(POSITION_TYPE.left.name())) {
			// The result is the positioner's value for the parent, a semicolon, then left or
			// right.
			result = helper.getPositionValue(parent) + ";"
					+ POSITION_TYPE.left.name();
		} else {
			result = helper.getPositionValue(parent) + ";"
					+ POSITION_TYPE.right.name();
		}
		return result;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// FEED tags use normal View handling, so the standard click listener applies there.
		if (mode == TAG_VIEW_MODE.FEED)
			return super.onTouchEvent(event);

		if (this.getParent() != null) {
			switch (event.getAction()) {
			// Parent interception is blocked during moves so a scrolling parent can't take over
			// the drag, and is released again on up or cancel.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 抬起或取消时允许父view截断touch事件
				this.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				// 移动时禁止父view截断touch事件
				this.getParent().requestDisallowInterceptTouchEvent(true);
				break;
			default:
				break;
			}
		}

		// needsReset为false时按父控件尺寸重设item位置边界
		if (!needsReset) {
			View parent = ((View) this.getParent());
			margins.left = 0;
			margins.top = 0;
			margins.right = margins.left + parent.getWidth() - this.getWidth();
			if (margins.right < 0)
				margins.right = 0;
			margins.bottom = margins.top + parent.getHeight()
					- this.getHeight();
		}
		needsReset = true;

		touchX = event.getX();
		touchY = event.getY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();

			// 相对屏幕坐标
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			break;

		case MotionEvent.ACTION_POINTER_DOWN:// 多点触控
		case MotionEvent.ACTION_POINTER_UP:
			multiTouch = true;
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging needs exactly one pointer and multiTouch false; after any pointer goes down
			// or up, single-finger moves stay ignored until ACTION_UP clears the flag.
			if (event.getPointerCount() >= 2) {
				multiTouch = false;
			} else if (event.getPointerCount() == 1 && !multiTouch) {
				RelativeLayout.LayoutParams mLP = (RelativeLayout.LayoutParams) this
						.getLayoutParams();
				TagMargins tempMargins = new TagMargins();

				tempMargins.left = mLP.leftMargin;
				tempMargins.top = mLP.topMargin;
				// Starting margins come from the current layout; right uses the cached
				// parentWidth, bottom the parent's live height.
				tempMargins.bottom = ((View) this.getParent()).getHeight()
						- tempMargins.top - this.getMeasuredHeight();
				tempMargins.right = parentWidth - tempMargins.left
						- this.getMeasuredWidth();

				// 边距不小于0
				if (tempMargins.bottom <= 0)
					tempMargins.bottom = 0;
				if (tempMargins.right <= 0)
					tempMargins.right = 0;

				/** 更新水平方向(orientation) */
				int orientation = 0; // 0:非更新;-1:水平方向更新为left;-2:水平方向更新为right;
				// 至此tempMargins数据有效
				int offsetX = (int) (touchX - downX);
				// getX is relative to this view, which moves with each step, so touchX minus downX
				// is the finger's shift since the last applied move. E.g. grabbed at x 40, now at
				// 55: move 15px right.
				if (offsetX <= 0) {// 左边拖动
					// Reaching the left edge gives -1 and reaching the right edge gives -2;
					// otherwise both horizontal margins shift by the offset.
					if (tempMargins.left + offsetX <= 0)// 处在边界
						orientation = -1;
					else {// 更新位置
						tempMargins.right -= offsetX;
						tempMargins.left += offsetX;
						orientation = 0;
					}
				} else if (tempMargins.right - offsetX <= 0) {// 右边拖动
					orientation = -2;
				} else {// 更新位置
					tempMargins.left += offsetX;
					tempMargins.right -= offsetX;
					orientation = 0;
				}
				boolean modifyMargin = false;
				switch (orientation) {
				// At an edge the tag snaps flush. Only a tag that was on the other side flips,
				// re-lays out via updatePosition, and is clamped if its new width no longer fits.
				case -1:// orientation = left
					tempMargins.right += tempMargins.left;
					tempMargins.left = 0;
					if (position.name().equals(POSITION_TYPE.right.name())) {
						position = POSITION_TYPE.left;
						updatePosition(true);
						// 更新left位置
						if (UiUtils.measureWidth(this) + tempMargins.right > parentWidth) {
							int actualLeft = parentWidth
									- UiUtils.measureWidth(this);
							tempMargins.left = 0;
							tempMargins.right = actualLeft <= 0 ? 0
									: actualLeft;
						}
						modifyMargin = true;
					}
					break;
				case -2:// orientation = right
					tempMargins.left += tempMargins.right;
					tempMargins.right = 0;
					if (position.name().equals(POSITION_TYPE.left.name())) {
						position = POSITION_TYPE.right;
						updatePosition(false);
						if (UiUtils.measureWidth(this) + tempMargins.left > parentWidth) {
							int actualRight = parentWidth
									- UiUtils.measureWidth(this);
							tempMargins.right = 0;
							tempMargins.left = actualRight <= 0 ? 0
									: actualRight;
						}
						modifyMargin = true;
					}
					break;
				case 0:
				default:
					break;
				}

				/** 更新垂直方向(orientation) */
				int offsetY = (int) (touchY - downY);
				// Vertical moves never flip sides; at the top or bottom edge the remaining space
				// moves to the opposite margin.
				if (offsetY <= 0) {// 上边拖动
					if (tempMargins.top + offsetY <= 0) {// 处在边界
						tempMargins.bottom += tempMargins.top;
						tempMargins.top = 0;
					} else {// 更新位置
						tempMargins.bottom -= offsetY;
						tempMargins.top += offsetY;
					}
				} else {// 下边拖动
					if (tempMargins.bottom - offsetY <= 0) {
						tempMargins.top += tempMargins.bottom;
						tempMargins.bottom = 0;
					} else {// 更新位置
						tempMargins.top += offsetY;
						tempMargins.bottom -= offsetY;
					}
				}

				// Fresh params carry only margins; rightMargin is set only after a flip, when the
				// content width may have changed.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 修改固定位置

				params.leftMargin = tempMargins.left;
				params.topMargin = tempMargins.top;

				if (modifyMargin) {// 修改水平方向
					params.rightMargin = tempMargins.right;
				}
				this.setLayoutParams(params);

			}
			break;
		case MotionEvent.ACTION_UP:
			// A tap is less than 8 pixels of screen movement on both axes since ACTION_DOWN.
			if (Math.abs(event.getRawX() - downRawX) < 8
					&& Math.abs(event.getRawY() - downRawY) < 8) {
				// 处理点击事件
				if (null != clickListener)
					clickListener.onClick(this);
			}
			multiTouch = false;
			break;
		}
		// Outside FEED mode every event is consumed, so the view keeps getting the whole gesture.
		return true;
	}

	@Override
	public final void setOnClickListener(OnClickListener listener) {
		// The branch uses the mode at call time, so a FEED tag needs its listener set after bind.
		if (mode == TAG_VIEW_MODE.FEED)
			super.setOnClickListener(listener);
		else
			clickListener = listener;
	}
}
