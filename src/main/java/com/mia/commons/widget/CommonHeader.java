package com.mia.commons.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.R;

/**
 * A page's title bar: a left button (back), a centred title and a right button, each in a
 * container that callers may fill with views of their own, over a thin bottom line. The centre
 * stays between the left and right containers: centred on the bar where it fits, otherwise it
 * takes the room between them (the title then ends with an ellipsis).
 */
public class CommonHeader extends FrameLayout {
    private final LinearLayout mLeftContainer;
    private final LinearLayout mCenterContainer;
    private final LinearLayout mRightContainer;
    private final TextView mLeftButton;
    private final TextView mTitleTextView;
    private final TextView mRightButton;
    private final ImageButton mRightButton2;
    private final View mBottomLine;

    public CommonHeader(Context context) {
        this(context, null);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(Color.WHITE);

        mLeftContainer = new LinearLayout(context);
        mLeftContainer.setGravity(Gravity.CENTER_VERTICAL);
        mLeftContainer.setPadding(padding, 0, 0, 0);
        mLeftButton = new TextView(context);
        mLeftButton.setId(R.id.header_left_btn);
        mLeftButton.setGravity(Gravity.CENTER);
        mLeftButton.setText("\u8fd4\u56de");
        mLeftButton.setPadding(padding, padding, padding, padding);
        mLeftContainer.addView(mLeftButton);
        addView(mLeftContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.LEFT | Gravity.CENTER_VERTICAL));

        mCenterContainer = new LinearLayout(context);
        mCenterContainer.setGravity(Gravity.CENTER);
        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setTextSize(18);
        mTitleTextView.setTextColor(0xFF333333);
        mCenterContainer.addView(mTitleTextView);
        addView(mCenterContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mRightContainer = new LinearLayout(context);
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL);
        mRightContainer.setPadding(0, 0, padding, 0);
        mRightButton2 = new ImageButton(context);
        mRightButton2.setId(R.id.header_right_btn2);
        mRightButton2.setBackgroundColor(Color.TRANSPARENT);
        mRightButton2.setPadding(padding, padding, padding, padding);
        mRightButton2.setVisibility(View.GONE);
        mRightContainer.addView(mRightButton2);
        mRightButton = new TextView(context);
        mRightButton.setId(R.id.header_right_btn);
        mRightButton.setGravity(Gravity.CENTER);
        mRightButton.setPadding(padding, padding, padding, padding);
        mRightButton.setVisibility(View.GONE);
        mRightContainer.addView(mRightButton);
        addView(mRightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(0xFFE5E5E5);
        addView(mBottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)),
                Gravity.BOTTOM));
    }

    private boolean mCenterSqueezed;

    private static int widthOf(View view) {
        return view.getVisibility() == View.GONE ? 0 : view.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int left = widthOf(mLeftContainer);
        int right = widthOf(mRightContainer);
        int inner = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mCenterSqueezed = widthOf(mCenterContainer) > inner - 2 * Math.max(left, right);
        if (mCenterSqueezed) {
            mCenterContainer.measure(MeasureSpec.makeMeasureSpec(Math.max(0, inner - left - right), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mCenterContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCenterSqueezed && mCenterContainer.getVisibility() != View.GONE) {
            int start = getPaddingLeft() + widthOf(mLeftContainer);
            mCenterContainer.layout(start, mCenterContainer.getTop(), start + mCenterContainer.getMeasuredWidth(),
                    mCenterContainer.getBottom());
        }
    }

    public View getWholeView() {
        return this;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public ImageButton getRightButton2() {
        return mRightButton2;
    }

    public LinearLayout getLeftContainer() {
        return mLeftContainer;
    }

    public LinearLayout getCenterContainer() {
        return mCenterContainer;
    }

    public LinearLayout getRightContainer() {
        return mRightContainer;
    }

    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the background to the given colour resource at the given alpha (0..255). */
    public void setBackgroundColorAlpha(int colorResId, int alpha) {
        int color = getResources().getColor(colorResId);
        setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    private void setTextColors(int color) {
        mLeftButton.setTextColor(color);
        mTitleTextView.setTextColor(color);
        mRightButton.setTextColor(color);
    }

    /** White texts, for a header over a dark picture. */
    public void switchToWhiteStyle() {
        setTextColors(Color.WHITE);
    }

    /** Dark texts, for a header on white. */
    public void switchToNormalStyle() {
        setTextColors(0xFF333333);
    }

    /** A white header with dark texts and its bottom line. */
    public void showNormalStyle() {
        setBackgroundColor(Color.WHITE);
        setBottomLineVisible(true);
        switchToNormalStyle();
    }

    /** A see-through header with white texts and no bottom line. */
    public void showTransparentStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        setBottomLineVisible(false);
        switchToWhiteStyle();
    }

    public void setNormalMode() {
        showNormalStyle();
    }

    public void setTransparentMode() {
        showTransparentStyle();
    }
}
