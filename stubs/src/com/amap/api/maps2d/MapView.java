/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.MapView). There are no map tiles: the view
 * draws its markers plainly, as dots with their titles, fitted into the view by latitude and
 * longitude (north up).
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.rgb(0xE8, 0x45, 0x3C));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE8));
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                shown.add(marker);
            }
        }
        if (shown.isEmpty()) {
            return;
        }
        // The bounds are taken from the shown markers at each draw, so adding or hiding a marker
        // can shift every other dot; in the AMap SDK the camera decides the area shown, and a
        // marker stays at its screen place until the camera moves.
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (Marker marker : shown) {
            LatLng p = marker.getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        float density = getResources().getDisplayMetrics().density;
        float paddingX = 64 * density;
        float paddingY = 24 * density;
        float width = getWidth() - 2 * paddingX;
        float height = getHeight() - 2 * paddingY;
        float radius = 5 * density;
        for (Marker marker : shown) {
            LatLng p = marker.getPosition();
            // A single position (or a single line of them) sits in the middle of that axis.
            float x = paddingX + (maxLng > minLng ? (float) ((p.longitude - minLng) / (maxLng - minLng)) * width : width / 2);
            float y = paddingY + (maxLat > minLat ? (float) ((maxLat - p.latitude) / (maxLat - minLat)) * height : height / 2);
            canvas.drawCircle(x, y, radius, dotPaint);
            if (marker.getTitle() != null) {
                // The title sits centred under its dot.
                canvas.drawText(marker.getTitle(), x, y + radius + textPaint.getTextSize(), textPaint);
            }
        }
    }
}
