/*
 * Small popup offering a delete action for a list item. show marks the item selected, places the
 * popup above or below it, and posts a message with what 0 that dismisses it after 3 seconds.
 * Tapping the popup reports the stored position to the OnDeleteClickListener and dismisses. Every
 * dismissal clears the item's selected state and cancels the pending timeout. Pixel sizes are
 * converted from dp on the first show and then cached.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class DeletePopupWindow extends PopupWindow implements Handler.Callback, View.OnClickListener,
        PopupWindow.OnDismissListener {

    private int mOffset;
    private int mPopHeight;
    private int mArrowHeight;
    private int mScreenWidth;

    private Handler mHandler = new Handler(this);
    private View mItemView;
    private OnDeleteClickListener mListener;
    private int mPosition;
    private TextView mInnerView;

    public DeletePopupWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(context, R.layout.delete_popup_window, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable, here fully transparent, is what lets PopupWindow react to outside
        // touches and dismiss itself.
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        contentView.setOnClickListener(this);
        setOnDismissListener(this);

        ViewGroup viewGroup = (ViewGroup) contentView;
        // The first child is the view whose background calcPopupWindowY swaps between the top and
        // bottom drawables.
        mInnerView = (TextView) viewGroup.getChildAt(0);
    }

    /**
     * Shows above the anchor when the gap between the parent's top and the anchor's top exceeds
     * the popup height, else below it. If dpToPx yields 64 for mPopHeight and 8 for mArrowHeight,
     * parentY 100 and anchorY 500 give ofY 400 > 64, so y = 500 - 64 + 8 = 444. With anchorY 120,
     * ofY is 20, so for a 90px anchor y = 120 + 90 - 8 = 202.
     */
    private int calcPopupWindowY(View anchor, ViewGroup parentView) {
        int y;
        boolean showUp;
        int[] location = new int[2];

        if (parentView == null) {
            // With no parent given, the anchor's direct parent is used and must be a ViewGroup.
            parentView = (ViewGroup) anchor.getParent();
        }
        parentView.getLocationOnScreen(location);
        int parentY = location[1];

        anchor.getLocationOnScreen(location);
        int anchorY = location[1];

        int ofY = anchorY - parentY;
        showUp = ofY > mPopHeight;
        if (showUp) {
            y = anchorY - mPopHeight + mArrowHeight;
        } else {
            y = anchorY + anchor.getHeight() - mArrowHeight;
        }
        mInnerView.setBackgroundResource(showUp ? R.drawable.pop_top : R.drawable.pop_bottom);
        return y;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The only message ever posted is the 3-second timeout, so any message just closes the
        // popup.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onDeleteClick(mPosition);
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        // Relies on mItemView having been set by show.
        mItemView.setSelected(false);
        mHandler.removeMessages(0);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mListener = listener;
    }

    public void show(int position, View itemView) {
        show(position, itemView, null);
    }

    public void show(int position, View itemView, ViewGroup parentView) {
        mPosition = position;
        mItemView = itemView;
        mItemView.setSelected(true);

        // Zero serves as the "not computed yet" marker for all four cached sizes.
        if (mOffset == 0) { // 计算一次
            mOffset = UiUtils.dpToPx(27.0f);
            mScreenWidth = UiUtils.getScreenWidth();
            mPopHeight = UiUtils.dpToPx(32.0f);
            mArrowHeight = UiUtils.dpToPx(4.0f);
        }

        int y = calcPopupWindowY(itemView, parentView);
        // The horizontal position ignores the item: the popup's left edge always sits 27dp left of
        // the screen centre.
        int x = (mScreenWidth / 2) - mOffset;
        showAtLocation(itemView, Gravity.NO_GRAVITY, x, y);

        // 3秒消失
        mHandler.removeMessages(0);
        // Because earlier messages were removed first, a repeated show restarts the full 3-second
        // countdown.
        mHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    public void show(View itemView, ViewGroup parentView) {
        // Position -1 is reported to the listener when the caller has no list position.
        show(-1, itemView, parentView);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
