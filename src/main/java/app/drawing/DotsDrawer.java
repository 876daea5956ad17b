/*
 * Draws a disc of colored dots in concentric rings around the canvas center and records each dot's
 * position and HSV color in the renderer's output list. Hue follows a dot's angle and saturation
 * its distance from the center, forming a color wheel; ring count, span, dot size, brightness and
 * alpha come from state.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;

import config.DrawingConfig;

import render.Renderer;

import java.util.List;

import dots.DotPoint;

public final class DotsDrawer extends Renderer {

    public final Paint paint = DrawingConfig.obtain().paint;
    public final float[] hsv = new float[3];


    @Override
    public final void draw() {
        List<DotPoint> dots = output;
        int dotsSize = dots.size();

        float canvasCenter = state.canvas.getWidth() / 2f;
        int drawnDotCount = 0;
        int ring = state.count;
        float ringSpan = state.span;

        // loop rings (from inside to outside)
        for (int r = 0; r < ring; ++r) {
            // Rings are evenly spaced from the center out to span: 5 rings over span 100 sit at 0,
            // 25, 50, 75 and 100.
            float radialDistance = (float) r / (ring - 1f) * ringSpan;
            float dotRadius = state.radius;
            // number of dots of this radius that fit around the ring
            int dotsPerRing = Math.max(1, (int) (3.063052912151454 / Math.asin(dotRadius / radialDistance) + 0.5));

            // loop dots per ring
            for (int d = 0; d < dotsPerRing; ++d) {
                // Even rings are turned by half a step so their dots fall between those of odd
                // rings.
                double angularDistance = Math.PI / dotsPerRing * ((r + 1) % 2) + d * (Math.PI * 2) / dotsPerRing;

                // calculate dot position
                float x = (float) (radialDistance * Math.cos(angularDistance)) + canvasCenter;
                float y = (float) (radialDistance * Math.sin(angularDistance)) + canvasCenter;

                float hue = (float) (angularDistance * 180d / Math.PI);
                float saturation = radialDistance / ringSpan;
                float value = state.brightness;

                hsv[0] = hue;
                hsv[1] = saturation;
                hsv[2] = value;

                int color = Color.HSVToColor(hsv);

                // draw dot on canvas
                paint.setColor(color);
                paint.setAlpha(Math.round(255 * state.alpha));
                state.canvas.drawCircle(x, y, dotRadius - state.offset, paint);

                // save drawn dots
                if (drawnDotCount >= dotsSize) {
                    dots.add(new DotPoint(x, y, hsv));
                } else {
                    dots.get(drawnDotCount).set(x, y, hsv);
                }

                ++drawnDotCount; // next dot
            }
        }
    }
}
