package app.carousel2;

/**
 * Holds a single float factor. The mode-only constructor uses 0.17 unless the mode is 1, which gives 0.
 */
public final class ShrinkFactor {
    public final float factor;

    /**
     * Mode has no effect here; both branches store factor unchanged.
     */
    public ShrinkFactor(float factor, int mode) {
        if (mode != 1) {
            this.factor = factor;
            return;
        }
        this.factor = factor;
    }

    public ShrinkFactor(int mode) {
        this(mode != 1 ? 0.17F : 0.0F, mode != 1 ? 0 : 1);
    }
}
