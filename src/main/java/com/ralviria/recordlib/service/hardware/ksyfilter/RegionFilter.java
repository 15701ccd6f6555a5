/*
 * Effect limited to a rectangle of the texture. Before each draw, onDrawArraysPre re-sends the
 * rectangle's corners to the leftTop and rightBtm uniforms, and onInitialized loads the params
 * preset. The step size uploaded by onOutputSizeChanged is scaled to the rectangle's size in
 * pixels rather than the full output.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.opengl.GLES20;

/**
 * RegionFilter 只作用于指定矩形区域的滤镜
 */
public class RegionFilter extends KSYImageFilter {

    public int leftTopLocation;
    public int rightBtmLocation;
    private float startX;
    private float startY;
    /**
     * scaleX and scaleY hold the region's width and height in texture units; onDrawArraysPre adds
     * them to the start to get the far corner.
     */
    private float scaleX;
    private float scaleY;
    private int paramsLocation;
    private int singleStepOffsetLocation;
    private float[] params;
    private float[] singleStepOffset;
    private int level=3;

    public RegionFilter( float startX, float startY, float scaleX,
                        float scaleY) {
        super("attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "void main() {\n"
                        + "    gl_Position =  aPosition;\n"
                        + "    vTextureCoord = aTextureCoord.xy;\n"
                        + "}\n",
                1);
        this.startX = startX;
        this.startY = startY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void onOutputSizeChanged(int maxWidth, int maxHeight) {
        super.onOutputSizeChanged(maxWidth, maxHeight);
        //计算每一个小正方形的长宽
        singleStepOffset = new float[]{2.0f / (maxWidth * scaleX), 2.0f / (maxHeight * scaleY)};
        setFloatVec2(singleStepOffsetLocation, singleStepOffset);
    }

    @Override
    protected void onDrawArraysPre() {
        //传递起始的位置
        float m_startTextureXY[] = {startX, startY};
        // For start (0.25, 0) and size (0.5, 1), the corners sent are (0.25, 0) and (0.75, 1).
        setFloatVec2(leftTopLocation, m_startTextureXY);

        //传递结束的位置
        float m_endTextureXY[] = {startX + scaleX, startY + scaleY};
        setFloatVec2(rightBtmLocation, m_endTextureXY);
    }

    @Override
    public void onInitialized() {
        singleStepOffsetLocation = getUniformLocation("singleStepOffset");
        paramsLocation = getUniformLocation("params");
        params = new float[4];
        leftTopLocation = GLES20.glGetUniformLocation(mGLProgId,"leftTop");
        rightBtmLocation = GLES20.glGetUniformLocation(mGLProgId,"rightBtm");
        // level is fixed at 3, so params are always {0.6, 0.8, 0.25, 0.25}.
        switch (level){
            case 1:
                params=new float[]{1.0f,1.0f,0.15f,0.15f};
                break;
            case 2:
                params=new float[]{0.8f,0.9f,0.2f,0.2f};
                break;
            case 3:
                params=new float[]{0.6f,0.8f,0.25f,0.25f};
                break;
            case 4:
                params=new float[]{0.4f,0.7f,0.38f,0.3f};
                break;
            case 5:
                params=new float[]{0.33f,0.63f,0.4f,0.35f};
                break;
        }
        singleStepOffset=new float[]{0.5f/32,0.5f/32};
        setFloatVec4(paramsLocation, params);
    }

}
