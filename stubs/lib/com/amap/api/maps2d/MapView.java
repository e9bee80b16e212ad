/*
 * Stand-in for AMap's 2D map SDK (not on Maven Central). No map tiles are drawn here: the view is
 * a plain background with the markers of its AMap, the first one in the middle and the others
 * placed around it by their offset in degrees, each with its title and snippet.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

public class MapView extends View {

    /** Pixels per degree around the middle marker (about 5 m a pixel). */
    private static final float PIXELS_PER_DEGREE = 20000f;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEDEAE2);
        if (map.markers.isEmpty()) {
            return;
        }
        LatLng center = map.markers.get(0).getPosition();
        float radius = getResources().getDisplayMetrics().density * 8;
        for (Marker marker : map.markers) {
            float x = getWidth() / 2f
                    + (float) (marker.getPosition().longitude - center.longitude) * PIXELS_PER_DEGREE;
            float y = getHeight() / 2f
                    - (float) (marker.getPosition().latitude - center.latitude) * PIXELS_PER_DEGREE;
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(Color.BLACK);
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), x, y - 2 * radius, paint);
            }
            if (marker.getSnippet() != null) {
                canvas.drawText(marker.getSnippet(), x, y + 2 * radius - paint.ascent(), paint);
            }
        }
    }
}
