/*
 * Holds mutable drawing parameters: canvas, ring count, ring span, dot radius, offset, brightness
 * and alpha.
 */
package app.drawing;

import android.graphics.Canvas;

public final class DrawState {
    public float alpha;
    public Canvas canvas;
    public int count;
    public float brightness;
    public float offset;
    public float radius;
    public float span;
}
