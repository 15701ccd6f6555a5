/*
 * Shows a small popup above or below a view and, when the popup is tapped, copies a stored string
 * to the system clipboard and shows a toast. show stores the text and asks calculatePopWindowPos
 * for a position. That method measures the inflated content, centres it horizontally over the
 * anchor within 10dp screen margins, chooses above or below, and sets the matching background
 * before the popup is shown at absolute screen coordinates. The stored text changes only on a
 * non-empty show call, so a tap copies the text of the latest successful show.
 */
package com.mia.miababy.uiwidget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

public class CopyPopView extends PopupWindow implements View.OnClickListener {
    /**
     * The popup opens upward only when the space above the anchor's top, minus this margin, is
     * larger than the popup's own height.
     */
    private int height_80dp = UiUtils.dpToPx(80);
    private int padding_10dp = UiUtils.dpToPx(10);
    private View mView;
    private String mCopyText;

    public CopyPopView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the popup's WRAP_CONTENT width and height set below
        // decide its size.
        mView = LayoutInflater.from(context).inflate(R.layout.copy_pop_view, null);
        // The whole content view acts as the copy button, so any tap inside the popup copies.
        mView.setOnClickListener(this);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void show(View parent, String copyText) {
        // Null or empty text shows nothing and keeps the text from the previous show.
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        mCopyText = copyText;
        // The position must be computed before showing, because the same call also picks the up or
        // down background.
        int[] positions = calculatePopWindowPos(parent, mView);
        // With NO_GRAVITY the x and y offsets place the popup's top-left corner, matching the
        // screen coordinates from getLocationOnScreen.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, positions[0], positions[1]);
    }

    public void show(TextView textView) {
        String copyText = textView.getText().toString();
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        this.show(textView, copyText);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes even when there is no text to copy.
        dismiss();
        if (!TextUtils.isEmpty(mCopyText)) {
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null; only the plain text is placed on the clipboard.
            ClipData clipData = ClipData.newPlainText(null, mCopyText);
            cm.setPrimaryClip(clipData);

            AppUtils.showToast("内容已复制到剪贴板");
        }
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面或下面对齐显示，x方向相对anchorView水平居中，并保持在屏幕左右边距之内
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private int[] calculatePopWindowPos(View anchorView, View contentView) {
        // Holds the background resource for the chosen direction: the normal one when opening
        // upward, the mirrored one when opening downward.
        int time_background;
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        UiUtils.getRealDisplayHeight();
        final int screenWidth = UiUtils.getScreenWidth();
        // 测量contentView
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();

        // 计算相对锚点水平居中时的左边位置
        int windowLeft = anchorLoc[0] + (anchorWidth - windowWidth) / 2;


        // The left clamp runs before the right clamp, so a popup wider than the screen minus both
        // margins ends up aligned by the right clamp and can start left of the 10dp margin.
        if (windowLeft < padding_10dp) {
            windowLeft = padding_10dp;
        }
        if (windowLeft + windowWidth > screenWidth - padding_10dp) {
            windowLeft = screenWidth - padding_10dp - windowWidth;
        }
        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (anchorLoc[1] - height_80dp  > windowHeight) ;
        if (isNeedShowUp) {
            windowPos[0] = windowLeft;
            // The popup's bottom edge meets the anchor's top edge.
            windowPos[1] = anchorLoc[1] - windowHeight;
            time_background = R.drawable.copy_text_pop_bg ;
        } else {
            windowPos[0] = windowLeft;
            windowPos[1] = anchorLoc[1] + anchorHeight;
            time_background = R.drawable.copy_text_pop_mirror_bg ;
        }
        // mView is the same view that show passes in as contentView, so this restyles the popup
        // about to be shown.
        if(mView!=null){
            mView.setBackgroundResource(time_background);
        }
        return windowPos;
    }
}
