/*
 * Samples an external OES texture and draws it into a sub-rectangle of the output, optionally
 * mirrored left to right. The crop rectangle and flip flag are turned into a clip-space quad each
 * time getVertexBuffer is called, so setFlipped takes effect on the next buffer request.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import com.ralviria.recordlib.service.streamer.preview.GlUtil;

import java.nio.FloatBuffer;

public class ExternalTextureFilter extends KSYImageFilter {
    private float cropX;
    private float cropY;
    private float cropWidth;
    private float cropHeight;
    private boolean flipped;



    /**
     * Pairs the fragment shader with a vertex shader that applies uMVPMatrix to positions and
     * uTexMatrix to texture coordinates.
     */
    private ExternalTextureFilter(String fragmentShader) {
        this("uniform mat4 uMVPMatrix;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + " \n"
                        + "varying vec2 vTextureCoord;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = uMVPMatrix * aPosition;\n"
                        + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                        + "}",
                fragmentShader);
    }

    private ExternalTextureFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public ExternalTextureFilter(boolean flipped, float cropXoffset, float cropYoffset, float cropW, float cropH) {

        this("#extension GL_OES_EGL_image_external : require\n"
                + "precision highp float;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "varying vec2 vTextureCoord;\n \n"
                + " void main()\n {\n gl_FragColor = texture2D(sTexture, vTextureCoord);\n }");
        this.cropX = cropXoffset;
        this.cropY = cropYoffset;
        this.cropWidth = cropW;
        this.cropHeight = cropH;
        this.flipped = flipped;
    }

    /**
     * 将裁剪区域换算为 GL 坐标下的顶点数组，flipped 时左右互换
     */
    private static FloatBuffer createVertexBuffer(boolean flipped,
                                                  float cropXoffset, float cropYoffset, float cropW, float cropH) {

        // Offsets arrive as 1 - crop, so start X becomes 2*cropX - 1 and start Y becomes 1 -
        // 2*cropY, mapping a top-left region in 0..1 units to clip space. With crop (0.25, 0) and
        // size 0.5 x 1, X runs from -0.5 to 0.5 and Y from 1 down to -1.
        float m_startGLX = -cropXoffset * 2 + 1;
        float m_startGLY = cropYoffset * 2 - 1;
        float m_endGLX = cropW * 2 + m_startGLX;
        float m_endGLY = m_startGLY - cropH * 2;
        // Flipping swaps start and end X in every vertex, so the image is mirrored while the strip
        // still covers the same rectangle.
        if(flipped){
        float[] vertexBuffuer =  {m_endGLX,m_endGLY,
                            m_startGLX,m_endGLY,
                            m_endGLX,m_startGLY,
                            m_startGLX,m_startGLY,
                            };
        return  GlUtil.createFloatBuffer(vertexBuffuer);

        }else{
            // The order bottom-left, bottom-right, top-left, top-right forms the two triangles of
            // a GL_TRIANGLE_STRIP.
            float[] vertexBuffuer =  {
                    m_startGLX,m_endGLY,
                    m_endGLX,m_endGLY,
                    m_startGLX,m_startGLY,
                    m_endGLX,m_startGLY,

            };
            return  GlUtil.createFloatBuffer(vertexBuffuer);


        }
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /**
     * Builds a new buffer on every call from the current crop and flip values.
     */
    @Override
    protected FloatBuffer getVertexBuffer() {

        return createVertexBuffer(flipped,   1-cropX, 1-cropY, cropWidth, cropHeight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
