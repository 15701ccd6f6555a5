/*
 * Wraps a PopupWindow shown below an anchor view, with a layout chosen by mode. Mode 0 inflates a
 * list whose row taps go to PopupItemClickListener, which reads this class's package-visible
 * window, context and listener fields. Any other mode inflates a text layout instead. show
 * displays the window, and in mode 1 it also posts a PopupDismissTask through the handler so the
 * window closes three seconds later.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mia.miababy.R;

public final class SecondKillPopup {
	PopupWindow popupWindow;
	Context context;
	PopupActionListener listener;
	private ListView listView;
	private int mode;
	private Handler handler = new Handler();

	public interface PopupActionListener{
		void onFirstOptionSelected();
		void onSecondOptionSelected();
	}

	public SecondKillPopup(Context context , int mode , PopupActionListener listener){
		this.context = context;
		this.listener = listener;
		this.mode = mode;
		if(this.mode == 0){
			View view = View.inflate(this.context, R.layout.secondkill_popup_window_list_view, null);
			setupPopup(view);
			listView = (ListView) view.findViewById(R.id.popup_window_listView);
			listView.setAdapter(new PopupMenuAdapter(this.context));
			listView.setOnItemClickListener(new PopupItemClickListener(this));
		}else{
			View view = View.inflate(this.context, R.layout.secondkill_popup_window_text_view, null);
			setupPopup(view);
		}
	}

	private void setupPopup(View view){
		// -2 is WRAP_CONTENT, so the window sizes itself to the inflated view in both directions.
		popupWindow = new PopupWindow(view, -2, - 2);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
	}

	public final void show(View anchorView){
    	popupWindow.showAsDropDown(anchorView);
    	// the text popup closes itself after three seconds
    	if(this.mode == 1){
    		handler.postDelayed(new PopupDismissTask(this), 3000);
    	}
    }

	public final void dismiss() {
		// The isShowing check makes dismiss a no-op when the window is already hidden, for example
		// after the timed close has run.
		if(popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
