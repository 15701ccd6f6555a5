/*
 * Image view for a shaped product page. setData sizes the image from the model's width and height,
 * loads it, and prepares each hotspot's region with a scale factor. onDraw then paints every
 * hotspot's price over the image using that same scale. Touches go only through a gesture
 * detector, and a single tap opens the first hotspot whose region contains the tap point.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.Hotspot;
import com.mia.miababy.model.ShapeSpecialInfo;

import java.util.ArrayList;

/**
 * Image that draws prices on its hotspots and opens a hotspot on tap.
 */
public class ShapeOutletImageView extends SimpleDraweeView {

	/**
	 * Screen pixels per model pixel; with a 1080 px display and a model width of 750 the scale is
	 * 1.44.
	 */
	private float scale = 1;
	private GestureDetector gestureDetector;
	private ArrayList<Hotspot> hotspots;

	public ShapeOutletImageView(Context context) {
		super(context);

		this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
		this.gestureDetector.setIsLongpressEnabled(false);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the detector's result, which is true for a down event because of onDown below.
        return gestureDetector.onTouchEvent(event);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (Hotspot hotspot : hotspots) {
			hotspot.onDrawPrice(canvas, scale);
		}
	}
	
	public void setData(ShapeSpecialInfo data) {
		// Width over height, e.g. 750 by 1000 gives 0.75, so the view's height follows from the
		// width it is laid out with.
		float ratio = data.width * 1.0f / data.height;
		this.setAspectRatio(ratio);
		this.scale = UiUtils.getDisplayWidth() * 1.0f / data.width;
		ImageHelper.display(data.img, this);
		this.hotspots = data.hotspots;
		for (Hotspot hotspot : hotspots) {
			// Regions use the same scale that onDraw uses, which keeps the tap areas aligned with
			// the drawn prices.
			hotspot.initRegion(scale);
		}
		this.invalidate();
	}
	
	 private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		 @Override
		 public final boolean onDown(MotionEvent e) {
			 // Claiming the down event makes the view receive the rest of the gesture, which
			 // onSingleTapUp depends on.
			 return true;
		 }

		@Override 
		public final boolean onSingleTapUp(MotionEvent e) {
			for (Hotspot hotspot : hotspots) {
				if (hotspot.isRegion(e.getX(), e.getY())) {
					hotspot.onHotspotClick(getContext());
					// Only the first matching hotspot handles the tap, even if regions overlap.
					break;
				}
			}
			return true; 
		}

	 }
}
