package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;

import config.DrawingConfig;

import render.Renderer;

import java.util.List;

import dots.DotPoint;

public final class DotsDrawer extends Renderer {

    public final Paint paint = (Paint) DrawingConfig.obtain().paint;
    public final float[] hsv = new float[3];


    @Override
    public final void draw() {
        List dots = (List) output;
        int dotsSize = dots.size();

        float canvasCenter = ((DrawState) state).canvas.getWidth() / 2f;
        int drawnDotCount = 0;
        int ring = ((DrawState) state).count;
        float ringSpan = ((DrawState) state).span;

        // loop rings (from inside to outside)
        for (int r = 0; r < ring; ++r) {
            // Rings are spread evenly from 0 at the centre to span at the last ring; count 5 and
            // span 100 put ring 2 at 50.
            float radialDistance = (float) r / (ring - 1f) * ringSpan;
            float dotRadius = ((DrawState) state).radius;
            // number of dots of this radius that fit around the ring
            int dotsPerRing = Math.max(1, (int) (3.063052912151454 / Math.asin(dotRadius / radialDistance) + 0.5));

            // loop dots per ring
            for (int d2 = 0; d2 < dotsPerRing; ++d2) {
                // The centre ring has distance 0, which makes asin return NaN, cast to 0, so max
                // gives one dot. Even-indexed rings are offset by half a step.
                double angularDistance = Math.PI / dotsPerRing * ((r + 1) % 2) + d2 * (Math.PI * 2) / dotsPerRing;

                // calculate dot position
                float x = (float) (radialDistance * Math.cos(angularDistance)) + canvasCenter;
                float y = (float) (radialDistance * Math.sin(angularDistance)) + canvasCenter;

                // Hue is the angle in degrees; saturation goes from 0 at the centre to 1 at the
                // outer ring.
                float hue = (float) (angularDistance * 180d / Math.PI);
                float saturation = radialDistance / ringSpan;
                float value = ((DrawState) state).hue;

                hsv[0] = hue;
                hsv[1] = saturation;
                hsv[2] = value;

                int color = Color.HSVToColor(hsv);

                // draw dot on canvas
                Paint paint = this.paint;
                paint.setColor(color);
                // Alpha 0..1 becomes 0..255, so 0.5 gives 128.
                paint.setAlpha(Math.round(255 * ((DrawState) state).alpha));
                DrawState drawState = (DrawState) state;
                // The drawn radius shrinks by offset, with no lower bound here.
                drawState.canvas.drawCircle(x, y, dotRadius - drawState.offset, paint);

                // save drawn dots
                if (drawnDotCount >= dotsSize) {
                    // Only grows. Existing points are reused, and surplus entries from earlier
                    // frames are kept.
                    dots.add(new DotPoint(x, y, hsv));
                } else {
                    ((DotPoint) dots.get(drawnDotCount)).set(x, y, hsv);
                }

                ++drawnDotCount; // next dot
            }
        }
    }
}
