// Stand-in for the KSYun streamer SDK's GL image filter (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a renderer, not rebuilt here. It keeps the shader sources and the GL handles its subclasses use, runs their setup and tear-down hooks, and draws nothing (the preview's GL thread never draws under this host).
package com.ralviria.recordlib.service.hardware.ksyfilter;

import com.ralviria.recordlib.service.streamer.preview.GlUtil;
import com.ralviria.recordlib.service.streamer.preview.VertexLayout;

import java.nio.FloatBuffer;

public class KSYImageFilter {
    protected final String vertexShader;
    protected final String fragmentShader;
    protected int mGLProgId;
    protected int mGLAttribPosition;
    protected int mGLAttribTextureCoord;
    protected int mGLUniformMatrix;
    protected int mGLUniformMvpMatrix;
    protected float[] mMatrix = new float[16];
    protected float[] mMvpMatrix = new float[16];
    protected int mFirstVertex;
    protected boolean mIsInitialized;

    public KSYImageFilter() {
        this(null, (String) null);
    }

    public KSYImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** With one of the SDK's own fragment shaders, chosen by number. */
    public KSYImageFilter(String vertexShader, int fragmentShaderId) {
        this(vertexShader, String.valueOf(fragmentShaderId));
    }

    public void init() {
        mIsInitialized = true;
        onInitialized();
    }

    public void onInitialized() {
    }

    public void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    public void release() {
        destroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    protected void onDrawArraysPre() {
    }

    protected FloatBuffer getVertexBuffer() {
        return GlUtil.createFloatBuffer(VertexLayout.vertexCoords);
    }

    public void draw(int textureId, float[] textureMatrix) {
        onDrawArraysPre();
    }

    public void draw() {
    }

    protected int getUniformLocation(String name) {
        return -1;
    }

    /** Uniform values go to no GL program here. */
    protected void setFloatVec2(int location, float[] values) {
    }

    protected void setFloatVec4(int location, float[] values) {
    }

    protected void runPendingTasks() {
    }

    protected void runPendingOnDrawTasks() {
    }
}
