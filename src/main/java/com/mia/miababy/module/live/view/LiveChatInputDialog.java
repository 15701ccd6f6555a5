/*
 * Full-screen chat input dialog that sends trimmed text to a ChatInputListener and reports
 * keyboard height changes. While shown, it listens for global layouts on its root view and
 * compares the visible frame's bottom with the last one seen: a smaller bottom is reported as a
 * height change, a larger one closes the dialog. Helper listeners for back press, touch on the
 * blank space, show and dismiss reach into its package-private fields, so those fields must stay
 * visible to the package.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.R;
import com.mia.miababy.utils.analytics.EventTracker;

public final class LiveChatInputDialog extends Dialog implements
		View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	MiaEditText inputText;
	View screenView;
	private View sendButton;
	/**
	 * Bottom of the visible frame at the last change; starts at screenHeight and is reset to it on
	 * dismiss.
	 */
	int lastBottom;
	int screenHeight;

	public LiveChatInputDialog(Context context) {
		super(context, R.style.live_chat_input_dialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.live_chat_input);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		Window window = this.getWindow();
		window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
		this.sendButton = this.findViewById(R.id.live_chat_input_send);
		this.sendButton.setOnClickListener(this);

		this.inputText = (MiaEditText) this.findViewById(R.id.live_chat_input_text);
		this.inputText.setOnBackPressListener(new ChatInputBackPressListener(this));

		View space = this.findViewById(R.id.live_chat_input_space);
		space.setOnTouchListener(new ChatInputTouchListener(this));
		this.screenView = this.findViewById(R.id.live_chat_input_root);
		this.screenHeight = UiUtils.getRealDisplayHeight();
		this.lastBottom = this.screenHeight;

		this.setOnDismissListener(new ChatInputDismissListener(this));
		this.setOnShowListener(new ChatInputShowListener(this));
	}

	ChatInputListener listener;

	public final void setChatListener(ChatInputListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		String text = this.inputText.getText().toString().trim();
		if(TextUtils.isEmpty(text)) return;
		if(this.listener != null) {
			EventTracker.onEventLiveChatClick();
			this.listener.onSend(text);
		}
		this.inputText.getText().clear();
	}

	@Override
	public final void onGlobalLayout() {
		Rect result = new Rect();
		this.screenView.getWindowVisibleDisplayFrame(result);
		int bottom = result.bottom;
		// Example: screenHeight 1920, the keyboard opens so bottom is 1200 while lastBottom is
		// 1920; with an input parent 100 high, height is 1100 and 1920 minus 1100 gives 820 to
		// onHeightChanged. A later bottom of 1920 exceeds 1200, so the dialog closes. An equal
		// bottom returns before lastBottom is updated.
		if(this.lastBottom < bottom) {
			this.dismiss();
		} else if(this.lastBottom > bottom) {
			if(this.listener != null) {
				int height = bottom - ((ViewGroup) this.inputText.getParent()).getHeight();
				int changed = this.screenHeight - height;
				this.listener.onHeightChanged(changed);
			}
		} else return;

		this.lastBottom = bottom;
		System.out.println("LiveChatInputDialog:" + result.bottom);
	}

	public interface ChatInputListener {

		/**
		 * 高度改变回调
		 *
		 * @param height - 改变的高度
		 */
		void onHeightChanged(int height);

		/**
		 * 发送回调
		 *
		 * @param text - 发送的文字
		 */
		void onSend(String text);

		/**
		 * 消失回调
		 */
		void onDismiss();
	}
}
