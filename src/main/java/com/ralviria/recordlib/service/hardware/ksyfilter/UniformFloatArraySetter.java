/*
 * Deferred upload of a float array uniform: the constructor captures a location and an array, and
 * run writes them with glUniform1fv, using the array length as the element count. run must execute
 * with the target program current, since glUniform1fv writes to the program in use.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

class UniformFloatArraySetter implements Runnable {
        final KSYImageFilter filter;
        final int location;
        final float[] values;

        UniformFloatArraySetter(KSYImageFilter filter, int location,
                                float[] values) {
            this.filter = filter;
            this.location = location;
            // The array is kept, not copied, so changes made to it before run are what gets
            // uploaded.
            this.values = values;
        }

        @Override
        public void run() {
            GLES20.glUniform1fv(location, values.length,
                    FloatBuffer.wrap(values));
        }
}
