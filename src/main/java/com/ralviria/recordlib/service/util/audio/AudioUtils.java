/*
 * Converts little-endian 16-bit PCM bytes into short samples, and mixes two sample arrays with
 * per-input gains, reducing the sum when both samples share a sign.
 */
package com.ralviria.recordlib.service.util.audio;

import java.nio.ByteBuffer;

public class AudioUtils {

    /**
     * Reads by absolute index, so the buffer's position is unchanged; it needs at least 2 × size
     * bytes. The low byte comes first: bytes 0x34, 0x12 give 0x1234 = 4660, and 0xFF, 0xFF give
     * -1.
     */
    public static short[] byteToShortArray(ByteBuffer byteBuffer, int size) {
        int short_index, byte_index;
        short[] shortBuffer = new short[size];
        for(short_index = byte_index = 0; short_index != size; ) {
            int outL = byteBuffer.get(byte_index);

            byte_index += 1;
            int outR = byteBuffer.get(byte_index);
            byte_index += 1;

            int outPut = 0;
            outPut |= outL & 0xFF;
            outPut |= ((outR) << 8) & 0xFF00;
            shortBuffer[short_index] = (short) outPut;
            short_index += 1;
        }
        return shortBuffer;
    }


    /**
     * Same little-endian conversion over a plain array, which also needs at least 2 × size bytes.
     */
    public static short[] byteToShortArray(byte[] byteBuffer, int size) {
        int short_index, byte_index;
        short[] shortBuffer = new short[size];
        for(short_index = byte_index = 0; short_index != size; ) {
            int outL = byteBuffer[byte_index];

            byte_index += 1;
            int outR = byteBuffer[byte_index];
            byte_index += 1;

            int outPut = 0;
            outPut |= outL & 0xFF;
            outPut |= ((outR) << 8) & 0xFF00;
            shortBuffer[short_index] = (short) outPut;
            short_index += 1;
        }
        return shortBuffer;
    }

    public static short[] mixVoice(short[] p1, short[] p2, float v1, float v2, int size){
        short[] mix = new short[size];
        for (int i = 0; i < size; i++) {
            int a = p1[i];
            int b = p2[i];
            // pick the divisor by the sign of the inputs
            int sign = a < 0 && b < 0 ? Short.MIN_VALUE : Short.MAX_VALUE;

            int value1 = (int) (a* v1);
            int value2 = (int) (b * v2);

            // add the signed values
            int sum = value1 + value2;
            // subtract the multiple
            if ((a < 0) == (b < 0)) sum -= (value1 * value2) / sign;
            mix[i] = (short) sum;
        }
        return mix;
    }
}
