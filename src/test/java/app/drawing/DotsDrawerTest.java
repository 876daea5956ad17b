/*
 * Runs both dot drawers through the same Renderer fields under Robolectric. Each test hands a
 * fixed DrawState to state, calls draw, and inspects the DotPoint list in output. drawTwice draws
 * once at full brightness and again at half, so the tests cover both the first layout and a
 * redraw. Only the expected dot count differs between the two drawers.
 */
package app.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import dots.DotPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import render.Renderer;

@RunWith(RobolectricTestRunner.class)
public class DotsDrawerTest {

    /** Three rings spanning 60 px around the centre of a 200 px canvas, dots of radius 8. */
    private static DrawState state(float value) {
        DrawState state = new DrawState();
        // A real 200 by 200 bitmap backs the canvas, so the centre dot is expected at (100, 100).
        state.canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        state.count = 3;
        state.span = 60;
        state.radius = 8;
        state.brightness = value;
        state.alpha = 1;
        state.offset = 1;
        return state;
    }

    /** Draws twice and checks the dots recorded, returning how many there are. */
    private static int drawTwice(Renderer drawer) {
        drawer.state = state(1f);
        drawer.draw();
        int count = drawer.output.size();
        DotPoint centre = drawer.output.get(0);
        assertEquals(100f, centre.x, 0.001f);
        assertEquals(100f, centre.y, 0.001f);
        // The second HSV component is 0 for the centre dot and 1 for the last dot in the list.
        assertEquals(0f, centre.hsv[1], 0.001f);
        // Each dot keeps its own position and hue.
        DotPoint first = drawer.output.get(1);
        DotPoint second = drawer.output.get(2);
        assertNotEquals(first.x, second.x, 0.001f);
        assertNotEquals(first.hsv[0], second.hsv[0], 0.001f);
        assertEquals(1f, drawer.output.get(count - 1).hsv[1], 0.001f);

        drawer.state = state(0.5f);
        drawer.draw();
        assertEquals(count, drawer.output.size());
        // assertSame requires the redraw to update the recorded DotPoint objects in place, which
        // is why the earlier centre reference now shows brightness 0.5 in hsv[2].
        assertSame(centre, drawer.output.get(0));
        assertEquals(0.5f, centre.hsv[2], 0.001f);
        return count;
    }

    @Test
    public void dotsDrawerRecordsEvenDots() {
        // One centre dot, then as many as fit: 11 on the ring at 30, 23 on the ring at 60.
        assertEquals(35, drawTwice(new DotsDrawer()));
    }

    @Test
    public void extendedDotsDrawerCapsDotsPerRing() {
        // One centre dot, then at most twice the ring count on each ring.
        assertEquals(13, drawTwice(new ExtendedDotsDrawer()));
    }
}
