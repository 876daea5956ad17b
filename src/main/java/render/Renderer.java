/*
 * Base for drawers. Subclasses read state in draw and add each dot they draw to output, which this
 * class never clears.
 */
package render;

import app.drawing.DrawState;

import dots.DotPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws from state onto its canvas and records what it drew in output.
 */
public abstract class Renderer {

    public DrawState state;

    public final List<DotPoint> output = new ArrayList<>();

    public abstract void draw();
}
