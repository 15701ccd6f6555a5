/*
 * Draws a still bitmap as a background layer, either fitted inside the display with transparent
 * bars or scaled up to cover it. onInitialized caches the uniform locations and the bitmap size.
 * updateLayout then recomputes the fit from CameraSharedData's display size, uploads the bitmap to
 * a GL texture the first time and calls drawTexture. The constructor fixes the mode: the fit path
 * works through fragment-shader uniforms, while cropToFill changes the vertex quad instead. Every
 * GL call here needs the filter's context current on the calling thread.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.ralviria.recordlib.service.hardware.filter.BitmapTextureFilter;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.preview.GlUtil;
import com.ralviria.recordlib.service.streamer.preview.VertexLayout;

import java.nio.FloatBuffer;

public class BackgroundImageFilter extends KSYImageFilter {
    public static boolean enabled = true;
    public int bgScaleLocation;
    public int bgLeftTopLocation;
    public int bgRightBtmLocation;
    /**
     * -1 means no GL texture exists yet; updateLayout creates one lazily, and onInitialized and
     * onDestroy reset it.
     */
    public int bgTextureId = -1;
    private Bitmap bgBitmap;
    private boolean cropToFill;
    /**
     * Half-extents of the cropToFill quad in clip space, written by updateLayout and read by
     * drawTexture; a value above 1 pushes that edge off screen.
     */
    private float scaleX, scaleY;
    public int bitmapWidth, bitmapHeight;


    /**
     * Fit mode: the fragment shader maps coordinates inside bgLeftTop..bgRightBtm to the bitmap
     * via (v - bgLeftTop) / bgScale and writes transparent black elsewhere. Because the
     * comparisons are strict, the exact border pixels are also transparent.
     */
    public BackgroundImageFilter(Bitmap bgBitmap) {
        this("uniform mat4 uMVPMatrix;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + " \n"
                        + "varying vec2 vTextureCoord;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = aPosition;\n"
                        + "    vTextureCoord = aTextureCoord.xy;\n"
                        + "}",
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision highp float;\n"
                        + "uniform highp vec2 bgScale;\n"
                        + "uniform highp vec2 bgLeftTop;\n"
                        + "uniform highp vec2 bgRightBtm;\n"
                        + "\n"
                        + "uniform sampler2D sTexture;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + " \n"
                        + " void main()\n"
                        + " {\n"
                        + "highp vec2 bgCoor = (vTextureCoord-bgLeftTop) / bgScale;\n"
                        + "bvec2 bglt = greaterThan(vTextureCoord, bgLeftTop);\n"
                        + "bvec2 bgrb = lessThan(vTextureCoord, bgRightBtm);\n"
                        + "if(bglt.x && bglt.y && bgrb.x && bgrb.y) {\n"
                        + "gl_FragColor = texture2D(sTexture, bgCoor);\n"
                        + "}\n"
                        + "else {\n"
                        + "gl_FragColor =vec4(0.0, 0.0, 0.0,0.0 );\n"
                        + "}\n"
                        + "}");
        this.bgBitmap = bgBitmap;
        this.cropToFill = false;
    }
    /**
     * This shader samples the whole texture and declares none of the bg uniforms read in
     * onInitialized, so their locations are -1 and GL ignores writes to them; with cropToFill
     * false the bitmap is drawn over VertexLayout.vertexCoords unchanged.
     */
    public BackgroundImageFilter(Bitmap bgBitmap,boolean cropToFill) {
        this("uniform mat4 uMVPMatrix;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + " \n"
                        + "varying vec2 vTextureCoord;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = aPosition;\n"
                        + "    vTextureCoord = aTextureCoord.xy;\n"
                        + "}",
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision highp float;\n"
                        + "uniform highp vec2 bgScale;\n"
                        + "uniform highp vec2 bgLeftTop;\n"
                        + "uniform highp vec2 bgRightBtm;\n"
                        + "\n"
                        + "uniform sampler2D sTexture;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + " \n"
                        + " void main()\n"
                        + " {\n"
                        + "gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                        + "}");
        this.bgBitmap = bgBitmap;
        this.cropToFill=cropToFill;
    }

    private BackgroundImageFilter(String vextexShader, String fragmentShader) {
        super(vextexShader, fragmentShader);
    }

    /**
     * 按缩放比例生成居中的顶点数组
     */
     protected FloatBuffer createVertexBuffer(float scaleX,float scaleY){
        float[] vertices={-scaleX,scaleY,//left  top
                scaleX,scaleY,//right  top
                -scaleX,-scaleY,//left  bottom
                scaleX, -scaleY,//right  bottom
        };
        return GlUtil.createFloatBuffer(vertices);
    }

    /**
     * Draws the given GL_TEXTURE_2D texture on a quad with this filter's program; -1 draws
     * nothing. Pending on-draw tasks run only after glUseProgram, because glUniform calls write
     * into the program currently in use.
     */
    public void drawTexture(int texture) {

        if (texture == -1) return;
        GlUtil.checkGlError("draw start");
        GLES20.glUseProgram(mGLProgId);
        GlUtil.checkGlError("glUseProgram");
        runPendingOnDrawTasks();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        //Draw not OES texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniformMatrix4fv(mGLUniformMatrix, 1, false, mMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        // cropToFill uses the quad scaled by the last updateLayout; otherwise the fixed
        // VertexLayout coordinates are used and the fit comes from the shader uniforms.
        if(cropToFill){
            GLES20.glVertexAttribPointer(mGLAttribPosition, VertexLayout.getCoordsPerVertex(),
                    GLES20.GL_FLOAT, false,
                    VertexLayout.getVertexStride(), createVertexBuffer(scaleX, scaleY));
        }else {
            GLES20.glVertexAttribPointer(mGLAttribPosition, VertexLayout.getCoordsPerVertex(),
                    GLES20.GL_FLOAT, false,
                    VertexLayout.getVertexStride(), GlUtil.createFloatBuffer(VertexLayout.vertexCoords));
        }
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoord);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        // Stride 8 is two floats of four bytes each, matching the component count of 2.
        GLES20.glVertexAttribPointer(mGLAttribTextureCoord, 2,
                GLES20.GL_FLOAT, false,
                8, VertexLayout.texCoordBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, mFirstVertex,
                VertexLayout.getVertexCount());
        GlUtil.checkGlError("glDrawArrays");
        // Attributes and the texture binding are reset so the next filter drawn in the frame
        // starts from unbound state.
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Recomputes the fit for the current display size, creates the texture if needed and draws it;
     * meant to run once per frame. On an uninitialized filter the call only runs init and draws
     * nothing.
     */
    public void updateLayout() {
        if (!mIsInitialized) {
            init();
            return;
        }
        //update bg shader uniform
        int displayWidth = CameraSharedData.displayWidth;
        int displayHeight = CameraSharedData.displayHeight;
        // Fill: the bitmap is scaled by the larger of the two display/bitmap ratios. For a
        // 1080x1920 display and a 1000x1000 bitmap, scaleW is 1.08 and scaleH is 1.92. The else
        // branch then gives scaleX = 1.92*1000/1080 ≈ 1.78 and scaleY = 1, cropping the sides.
        if(cropToFill){
            float scaleW =displayWidth*1.0f/bitmapWidth;
            float scaleH =displayHeight*1.0f/bitmapHeight;
            if(scaleW > scaleH){
                scaleX = 1.0f ;
                scaleY = scaleW*bitmapHeight/displayHeight ;
            }else {
                scaleX = scaleH*bitmapWidth/displayWidth ;
                scaleY = 1.0f ;
            }

        }else {
            // Fit: reHeight is the bitmap height once its width matches the display. For 1080x1920
            // and 1000x1000, reHeight is 1080 and dif is 420. That gives bgScale (1, 0.5625),
            // bgLeftTop (0, 0.21875) and bgRightBtm (1, 0.78125), with bars above and below.
            float reHeight = displayWidth*1.0f/bitmapWidth*bitmapHeight ;
            float dif = (displayHeight-reHeight) / 2 ;
            if (dif > 0) {
                float[] scale = {1.0f,reHeight/displayHeight} ;
                setFloatVec2(bgScaleLocation, scale);
                float[] offset = {0.0f,(dif/displayHeight)} ;
                setFloatVec2(bgLeftTopLocation, offset);
                float[] offset2 = {1.0f,(scale[1]+offset[1])} ;
                setFloatVec2(bgRightBtmLocation, offset2);
            } else {
                // A dif of zero or less means the width-fitted bitmap is at least as tall as the
                // display, so it is fitted by height and bars go left and right. An exact match
                // lands here with dif 0 and no bars.
                float reWidth = displayHeight*1.0f/bitmapHeight*bitmapWidth ;
                dif = (displayWidth-reWidth) / 2 ;
                float[] scale = {reWidth/displayWidth,1.0f} ;
                setFloatVec2(bgScaleLocation, scale);
                float[] offset = {(dif/displayWidth),0.0f} ;
                setFloatVec2(bgLeftTopLocation, offset);
                float[] offset2 = {(scale[0]+offset[0]),1.0f} ;
                setFloatVec2(bgRightBtmLocation, offset2);
            }
        }

        // A null or recycled bitmap leaves the id at -1, so nothing is drawn and the upload is
        // tried again on the next call.
        if (bgTextureId == -1) {
            // 纹理尚未创建时，从背景图创建一次
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                // Texture unit 0 is made active first, the same unit drawTexture uses.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                bgTextureId = BitmapTextureFilter.loadTexture(bgBitmap, -1, false);
            }
        }
        if (bgTextureId != -1) {
            drawTexture(bgTextureId);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Frees the bitmap texture and resets the id, so an updateLayout after re-initialization
        // uploads it again.
        GLES20.glDeleteTextures(1,new int[]{bgTextureId},0);
        bgTextureId = -1;


    }

    @Override
    public void onInitialized() {
        // Looks up the fit uniforms; in the cropToFill-constructor shader they are absent and come
        // back as -1.
        bgScaleLocation = GLES20.glGetUniformLocation(mGLProgId, "bgScale");
        bgLeftTopLocation = GLES20.glGetUniformLocation(mGLProgId, "bgLeftTop");
        bgRightBtmLocation = GLES20.glGetUniformLocation(mGLProgId, "bgRightBtm");
        // Any texture id from an earlier context is dropped, so updateLayout recreates the texture
        // in the current one.
        bgTextureId = -1;
        // The bitmap size is cached for updateLayout's divisions; a null or recycled bitmap leaves
        // both values as they were, 0 on a new instance.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            this.bitmapWidth = bgBitmap.getWidth();
            this.bitmapHeight = bgBitmap.getHeight();
        }
    }

}
