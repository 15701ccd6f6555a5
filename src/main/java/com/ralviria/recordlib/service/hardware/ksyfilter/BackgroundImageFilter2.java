/*
 * Draws a background image into the display area, scaled to fit with its aspect ratio kept and
 * centered, with transparent black in the uncovered bands. setFrameData hands raw frame bytes in,
 * and drawFrame uploads them to a texture. drawFrame then works out the image's rectangle in 0..1
 * texture space from CameraSharedData's display size and the size given to setSize, and passes it
 * to the fragment shader as three uniforms. drawTexture then renders the VertexLayout quad.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.opengl.GLES20;

import com.ralviria.recordlib.service.hardware.filter.BitmapTextureFilter;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.preview.GlUtil;
import com.ralviria.recordlib.service.streamer.preview.VertexLayout;

import java.nio.FloatBuffer;

/**背景图片的渲染filter，按显示区域等比例居中绘制图像
 */
public class BackgroundImageFilter2 extends KSYImageFilter {


    /**
     * Locations of the bgScale, bgLeftTop and bgRightBtm uniforms, looked up in onInitialized and
     * written by drawFrame on every frame.
     */
    public int bgScaleLocation;
    public int bgLeftTopLocation;
    public int bgRightBtmLocation;

    public int imageWidth;
    public int imageHeight;
    /**
     * -1 means no texture yet; while it holds -1, drawFrame and drawTexture draw nothing.
     */
    public int textureId = -1;
    /**
     * The last frame handed in; it stays here and is uploaded again on each drawFrame until it is
     * replaced.
     */
    private byte[] frameData;
    private int dataFormat;
    private FloatBuffer mVertexArrayB;

    public BackgroundImageFilter2() {
        this("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uTexMatrix;\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        " \n" +
                        "varying vec2 vTextureCoord;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                        "    vTextureCoord = aTextureCoord.xy;\n" +
                        "}",
                fragmentShader_EXT);
    }

    public BackgroundImageFilter2(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Binds the given texture to unit 0 and draws it with this filter's program over
     * mVertexArrayB, the buffer built in onInitialized.
     */
    public void drawTexture(int textID) {
        if (textID == -1) {
            return;
        }
        GlUtil.checkGlError("draw start");
        GLES20.glUseProgram(mGLProgId);
        GlUtil.checkGlError("glUseProgram");
        runPendingTasks();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textID);
        GLES20.glUniformMatrix4fv(mGLUniformMvpMatrix, 1, false, mMvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        // Enable the "aPosition" vertex attribute.
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        // Connect vertexBuffer to "aPosition".
        GLES20.glVertexAttribPointer(mGLAttribPosition, VertexLayout.getCoordsPerVertex(), GLES20.GL_FLOAT, false,
                VertexLayout.getVertexStride(), mVertexArrayB);
        GlUtil.checkGlError("glVertexAttribPointer");

        // Enable the "aTextureCoord" vertex attribute.
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoord);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        // Connect texBuffer to "aTextureCoord".
        GLES20.glVertexAttribPointer(mGLAttribTextureCoord, 2,
                GLES20.GL_FLOAT, false, 8, VertexLayout.texCoordBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");

        // Draw the rect.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, mFirstVertex,
                VertexLayout.getVertexCount());
        GlUtil.checkGlError("glDrawArrays");

        // Done -- disable vertex arrays and texture.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    }
    public void setFrameData(byte[] data,int format){

        // Frames that arrive before the program is initialized are dropped, not queued.
        if(mIsInitialized) {
            this.frameData = data;
            this.dataFormat=format;
        }
    }

    public void drawFrame() {
        if (mIsInitialized) {
            if (frameData != null) {
                // upload frame data to texture
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                // Passes the current id (-1 before the first upload) and keeps the returned id for
                // drawing and for onDestroy.
                textureId = BitmapTextureFilter.loadDataTexture(frameData, imageWidth, imageHeight,dataFormat, textureId);

            }
            int displayWidth = CameraSharedData.displayWidth;
            int displayHeight = CameraSharedData.displayHeight;

            // This is the image's height in display pixels when it is scaled to the full display
            // width; a positive blackPad means bands above and below. Example: a 1080x1920 display
            // and a 1080x720 image give realHeight 720 and blackPad 600, so bgScale is (1, 0.375),
            // bgLeftTop is (0, 0.3125) and bgRightBtm is (1, 0.6875). setSize must first set
            // nonzero sizes.
            float realHeight = 1.f * displayWidth / imageWidth * imageHeight;
            float blackPad = (displayHeight - realHeight) / 2;
            if (blackPad > 0) {
                setFloatVec2(bgScaleLocation, new float[]{1, realHeight / displayHeight});
                setFloatVec2(bgLeftTopLocation, new float[]{0, blackPad / displayHeight});
                setFloatVec2(bgRightBtmLocation, new float[]{1, blackPad / displayHeight + realHeight / displayHeight});
            } else {
                // Otherwise the image fits by height and gets bands at the sides. For example, a
                // 1920x1080 display and a 1080x1920 image give realWidth 607.5 and blackPad2
                // 656.25, so the image spans about 0.342 to 0.658 horizontally.
                float realWidth = 1.f * displayHeight / imageHeight * imageWidth;
                float blackPad2 = (displayWidth - realWidth) / 2;
                setFloatVec2(bgScaleLocation, new float[]{realWidth / displayWidth, 1});
                setFloatVec2(bgLeftTopLocation, new float[]{blackPad2 / displayWidth, 0});
                setFloatVec2(bgRightBtmLocation, new float[]{blackPad2 / displayWidth + realWidth / displayWidth, 1});
            }


           if (textureId!=-1) {
                drawTexture(textureId);
            }
        } else {
            // This call only builds the program; nothing is drawn until the next call.
            init();
        }
    }


    public void setSize(int width, int height) {

        imageWidth = width;
        imageHeight = height;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        // Resetting to -1 keeps later draws from binding the deleted texture.
        textureId=-1;
    }
    /**
     * bgCoor = (coord - bgLeftTop) / bgScale maps the image rectangle onto 0..1. With bgLeftTop.y
     * 0.3125 and bgScale.y 0.375, a coordinate of 0.5 samples the image at 0.5. Fragments outside
     * the strict bounds get transparent black.
     */
    static final String fragmentShader_EXT = "#extension GL_OES_EGL_image_external : require\n" +
            "precision highp float;\n" +
            "uniform highp vec2 bgScale;\n" +
            "uniform highp vec2 bgLeftTop;\n" +
            "uniform highp vec2 bgRightBtm;\n" +

            "\n" +
            "uniform sampler2D sTexture;\n" +
            "varying vec2 vTextureCoord;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "highp vec2 bgCoor = (vTextureCoord-bgLeftTop) / bgScale;\n" +

            "bvec2 bglt = greaterThan(vTextureCoord, bgLeftTop);\n" +
            "bvec2 bgrb = lessThan(vTextureCoord, bgRightBtm);\n" +
            "if(bglt.x && bglt.y && bgrb.x && bgrb.y) {\n" +
            "gl_FragColor = texture2D(sTexture, bgCoor);\n}\n" +
            "else {\n" +
            "gl_FragColor =vec4(0.0, 0.0, 0.0,0.0 );\n}\n" +

            "}";


    /**
     * Runs once the program exists: it looks up the three rectangle uniforms by name and creates
     * the vertex buffer that drawTexture uses.
     */
    @Override
    public void onInitialized() {
        bgScaleLocation = GLES20.glGetUniformLocation(mGLProgId,
                "bgScale");

        bgLeftTopLocation = GLES20.glGetUniformLocation(mGLProgId,
                "bgLeftTop");

        bgRightBtmLocation = GLES20.glGetUniformLocation(mGLProgId,
                "bgRightBtm");


        textureId=-1;
        mVertexArrayB = GlUtil.createFloatBuffer(VertexLayout.vertexCoords);
    }


}
