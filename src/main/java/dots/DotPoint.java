/*
 * A mutable dot record. set overwrites the position and copies exactly three hue, saturation and
 * value floats into the dot's own array.
 */
package dots;

/**
 * A drawn dot: its centre and its HSV colour, copied so the caller may reuse its array.
 */
public final class DotPoint {

    public float x;
    public float y;
    public final float[] hsv = new float[3];

    public DotPoint(float x, float y, float[] hsv) {
        set(x, y, hsv);
    }

    public final void set(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        // Throws ArrayIndexOutOfBoundsException when hsv has fewer than three entries; any extra
        // entries are ignored.
        System.arraycopy(hsv, 0, this.hsv, 0, 3);
    }
}
