package app.carousel2;

/**
 * Pairs an item index with a float offset.
 */
public final class ItemPosition {

    /**
     * No constructor, so offset and index start at Java defaults (0) until assigned.
     */
    public float offset;

    public int index;
}
