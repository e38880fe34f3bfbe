package parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.common.zzu;

import java.util.ArrayList;

/**
 * Utility for creating and extracting instances of ParcelableItem from Parcel formats.
 */
@api.KeepApi
@VisibleForTesting
public final class ParcelUtils {
    // Constructor to prevent instantiation.
    private ParcelUtils() {
    }

    /**
     * Creates and returns a ParcelableItem of type T from a serialized Parcelable byte array,
     * using the specified Parcelable creator.
     *
     * @param parcelBytes The serialized Parcelable as a byte array. Cannot be null.
     * @param creator The creator instance. Cannot be null.
     * @param <T> The type of the ParcelableItem to return.
     *
     * @return A ParcelableItem of type T.
     */
    @api.KeepApi
    @NonNull
    public static <T extends ParcelableItem> T fromBytes(@NonNull final byte[] parcelBytes,
                                                         @NonNull final Parcelable.Creator<T> creator) {
        // The bytes carry no type tag, so creator must be the one for the type whose writeToParcel
        // produced them; a mismatched creator reads the wrong fields or throws.
        Preconditions.checkNotNull(creator);
        final Parcel parcel = Parcel.obtain();
        parcel.unmarshall(parcelBytes, 0, parcelBytes.length);
        // unmarshall leaves the data position at the end of the copied bytes; rewinding makes
        // createFromParcel start at the first byte instead of reading past the data.
        parcel.setDataPosition(0);
        final T item = creator.createFromParcel(parcel);
        // The Parcel goes back to the shared pool here, so the returned item must not keep a
        // reference to it.
        parcel.recycle();
        return item;
    }

    /**
     * Creates and returns a ParcelableItem of type T from a serialized Parcelable byte array
     * extra in the provided Intent.
     *
     * @param intent The intent from which to process the byte array. Cannot be null.
     * @param name The name of the Parcelable byte array extra. Cannot be null.
     * @param creator The creator instance. Cannot be null.
     * @param <T> The type of the ParcelableItem to return.
     *
     * @return A ParcelableItem of type T, or null.
     */
    @Nullable
    @api.KeepApi
    public static <T extends ParcelableItem> T fromIntent(@NonNull final Intent intent,
                                                          @NonNull final String name,
                                                          @NonNull final Parcelable.Creator<T> creator) {
        final byte[] bytes = intent.getByteArrayExtra(name);
        // An absent extra gives null instead of an exception; only a present array reaches
        // fromBytes.
        if (bytes == null) return null;
        return fromBytes(bytes, creator);
    }

    /**
     * Creates and returns a ParcelableItem of type T from a serialized Parcelable Base64,
     * using the specified Parcelable creator.
     *
     * @param parcelBase64 The serialized Parcelable as a Base64 string. Cannot be null.
     * @param creator The creator instance. Cannot be null.
     * @param <T> The type of the ParcelableItem to return.
     *
     * @return A ParcelableItem of type T.
     */
    @api.KeepApi
    @NonNull
    public static <T extends ParcelableItem> T fromBase64(@NonNull final String parcelBase64,
                                                          @NonNull final Parcelable.Creator<T> creator) {
        final byte[] bytes = com.google.android.gms.common.util.Base64Utils.decodeUrlSafe(parcelBase64);
        return fromBytes(bytes, creator);
    }

    /**
     * @param <T> The type of ParcelableItem of the list.
     * @param bundle Bundle containing the list to return.
     * @param name Name of the list to return.
     * @param creator The creator instance.
     *
     * @return The list of ParcelableItems of type T for the given name, or null if no
     *     such list has been previously stored.
     * @deprecated Use {@link ParcelUtils#getListFromBundleBytes} instead.
     */
    @Nullable
    @Deprecated
    public static <T extends ParcelableItem> ArrayList<T> getListFromBundle(@NonNull final Bundle bundle,
                                                                            @NonNull final String name,
                                                                            @NonNull final Parcelable.Creator<T> creator) {

        // Reads the format written by putListInBundle, where every element is one item's own
        // toBytes output. The cast is unchecked, so another value under name fails with
        // ClassCastException here or when an element is read.
        @SuppressWarnings("unchecked")
        final ArrayList<byte[]> byteArrays = (ArrayList<byte[]>) bundle.getSerializable(name);
        if (byteArrays == null) return null;
        final ArrayList<T> list = new ArrayList<>(byteArrays.size());
        final int listSize = byteArrays.size();
        for (int i = 0; i < listSize; ++i) {
            final byte[] nextBytes = byteArrays.get(i);
            list.add(fromBytes(nextBytes, creator));
        }
        return list;
    }

    /**
     * @param <T> The type of ParcelableItem of the list.
     * @param bundle Bundle containing the list to return.
     * @param name Name of the list to return.
     * @param creator The creator instance.
     *
     * @return The list of ParcelableItems of type T for the given name, or null if no
     *     such list has been previously stored.
     */
    @Nullable
    @api.KeepApi
    public static <T extends ParcelableItem> ArrayList<T> getListFromBundleBytes(@NonNull final Bundle bundle,
                                                                                 @NonNull final String name,
                                                                                 @NonNull final Parcelable.Creator<T> creator) {
        // Reads the single-Parcel format written by putListBytesInBundle; an absent key gives
        // null, which listFromBytes returns unchanged.
        final byte[] nextBytes = bundle.getByteArray(name);
        return listFromBytes(nextBytes, creator);
    }

    /**
     * Reads a list of ParcelableItems from a byte array produced from a marshalled Parcel.
     *
     * @param bytes The byte array to read the list from.
     * @param creator The creator instance.
     * @param <T> The type of ParcelableItem of the list.
     *
     * @return The list read from the byte array, or null if the byte array is null.
     */
    @Nullable
    public static <T extends ParcelableItem> ArrayList<T> listFromBytes(@Nullable final byte[] bytes,
                                                                        @NonNull final Parcelable.Creator<T> creator) {
        // Null in, null out, so callers can pass a missing extra straight through.
        if (bytes == null) return null;
        ArrayList<T> list;
        final Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        try {
            list = new ArrayList<>();
            // Expects the count-then-items layout that writeTypedList in marshallList produces;
            // the list starts empty, so every read item is appended.
            parcel.readTypedList(list, creator);
        } finally {
            // Recycles in finally so the Parcel returns to the pool even when the creator throws.
            parcel.recycle();
        }
        return list;
    }

    /**
     * Returns the array list of ParcelableItems of type T for the given name, or null
     * if no such list has been previously stored.
     *
     * @param intent Intent containing the list to return.
     * @param name Name of the array list to return.
     * @param creator The creator instance.
     * @param <T> The type of ParcelableItem of the list.
     *
     * @return The list of ParcelableItems of type T, or null.
     * @deprecated use {@link #listFromIntentBytes(Intent, String, Parcelable.Creator)} instead.
     */
    @Nullable
    @Deprecated
    @api.KeepApi
    public static <T extends ParcelableItem> ArrayList<T> getListFromIntent(@NonNull final Intent intent,
                                                                            @NonNull final String name,
                                                                            @NonNull final Parcelable.Creator<T> creator) {
        // Counterpart of putListInIntent, with the same element layout and unchecked cast as
        // getListFromBundle.
        @SuppressWarnings("unchecked")
        final ArrayList<byte[]> byteArrays = (ArrayList<byte[]>) intent.getSerializableExtra(name);
        if (byteArrays == null) return null;
        final ArrayList<T> list = new ArrayList<>(byteArrays.size());
        final int listSize = byteArrays.size();
        for (int i = 0; i < listSize; ++i) {
            final byte[] nextBytes = byteArrays.get(i);
            list.add(fromBytes(nextBytes, creator));
        }
        return list;
    }

    /**
     * Returns the array list of ParcelableItems of type T for the given name, or null
     * if no such list has been previously stored.
     *
     * @param intent Intent containing the list to return.
     * @param name Name of the array list to return.
     * @param creator The creator instance.
     * @param <T> The type of ParcelableItem of the list.
     *
     * @return The list of ParcelableItems of type T, or null.
     */
    @Nullable
    @api.KeepApi
    public static <T extends ParcelableItem> ArrayList<T> listFromIntentBytes(@NonNull final Intent intent,
                                                                              @NonNull final String name,
                                                                              @NonNull final Parcelable.Creator<T> creator) {
        // Counterpart of putListBytesInIntent; the two list formats are not interchangeable under
        // one name.
        final byte[] bytes = intent.getByteArrayExtra(name);
        return listFromBytes(bytes, creator);
    }

    /**
     * Saves the ArrayList of ParcelableItems of type T contained in the provided Iterable
     * to the provided Bundle.
     *
     * @param parcelables The list of ParcelableItems to convert to a byte array for the Bundle.
     * @param bundle Bundle to add the list to.
     * @param name Name of the array list.
     * @param <T> The type of ParcelableItem in the list.
     * @deprecated use {@link #putListBytesInBundle} instead.
     */
    @Deprecated
    public static <T extends ParcelableItem> void putListInBundle(@NonNull final Iterable<T> parcelables,
                                                                  @NonNull final Bundle bundle,
                                                                  @NonNull final String name) {
        // Each item is marshalled in its own Parcel. Only getListFromBundle reads this layout, not
        // getListFromBundleBytes.
        final ArrayList<byte[]> byteArrays = new ArrayList<>();
        for (T nextParcel : parcelables) {
            final byte[] nextByteArray = toBytes(nextParcel);
            byteArrays.add(nextByteArray);
        }
        // ArrayList is Serializable, so the list of arrays can be stored with putSerializable.
        bundle.putSerializable(name, byteArrays);
    }

    /**
     * Saves the ArrayList of ParcelableItems of type T contained in the provided Iterable
     * to the provided Bundle.
     *
     * @param parcelables The list of ParcelableItems to convert to a byte array for the Bundle.
     * @param bundle Bundle to add the list to.
     * @param name Name of the array list.
     * @param <T> The type of ParcelableItem in the list.
     */
    public static <T extends ParcelableItem> void putListBytesInBundle(@NonNull final Iterable<T> parcelables,
                                                                       @NonNull final Bundle bundle,
                                                                       @NonNull final String name) {
        // The whole list is written to one Parcel; read it back with getListFromBundleBytes or
        // listFromBytes.
        final byte[] listBytes = marshallList(parcelables);
        bundle.putByteArray(name, listBytes);
    }

    /**
     * Saves the ArrayList of ParcelableItems of type T contained in the provided Iterable
     * to the provided Intent.
     *
     * @param parcelables The list of ParcelableItems to convert to byte arrays for the Intent.
     * @param intent Intent to add the list to.
     * @param name Name of the list to store.
     * @param <T> The type of ParcelableItem in the list.
     * @deprecated use {@link #putListBytesInIntent} instead.
     */
    @Deprecated
    @api.KeepApi
    public static <T extends ParcelableItem> void putListInIntent(@NonNull final Iterable<T> parcelables,
                                                                  @NonNull final Intent intent,
                                                                  @NonNull final String name) {
        final ArrayList<byte[]> byteArrays = new ArrayList<>();
        for (T nextParcel : parcelables) {
            final byte[] nextByteArray = toBytes(nextParcel);
            byteArrays.add(nextByteArray);
        }
        // An ArrayList of byte arrays resolves to the Serializable putExtra overload;
        // getListFromIntent reads it with getSerializableExtra.
        intent.putExtra(name, byteArrays);
    }

    /**
     * Saves the ArrayList of ParcelableItems of type T contained in the provided Iterable
     * to the provided Intent.
     *
     * @param parcelables The list of ParcelableItems to convert to a byte array for the Intent.
     * @param intent Intent to add the list to.
     * @param name Name of the list to store.
     * @param <T> The type of ParcelableItem in the list.
     */
    @api.KeepApi
    public static <T extends ParcelableItem> void putListBytesInIntent(@NonNull final Iterable<T> parcelables,
                                                                       @NonNull final Intent intent,
                                                                       @NonNull final String name) {
        final byte[] listBytes = marshallList(parcelables);
        // Uses the byte array putExtra overload; listFromIntentBytes reads it with
        // getByteArrayExtra.
        intent.putExtra(name, listBytes);
    }

    /**
     * Returns a serialized version of the provided ParcelableItem as a byte array.
     *
     * @param parcelable The ParcelableItem to serialize as a byte array
     * @param <T> The type of the ParcelableItem
     *
     * @return A serialized version of the provided ParcelableItem as a byte array.
     */
    @api.KeepApi
    @NonNull
    public static <T extends ParcelableItem> byte[] toBytes(@NonNull final T parcelable) {
        final Parcel parcel = Parcel.obtain();
        // Flags 0 means a plain write, not a write of a return value.
        parcelable.writeToParcel(parcel, 0);
        // marshall copies the data into a new array, so the result stays valid after the Parcel is
        // recycled below.
        final byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Adds the provided ParcelableItem to the provided Intent for the given name.
     *
     * @param parcelable The ParcelableItem to add to the provided Intent.
     * @param intent The Intent to add to.
     * @param name The name of the ParcelableItem to store.
     * @param <T> The type of ParcelableItem to store.
     */
    @api.KeepApi
    public static <T extends ParcelableItem> void putInIntent(@NonNull final T parcelable,
                                                              @NonNull final Intent intent,
                                                              @NonNull final String name) {
        // Read back with fromIntent using the same name and the matching creator.
        intent.putExtra(name, toBytes(parcelable));
    }

    /**
     * Returns a serialized version of the provided ParcelableItem as a Base64 string.
     *
     * @param parcelable The ParcelableItem to serialize as a Base64 string
     * @param <T> The type of the ParcelableItem
     *
     * @return A serialized version of the provided ParcelableItem as a Base64 string.
     */
    @api.KeepApi
    @NonNull
    public static <T extends ParcelableItem> String toBase64(@NonNull final T parcelable) {
        return com.google.android.gms.common.util.Base64Utils.encodeUrlSafe(toBytes(parcelable));
    }

    private static byte[] marshallList(final Iterable parcelables) {
        final Parcel parcel = Parcel.obtain();
        try {
            // writeTypedList writes the item count and then each item, the layout listFromBytes
            // reads with readTypedList.
            parcel.writeTypedList(zzu.zzl(parcelables));
            return parcel.marshall();
        } finally {
            // Runs after marshall has produced the return value, so the bytes are already copied
            // out.
            parcel.recycle();
        }
    }
}
