// Stand-in for the KSYun streamer SDK's texture matrix helper (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the preview is drawn with the camera texture's own matrix, with no extra crop or rotation.
package com.ralviria.recordlib.service.hardware.matrix;

public class MatrixHelper {
    public void init() {
    }

    public float[] transform(float[] textureMatrix) {
        return textureMatrix.clone();
    }
}
