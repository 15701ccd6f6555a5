// Stand-in for the KSYun streamer SDK's vertex layout (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a full-screen quad as a triangle strip (x, y per vertex) and its texture coordinates.
package com.ralviria.recordlib.service.streamer.preview;

import java.nio.FloatBuffer;

public final class VertexLayout {
    public static final float[] vertexCoords = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
    public static final FloatBuffer texCoordBuffer = GlUtil.createFloatBuffer(new float[]{
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    });

    private VertexLayout() {
    }

    public static int getCoordsPerVertex() {
        return 2;
    }

    public static int getVertexStride() {
        return getCoordsPerVertex() * 4;
    }

    public static int getVertexCount() {
        return vertexCoords.length / getCoordsPerVertex();
    }
}
