/*
 * A Parcelable.Creator that dispatches on an integer chosen at construction. Only type 24 is
 * handled; it builds a SavedState from a parcel or a SavedState array of the given size. Any other
 * type is accepted at construction and fails on first use.
 */
package app.carousel2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator; type picks the class it makes (24: SavedState).
 */
public final class ParcelableCreator implements Parcelable.Creator {

    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 24:
                return new SavedState(parcel);
            default:
                // Reached only when the creator was built with a type other than 24.
                throw new IllegalStateException("No creator of type " + type);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 24:
                return new SavedState[size];
            default:
                throw new IllegalStateException("No creator of type " + type);
        }
    }
}
