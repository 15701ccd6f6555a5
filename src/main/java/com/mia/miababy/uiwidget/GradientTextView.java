/*
 * Text view that paints its text with a vertical linear gradient, the start colour at the top and
 * the end colour at the bottom. The gradient is a shader on the text paint sized to the view's
 * current height, so it is rebuilt when layout bounds change and whenever resetColor sets new
 * colours.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GradientTextView extends AppCompatTextView {

    private int mStart = 0xFFE94F34;//对应的颜色#e94f34
    private int mEnd = 0xFFF18135;//对应的颜色#f18135

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader depends on height, so it is rebuilt when the layout bounds change.
        if (changed) {
            resetColor(mStart, mEnd);
        }
    }

    /**
     * Example: "0x33AAFF" loses its first two characters, parses as 0x33AAFF, and becomes
     * 0xFF33AAFF once the opaque alpha is added.
     */
    private int StringToColor(String sColor) {
        //去掉前两个字符
        String sSubColor = sColor.substring(2);
        //将16进制字符串转换为color（10进制）
        int color = Integer.parseInt(sSubColor, 16);
        //补上不透明的alpha通道
        int transparent = 0xFF000000; //-16777216
        color = color | transparent;
        return color;
    }

    /**
     * Sets the colors, rebuilds the shader for the current height and redraws.
     */
    public void resetColor(int startColor,int endColor) {
        this.mStart = startColor;
        this.mEnd = endColor;
        getPaint().setShader(
                new LinearGradient(0, 0, 0, getHeight(), mStart, mEnd,
                        Shader.TileMode.CLAMP));
        invalidate();
    }
}
