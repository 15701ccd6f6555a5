/*
 * Blur filter built on the base constructor with this vertex shader and the value 6, driven by a
 * params vec4 and a singleStepOffset vec2. onInitialized loads both uniforms, and
 * onOutputSizeChanged later replaces the step with one derived from the output size.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

/**
 * BlurFilter 模糊滤镜
 */
public class BlurFilter extends KSYImageFilter {
    /**
     * Strength preset from 1 to 5 read by onInitialized; it is fixed at 3 here, so params are
     * always {0.6, 0.8, 0.25, 0.25}.
     */
    private int level = 3;
    private int paramsLocation;
    private int singleStepOffsetLocation;
    private float[] params;
    private float[] singleStepOffset;
    public BlurFilter() {
        super("uniform mat4 uMVPMatrix;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "void main() {\n"
                        + "    gl_Position = uMVPMatrix * aPosition;\n"
                        + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                        + "}\n",
                6);
    }

    @Override
    public void onOutputSizeChanged(int maxWidth, int maxHeight) {
        super.onOutputSizeChanged(maxWidth, maxHeight);
        //计算每一个小正方形的长宽
        singleStepOffset = new float[]{2.0f / maxWidth, 2.0f / maxHeight};
        setFloatVec2(singleStepOffsetLocation, singleStepOffset);
    }

    @Override
    public void onInitialized() {
        singleStepOffsetLocation = getUniformLocation("singleStepOffset");
        paramsLocation = getUniformLocation("params");
        params = new float[4];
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
        // The initial step is 0.5/32 = 0.015625 on both axes, replaced whenever
        // onOutputSizeChanged runs.
        singleStepOffset=new float[]{0.5f/32,0.5f/32};
        setFloatVec2(singleStepOffsetLocation, singleStepOffset);
        setFloatVec4(paramsLocation, params);
    }

}
