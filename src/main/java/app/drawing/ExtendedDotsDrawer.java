/*
 * Draws the same ring-and-color-wheel layout as DotsDrawer, but dots grow from inner to outer
 * rings and a ring holds at most twice the ring count of dots. Each dot's position and HSV color
 * go into the output list, reusing existing entries.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;

import config.DrawingConfig;

import render.Renderer;

import java.util.List;

import dots.DotPoint;

public final class ExtendedDotsDrawer extends Renderer {
    public final Paint paint = DrawingConfig.obtain().paint;
    public final float[] hsv = new float[3];
    public final float ringScale = 1.2f;

    @Override
    public final void draw() {
        List<DotPoint> dots = this.output;
        int dotsSize = dots.size();
        float canvasCenter = state.canvas.getWidth() / 2f;
        int loopCount = 0;
        int ring = state.count;
        float dotOffset = state.offset;
        float ringSpan = state.span;
        float dotRadius = state.radius;

        // loop rings (from inside to outside)
        for (int r = 0; r < ring; ++r) {
            float radialDistance = r / (ring - 1f) * ringSpan;
            // Ring size shifts linearly around the middle ring: with 5 rings and radius 10, ring 1
            // gets 1.2 × 10 × (1 − 2.5) / 5 = −3.6 and ring 4 gets +3.6.
            float visualRadius = r == 0 ? 0 : ringScale * dotRadius * ((r - ring / 2f) / ring);
            // The floor keeps the drawn radius, radius minus offset, at least 1.5.
            float radius = Math.max(1.5f + dotOffset, dotRadius + visualRadius);
            // number of dots of this radius that fit around the ring
            int dotsPerRing = Math.max(1, (int) (3.063052912151454 / Math.asin(radius / radialDistance) + 0.5));
            // Caps outer rings, e.g. 10 dots when there are 5 rings.
            if (dotsPerRing > ring * 2) {
                dotsPerRing = ring * 2;
            }

            // loop dots per ring
            for (int d = 0; d < dotsPerRing; ++d) {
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
                state.canvas.drawCircle(x, y, radius - dotOffset, paint);

                // save drawn dots
                if (loopCount >= dotsSize) {
                    dots.add(new DotPoint(x, y, hsv));
                } else {
                    dots.get(loopCount).set(x, y, hsv);
                }

                ++loopCount; // next dot
            }
        }
    }
}
