/*
 * Custom view that draws a horizontal refund-status timeline: status names in one row 25dp from
 * the top, and one marker per status on a row centered markerRadius from the top, joined by solid
 * or dashed lines. setSchedules stores the list, or hides the view when there are fewer than two
 * entries, and then invalidates. onDraw measures the names, spaces them with a clamped gap, and
 * derives each entry's drawing state from its own finished value and its neighbours'. It writes
 * measure_size, center_position and state back onto the schedule objects. Every paint except the
 * text paint is built lazily.
 */
package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.ReturnStatusSchedule;

import java.util.ArrayList;

public class RefundStatusProgressView extends View {

	/**
	 * Starts at 30dp but is overwritten on each draw with a quarter of the width left after the
	 * names; it caps the gap between names.
	 */
	private int segmentGap = UiUtils.dpToPx(30);
	private int minGap = UiUtils.dpToPx(10);
	private int markerRadius;
	private int dottedRadius;
	private int hollowRadius;

	private Paint textPaint;
	private Paint linePaint;
	private Paint dottedPaint;
	private Paint hollowCirclePaint;
	private Paint discCirclePaint;
	private Paint dottedCirclePaint;
	private Paint duigouPaint;
	private ArrayList<ReturnStatusSchedule> schedules;
	private boolean red = true;

	public RefundStatusProgressView(Context context) {
		super(context);
		this.initPaints();
	}

	public RefundStatusProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaints();
	}

	public RefundStatusProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initPaints();
	}

	@SuppressLint("NewApi")
	public RefundStatusProgressView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.initPaints();
	}

	/**
	 * Clearing duigouPaint makes getDuigouPaint rebuild it on the next draw with the color chosen
	 * by the new flag.
	 */
	public void setRed(boolean flag) {
		this.red = flag;
		this.duigouPaint = null;
		this.invalidate();
	}

	private void initPaints() {
		// text
		this.textPaint = new Paint();
		this.textPaint.setColor(Color.parseColor("#FFFFFF"));
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextSize(UiUtils.spToPx(12));
		// marker
		this.markerRadius = UiUtils.dpToPx(5);
		this.hollowRadius = UiUtils.dpToPx(3.75f);
		this.dottedRadius = UiUtils.dpToPx(4.25f);
	}

	public Paint getHollowCirclePaint() {
		if(this.hollowCirclePaint == null) {
			this.hollowCirclePaint = new Paint();
			this.hollowCirclePaint.setAntiAlias(false);
			this.hollowCirclePaint.setColor(Color.WHITE);
			this.hollowCirclePaint.setStrokeWidth(UiUtils.dpToPx(2.5f));
			this.hollowCirclePaint.setStyle(Style.STROKE);
		}
		return this.hollowCirclePaint;
	}

	public Paint getDiscCirclePaint() {
    	if(this.discCirclePaint == null) {
    		this.discCirclePaint = new Paint();
    		this.discCirclePaint.setAntiAlias(false);
    		this.discCirclePaint.setColor(Color.WHITE);
    		this.discCirclePaint.setStyle(Style.FILL);
    	}
    	return this.discCirclePaint;
    }

    public Paint getDottedCirclePaint() {
    	if(this.dottedCirclePaint == null) {
    		int width = UiUtils.dpToPx(1.5f);
    		this.dottedCirclePaint = new Paint();
			this.dottedCirclePaint.setAntiAlias(false);
    		this.dottedCirclePaint.setColor(Color.WHITE);
    		this.dottedCirclePaint.setStyle(Style.STROKE);
    		this.dottedCirclePaint.setStrokeWidth(width);
    		// Each dash and each space is as long as the stroke is wide.
    		this.dottedCirclePaint.setPathEffect(new DashPathEffect(new float[]{width, width}, 0));
    	}
    	return this.dottedCirclePaint;
    }

    public Paint getDottedPaint() {
		if(this.dottedPaint == null) {
			int width = UiUtils.dpToPx(1.5f);
			this.dottedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			this.dottedPaint.setAntiAlias(false);
			this.dottedPaint.setColor(Color.WHITE);
			this.dottedPaint.setStyle(Style.STROKE);
			this.dottedPaint.setStrokeWidth(width);
			this.dottedPaint.setPathEffect(new DashPathEffect(new float[]{width, width}, 0));
		}
		return this.dottedPaint;
    }

    public Paint getLinePaint() {
    	if(this.linePaint == null) {
    		int width = UiUtils.dpToPx(1.5f);
    		this.linePaint = new Paint();
			this.linePaint.setAntiAlias(false);
    		this.linePaint.setColor(Color.WHITE);
    		// Solid connectors are twice the 1.5dp dashed width.
    		this.linePaint.setStrokeWidth(width * 2);
    	}
    	return this.linePaint;
    }

    public Paint getDuigouPaint() {
    	if(this.duigouPaint == null) {
    		this.duigouPaint = new Paint();
			this.duigouPaint.setAntiAlias(false);
    		this.duigouPaint.setColor(Color.parseColor(red ? "#EA3983" : "#F3A84F"));
    		this.duigouPaint.setStrokeWidth(UiUtils.dpToPx(1));
    	}
    	return this.duigouPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.schedules == null || this.schedules.isEmpty())
			return;
		int statusSize = this.schedules.size();
		if (statusSize <= 1)
			return;
		// Starts as the content width and subtracts each name's text width, leaving the free space
		// to share among the gaps. Each width is cached in measure_size for the later loops.
		int paddingStartWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
		for (ReturnStatusSchedule status : this.schedules) {
			float bounds = this.textPaint.measureText(status.status_name);
			paddingStartWidth -= bounds;
			status.measure_size = bounds;
        }
		// The gap is the free space split over statusSize - 1 spaces, clamped between minGap and a
		// quarter of the free space. With 100px free and 3 names, segmentGap is 25 and the gap of
		// 50 is cut to 25. With 6 names the gap is 20, which stays if minGap is below 20. Negative
		// free space falls to minGap.
		this.segmentGap = paddingStartWidth / 4;
		int gap = paddingStartWidth / (statusSize - 1);
		if (gap > this.minGap && gap <= this.segmentGap) {
        } else if (gap <= this.minGap) {
        	gap = this.minGap;
        } else if (gap > this.segmentGap) {
        	gap = this.segmentGap;
        }
		final int textY = UiUtils.dpToPx(25);
		float paddingStart = this.getPaddingLeft();
		int paddingEnd = this.getMeasuredWidth() - this.getPaddingRight();
		int i = 0;
        // Names are laid out left to right from the left padding. A name that starts past the
        // right content edge is not drawn, but its center_position is still recorded at the middle
        // of its text so a marker can line up with it.
        for (ReturnStatusSchedule status : this.schedules) {
			if (paddingStart > paddingEnd) {
        	} else {
        		canvas.drawText(status.status_name, paddingStart, textY, this.textPaint);
        	}
			status.center_position = paddingStart + status.measure_size / 2;
			paddingStart = paddingStart + status.measure_size + gap;
        }
		int rounded = this.markerRadius;
		// The largest disc, of radius markerRadius, touches the top edge.
		int centerY = rounded;
		for (i = 0; i < statusSize; i++) {
			ReturnStatusSchedule status = this.schedules.get(i);
			ReturnStatusSchedule nextStatus = null;
			if(i + 1 < statusSize) {
				nextStatus = this.schedules.get(i + 1);
			}
			ReturnStatusSchedule preStatus = null;
			if(i > 0) {
				preStatus = this.schedules.get(i - 1);
			}
			// state: 0 = not reached, 1 = in progress, 2 = finished
			if(preStatus == null && nextStatus == null) {
				break;
			} else if(preStatus == null && nextStatus != null) {
				// First entry: if it has started (finished is non-zero), it is in progress when
				// the next one has not started and finished when it has. Finished values 1 then 0
				// give state 1.
				if(status.finished != 0) {
					if(nextStatus.finished == 0) {
						status.state = 1;
					} else {
						status.state = 2;
					}
				} else {
					status.state = 0;
				}
			} else if(preStatus != null && nextStatus == null) {
				// Last entry: it is finished only when its own finished value is exactly 1;
				// otherwise it is not reached.
				if(status.finished == 1) {
					status.state = 2;
				} else {
					status.state = 0;
				}
			} else {
				// Middle entry: a next entry with finished 1 marks it finished. Otherwise it is in
				// progress only if the previous entry's finished is 1, so finished values 1,1,0
				// give the middle entry state 1.
				if(status.finished == 0) {
					status.state = 0;
				} else {
					if(nextStatus.finished == 1) {
						status.state = 2;
					} else {
						if(preStatus.finished == 1) {
							status.state = 1;
						} else {
							status.state = 0;
						}
					}
				}
			}
			float x = 0;
			// The first marker is pinned markerRadius from the view's left edge rather than under
			// its name. The last marker is moved so its right edge meets the right end of its
			// name: a name from 200 to 240px with radius 5 gives a center at 235.
			if(i == 0) {
				status.center_position = this.markerRadius;
				x = status.center_position;
			} else if(i == statusSize - 1) {
				status.center_position = status.center_position + status.measure_size / 2 - markerRadius;
				x = status.center_position;
			} else {
				x = status.center_position;
			}
    		
			// A marker whose left edge lies past the right content edge is not drawn, but its
			// connector below is still clipped and drawn.
			if(x - markerRadius > paddingEnd) {
        	} else {
        		switch (status.state) {
				case 0:
					canvas.drawCircle(status.center_position, rounded, this.dottedRadius, this.getDottedCirclePaint());
					break;
				case 1:
					canvas.drawCircle(status.center_position, rounded, this.hollowRadius, this.getHollowCirclePaint());
					break;
				case 2:
					canvas.drawCircle(status.center_position, rounded, this.markerRadius, this.getDiscCirclePaint());
					break;
				}
        		
        		// The check mark is two strokes in the check paint: a short one down to a point
        		// just left of center, then a longer one rising to the right.
        		if(status.state == 2) {
        			canvas.drawLine(x - markerRadius / 5f - markerRadius / 3f, rounded, x - markerRadius / 5f, rounded + markerRadius / 3f, this.getDuigouPaint());
        			canvas.drawLine(x - this.getDuigouPaint().getStrokeWidth() / 2 - markerRadius / 5f, rounded + markerRadius / 3f, x + markerRadius * 2f / 3f - markerRadius / 5f, rounded - markerRadius / 3f, this.getDuigouPaint());
        		}
        	}
        	
        	// Joins the previous marker's right edge to this marker's left edge, with the end
        	// clipped to the right content edge. The previous entry's state was set in the
        	// previous pass of this loop; it picks a solid line when that entry is finished and a
        	// dashed path otherwise.
        	if(i > 0) {
        		float preX = this.schedules.get(i - 1).center_position;
        		float startX = preX + markerRadius;
        		float stopX = status.center_position - markerRadius;
        		if(stopX > paddingEnd) {
        			stopX = paddingEnd;
        		}
        		float y = centerY;
        		if(this.schedules.get(i - 1).state == 2) {
        			canvas.drawLine(startX, y, stopX, y, this.getLinePaint());
        		} else {
        			Path path = new Path();
        			path.moveTo(startX, y);
        			path.lineTo(stopX, y);
        			canvas.drawPath(path, this.getDottedPaint());
        		}
        	}
        }
	}
	public final void setSchedules(ArrayList<ReturnStatusSchedule> schedules) {
		// Fewer than two entries hide the view and keep any earlier list. Otherwise the given list
		// object itself is stored, and onDraw writes its layout fields into those objects.
		if(schedules == null || schedules.size() <= 1) {
			this.setVisibility(GONE);
		} else {
			this.setVisibility(VISIBLE);
			this.schedules = schedules;
			this.invalidate();
		}
	}

}
