package com.cyvevex.digipass.sdk.utils.securestorage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import velp.StringLookup;

/**
 * Encrypted key/value storage kept in a private application file.
 * The entries are held encrypted in memory and written back to the file on demand.
 */
public class SecureStorageSDK {
    /**
     * Class EncryptedValue<br>
     * This item is helpful for storing the content of our custom Map. It just holds an encryption IV and the
     * cipherText.
     */
    public class EncryptedValue {
        /**
         * Holds 16 random bytes from encryptValue, a fresh set per value, so equal plaintexts give
         * different cipherTexts. decryptValue needs exactly the IV paired with each cipherText.
         */
        public byte[] iv;
        public byte[] cipherText;

        public EncryptedValue(final byte[] iv, final byte[] cipherText) {
            this.iv = iv;
            this.cipherText = cipherText;
        }
    }

    public static final int FILENAME_MAX_LENGTH = 0;
    public static final int STORAGE_KEY_MAX_LENGTH = 0;
    public static final String VERSION = null;

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    // ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * The separator used between entries when stored.
     * This string is used in function @saveToFile() and @loadEntries().
     */
    public static final String entrySeparator;
    /**
     * The separator used between fields in an entry.
     * This string is used in function @saveToFile() and @loadEntries().
     */
    public static final String fieldSeparator;
    // Seed parts used to derive the storage key from the password.
    public static final byte[] seedPart1 = new byte[16], seedPart2 = new byte[16], seedPart3 = new byte[16], seedPart4 = new byte[16];
    public static final byte[] altSeedPart1 = new byte[16], altSeedPart2 = new byte[16], altSeedPart3 = new byte[16], altSeedPart4 = new byte[16];
    // Those keys will be used to encrypt/decrypt and authenticate the data for versions handling the split key(s)
    public static final byte[] primaryKeyPart1 = new byte[16], primaryKeyPart2 = new byte[16], primaryKeyPart3 = new byte[16], primaryKeyPart4 = new byte[16];
    public static final byte[] secondaryKeyPart1 = new byte[16], secondaryKeyPart2 = new byte[16], secondaryKeyPart3 = new byte[16], secondaryKeyPart4 = new byte[16];
    // Those are the headers used for each storage file
    public static final String headerV1;
    public static final String headerV2;
    public static final String headerV3;
    public static final String headerV4;
    public static final String headerV5;
    /**
     * The header used when a new file is created and stored.
     */
    public static final String currentHeader;
    /**
     * The prefix of every storage file name.
     */
    public static final String filePrefix;
    /**
     * Global switch for every Keystore path. When false, isProtectedBySecureHardware,
     * hasHardwareKey and isSecureHardwareProtected return false, and loadFromFile derives without
     * the Keystore key. Being static, it affects every instance at once.
     */
    public static boolean hardwareKeystoreEnabled = true;
    /**
     * This constant value is the Keystore provider used for the Secure Hardware mechanism, storing and
     * authenticating each key used. It is decoded when the class is loaded.
     */
    public static final String keystoreProvider;
    /**
     * This constant value is the algorithm used by the keystore when finalizing the key operation. It is decoded
     * when the class is loaded.
     */
    public static final String macAlgorithm;
    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Class's attributes
    // ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * The secret key used to encrypt all the content of our storage in memory.
     */
    public byte[] masterKey;
    /** This variable holds the String entries in memory until we need to write them all back to disk */
    public Map<String, EncryptedValue> stringEntries;
    /** This variable holds the byte[] entries (saved hexa-coded) in memory until we need to write them all back to disk */
    public Map<String, EncryptedValue> byteEntries;
    /** This variable holds the current storage name for the running instance. It is used to generate a file name. */
    public final String storageName;
    /**
     * This variable holds the current application package name for the running instance. It is used as a key alias.
     */
    public static String packageName;

    static {
        // Must run before StringLookup.get is called anywhere in this class, which is why it comes
        // first in the static block.
        StringLookup.init(SecureStorageSDK.class, 185);

        final byte[] entrySeparatorBytes = new byte[2];
        final int[] entrySeparatorCodes = { 126, 100 };
        for (int index = 0; index < 2; index++) {
            // The (byte) cast keeps only the low 8 bits of the computed int, so intermediate
            // values outside the byte range wrap around instead of failing.
            entrySeparatorBytes[index] = (byte) (entrySeparatorCodes[index] - 188);
        }
        entrySeparator = new String(entrySeparatorBytes);

        final byte[] fieldSeparatorBytes = new byte[2];
        final int[] fieldSeparatorCodes = { 2, 231 };
        for (int index = 0; index < 2; index++) {
            fieldSeparatorBytes[index] = (byte) (fieldSeparatorCodes[index] - 64);
        }
        fieldSeparator = new String(fieldSeparatorBytes);

        final byte[] headerV1Bytes = new byte[4];
        final int[] headerV1Codes = { 74, 73, 72, 70 };
        for (int index = 0; index < 4; index++) {
            headerV1Bytes[index] = (byte) ((headerV1Codes[index] + index ^ 0x3f) - 325);
        }
        headerV1 = new String(headerV1Bytes);

        final byte[] headerV2Bytes = new byte[4];
        final int[] headerV2Codes = { 59, 59, 59, 61 };
        for (int index = 0; index < 4; index++) {
            headerV2Bytes[index] = (byte) (headerV2Codes[index] - 11 ^ index ^ index);
        }
        headerV2 = new String(headerV2Bytes);

        final byte[] headerV3Bytes = new byte[4];
        final int[] headerV3Codes = { 23, 24, 25, 29 };
        for (int index = 0; index < 4; index++) {
            headerV3Bytes[index] = (byte) (headerV3Codes[index] - index + 25);
        }
        headerV3 = new String(headerV3Bytes);

        final byte[] headerV4Bytes = new byte[4];
        final int[] headerV4Codes = { 80, 80, 80, 88 };
        for (int index = 0; index < 4; index++) {
            final int code = headerV4Codes[index];
            headerV4Bytes[index] = (byte) ((((code & 0xff) >> 1 | code << 7) & 0xff) + 8);
        }
        headerV4 = new String(headerV4Bytes);

        final byte[] headerV5Bytes = new byte[4];
        final int[] headerV5Codes = { 101, 101, 101, 90 };
        for (int index = 0; index < 4; index++) {
            headerV5Bytes[index] = (byte) ((0x44 ^ headerV5Codes[index]) + 157 ^ 0x8e);
        }
        headerV5 = new String(headerV5Bytes);

        // New files are always written with this header. That makes loadFromFile's last branch,
        // for a header that is neither V1, V2, V3 nor V4, the one that reads them back through
        // signPayload.
        currentHeader = headerV5;

        // Every storage file name starts with this prefix. getFileName, delete and
        // storageFileExists all depend on it, so changing it hides existing files.
        filePrefix = new String(new byte[] { 86, 68, 83, 95 });

        final byte[] keystoreProviderBytes = new byte[15];
        final int[] keystoreProviderCodes = { 227, 204, 198, 208, 205, 203, 198, 233, 199, 219, 241, 214, 205, 208, 199 };
        for (int index = 0; index < 15; index++) {
            keystoreProviderBytes[index] = (byte) ((keystoreProviderCodes[index] ^ 0xa2) - index + index);
        }
        keystoreProvider = new String(keystoreProviderBytes);

        final byte[] macAlgorithmBytes = new byte[10];
        final int[] macAlgorithmCodes = { 9, 205, 108, 204, 234, 169, 232, 39, 167, 231 };
        for (int index = 0; index < 10; index++) {
            final int code = macAlgorithmCodes[index];
            macAlgorithmBytes[index] = (byte) ((((code & 0xff) >> 5 | code << 3) & 0xff) - index);
        }
        macAlgorithm = new String(macAlgorithmBytes);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Class's constructor
    // ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * The constructor keeps the storage name, generates the in-memory master key, and imports the content of the
     * storage file to memory if it exists. Otherwise, empty maps are created.
     *
     * @param name
     *         The name of the storage file. Its length must be between 1 and 100.
     * @param password
     *         The password to use to decrypt every entry of the storage file.
     * @param iterationNumber
     *         The number of iterations to use to derive the password.
     * @param context
     *         The Android Context to use to access the file system.
     * @throws SecureStorageSDKException
     *         Can send a -4301 (the provided name is null), -4302 (the provided name is empty or longer than 100
     *         characters), -4303 (the provided name contains invalid characters), -4305 (the file could not be parsed
     *         correctly), -4306 (the Android Context is null) or -4307 (the iteration number is not positive).
     */
    public SecureStorageSDK(final String name, final String password, final int iterationNumber, final Context context)
            throws SecureStorageSDKException {
        try {
            // Checks run in this order, so a null context reports -4306 even when the name is also
            // invalid.
            checkContext(context);
            checkStorageName(name);
            checkPositive(iterationNumber);
            // First of all, let's store the current package name
            SecureStorageSDK.packageName = context.getPackageName();

            // Then let's save the storage name
            this.storageName = name;

            // Then let's make sure we get a master key
            this.masterKey = generateRandomBytes(32);

            // Then let's make sure we load our content to memory
            if (storageFileExists(name, context)) {
                // True only when the Keystore key was used and its KeyInfo could not be read. V1
                // and V2 files never use the Keystore, so they never trigger this rewrite. The
                // rewrite stores the file under the current header with a fresh Keystore key.
                if (loadFromFile(password, iterationNumber, name, context)) {
                    // The keystore key has to be rebuilt, so we delete the existing alias and write the file again
                    deleteKeystoreKey();
                    // write creates the key again only if isProtectedBySecureHardware reports
                    // hardware backing; otherwise the file is rewritten in software only.
                    write(password, iterationNumber, context);
                }
            } else {
                // Then we simply create memory maps if no import
                stringEntries = new HashMap<>();
                byteEntries = new HashMap<>();
            }

        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            // Rethrown unchanged so the specific code is not replaced by the generic -4300 below.
            throw ex;
        } catch (final Exception ex) {
            // Any other failure (Keystore, crypto or IO) surfaces as -4300 with the cause
            // attached.
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    public static void checkContext(final Context context) throws SecureStorageSDKException {
        if (context == null) {
            throw new SecureStorageSDKException(-4306);
        }
    }

    /**
     * This function is simply a wrapper around @UtilitiesSDK.generateRandomByteArray() to always handle exceptions the
     * same way.
     *
     * @param size
     *         The number of bytes to read randomly.
     * @return The generated array of random bytes.
     * @throws SecureStorageSDKException
     *         Can send -4300 if the operation failed.
     */
    public static byte[] generateRandomBytes(final int size) throws SecureStorageSDKException {
        // We generate random bytes
        final UtilitiesSDKCryptoResponse randomResponse = UtilitiesSDK.generateRandomByteArray(size);

        // throwForErrorCode always throws, so the return below runs only for return code 0.
        if (randomResponse.getReturnCode() != 0) { throwForErrorCode(randomResponse.getReturnCode()); }

        return randomResponse.getOutputData();
    }

    /**
     * This function checks if the provided name is not null and valid before anything, to avoid using unexpected
     * file/key
     *
     * @param name
     *         The name of the storage file. Its length must be between 1 and 100.
     * @throws SecureStorageSDKException
     *         It can be -4301 (the provided name is null), -4303 (the provided name contains invalid characters) or
     *         -4302 (the provided name is empty or longer than 100 characters).
     */
    public static void checkStorageName(final String name) throws SecureStorageSDKException {
        // Checks run in this order, so a name that is both too long and has invalid characters
        // reports -4303, not -4302.
        if (name == null) { throw new SecureStorageSDKException(-4301); }

        // To avoid the trouble with special characters, we first remove allowed special characters from the name
        final String cleanedName = name.replace('-', 'x').replace('_', 'x').replace('.', 'x');

        if (!UtilitiesSDK.isAlphanumeric(cleanedName)) { throw new SecureStorageSDKException(-4303); }

        if (name.length() == 0 || name.length() > 100) { throw new SecureStorageSDKException(-4302); }
    }

    /**
     * This function is used to delete a specific storage file.
     *
     * @param name
     *         The name of the storage file. Its length must be between 1 and 100.
     * @param context
     *         The Android Context to use to access the file system.
     * @throws SecureStorageSDKException
     *         Can send -4301 (the provided name is null), -4302 (the provided name is empty or longer than 100
     *         characters), -4303 (the provided name contains invalid characters), -4304 (the file name could not be
     *         found in all the files we have access to) or -4306 (the Android Context is null).
     */
    public static void delete(final String name, final Context context) throws SecureStorageSDKException {
        try {
            // First let's check everything manually to be able to return a specific error
            checkStorageName(name);
            checkContext(context);

            // Then lets make sure we have such a file
            boolean wasFound = false;
            // fileList lists the application's private files directory, which is where saveToFile
            // writes through openFileOutput.
            for (final String file : context.fileList()) {
                if (file.equals(getFileName(name))) {
                    wasFound = true;
                    break;
                }
            }

            // If it wasn't found and no exception was thrown, then we throw -4304
            if (!wasFound) { throw new SecureStorageSDKException(-4304); }

            // Then let's delete the file
            context.deleteFile(getFileName(name));
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Private helpers
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This function checks if the iteration number is valid. If it is not positive, it is invalid, and we inform the
     * SDK user about it.
     *
     * @param number
     *         The iteration number to validate.
     * @throws SecureStorageSDKException
     *         Can send an error -4307 (the iteration number is not positive) if it is invalid.
     */
    public static void checkPositive(final int number) throws SecureStorageSDKException {
        // Zero is rejected as well as negative values; the count goes straight to
        // UtilitiesSDK.deriveKey.
        if (number <= 0) { throw new SecureStorageSDKException(-4307); }
    }

    /**
     * This function simply validates a provided key. It can send errors if the key is null, empty, too long, or don't
     * contains alphanumeric characters only.
     *
     * @param key
     *         The key to validate.
     * @throws SecureStorageSDKException
     *         Can send an error -4308 (a null key was provided), -4309 (the key is too long or shorter than 1
     *         character), or -4310 (the key contains non-alphanumeric characters).
     */
    public static void checkKey(final String key) throws SecureStorageSDKException {
        // The order fixes which error wins: null gives -4308, then a length outside 1 to 100 gives
        // -4309, then characters give -4310. Keys are written unencoded into the file between
        // separators.
        if (key == null) { throw new SecureStorageSDKException(-4308); }

        if (key.length() > 100 || key.length() == 0) { throw new SecureStorageSDKException(-4309); }

        if (!UtilitiesSDK.isAlphanumeric(key)) { throw new SecureStorageSDKException(-4310); }
    }

    /**
     * This function validates a value, making sure it does not contain @entrySeparator or @fieldSeparator (for our
     * file).
     *
     * @param value
     *         The value to validate.
     * @throws SecureStorageSDKException
     *         Can send an error -4312 (a null value was provided), or an -4314 error (the value contains either the
     *         entry separator or the field separator.
     */
    public static void checkValue(final String value) throws SecureStorageSDKException {
        if (value == null) { throw new SecureStorageSDKException(-4312); }

        // String values are written unencoded by saveToFile, so a separator inside a value would
        // split the entry differently on reload. Byte values are hexa-coded and need no such
        // check.
        if (value.contains(entrySeparator) || value.contains(fieldSeparator)) { throw new SecureStorageSDKException(-4314); }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Utility functions
    // ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Creates a SecureStorage instance given a name, a password and an iteration number.
     * The instance is connected to an existing storage with the given name if it exists, otherwise a new storage is
     * created.
     *
     * @param storageName
     *         The name of the storage file. Its length must be between 1 and 100.
     * @param password
     *         The password to use to decrypt every entry of the storage file.
     * @param iterationNumber
     *         The number of iterations to use to derive the password.
     * @param applicationContext
     *         The Android Context to use to access the file system.
     * @return The SecureStorageSDK instance.
     * @throws SecureStorageSDKException
     */
    public static SecureStorageSDK init(
            final String storageName,
            final String password,
            final int iterationNumber,
            final Context applicationContext) throws SecureStorageSDKException {
        // Equivalent to calling the constructor directly.
        return new SecureStorageSDK(storageName, password, iterationNumber, applicationContext);
    }

    /**
     * This function generates a temporary key in the Android Keystore, checks if the key is hardware protected or
     * not, and deletes it.
     *
     * @return True if the key was generated successfully and is hardware-protected, and false in any other case (to
     * comply with Android guidelines, false will be returned if an error occurs).
     */
    @Deprecated
    @TargetApi(android.os.Build.VERSION_CODES.M)
    @SuppressLint("TrulyRandom")
    public static boolean isProtectedBySecureHardware() {
        // When the switch is off, returns false without touching the Keystore.
        if (hardwareKeystoreEnabled) {
            final String keyAlias;
            final KeyGenParameterSpec parameters;

            try {
                // We generate a pseudo-random name that will be used to generate the key
                keyAlias = UtilitiesSDK.bytesToHexa(generateRandomBytes(32));

                final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN);

                // Same size and purpose flags as createKeystoreKey.
                builder.setKeySize(512);
                builder.setUserAuthenticationRequired(false);

                // We generate the parameters from the builder
                parameters = builder.build();
            } catch (final Exception ex) { // NOSONAR
                // Returns false instead of throwing; write treats false as "no hardware key", not
                // as an error.
                return false;
            }

            final String keyAlgorithm = StringLookup.get(2823);

            try {
                // Then we generate the key from the parameters
                final KeyGenerator keyGenerator = KeyGenerator.getInstance(keyAlgorithm, keystoreProvider);
                keyGenerator.init(parameters);
                final SecretKey generatedKey = keyGenerator.generateKey();

                // Then we check if the created key is inside the Secure Hardware
                final SecretKeyFactory factory = SecretKeyFactory.getInstance(generatedKey.getAlgorithm(), keystoreProvider);
                // KeyInfo is only reachable through the provider's SecretKeyFactory. Any failure
                // here falls into the catch and yields false.
                final KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(generatedKey, KeyInfo.class);
                final boolean hardwareProtected = keyInfo.isInsideSecureHardware();

                // We clean up the created alias anyway
                final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
                // A KeyStore must be loaded before entries can be queried or deleted. null means
                // no input stream, which is how a provider-backed store is opened.
                keyStore.load(null);
                keyStore.deleteEntry(keyAlias);

                // The result is obtained
                return hardwareProtected;
            } catch (final Exception ex) { // NOSONAR
                // In case of an error when working with the Keystore, we simply cancel the operation and tell that the
                // key is not stored in the Hardware
                return false;
            }
        }
        return false;
    }

    /**
     * This function simply returns our filename.
     *
     * @param storageName
     * @return The storage file name.
     */
    public static String getFileName(final String storageName) {
        // Nothing is inserted between prefix and name. storageFileExists joins the files directory
        // path to this value.
        return filePrefix + storageName;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // API
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This action clears all the content of the maps, making this object's state the same as if there were no items.
     * If an exception happens, we simply throw an exception as the state of the map might not be clear anymore.
     *
     * @throws SecureStorageSDKException
     *         Since the function is extremely simple, we don't expect to throw a specialized exception. We simply
     *         throw -4300.
     */
    public void clear() throws SecureStorageSDKException {
        try {
            // Both maps are emptied together, since a key is kept in at most one of them.
            stringEntries.clear();
            byteEntries.clear();
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This function tells if this object contains the specified key.
     *
     * @param key
     *         The key we consider looking for in our storage.
     * @return true if this object contains the key, false otherwise.
     * @throws SecureStorageSDKException
     *         Can send -4308, -4309 or -4310 if the key is invalid, or -4300 on an unexpected error.
     */
    public boolean contains(final String key) throws SecureStorageSDKException {
        try {
            // We validate the key before anything
            checkKey(key);

            // If we get the key now, it exists, so we return true
            if (stringEntries.containsKey(key) || byteEntries.containsKey(key)) {
                return true;
            } else {
                return false;
            }
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This function derives the Key Alias used for this class by hashing the name of the storage with a fixed
     * suffix.
     *
     * @return An alias to be used to store hardware protected key.
     * @throws SecureStorageSDKException
     *         Can return the error -4300 from the underlining SDK.
     */
    public final String getKeyAlias() throws SecureStorageSDKException {
        // The alias depends only on storageName, so every instance opened on the same name uses
        // the same Keystore key. It is a hexa-coded digest, so its length does not depend on the
        // name's length.
        final UtilitiesSDKCryptoResponse response = UtilitiesSDK.hash((byte) 3, (storageName + StringLookup.get(2828)).getBytes());

        if (response.getReturnCode() != 0) { throwForErrorCode(response.getReturnCode()); }

        return UtilitiesSDK.bytesToHexa(response.getOutputData());
    }

    /** Builds the primary split key used as seed for the key derivation */
    public final byte[] buildPrimaryKey() {
        // Four 16-byte parts at offsets 0, 16, 32 and 48; for example primaryKeyPart3 fills bytes
        // 32 to 47. The caller owns the returned array and must reset it.
        final byte[] key = new byte[64];
        System.arraycopy(primaryKeyPart1, 0, key, 0, primaryKeyPart1.length);
        System.arraycopy(primaryKeyPart2, 0, key, 16, primaryKeyPart2.length);
        System.arraycopy(primaryKeyPart3, 0, key, 32, primaryKeyPart3.length);
        System.arraycopy(primaryKeyPart4, 0, key, 48, primaryKeyPart4.length);
        return key;
    }

    /** Builds the secondary split key used for the file authentication */
    public final byte[] buildSecondaryKey() {
        // Same layout as buildPrimaryKey. signPayload and loadFromFile reset the result after use.
        final byte[] key = new byte[64];
        System.arraycopy(secondaryKeyPart1, 0, key, 0, secondaryKeyPart1.length);
        System.arraycopy(secondaryKeyPart2, 0, key, 16, secondaryKeyPart2.length);
        System.arraycopy(secondaryKeyPart3, 0, key, 32, secondaryKeyPart3.length);
        System.arraycopy(secondaryKeyPart4, 0, key, 48, secondaryKeyPart4.length);
        return key;
    }

    /**
     * This function tells if the Keystore key of this storage exists and the hardware Keystore is enabled.
     *
     * @return if it has a key.
     * @throws SecureStorageSDKException
     */
    public final boolean hasHardwareKey() throws SecureStorageSDKException {
        if (hardwareKeystoreEnabled) {
            // First we try to get the alias
            if (hasKeystoreKey(false)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * This action returns the byte array value stored for the given key.
     *
     * @param key
     *         The key we are interested in, which is the 'name' of the data we load.
     * @return The loaded entry value.
     * @throws SecureStorageSDKException
     *         If the function fails it can return the underlining SDK error or -4300, or
     *         an error if the key is invalid (-4308 -4309 or -4310) if the storage does not contain such key (-4311).
     *         If the value for the key is a String, an -4315 error is sent.
     */
    public byte[] getBytes(final String key) throws SecureStorageSDKException {
        try {
            // We validate our input before doing anything with it
            checkKey(key);

            // If the map contains such a key for a string value, we throw a specific error
            if (stringEntries.containsKey(key)) { throw new SecureStorageSDKException(-4315); }

            // If we can't find this entry in the Maps, we throw -4311
            if (!byteEntries.containsKey(key)) { throw new SecureStorageSDKException(-4311); }

            final EncryptedValue encryptedValue = byteEntries.get(key);

            // We've managed every possible exception case, let's decrypt the entry and leave
            return decryptValue(encryptedValue);
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This action is simple, it loads a value String from the Map.
     *
     * @param key
     *         The identifier for the value we want to load from the storage (i.e. the 'name' of the data to load).
     * @return The loaded entry value.
     * @throws SecureStorageSDKException
     *         If the function fails it can return the underlining SDK error or -4300, or
     *         an error if the key is invalid (-4308 -4309 or -4310) if the storage does not contain such key (-4311).
     *         If the value for the key is a byte array, an -4315 error is sent.
     */
    public String getString(final String key) throws SecureStorageSDKException {
        try {
            // We validate our input before doing anything with it
            checkKey(key);

            // If the map contains such a key for a byte value, we throw a specific error
            if (byteEntries.containsKey(key)) { throw new SecureStorageSDKException(-4315); }

            if (!stringEntries.containsKey(key)) { throw new SecureStorageSDKException(-4311); }

            final EncryptedValue encryptedValue = stringEntries.get(key);

            // We can safely create the String result by decrypting the encrypted entry
            final String result = new String(decryptValue(encryptedValue));

            // We've managed every possible exception case, let's leave
            return result;
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This function tells if the Keystore key of this storage is inside the Secure Hardware.
     *
     * @return True if the key is hardware-protected, false otherwise or if an error occurs.
     */
    @TargetApi(23)
    public boolean isSecureHardwareProtected() {
        if (hardwareKeystoreEnabled) {
            try {
                // We load the Keystore first
                final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
                keyStore.load(null);

                // Then we extract the key for our storage
                Key unknownKey = null;
                // getKey returns null for a missing alias, which fails the instanceof test below
                // and gives false.
                unknownKey = keyStore.getKey(getKeyAlias(), null);

                // We cast it safely
                if (!(unknownKey instanceof SecretKey)) {
                    // If it fails, we return false as we don't know if it's protected
                    return false;
                }
                final SecretKey knownKey = (SecretKey) unknownKey;

                // Then we precisely check if the key is inside the Secure Hardware
                final SecretKeyFactory factory = SecretKeyFactory.getInstance(knownKey.getAlgorithm(), keystoreProvider);
                final KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(knownKey, KeyInfo.class);

                // And we return the result
                return keyInfo.isInsideSecureHardware();
            } catch (final Exception ex) { // NOSONAR
                // In case of an error when working with the Keystore, we simply cancel the operation and tell that the
                // key is not stored in the Hardware
                return false;
            }
        }
        return false;
    }

    /**
     * This function adds a new key/value entry to the bytes entries. If a String entry with that key exists, it is
     * simply removed to keep only the new entry added.
     *
     * @param key
     *         The key of the entry to add in the util class.
     * @param value
     *         The new value to put in the map for the provided key.
     * @throws SecureStorageSDKException
     *         If the function fails it should send -4300, unless the key or value are invalid. In that case, an error
     *         (-4308, -4309, -4310 or -4312) can be sent.
     */
    public void putBytes(final String key, final byte[] value) throws SecureStorageSDKException {
        try {
            // We validate our input before putting it
            checkKey(key);

            // Empty arrays are accepted; only null is rejected.
            if (value == null) { throw new SecureStorageSDKException(-4312); }

            // A key can not be used for both putString and putBytes so if there is a String entry with such key, we
            // simply delete the entry
            if (stringEntries.containsKey(key)) { stringEntries.remove(key); }

            // We insert the entry in cipherText form (a new IV is generated for each value)
            final EncryptedValue encryptedValue = encryptValue(value);
            byteEntries.put(key, encryptedValue);
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This function adds a new key/value entry to the Strings. If some Bytes entry using that key exist, we simply
     * remove them.
     *
     * @param key
     *         The key to add in the Strings Map.
     * @param value
     *         The value to put along with the key.
     * @throws SecureStorageSDKException
     *         If the function fails it should send -4300, unless the key or value are invalid. In that case, an error
     *         (-4308, -4309, -4310, -4312 or -4314) can be sent.
     */
    public void putString(final String key, final String value) throws SecureStorageSDKException {
        try {
            // We validate our input before putting it
            checkKey(key);
            // Unlike putBytes, string values are also checked for separators, because saveToFile
            // writes them unencoded.
            checkValue(value);

            // If there are byte entries using that key, we simply remove them
            if (byteEntries.containsKey(key)) { byteEntries.remove(key); }

            // We insert the entry in cipherText form (a new IV is generated for each value)
            final EncryptedValue encryptedValue = encryptValue(value.getBytes());
            stringEntries.put(key, encryptedValue);
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This function removes the specified entry from the Map (whether it is a String entry or byte entry).
     *
     * @param key
     *         The key to remove from the Map.
     * @throws SecureStorageSDKException
     *         If the function fails it should send -4300, unless the key is invalid of if there is no entry for such
     *         a key. In that case, an error (-4308, -4309, -4310 or -4311) can be sent.
     */
    public void remove(final String key) throws SecureStorageSDKException {
        try {
            // We validate our input before removing it
            checkKey(key);

            // keyExists refers to the String map. It is tested first, and the one-map rule means
            // at most one branch can match.
            final boolean keyExists = stringEntries.containsKey(key);
            final boolean bytesExist = byteEntries.containsKey(key);
            if (keyExists) {
                stringEntries.remove(key);
            } else if (bytesExist) {
                byteEntries.remove(key);
            } else {
                throw new SecureStorageSDKException(-4311);
            }
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This functions returns the number of data present in the object storage.
     *
     * @return The int number of elements in this storage file.
     * @throws SecureStorageSDKException
     *         Can only throws -4300.
     */
    public int size() throws SecureStorageSDKException {
        try {
            int resultSize = 0;
            // A plain sum is correct only because no key sits in both maps.
            resultSize += stringEntries.size();
            resultSize += byteEntries.size();

            return resultSize;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * This function returns a Map containing all the storage content (as a String for the String values or as a
     * byte[] for the values saved as byte arrays).
     *
     * @return A map containing all the loaded entries and their values.
     * @throws SecureStorageSDKException
     *         If the function fails it should send -4300.
     */
    public Map<String, Object> getAll() throws SecureStorageSDKException {
        try {
            final Map<String, Object> ret = new HashMap<>();
            // Keys are unique across the two maps, so the byte loop can't overwrite a String entry
            // in ret. The returned map holds decrypted values.
            for (final Map.Entry<String, EncryptedValue> entry : stringEntries.entrySet()) {
                // We decrypt the entry
                final String key = entry.getKey();
                final byte[] value = decryptValue(entry.getValue());

                // We put the entry in the result Map
                ret.put(key, new String(value));
            }
            for (final Map.Entry<String, EncryptedValue> entry : byteEntries.entrySet()) {
                // We decrypt the entry
                final String key = entry.getKey();
                final byte[] value = decryptValue(entry.getValue());

                // We put the entry in the result Map
                ret.put(key, value);
            }

            return ret;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Internal logic
    // ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * This function is the one that is used to write the current instance of Secure Storage. It uses the method we've
     * created and simply use proper error catching mechanisms to manage the possibly thrown exceptions.
     *
     * @param password
     *         The password to use to decrypt every entry of the storage file.
     * @param iterationNumber
     *         The number of iterations to use to derive the password.
     * @param context
     *         The Android Context to use to access the file system.
     * @throws SecureStorageSDKException
     *         Can happen if the context is null, the iteration number is not positive or if the storage could not be
     *         written. In that case it can send -4306, -4307 or -4300.
     */
    public void write(final String password, final int iterationNumber, final Context context) throws SecureStorageSDKException {
        byte[] primaryKey = null;
        byte[] encryptionKey = null;

        try {
            // First, we check if the context is null, as it would make everything impossible
            checkContext(context);
            checkPositive(iterationNumber);

            // Let's make sure the HW keystore is OK (this will return false if the key is in software only)
            if (isProtectedBySecureHardware() && !hasKeystoreKey(false)) { createKeystoreKey(); }

            primaryKey = buildPrimaryKey();
            encryptionKey = new byte[32];

            // We derive the key using our keys, mixed with the Keystore key if there is one
            try {
                // hasHardwareKey decides whether the Keystore key is mixed in. loadFromFile makes
                // the same decision through hasKeystoreKey(false), so both sides derive the same
                // key. A true result means KeyInfo could not be read and the key must be replaced.
                final boolean upgrade = deriveKeyWithKeystore(password, iterationNumber, primaryKey, hasHardwareKey(), false, encryptionKey);

                // We check if the key is supposed to be upgraded
                if (upgrade) {
                    // We drop the previous key and rebuild it
                    deleteKeystoreKey();
                    // The derivation must run again after the new key exists, because the first
                    // result was mixed with the key just deleted.
                    createKeystoreKey();

                    // We regenerate the key now that there's a new keystore key
                    deriveKeyWithKeystore(password, iterationNumber, primaryKey, hasHardwareKey(), false, encryptionKey);
                }
            } catch (final Exception ex) {
                // If the Keystore can't be used, we drop its key and derive the key in software only
                deleteKeystoreKey();
                // With the key deleted, loadFromFile finds no alias and also derives without the
                // Keystore, so the file written here stays readable.
                deriveKeyWithKeystore(password, iterationNumber, primaryKey, false, false, encryptionKey);
            }

            // Then we save to the storage file, including an authentication code in there
            saveToFile(encryptionKey, context);
        } catch (final SecureStorageSDKException ex) { // NOSONAR Should really be the case
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        } finally {
            // We make sure to clear the derived encryption key from memory to keep it as safe as possible
            UtilitiesSDK.resetBytesArray(encryptionKey);
            UtilitiesSDK.resetBytesArray(primaryKey);
        }
    }

    // Method used to sign data with a given key using : HMAC(signingKey, Hash(secondaryKey || data))
    public final String signPayload(final byte[] signingKey, final byte[] content) throws Exception {
        // Computes HMAC(signingKey, Hash(secondaryKey || content)). saveToFile passes the
        // hexa-decoded file payload as signingKey and the encryption key as content. loadFromFile
        // must keep the same argument order, or the comparison fails.
        final byte[] secondaryKey = buildSecondaryKey();
        byte[] dataToSign = null;
        byte[] dataToHmac = null;
        try {
            // Concatenate key and payload
            final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // secondaryKey goes first and content second; swapping them changes the hash.
            byteStream.write(secondaryKey);
            byteStream.write(content);
            dataToSign = byteStream.toByteArray();

            // Hash the data to sign
            final UtilitiesSDKCryptoResponse hashResponse = UtilitiesSDK.hash((byte) 3, dataToSign);
            if (hashResponse.getReturnCode() != 0) { throwForErrorCode(hashResponse.getReturnCode()); }
            dataToHmac = hashResponse.getOutputData();

            // HMAC the hash with the signing key
            return computeHmacHex(signingKey, dataToHmac);
        } finally {
            // All three intermediate arrays are wiped even when hashing or the HMAC fails.
            UtilitiesSDK.resetBytesArray(secondaryKey);
            UtilitiesSDK.resetBytesArray(dataToSign);
            UtilitiesSDK.resetBytesArray(dataToHmac);
        }
    }

    public final String computeHmacHex(final byte[] signingKey, final byte[] dataToHmac) throws SecureStorageSDKException {
        // The output is hexa-coded and compared with the last 64 characters of the file, so the
        // HMAC must be 32 bytes.
        final UtilitiesSDKCryptoResponse hmacResponse = UtilitiesSDK.hmac((byte) 3, signingKey, dataToHmac);
        if (hmacResponse.getReturnCode() != 0) { throwForErrorCode(hmacResponse.getReturnCode()); }
        return UtilitiesSDK.bytesToHexa(hmacResponse.getOutputData());
    }

    /**
     * This function saves the content of the storage to the file. Each entry is written as
     * key || fieldSeparator || value || fieldSeparator || type marker, the entries being separated by entrySeparator.
     * String values are written as is, byte array values hexa-coded.
     * <br>
     * The content is encrypted and saved, hexa-coded, using the following structure : <br>
     * <br>
     * Header || iv || encryptedPayload || HMAC
     *
     * @param encryptionKey
     * @param context
     * @throws SecureStorageSDKException
     *         Can send -4300 in case of problem.
     */
    public final void saveToFile(final byte[] encryptionKey, final Context context) throws Exception {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final byte[] clearData;
        try {
            boolean firstEntry = true;
            // String entries are written before byte entries. firstEntry is shared by both loops,
            // so entrySeparator appears only between entries, never before the first one.
            for (final Map.Entry<String, EncryptedValue> entry : stringEntries.entrySet()) {
                final String key = entry.getKey();
                final byte[] decryptedData = decryptValue(entry.getValue());

                // if it is the first entry, we wouldn't want to add the separator before it, so we simply update the
                // variable
                if (!firstEntry) {
                    stream.write(entrySeparator.getBytes());
                } else {
                    firstEntry = false;
                }

                stream.write(key.getBytes());
                stream.write(fieldSeparator.getBytes());
                // String values go out unencoded; checkValue kept separators out of them.
                stream.write(decryptedData);
                stream.write(fieldSeparator.getBytes());
                stream.write(StringLookup.get(2826).getBytes());
            }
            for (final Map.Entry<String, EncryptedValue> entry : byteEntries.entrySet()) {
                final String key = entry.getKey();
                final byte[] decryptedData = decryptValue(entry.getValue());

                if (!firstEntry) {
                    stream.write(entrySeparator.getBytes());
                } else {
                    firstEntry = false;
                }

                stream.write(key.getBytes());
                stream.write(fieldSeparator.getBytes());
                // Byte values are hexa-coded so that arbitrary bytes cannot break the entry
                // layout.
                stream.write(UtilitiesSDK.bytesToHexa(decryptedData).getBytes());
                stream.write(fieldSeparator.getBytes());
                stream.write(StringLookup.get(2827).getBytes());
            }

            clearData = stream.toByteArray();
            stream.flush();
        } catch (final IOException ex) {
            throw new SecureStorageSDKException(-4300);
        }

        final byte[] iv = generateRandomBytes(16);
        final UtilitiesSDKCryptoResponse encryptionResponse = UtilitiesSDK.encrypt(
                (byte) 3,
                (byte) 3,
                encryptionKey,
                iv,
                clearData);

        // Wiped before the return code is checked, so the plain content is erased on failure too.
        UtilitiesSDK.resetBytesArray(clearData); // Erase the byteArray containing the clear data

        if (encryptionResponse.getReturnCode() != 0) { throwForErrorCode(encryptionResponse.getReturnCode()); }

        // We also generate an HMAC to authenticate the data we saved
        final String hexaIV = UtilitiesSDK.bytesToHexa(iv);
        final String hexaEncryptedData = UtilitiesSDK.bytesToHexa(encryptionResponse.getOutputData());
        // Layout: 4-character header, 32 hexa characters of IV (16 bytes), hexa cipherText, then
        // 64 hexa characters of HMAC. For example, 48 bytes of cipherText give 4 + 32 + 96 + 64 =
        // 196 characters. decryptPayload depends on these fixed offsets.
        final String payload = currentHeader + hexaIV + hexaEncryptedData;
        // The HMAC covers header, IV and cipherText. loadFromFile recomputes it over everything
        // but the last 64 characters.
        final String fullPayload = payload + signPayload(UtilitiesSDK.hexaToBytes(payload), encryptionKey);

        FileOutputStream fileOutputStream = null;
        try {
            // We overwrite the file with our content
            fileOutputStream = context.openFileOutput(getFileName(storageName), Context.MODE_PRIVATE);
            fileOutputStream.write(fullPayload.getBytes());
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                // sync forces the written bytes to the device before close, so a completed write
                // survives a crash.
                fileOutputStream.getFD().sync();
                fileOutputStream.close();
            }
        }
    }

    /**
     * This function parses the decrypted file content and fills the memory maps with the entries, each one being
     * encrypted again with the master key. NOTE : If the file could not be imported properly, we return with an
     * error. It is the responsibility of the caller to take correct actions in that case.
     *
     * @param payload
     *         The decrypted bytes loaded from the file.
     * @throws SecureStorageSDKException
     *         Sends -4305 if the content could not be parsed correctly.
     */
    public final void loadEntries(final byte[] payload) throws SecureStorageSDKException {
        // We start preparing our memory to load the entries
        try {
            // We start by creating our buffer Maps
            stringEntries = new HashMap<>();
            // The maps are replaced before parsing starts. If parsing fails, they hold only the
            // entries read so far.
            byteEntries = new HashMap<>();

            // Then we split each entry
            final byte[] entrySeparatorBytes = entrySeparator.getBytes();
            final byte[] fieldSeparatorBytes = fieldSeparator.getBytes();
            final String entries = UtilitiesSDK.bytesToHexa(payload);
            final String formattedEntrySeparator = UtilitiesSDK.bytesToHexa(entrySeparatorBytes);
            final String formattedFieldSeparator = UtilitiesSDK.bytesToHexa(fieldSeparatorBytes);
            // Payload and separators are compared as hexa text. The separators can go straight
            // into split because hexa digits contain no regex metacharacters.
            final String[] entriesArray = entries.split(formattedEntrySeparator);

            // If we have one entry and its length is zero, then we can just leave
            if (entriesArray.length == 1 && entriesArray[0].length() == 0) { return; }

            // We read each string entry
            for (final String entryString : entriesArray) {
                // We create an array with each entry part (field) in each cell
                final String[] entryArray = entryString.split(formattedFieldSeparator);

                // If we don't have only 3 fields, we throw -4305
                if (entryArray.length != 3) { throw new SecureStorageSDKException(-4305); }

                // We can read the values, they are all stored hexa-coded with a Data type in the last one
                final byte[] keyBytes = UtilitiesSDK.hexaToBytes(entryArray[0]);
                final byte[] dataBytes = UtilitiesSDK.hexaToBytes(entryArray[1]);
                // Any type other than the string marker below is treated as hexa-coded bytes.
                final String dataType = new String(UtilitiesSDK.hexaToBytes(entryArray[2]));

                // Let's store the entry in the map corresponding to its type
                if (StringLookup.get(2825).equals(dataType)) {
                    // If it is a String, as we already have the bytes representing it, we can encrypt them directly
                    final EncryptedValue encryptedValue = encryptValue(dataBytes);
                    stringEntries.put(new String(keyBytes), encryptedValue);
                } else {
                    // If it is some byte data, it is stored hexa-coded
                    final EncryptedValue encryptedValue = encryptValue(UtilitiesSDK.hexaToBytes(new String(dataBytes)));
                    byteEntries.put(new String(keyBytes), encryptedValue);
                }

                // Erase the byteArray containing the data
                UtilitiesSDK.resetBytesArray(keyBytes);
                UtilitiesSDK.resetBytesArray(dataBytes);
            }
        } catch (final Exception ex) {
            // In any case of a problem inside the loading file, we simply throw without discrimination
            throw new SecureStorageSDKException(-4305);
        } finally {
            // The caller's payload array is wiped whether parsing succeeds or not; callers must
            // not reuse it.
            UtilitiesSDK.resetBytesArray(payload); // Erase the byteArray containing all raw data
        }
    }

    /**
     * This function tells if there's a file named for a given storage name.
     *
     * @param name
     *         The name of the storage file.
     * @param context
     *         The Android Context to use to access the file system.
     * @return True if the file exists and is at least as long as a header, false otherwise.
     */
    public static boolean storageFileExists(final String name, final Context context) throws Exception {
        // We perform a simple check through the existing filenames
        for (final String file : context.fileList()) {
            final String fileName = getFileName(name);
            if (file.equals(fileName)) {
                // We check the path of the file
                final String path = context.getFilesDir().getAbsolutePath() + StringLookup.get(2822) + fileName;
                final File possibleFile = new File(path);

                // We check if it exists and also check its minimal length
                if (possibleFile.exists() && possibleFile.length() >= headerV1.length()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Derives an encryption and/or auth key using the given seed and password.
     *
     * @param password
     *         The password to use to decrypt every entry of the storage file.
     * @param iterationNumber
     *         The number of iterations to use to derive the password.
     * @param seedPart1
     *         The first part of the seed used for deriving.
     * @param seedPart2
     *         The second part of the seed used for deriving.
     * @param seedPart3
     *         The third part of the seed used for deriving.
     * @param seedPart4
     *         The fourth part of the seed used for deriving.
     * @param encryptionKey
     *         To avoid memory leak on exiting the function, we decided to let the caller handle the possibly generated
     *         encryption key in memory (we don't want to use too much memory, nor to not allocate any).
     * @throws Exception
     *         Any kind of exception can occur, as it is possible to have some crypto exceptions or to build Java
     *         objects that are too big. We catch every kind of exceptions and simply throw it again to be managed by
     *         the upper function layer.
     */
    public final boolean deriveKeyFromParts(
            final String password,
            final int iterationNumber,
            final byte[] seedPart1,
            final byte[] seedPart2,
            final byte[] seedPart3,
            final byte[] seedPart4,
            final byte[] encryptionKey) throws Exception {
        // First, let's regenerate our seed
        final byte[] temporarySeed = new byte[64];

        // Then we copy each part to the section reserved for it
        System.arraycopy(seedPart1, 0, temporarySeed, 0, seedPart1.length);
        System.arraycopy(seedPart2, 0, temporarySeed, 16, seedPart2.length);
        System.arraycopy(seedPart3, 0, temporarySeed, 32, seedPart3.length);
        System.arraycopy(seedPart4, 0, temporarySeed, 48, seedPart4.length);

        return deriveKeyWithKeystore(password, iterationNumber, temporarySeed, false, false, encryptionKey);
    }

    /**
     * Derives an encryption and/or auth key using the given seed and password, and mixes it with a Keystore key if
     * requested.
     *
     * @param password
     *         The password to use to decrypt every entry of the storage file.
     * @param iterationNumber
     *         The number of iterations to use to derive the password.
     * @param seed
     *         The seed used for deriving.
     * @param buildKeystore
     *         If the derived key should be mixed with the Keystore key.
     * @param useOldAlias
     *         If the code should use the package name as alias for the keystore.
     * @param encryptionKey
     *         To avoid memory leak on exiting the function, we decided to let the caller handle the possibly generated
     *         encryption key in memory (we don't want to use too much memory, nor to not allocate any).
     * @return True if the Keystore key was used but its information could not be read, meaning the key should be
     * rebuilt.
     * @throws Exception
     *         Any kind of exception can occur, as it is possible to have some crypto exceptions or to build Java
     *         objects that are too big. We catch every kind of exceptions and simply throw it again to be managed by
     *         the upper function layer.
     */
    public final boolean deriveKeyWithKeystore(
            final String password,
            final int iterationNumber,
            final byte[] seed,
            final boolean buildKeystore,
            final boolean useOldAlias,
            final byte[] encryptionKey) throws Exception {
        boolean upgradeRequired = false;

        // Set up the key for import
        final byte[] certificatePasswordBytes = password == null ? new byte[0] : password.getBytes();

        // First, we derive the seeds using our internal SDK mechanism
        final UtilitiesSDKCryptoResponse keyDerivingResponse = UtilitiesSDK.deriveKey(
                (byte) 3,
                certificatePasswordBytes,
                seed,
                iterationNumber,
                32);

        // Erase the byteArray containing the raw key
        UtilitiesSDK.resetBytesArray(certificatePasswordBytes);

        if (keyDerivingResponse.getReturnCode() != 0) { throwForErrorCode(keyDerivingResponse.getReturnCode()); }

        // Then we put the result in the encryption/auth key variable
        System.arraycopy(keyDerivingResponse.getOutputData(), 0, encryptionKey, 0, 32);

        // Then we call our Keystore to mix the key with the Keystore key
        if (buildKeystore) {
            // We create an array to hold the contents of our HMAC with the keystore's key
            final byte[] hmacOutputBytes = new byte[32];
            boolean keyFound = false;
            SecretKey hardwareBoundKey = null;

            try {
                // We load our Keystore so that we have a handle on it
                final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
                keyStore.load(null);

                // Then we find the key inside the keystore using the alias
                final String currentAlias = useOldAlias ? packageName : getKeyAlias();
                if (keyStore.containsAlias(currentAlias)) {
                    // The Keystore HMAC replaces the password-derived key, so the file key depends
                    // on both. A file written this way can only be read while that alias exists.
                    hardwareBoundKey = (SecretKey) keyStore.getKey(currentAlias, null);

                    // Then we use it to generate a keystore HMAC of the derived key
                    final Mac mac = Mac.getInstance(macAlgorithm);
                    mac.init(hardwareBoundKey);

                    final byte[] macedData = mac.doFinal(encryptionKey);

                    // Then copy it into our key
                    System.arraycopy(macedData, 0, hmacOutputBytes, 0, 32);
                    keyFound = true;
                }
            } catch (final UnrecoverableKeyException ex) {
                // In case we got a key clearance error, we send a very specific exception
                throw new SecureStorageSDKException(-4317);
            } catch (final Exception ex) { // NOSONAR
                // In any case of error, we simply throw it to the outside world after catching it once
                throw new SecureStorageSDKException(-4300, ex);
            }

            // If the information of the key can't be read, the caller is told to rebuild the key
            if (keyFound) {
                try {
                    final SecretKeyFactory factory = SecretKeyFactory.getInstance(hardwareBoundKey.getAlgorithm(), keystoreProvider);
                    ((KeyInfo) factory.getKeySpec(hardwareBoundKey, KeyInfo.class)).isInsideSecureHardware();
                } catch (final Exception ex) {
                    // The derived key is still valid for the current Keystore key; the flag only
                    // asks the caller to rebuild the key.
                    upgradeRequired = true;
                }
            }

            // Then we use that HMAC as the key for the normal file workflow (when no Keystore key was found, the
            // array only contains zeros)
            System.arraycopy(hmacOutputBytes, 0, encryptionKey, 0, 32);
        }

        // True only when buildKeystore was true and the key was found; software-only derivations
        // always return false.
        return upgradeRequired;
    }

    /**
     * This function reads the storage file, checks its authentication code depending on its header, decrypts it and
     * loads its entries to memory.
     *
     * @param password
     *         The password to use to decrypt every entry of the storage file.
     * @param iterationNumber
     *         The number of iterations to use to derive the password.
     * @param name
     *         The name of the storage file.
     * @param context
     *         The Android Context to use to access the file system.
     * @return True if the Keystore key should be rebuilt and the file written again.
     * @throws Exception
     *         Can send -4305 (the file could not be read or parsed), -4316 (the authentication code does not match)
     *         or any error of the key derivation.
     */
    public final boolean loadFromFile(final String password, final int iterationNumber, final String name, final Context context)
            throws Exception {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks until end of stream, keeping the whole file in memory.
        final byte[] readBuffer = new byte[1024];
        FileInputStream inputStream = null;
        String fileContent;

        try {
            try {
                inputStream = context.openFileInput(getFileName(name));
                int read;
                while ((read = inputStream.read(readBuffer)) != -1) {
                    buffer.write(readBuffer, 0, read);
                }
                fileContent = new String(buffer.toByteArray());
            } catch (final Exception ex) {
                // Any open or read failure becomes -4305.
                throw new SecureStorageSDKException(-4305, ex);
            }
        } catch (final Throwable ex) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw ex;
        }
        inputStream.close();

        // Every format starts with a 4-character header; storageFileExists checked that the file
        // is at least that long.
        final String header = fileContent.substring(0, 4);
        boolean upgradeRequired;
        UtilitiesSDKCryptoResponse decryptionResponse;

        // V1 files have no IV and no HMAC; the whole rest of the file is cipherText.
        if (header.equals(headerV1)) {
            // No IV and no authentication code in this format
            final byte[] key = new byte[32];
            upgradeRequired = deriveKeyFromParts(password, iterationNumber, seedPart1, seedPart2, seedPart3, seedPart4, key);
            decryptionResponse = UtilitiesSDK.decrypt((byte) 3, (byte) 3, key, null, UtilitiesSDK.hexaToBytes(fileContent.substring(4)));
            UtilitiesSDK.resetBytesArray(key);
        } else {
            // Everything but the last 64 characters (header, IV, cipherText) is hexa-decoded as
            // the data covered by the HMAC.
            final byte[] signedContent = UtilitiesSDK.hexaToBytes(fileContent.substring(0, fileContent.length() - 64));
            final String computedHmac;
            final byte[] key;

            // V2: the key comes from the seed parts, and the HMAC is keyed with the signed content
            // over the 64-byte alternative seed.
            if (header.equals(headerV2)) {
                key = new byte[32];
                upgradeRequired = deriveKeyFromParts(password, iterationNumber, seedPart1, seedPart2, seedPart3, seedPart4, key);

                final byte[] altSeed = new byte[64];
                System.arraycopy(altSeedPart1, 0, altSeed, 0, altSeedPart1.length);
                System.arraycopy(altSeedPart2, 0, altSeed, 16, altSeedPart2.length);
                System.arraycopy(altSeedPart3, 0, altSeed, 32, altSeedPart3.length);
                System.arraycopy(altSeedPart4, 0, altSeed, 48, altSeedPart4.length);
                computedHmac = computeHmacHex(signedContent, altSeed);
                UtilitiesSDK.resetBytesArray(altSeed);
            } else {
                // V3 used the package-name alias; V4 and later use getKeyAlias.
                final boolean useOldAlias = header.equals(headerV3);
                final byte[] primaryKey = buildPrimaryKey();
                key = new byte[32];
                // The Keystore key is mixed in only when its alias exists, matching the
                // hasHardwareKey test in write.
                final boolean useKeystore = hardwareKeystoreEnabled && hasKeystoreKey(useOldAlias);
                upgradeRequired = deriveKeyWithKeystore(password, iterationNumber, primaryKey, useKeystore, useOldAlias, key);

                // The current format authenticates with signPayload and the derived key; V3 and V4
                // use a plain HMAC over the secondary key.
                if (!header.equals(headerV3) && !header.equals(headerV4)) {
                    // Argument order matches saveToFile: file data as signing key, derived key as
                    // content.
                    computedHmac = signPayload(signedContent, key);
                } else {
                    final byte[] secondaryKey = buildSecondaryKey();
                    try {
                        computedHmac = computeHmacHex(signedContent, secondaryKey);
                    } finally {
                        UtilitiesSDK.resetBytesArray(secondaryKey);
                    }
                }
                UtilitiesSDK.resetBytesArray(primaryKey);
            }

            // Plain string comparison, so the hexa case produced by bytesToHexa must match what
            // was written.
            if (!computedHmac.equals(fileContent.substring(fileContent.length() - 64, fileContent.length()))) {
                throw new SecureStorageSDKException(-4316);
            }

            // decryptPayload wipes key, so it must not be used after this call.
            decryptionResponse = decryptPayload(fileContent, key);
        }

        if (decryptionResponse.getReturnCode() != 0) { throwForErrorCode(decryptionResponse.getReturnCode()); }

        try {
            loadEntries(decryptionResponse.getOutputData());
        } catch (final SecureStorageSDKException ex) {
            // Only a V3 parse failure is retried; every other error is rethrown.
            if (ex.getErrorCode() != -4305 || !header.equals(headerV3)) {
                throw ex;
            }

            // The content may have been encrypted without the Keystore key, so we retry in software only
            final byte[] primaryKey = buildPrimaryKey();
            final byte[] key = new byte[32];
            // The recomputed flag is always false here because the Keystore is not used.
            upgradeRequired = deriveKeyWithKeystore(password, iterationNumber, primaryKey, false, false, key);
            UtilitiesSDK.resetBytesArray(primaryKey);

            final UtilitiesSDKCryptoResponse retryResponse = decryptPayload(fileContent, key);
            if (retryResponse.getReturnCode() != 0) { throwForErrorCode(retryResponse.getReturnCode()); }

            loadEntries(retryResponse.getOutputData());
        }

        return upgradeRequired;
    }

    /**
     * This function creates a new key in android keystore and if it fails it throws an exception
     *
     * @throws SecureStorageSDKException
     *         Throws -4300 if the key could not be generated.
     */
    @SuppressLint("TrulyRandom")
    @TargetApi(Build.VERSION_CODES.M)
    public final void createKeystoreKey() throws SecureStorageSDKException {
        final KeyGenParameterSpec parameters;
        try {
            // The alias comes from getKeyAlias, so the key belongs to this storage name.
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(getKeyAlias(), KeyProperties.PURPOSE_SIGN);

            builder.setKeySize(512);
            builder.setUserAuthenticationRequired(false);

            // We generate the parameters from the builder
            parameters = builder.build();
        } catch (final Exception ex) {
            // The cause is dropped; callers only see -4300.
            throw new SecureStorageSDKException(-4300);
        }

        final String keyAlgorithm = StringLookup.get(2824);

        try {
            // Then we generate the key from the parameters
            final KeyGenerator keyGenerator = KeyGenerator.getInstance(keyAlgorithm, keystoreProvider);
            keyGenerator.init(parameters);
            keyGenerator.generateKey();
        } catch (final Exception ex) {
            // In any case of error, we simply throw it to the outside world
            throw new SecureStorageSDKException(-4300);
        }
    }

    /**
     * This function tells if the Keystore contains the key for the given alias scheme.
     *
     * @param useOldAlias
     *         If the package name should be used as alias rather than the storage key alias
     * @return if it has a key.
     * @throws SecureStorageSDKException
     */
    public final boolean hasKeystoreKey(final boolean useOldAlias) throws SecureStorageSDKException {
        // Computed outside the try, so a hashing failure in getKeyAlias throws instead of
        // returning false.
        final String alias = useOldAlias ? packageName : getKeyAlias();

        try {
            // Let's get the Keystore
            final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
            keyStore.load(null);

            // No exception is returned, let's check if we have the key
            return keyStore.containsAlias(alias);
        } catch (final Exception e) {
            // Any Keystore error counts as "no key", which makes write and loadFromFile derive in
            // software only.
            return false;
        }
    }

    /**
     * This function deletes the Keystore key of this storage if it exists.
     *
     * @throws SecureStorageSDKException
     */
    @SuppressLint("TrulyRandom")
    @TargetApi(Build.VERSION_CODES.M)
    public final void deleteKeystoreKey() throws SecureStorageSDKException {
        try {
            final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
            keyStore.load(null);

            // Let's look for the key to delete it
            if (keyStore.containsAlias(getKeyAlias())) { keyStore.deleteEntry(getKeyAlias()); }
        } catch (final Exception ex) {
            // In any case of error, we simply throw it to the outside world
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * Decrypts the payload. The hexa-coded IV is located between characters 4 and 36 of the payload, while the
     * cipherText is in between character 36 and the last 64 (excluded). The key is erased afterwards.
     *
     * @param rawFileContent
     *         The payload to decrypt, holding the IV and cipherText.
     * @param key
     *         The key to use to decrypt the data.
     * @return A UtilitiesSDKCryptoResponse wrapping the result.
     */
    public static UtilitiesSDKCryptoResponse decryptPayload(final String rawFileContent, final byte[] key) {
        // Offsets follow saveToFile: characters 0 to 3 are the header, 4 to 35 the 16-byte IV as
        // 32 hexa characters, then cipherText up to the 64-character HMAC. For a 196-character
        // file, cipherText is characters 36 to 131.
        final String hexaIV = rawFileContent.substring(4, 36);
        final String hexaEncryptedData = rawFileContent.substring(36, rawFileContent.length() - 64);
        final UtilitiesSDKCryptoResponse decryptionResponse = UtilitiesSDK.decrypt(
                (byte) 3,
                (byte) 3,
                key,
                UtilitiesSDK.hexaToBytes(hexaIV),
                UtilitiesSDK.hexaToBytes(hexaEncryptedData));
        // The key is wiped here, so callers must not use it afterwards.
        UtilitiesSDK.resetBytesArray(key);
        return decryptionResponse;
    }

    // Decrypt an encrypted value and return its plain value
    public final byte[] decryptValue(final EncryptedValue encryptedValue) throws SecureStorageSDKException {
        // The second argument is 4 here and in encryptValue but 3 for the file content; each
        // encrypt and its decrypt must use the same pair.
        final UtilitiesSDKCryptoResponse decryptionResponse = UtilitiesSDK.decrypt(
                (byte) 3,
                (byte) 4,
                masterKey,
                encryptedValue.iv,
                encryptedValue.cipherText);

        if (decryptionResponse.getReturnCode() != 0) { throwForErrorCode(decryptionResponse.getReturnCode()); }

        return decryptionResponse.getOutputData();
    }

    // Encrypt a plain value and return its encrypted value
    public final EncryptedValue encryptValue(final byte[] value) throws SecureStorageSDKException {
        // A fresh 16-byte IV per value, stored next to the cipherText in EncryptedValue.
        final byte[] iv = generateRandomBytes(16);
        final UtilitiesSDKCryptoResponse encryptionResponse = UtilitiesSDK.encrypt(
                (byte) 3,
                (byte) 4,
                masterKey,
                iv,
                value);

        if (encryptionResponse.getReturnCode() != 0) { throwForErrorCode(encryptionResponse.getReturnCode()); }

        return new EncryptedValue(iv, encryptionResponse.getOutputData());
    }

    /**
     * Always throws -4300. The underlying code is appended to the cause's message so it can be
     * read from the stack trace.
     */
    public static void throwForErrorCode(final int code) throws SecureStorageSDKException {
        final byte[] messageBytes = new byte[19];
        final int[] messageCodes = { 68, 106, 113, 97, 113, 102, 98, 102, 35, 85, 73, 59, 39, 99, 119, 120, 122, 94, 35 };
        for (int index = 0; index < 19; index++) {
            messageBytes[index] = (byte) (messageCodes[index] + 5 ^ index);
        }
        throw new SecureStorageSDKException(-4300, new Throwable(new String(messageBytes) + code)); //$NON-NLS-1$
    }
}
