// Stand-in for the Baidu map SDK's map view (not served by Maven Central): draws a plain map: background, markers, own position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    void notifyLoadedIfReady() {
        if (loaded && map.loadedCallback != null) {
            BaiduMap.OnMapLoadedCallback callback = map.loadedCallback;
            map.loadedCallback = null;
            callback.onMapLoaded();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadedIfReady();
                }
            });
        }
    }

    /** Pixels per degree at the current zoom (each zoom step doubles it). */
    private float scale() {
        return (float) (256 * Math.pow(2, map.zoom) / 360.0);
    }

    private float x(double longitude) {
        double c = map.center == null ? longitude : map.center.longitude;
        return (float) (getWidth() / 2f + (longitude - c) * scale());
    }

    private float y(double latitude) {
        double c = map.center == null ? latitude : map.center.latitude;
        return (float) (getHeight() / 2f - (latitude - c) * scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(60, 80, 60) : Color.rgb(238, 234, 224));
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            float px = x(marker.position.longitude), py = y(marker.position.latitude);
            Bitmap icon = marker.icon == null ? null : BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
            if (icon != null) {
                canvas.drawBitmap(icon, px - icon.getWidth() / 2f, py - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(px, py, 12, paint);
            }
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            paint.setColor(Color.rgb(30, 120, 230));
            canvas.drawCircle(x(map.myLocation.longitude), y(map.myLocation.latitude), 10, paint);
        }
    }
}
