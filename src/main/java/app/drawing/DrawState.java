package app.drawing;

import android.graphics.Canvas;

public final class DrawState {
    public float alpha;
    public Canvas canvas;
    public int count;
    /**
     * Used by the dot drawers as the HSV value (brightness), not as hue.
     */
    public float hue;
    public float offset;
    public float radius;
    public float span;
}
