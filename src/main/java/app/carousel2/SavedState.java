/*
 * Parcelable that carries a parent state and an int position. writeToParcel writes the parent
 * state and then the position, and the Parcel constructor reads them back in that same order, so
 * the two must always change together.
 */
package app.carousel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(24);

    public final Parcelable superState;

    public int position;

    /**
     * Leaves superState null and position at 0.
     */
    public SavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeInt(this.position);
    }

    public SavedState(Parcel parcel) {
        this.superState = parcel.readParcelable(Parcelable.class.getClassLoader());
        this.position = parcel.readInt();
    }

    public SavedState(SavedState savedState) {
        this.superState = savedState.superState;
        this.position = savedState.position;
    }
}
