/*
 * Draws its text itself with a pink-to-orange horizontal gradient spanning the measured width,
 * centred in the view. onDraw does not call the TextView drawing, so only the text drawn here
 * appears.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientColorTextView extends TextView {
	
	private Paint paint; 
	private LinearGradient gradient; 
	private int viewWidth = 0; 
	private Rect textBounds = new Rect();

	public GradientColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	} 

	@Override 
	protected void onDraw(Canvas canvas) { 
		viewWidth = this.getMeasuredWidth(); 
		paint = this.getPaint(); 
		    
		String text = this.getText().toString(); 
		paint.getTextBounds(text, 0, text.length(), textBounds); 
		// Rebuilt on every draw from the current measured width, so the gradient always spans the
		// view even after a resize.
		gradient = new LinearGradient(0, 0, viewWidth, 0, 
		      new int[] { 0xFFFF529F, 0xFFFE9E67 }, null, Shader.TileMode.REPEAT); 
		paint.setShader(gradient); 
		// Example: width 300 and text bounds width 100 put x at 100; the baseline sits at half the
		// height plus half the text bounds height.
		canvas.drawText(text, this.getMeasuredWidth() / 2 - textBounds.width() / 2, 
		      this.getMeasuredHeight() / 2 + textBounds.height() / 2, paint); 
	} 
}
