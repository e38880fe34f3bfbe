package parcel;

import android.os.Parcelable;

/**
 * A Parcelable that ParcelUtils writes to and reads from bytes, Base64, bundles and intents.
 */
public interface ParcelableItem extends Parcelable {
}
