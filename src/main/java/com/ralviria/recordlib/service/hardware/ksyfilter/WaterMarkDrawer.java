/*
 * Draws up to two bitmap watermarks over the current frame, each with its own placement and alpha.
 * The setters store a mutable copy of the bitmap and a quad in normalized display coordinates. On
 * the GL thread, drawWaterMarks calls updateTextures, which uploads each pending copy into a
 * texture and then recycles that copy. It then draws the second layer and after it the first, so
 * the first layer ends up on top. The fields are volatile because the setters and the drawing can
 * run on different threads.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.ralviria.recordlib.service.hardware.filter.BitmapTextureFilter;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.preview.GlUtil;
import com.ralviria.recordlib.service.streamer.preview.VertexLayout;

import java.nio.FloatBuffer;

/**水印的绘制
 * 通过setFirstBitmap/setSecondBitmap设置第一层与第二层水印,然后调用drawWaterMarks绘制
 * 目前支持2层水印
 */
public class WaterMarkDrawer extends KSYImageFilter {
    /**
     * Static, so every instance of this class shares the same first-layer texture id.
     */
    private static volatile int firstTextureId = -1;
    /**
     * Pending or uploaded copy of the first-layer bitmap. Once it is uploaded it stays here
     * recycled, which marks its texture as current; null means the layer should be removed.
     */
    private volatile Bitmap firstBitmap;
    private volatile FloatBuffer firstVertexBuffer;

    private volatile int alphaLocation = -1;

    private volatile Bitmap secondBitmap;
    private volatile int secondTextureId = -1;
    private volatile FloatBuffer secondVertexBuffer;
    private volatile float secondAlpha = 1.0f;
    private volatile float firstAlpha = 1.0f;
   /**
    * Turns the error log in drawTexture on or off.
    */
   public static boolean  logEnabled=true;

    public WaterMarkDrawer() {
        super("attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "void main() {\n" +
                        "    gl_Position =  aPosition;\n" +
                        "    vTextureCoord = aTextureCoord.xy;\n" +
                        "}\n",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "uniform  float alpha;\n" +
                        "uniform sampler2D sTexture;\n" +
                        "void main() {\n" +
                        " vec4 tc = texture2D(sTexture, vTextureCoord);" +
                        " tc.a = tc.a * alpha;" +
                        "    gl_FragColor =  tc;\n" +
                        "}\n");
    }

    /**创建一个图层的顶点
     * @param x           距离左侧距离
     * @param y           距离顶部距离
     * @param widthRatio  宽度占比
     * @param heightRatio 高度占比
     */
    private static FloatBuffer createVertexBuffer(float x, float y, float widthRatio, float heightRatio) {

        // Converts top-left-origin 0..1 fractions to clip space, where the y axis points up. The
        // four vertices are in the order top-left, top-right, bottom-left, bottom-right, which
        // suits the triangle strip. Example: x 0.1, y 0.2, width 0.3 and height 0.25 give left
        // -0.8 and top 0.6, and the corners (-0.8, 0.6), (-0.2, 0.6), (-0.8, 0.1) and (-0.2, 0.1).
        float left = x * 2 - 1;
        float top = -y * 2 + 1;
        float[] pvtArray = new float[]{
                left, top,
                left + widthRatio * 2, top,
                left, top - heightRatio * 2,
                left + widthRatio * 2, top - heightRatio * 2

        };

        return GlUtil.createFloatBuffer(pvtArray);
    }

    /**
     * 回收水印纹理
     */
    private void releaseTextures(int whichOne) {
        // 1 deletes both textures, 2 only the second, 3 only the first; any other value does
        // nothing.
        switch (whichOne){
            case 1:
                if (firstTextureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{firstTextureId}, 0);
                }
                if (secondTextureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
                }
                firstTextureId = -1;
                secondTextureId = -1;
                break;
            case 2:
                if (secondTextureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
                }
                secondTextureId = -1;
                break;
            case 3:
                if (firstTextureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{firstTextureId}, 0);
                }
                firstTextureId = -1;
                break;
        }



    }

    private boolean updateTextures() {

        // Returns false, with both textures released, when neither layer has a bitmap.
        if (secondBitmap == null && firstBitmap == null) {
            releaseTextures(1);
            return false;
        }
        // A null bitmap with a live texture means the layer was cleared, so the texture is
        // deleted. A bitmap that is not recycled is new and gets uploaded, then recycled so that
        // it is not uploaded again on later frames.
        if(firstTextureId!=-1&&firstBitmap==null){
            releaseTextures(3);
        }else if (firstBitmap != null&& !firstBitmap.isRecycled()) {
            firstTextureId = BitmapTextureFilter.loadBitmapTexture(firstBitmap, firstTextureId, false);
            firstBitmap.recycle();
        }

        if(secondTextureId!=-1&&secondBitmap==null){
            releaseTextures(2);
        }else if (secondBitmap != null&& !secondBitmap.isRecycled()) {
            secondTextureId = BitmapTextureFilter.loadBitmapTexture(secondBitmap, secondTextureId, false);
            secondBitmap.recycle();
        }

        return true;

    }


    /**
     * 绘制水印
     *
     * @param textID        水印纹理id
     * @param pVertexBuffer 水印顶点数组buffer
     * @param alpha         水印全局alpha
     */
    public void drawTexture(int textID, FloatBuffer pVertexBuffer, float alpha) {
        if (textID == -1||pVertexBuffer==null) {
            if (logEnabled) {
                Log.e("WaterMarkDrawer", "drawTexture textID or pVertexArray==null ,abandon");
            }
            return;
        }
        GlUtil.checkGlError("draw start");
        // The vertex shader applies no matrix, so the values in pVertexBuffer are used directly as
        // clip-space positions.
        GLES20.glUseProgram(mGLProgId);
        GlUtil.checkGlError("glUseProgram");
        runPendingTasks();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textID);


        // Enable the "aPosition" vertex attribute.
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        // Connect vertexBuffer to "aPosition".
        GLES20.glVertexAttribPointer(mGLAttribPosition, VertexLayout.getCoordsPerVertex(), GLES20.GL_FLOAT, false,
                VertexLayout.getVertexStride(), pVertexBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");

        // Enable the "aTextureCoord" vertex attribute.
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoord);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        // Connect texBuffer to "aTextureCoord".
        GLES20.glVertexAttribPointer(mGLAttribTextureCoord, 2,
                GLES20.GL_FLOAT, false, 8, VertexLayout.texCoordBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");

        // The shader multiplies each texel's alpha by this value, so 0.5 halves the watermark's
        // opacity.
        GLES20.glUniform1f(alphaLocation, alpha);

        // Draw the rect.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, mFirstVertex,
                VertexLayout.getVertexCount());
        GlUtil.checkGlError("glDrawArrays");

        // Done -- disable vertex arrays.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoord);

    }

    /**
     * 设置第一层水印的图片,高度根据宽度等比例计算
     */
    public void setFirstBitmap(Bitmap pBitmap, float x, float y, float width, float alpha) {
        // Does nothing until the display size is known, since the height calculation depends on
        // it.
        if(CameraSharedData.displayWidth<=0){
            return;
        }
        if (pBitmap == null || pBitmap.isRecycled()) {
            firstBitmap = null;
            return;
        }
        float ratio = (float) CameraSharedData.displayWidth / CameraSharedData.displayHeight;
        // Keeps the bitmap's pixel aspect on screen by scaling by the display's width-to-height
        // ratio. Example: on a 1080x1920 display (ratio 0.5625), a 200x100 bitmap with width 0.25
        // gets height 0.25/200*100*0.5625 ≈ 0.0703, which is 135 px: half of its 270 px width.
        float height = width / pBitmap.getWidth() * pBitmap.getHeight() * ratio;
        // Stores a copy, so the caller keeps its own bitmap; updateTextures recycles only the
        // copy.
        this.firstBitmap = pBitmap.copy(pBitmap.getConfig(), true);
        this.firstVertexBuffer = createVertexBuffer(x, y, width, height);
        this.firstAlpha = alpha;
    }

    /**
     * 设置第二层水印图片,宽高可单独设置
     */
    public void setSecondBitmap(Bitmap pBitmap, float x, float y, float width, float height, float alpha) {
        if (pBitmap == null || pBitmap.isRecycled()) {
            secondBitmap = null;
            return;
        }
        this.secondBitmap = pBitmap.copy(pBitmap.getConfig(), true);
        this.secondVertexBuffer = createVertexBuffer(x, y, width, height);
        this.secondAlpha = alpha;
        // Sets the id to -1 so that the next upload of this layer is passed -1 rather than the
        // previous id.
        this.secondTextureId = -1;
    }

    /**
     * 绘制全部水印
     */
    public void drawWaterMarks() {
        if (mIsInitialized) {
            updateTextures();
            // The second layer is drawn first, so the first layer covers it where they overlap.
            if (secondTextureId != -1) {
                drawTexture(secondTextureId, secondVertexBuffer, secondAlpha);
            }
            if (firstTextureId != -1) {
                drawTexture(firstTextureId, firstVertexBuffer, firstAlpha);
            }
        } else {
            // The first call only builds the program; the watermarks appear from the next call.
            init();
        }
    }

    @Override
    public void onDestroy() {

        // Deletes both layers' textures and resets their ids to -1.
        releaseTextures(1);

    }

    @Override
    public void onInitialized() {
        // Looks up the alpha uniform that drawTexture sets before each draw.
        alphaLocation = getUniformLocation("alpha");
        firstTextureId = -1;
    }


}
