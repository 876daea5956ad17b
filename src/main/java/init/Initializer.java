/*
 * An immutable holder for a single int given at construction.
 */
package init;

/**
 * Run once when ResolverHolder loads; mode is the value it is given.
 */
public final class Initializer {

    public final int mode;

    public Initializer(int mode) {
        this.mode = mode;
    }
}
