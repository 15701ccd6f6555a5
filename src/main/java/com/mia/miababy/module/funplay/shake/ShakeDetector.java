/*
 * Turns three-axis sensor readings into shake events: start registers with the system sensor
 * service, stop unregisters, and each sampled reading is compared with the previous one. When the
 * change is fast enough and detection is enabled, it vibrates if a vibrator was obtained and then
 * calls the listener. The enabled flag gates the callback while the sensor stays registered, so
 * ShakeActivity can pause shakes between a result and its dismissal.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

public final class ShakeDetector implements SensorEventListener {
    private ShakeDetector.ShakeListener listener;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private boolean enabled;

    public ShakeDetector() {
    }

    public final void setShakeListener(ShakeDetector.ShakeListener listener) {
        this.listener = listener;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void start(Context context) {
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if(this.sensorManager == null) {
            AppUtils.showToast(R.string.shake_not_support_sensor);
        } else {
            // Each failure, whether no sensor service, no default sensor of type 1 or a refused
            // registration, shows the same unsupported-sensor toast and leaves shakes undetected.
            Sensor sensor = this.sensorManager.getDefaultSensor(1);
            if(sensor == null) {
                AppUtils.showToast(R.string.shake_not_support_sensor);
            } else {
                if(this.sensorManager.registerListener(this, sensor, 1)) {
                    // The vibrator is looked up only after a successful registration; if it is
                    // null, shakes are still reported without vibration.
                    this.vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                } else {
                    AppUtils.showToast(R.string.shake_not_support_sensor);
                }

            }
        }
    }

    public final void stop() {
        if(this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            // Clearing the manager makes a second stop a no-op.
            this.sensorManager = null;
        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - this.lastUpdateTime;
        // Readings within 100 ms of the last sampled one are dropped, which also keeps the divisor
        // below at least 101 ms.
        if(timeInterval > 100L) {

            if(this.lastUpdateTime != 0L) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                float deltaX = x - this.lastX;
                float deltaY = y - this.lastY;
                float deltaZ = z - this.lastZ;
                double magnitude = Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ));
                // E.g. axis changes of 12, 16 and 0 give a magnitude of 20; over 120 ms that is 20
                // / 120 * 10000 ≈ 1667, above the 1500 threshold, while the same change over 200
                // ms gives 1000 and is ignored.
                float acceleration = (float)(magnitude / (double)timeInterval * 10000.0D);
                if(acceleration > 1500.0F && this.enabled && this.listener != null) {
                    if(this.vibrator != null) {
                        // Waits 200 ms, vibrates 300 ms, pauses 300 ms and vibrates 300 ms; repeat
                        // index -1 plays the pattern once.
                        long[] pattern = new long[]{200L, 300L, 300L, 300L};
                        this.vibrator.vibrate(pattern, -1);
                    }

                    this.listener.onShake();
                }

                // Positions update for every sampled reading, shake or not, so each comparison
                // spans one sampling interval.
                this.lastX = x;
                this.lastY = y;
                this.lastZ = z;
            }
           this.lastUpdateTime = currentUpdateTime;
        }

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface ShakeListener {
        void onShake();
    }
}
