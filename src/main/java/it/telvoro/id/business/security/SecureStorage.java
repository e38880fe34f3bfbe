/*
 * Keeps an account's key material, state bytes, saved PIN, username, virtual licence and last OTP
 * time in a SecureStorageSDK store. Each entry's key is the account id with a suffix taken from
 * StringLookup. A shared entry holds the registered ids joined by a separator, and the bare id
 * holds a registration marker. The constructor opens the store, the put and remove methods change
 * entries, and writeStore saves the store with the primary fingerprint and the session's iteration
 * number. Every SecureStorageSDKException is turned into a SecureStorageException whose text comes
 * from errorMessageFor.
 */
package it.telvoro.id.business.security;

import android.content.Context;
import android.text.TextUtils;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import it.telvoro.id.business.security.enumeration.FingerPrintType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import velp.StringLookup;

public class SecureStorage {

    /**
     * Assigned once by the constructor, from either the primary-fingerprint attempt or the
     * fallback; every method below dereferences it without a null check.
     */
    private SecureStorageSDK sdkStore;
    private final DeviceFingerprintProvider keyProvider;
    private final AuthSessionState sessionState;

    static {
        // A static initializer runs when the class is loaded, so the registration is done before
        // any constructor or method here calls StringLookup.get.
        StringLookup.register(SecureStorage.class, 254);
    }

    public SecureStorage(Context context) throws SecureStorageException {
        String app_uid = StringLookup.get(1067);
        String ERROR_MESSAGE = StringLookup.get(1066);
        // sessionState and keyProvider are set before init because both attempts need the
        // iteration number and a fingerprint from them.
        sessionState = AuthSessionState.getInstance();
        keyProvider = new DeviceFingerprintProvider(context);
        try {
            // When reading the fingerprint throws DeviceBindingException, the constructor fails at
            // once with the fixed message and makes no fallback attempt.
            sdkStore = SecureStorageSDK.init(app_uid, keyProvider.getFingerprintOf(FingerPrintType.FINGER_PRINT), sessionState.getIterationNumber(), context);
        } catch (DeviceBindingException e) {
            throw new SecureStorageException(ERROR_MESSAGE);
        } catch (SecureStorageSDKException sse) {
            // Fall back to the device fingerprint when the store cannot be opened with the primary one
            try {
                sdkStore = SecureStorageSDK.init(app_uid, keyProvider.getFingerprintOf(FingerPrintType.DEVICE_FINGER_PRINT), sessionState.getIterationNumber(), context);
            } catch (DeviceBindingException e) {
                throw new SecureStorageException(ERROR_MESSAGE);
            } catch (SecureStorageSDKException sse2) {
                // If both attempts fail inside the SDK, only the second error's code picks the
                // message, and the first error is dropped.
                throw new SecureStorageException(errorMessageFor(sse2));
            }
        }
    }

    /**
     * Each known SDK error code maps to its own text, and only -4300 appends the SDK's message.
     * Any other code, including -4313 which has no case, gets the default text. For example, -4305
     * gives StringLookup text 1074, and -4313 gives text 1068.
     */
    private static String errorMessageFor(SecureStorageSDKException sse) {
        switch (sse.getErrorCode()) {
            case -4300:
                return StringLookup.get(1069) + sse.getMessage();
            case -4301:
                return StringLookup.get(1070);
            case -4302:
                return StringLookup.get(1071);
            case -4303:
                return StringLookup.get(1072);
            case -4304:
                return StringLookup.get(1073);
            case -4305:
                return StringLookup.get(1074);
            case -4306:
                return StringLookup.get(1075);
            case -4307:
                return StringLookup.get(1076);
            case -4308:
                return StringLookup.get(1077);
            case -4309:
                return StringLookup.get(1078);
            case -4310:
                return StringLookup.get(1079);
            case -4311:
                return StringLookup.get(1080);
            case -4312:
                return StringLookup.get(1081);
            case -4314:
                return StringLookup.get(1082);
            default:
                return StringLookup.get(1068);
        }
    }

    void putVirtualLicense(String accountId, String virtualLicense) throws SecureStorageException {
        try {
            sdkStore.putString(accountId + StringLookup.get(1083), virtualLicense);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    /**
     * Saves with FINGER_PRINT even when the constructor opened the store through the
     * DEVICE_FINGER_PRINT fallback.
     */
    void writeStore(Context context) throws SecureStorageException {
        try {
            sdkStore.write(keyProvider.getFingerprintOf(FingerPrintType.FINGER_PRINT), sessionState.getIterationNumber(), context);
        } catch (DeviceBindingException e) {
            throw new SecureStorageException(StringLookup.get(1084));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    /**
     * Writes the marker, clears any earlier key and PIN entries, and adds the id to the shared
     * list only if it is absent. For example, with the list [a, b], registering b leaves the list
     * as it is, while registering c appends it to give [a, b, c].
     */
    void registerAccount(String accountId) throws SecureStorageException {
        String fpKey = StringLookup.get(1085);
        try {
            // The bare-id entry is what removeAccount checks before clearing per-account entries,
            // and what isRegistered compares.
            sdkStore.putString(accountId, StringLookup.get(1086));
            if (hasAccountKey(accountId))
                removeAccountKey(accountId);
            if (hasSavedPin(accountId))
                removeSavedPin(accountId);
            List<String> accounts = listAccountIds();
            boolean notInSavedAccounts = true;
            for (String value : accounts) {
                if (value.equals(accountId)) {
                    notInSavedAccounts = false;
                    break;
                }
            }
            if (notInSavedAccounts) {
                // With no list entry yet, the id alone becomes the list; otherwise the separator
                // text and the id are appended to the stored text.
                String fpAccounts = sdkStore.contains(fpKey) ? sdkStore.getString(fpKey) + StringLookup.get(1087) + accountId : accountId;
                sdkStore.putString(fpKey, fpAccounts);
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    byte[] getStateBytes(String accountId) throws SecureStorageException {
        try {
            return sdkStore.getBytes(accountId + StringLookup.get(1088));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    /**
     * Returns 0 when the entry is missing or reads as null. A stored value that is not a decimal
     * long makes Long.parseLong throw NumberFormatException, which is not wrapped.
     */
    long getLastOtpGeneration(String accountID) throws SecureStorageException {
        String key = StringLookup.get(1089);
        try {
            if (sdkStore.contains(accountID + key)) {
                String lastOtp = sdkStore.getString(accountID + key);
                if (lastOtp != null) {
                    return Long.parseLong(lastOtp);
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public String getStoredSecret(String accountID) throws SecureStorageException {
        try {
            return sdkStore.getString(accountID + StringLookup.get(1090));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }

    }

    // The saved PIN's writer (AccountChangeActivity): the entry getSavedPin reads.
    void putSavedPin(String accountID, String value) throws SecureStorageException {
        try {
            sdkStore.putString(accountID + StringLookup.get(1091), value);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    String getSavedPin(String accountID) throws SecureStorageException {
        try {
            return sdkStore.getString(accountID + StringLookup.get(1091));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    byte[] getStoredKeyBytes(String accountID) throws SecureStorageException {
        try {
            return sdkStore.getBytes(accountID + StringLookup.get(1092));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    String getStoredUsername(String accountID) throws SecureStorageException {
        String key = StringLookup.get(1093);
        try {
            if (sdkStore.contains(accountID + key)) {
                String username = sdkStore.getString(accountID + key);
                if (username != null) {
                    // The stored username loses its first three characters before formatting; for
                    // example, "abc12345" passes "12345" as the second format argument. A stored
                    // value shorter than three characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    return String.format(Locale.getDefault(), StringLookup.get(1094), StringLookup.get(1095), username.substring(0x3));
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public String getStoredVirtualLicense(String accountID) throws SecureStorageException {
        String key = StringLookup.get(1096);
        try {
            if (sdkStore.contains(accountID + key)) {
                String virtualLicense = sdkStore.getString(accountID + key);
                if (virtualLicense != null) {
                    // Only the last three characters of the stored licence are formatted; for
                    // example, "LIC98765" passes "765". A value shorter than three characters
                    // makes substring throw StringIndexOutOfBoundsException.
                    return String.format(Locale.getDefault(), StringLookup.get(1097), StringLookup.get(1098), virtualLicense.substring(virtualLicense.length() - 0x3));
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public boolean isRegistered(String account) throws SecureStorageException {
        try {
            // An account counts as registered only when its bare-id entry exists and its text
            // equals StringLookup text 1099.
            if (sdkStore.contains(account)) {
                String s = sdkStore.getString(account);
                String registrationMarker = StringLookup.get(1099);
                return s.equals(registrationMarker);
            } else {
                return false;
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public boolean hasAccountKey(String accountId) throws SecureStorageException {
        try {
            return sdkStore.contains(accountId + StringLookup.get(1100));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    boolean hasSavedPin(String accountId) throws SecureStorageException {
        try {
            return sdkStore.contains(accountId + StringLookup.get(1101));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public boolean hasAccountFlag(String accountId) throws SecureStorageException {
        String key = StringLookup.get(1102);
        boolean nullPin = true;
        try {
            nullPin = sdkStore.contains(accountId + key);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
        return nullPin;
    }

    /**
     * Returns an empty ArrayList when no list entry exists. String.split treats the separator text
     * as a regular expression and drops trailing empty strings, and an empty stored text yields
     * one empty-string element.
     */
    List<String> listAccountIds() throws SecureStorageException {
        String fpKey = StringLookup.get(1103);
        try {
            if (sdkStore.contains(fpKey)) {
                String accounts = sdkStore.getString(fpKey);
                // Arrays.asList gives a fixed-size view, so callers that must remove items copy it
                // first.
                return Arrays.asList(accounts.split(StringLookup.get(1104)));
            } else {
                return new ArrayList<>();
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }

    }

    void removeAccountSecret(String accountId) throws SecureStorageException {
        String key = StringLookup.get(1105);
        try {
            if (sdkStore.contains(accountId + key))
                sdkStore.remove(accountId + key);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    /**
     * The per-account entries are cleared only when the bare-id marker exists, but the shared list
     * is updated in every case. An id that is listed but has no marker is still taken off the
     * list.
     */
    void removeAccount(String accountId) throws SecureStorageException {
        String fpKey = StringLookup.get(1108);
        try {
            if (sdkStore.contains(accountId)) {
                sdkStore.remove(accountId);
                // Unlike the helper calls below, these two entries are removed without first
                // checking contains.
                sdkStore.remove(accountId + StringLookup.get(1106));
                sdkStore.remove(accountId + StringLookup.get(1107));
                if (hasAccountKey(accountId))
                    removeAccountKey(accountId);
                if (hasSavedPin(accountId))
                    removeSavedPin(accountId);
                removeAccountSecretB(accountId);
                removeAccountFlag(accountId);
                removeAccountSecret(accountId);
            }
            // Copying into a LinkedList is needed because remove on the Arrays.asList view would
            // throw UnsupportedOperationException.
            List<String> accounts = new LinkedList<>(listAccountIds());
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).equals(accountId)) {
                    // Only the first match is removed, so a duplicated id would stay listed once.
                    accounts.remove(i);
                    break;
                }
            }
            int size = accounts.size();
            // An emptied list removes the list entry itself instead of storing empty text. For
            // example, [a, b] minus a stores "b", while [a] minus a deletes the entry.
            if (size == 0) {
                sdkStore.remove(fpKey);
            } else {
                // The ids are joined with text 1109, whereas listAccountIds splits on text 1104.
                String fpAccounts = TextUtils.join(StringLookup.get(1109), accounts);
                sdkStore.putString(fpKey, fpAccounts);
            }
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public void removeAccountKey(String accountId) throws SecureStorageException {
        try {
            sdkStore.remove(accountId + StringLookup.get(1110));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void removeSavedPin(String accountId) throws SecureStorageException {
        try {
            sdkStore.remove(accountId + StringLookup.get(1111));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void removeAccountSecretB(String accountId) throws SecureStorageException {
        String key = StringLookup.get(1112);
        try {
            if (sdkStore.contains(accountId + key))
                sdkStore.remove(accountId + key);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void removeAccountFlag(String accountId) throws SecureStorageException {
        String key = StringLookup.get(1113);
        try {
            if (sdkStore.contains(accountId + key))
                sdkStore.remove(accountId + key);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void putStateBytes(String accountId, byte[] bytes) throws SecureStorageException {
        try {
            // Overwrites the previous state bytes. SecurityService calls this after each
            // computation that returns new state, and the change is saved only when writeStore
            // follows.
            sdkStore.putBytes(accountId + StringLookup.get(1114), bytes);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void putLastOtpGeneration(String accountId, long value) throws SecureStorageException {
        try {
            // The value is stored as decimal text, for example 42 becomes "42", which
            // getLastOtpGeneration parses back with Long.parseLong.
            sdkStore.putString(accountId + StringLookup.get(1115), String.valueOf(value));
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    public void putSecret(String key, String value) throws SecureStorageException {
        try {
            // The caller's key, not necessarily an account id, gets the suffix here, just as
            // account ids do in the other put methods.
            sdkStore.putString(key + StringLookup.get(1116), value);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void putStringA(String key, String value) throws SecureStorageException {
        try {
            sdkStore.putString(key + StringLookup.get(1117), value);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void putStoredKeyBytes(String accountId, byte[] bytes) throws SecureStorageException {
        try {
            sdkStore.putBytes(accountId + StringLookup.get(1118), bytes);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }

    void putUsername(String key, String value) throws SecureStorageException {
        try {
            sdkStore.putString(key + StringLookup.get(1119), value);
        } catch (SecureStorageSDKException sse) {
            throw new SecureStorageException(errorMessageFor(sse));
        }
    }
}
