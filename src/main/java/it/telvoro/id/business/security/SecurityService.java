package it.telvoro.id.business.security;

import result.PinChangeResult;
import results.CredentialResult;
import results.DigestResult;
import results.KeyHandle;
import results.LookupResult;
import results.SessionResult;
import results.TokenSession;

import android.content.Context;

import app.constants3.CryptoFacade;
import app.message.parse.MessageParser;
import app.message.parse.ParsedMessage;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.model.Information;
import it.telvoro.id.business.model.SecureChannelResponse;
import it.telvoro.id.business.model.Transaction;
import it.telvoro.id.business.security.enumeration.FingerPrintType;

import prefs.AuthPrefs;

import java.util.ArrayList;
import java.util.List;

import velp.StringLookup;

/**
 * Account-level operations on top of {@link SecureStorage}. Storage, device binding and
 * messaging failures are mapped to {@link SdkException} codes.
 */
public class SecurityService {

    private final Context context;
    private final SecureStorage storage;
    private final DeviceFingerprintProvider deviceInfo;
    private final AuthSessionState sessionState;

    static {
        StringLookup.register(SecurityService.class, 290);
    }

    public SecurityService(Context context) throws SdkException {
        this.context = context;
        try {
            // Only SecureStorage can throw a checked exception here. Its failure becomes 102, and
            // no service instance is created.
            this.sessionState = AuthSessionState.getInstance();
            this.deviceInfo = new DeviceFingerprintProvider(context);
            this.storage = new SecureStorage(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void saveUsername(String accountId, String value) throws SdkException {
        try {
            // Every mutation in this class is followed by writeStore, so each call persists on its
            // own. A failing put skips the write.
            storage.putUsername(accountId, value);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void saveVirtualLicense(String accountId, String virtualLicense) throws SdkException {
        try {
            storage.putVirtualLicense(accountId, virtualLicense);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    /** Runs the derivation on the stored key material and persists the updated state bytes. */
    public PinChangeResult checkPin(String accountId, String pin) throws SdkException {
        try {
            // The computation returns new state bytes. They are stored with putStateBytes and
            // written before r is returned. If the write fails, r is discarded and the caller gets
            // 102 even though the computation already ran.
            PinChangeResult r = CryptoFacade.deriveMacFromCharsTagged(
                    storage.getStoredKeyBytes(accountId),
                    storage.getStateBytes(accountId),
                    pin,
                    deviceInfo.getPrimaryFingerprint());
            storage.putStateBytes(accountId, r.getStateBytes());
            storage.writeStore(context);
            return r;
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void storeKeyMaterial(String accountId, byte[] keyBytes, byte[] stateBytes) throws SdkException {
        try {
            // registerAccount runs first. It lists the id once and removes any existing entries
            // reported by hasAccountKey and hasSavedPin. The key bytes and state bytes are then
            // written after that cleanup.
            storage.registerAccount(accountId);
            storage.putStoredKeyBytes(accountId, keyBytes);
            storage.putStateBytes(accountId, stateBytes);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public PinChangeResult changePin(String accountId, String oldPin, String newPin) throws SdkException {
        try {
            // Same order as checkPin: state bytes from the result are stored and written first,
            // and a write failure turns into 102 with the MAC result dropped.
            PinChangeResult r = CryptoFacade.computeMacFromCharSeq(
                    storage.getStoredKeyBytes(accountId),
                    storage.getStateBytes(accountId),
                    oldPin,
                    newPin,
                    deviceInfo.getPrimaryFingerprint());
            storage.putStateBytes(accountId, r.getStateBytes());
            storage.writeStore(context);
            return r;
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public String generateOtpCode(String accountId, String pushToken) throws SdkException {
        try {
            // The push token's bytes, in the platform default charset, are hex-encoded before
            // derivation; for example "AB" becomes "4142". Nothing is persisted here, unlike the
            // signing methods.
            KeyHandle h = CryptoFacade.deriveKeyHandle(
                    storage.getStoredKeyBytes(accountId),
                    storage.getStateBytes(accountId),
                    UtilitiesSDK.bytesToHexa(pushToken.getBytes()),
                    (byte) 1,
                    deviceInfo.getPrimaryFingerprint());
            // A non-zero return code becomes 105 with the code appended to the message. The data
            // value is read only when the code is 0.
            if (h.getReturnCode() != 0) {
                throw new SdkException(105, StringLookup.get(1121) + h.getReturnCode());
            }
            return h.getData().value;
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public DigestResult signTransaction(String accountId, String pin, LookupResult lookup) throws SdkException {
        try {
            // Mode 1 with the session timestamp. As in checkPin, the returned state bytes are
            // persisted before the result is handed back.
            DigestResult r = CryptoFacade.computeFromModelChars(
                    storage.getStoredKeyBytes(accountId),
                    storage.getStateBytes(accountId),
                    lookup.getRawMessage(),
                    pin,
                    sessionState.getTimestamp(),
                    1,
                    deviceInfo.getPrimaryFingerprint());
            storage.putStateBytes(accountId, r.getStateBytes());
            storage.writeStore(this.context);
            return r;
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public CredentialResult verifyServerResponse(String pin, LookupResult lookup, TokenSession tokenSession) throws SdkException {
        try {
            // Key and state bytes come from the given session, not from storage, and nothing is
            // stored. Only a fingerprint failure (101) can be mapped here.
            return CryptoFacade.deriveTokenCredential(
                    tokenSession.getKeyBytes(),
                    tokenSession.getStateBytes(),
                    lookup.getRawMessage(),
                    pin,
                    deviceInfo.getPrimaryFingerprint());
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        }
    }

    public TokenSession requestChallengeData(LookupResult lookup) throws SdkException {
        try {
            // Builds a session from the message and the session state's label, code and timestamp.
            // Nothing is read from or written to storage, so only 101 can be mapped.
            return CryptoFacade.createTokenSession(lookup.getRawMessage(),
                    sessionState.getLabel(),
                    deviceInfo.getPrimaryFingerprint(),
                    sessionState.getCode(),
                    sessionState.getTimestamp());
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        }
    }

    public DigestResult signPushRequest(String accountId, String pin) throws SdkException {
        try {
            // Mode 2, without a key argument. As in checkPin, the returned state bytes are
            // persisted before the result is handed back.
            DigestResult r = CryptoFacade.computeFromCharsNoKey(
                    storage.getStoredKeyBytes(accountId),
                    storage.getStateBytes(accountId),
                    pin,
                    sessionState.getTimestamp(),
                    2,
                    deviceInfo.getPrimaryFingerprint());
            storage.putStateBytes(accountId, r.getStateBytes());
            storage.writeStore(context);
            return r;
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public DigestResult signWithCredential(String challenge, LookupResult lookup, CredentialResult credential) throws SdkException {
        try {
            // Key and state come from the credential rather than storage. The returned state bytes
            // are not persisted.
            return CryptoFacade.computeFromModelChars(
                    credential.getKeyBytes(),
                    credential.getStateBytes(),
                    lookup.getRawMessage(),
                    challenge,
                    sessionState.getTimestamp(),
                    1,
                    deviceInfo.getPrimaryFingerprint());
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        }
    }

    public List<Account> listAccounts() throws SdkException {
        try {
            // Builds one Account per id, in stored list order, and returns an empty list when no
            // account is registered. Username and virtual licence are null where not stored, and the
            // last OTP time defaults to 0.
            List<Account> out = new ArrayList<>();
            for (String id : storage.listAccountIds()) {
                String username = storage.getStoredUsername(id);
                String virtualLicense = storage.getStoredVirtualLicense(id);
                long lastOtpGeneration = storage.getLastOtpGeneration(id);
                out.add(new Account(username, virtualLicense, id, lastOtpGeneration));
            }
            return out;
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public String getStoredAccountNumber(String accountId) throws SdkException {
        try {
            // Backed by storage.getStoredSecret.
            return storage.getStoredSecret(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    /** Saves the PIN that the fingerprint path reads back through getSavedPin. */
    public void savePin(String accountId, String pin) throws SdkException {
        try {
            storage.putSavedPin(accountId, pin);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public String getSavedPin(String accountId) throws SdkException {
        try {
            // Backed by storage.getSavedPin.
            return storage.getSavedPin(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public String getStoredUsername(String accountId) throws SdkException {
        try {
            return storage.getStoredUsername(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public String getStoredVirtualLicense(String accountId) throws SdkException {
        try {
            // Backed by storage.getStoredVirtualLicense, which returns the formatted value built from
            // the last three characters.
            return storage.getStoredVirtualLicense(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public boolean isRegistered(String accountId) throws SdkException {
        try {
            return storage.isRegistered(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public boolean hasAccountKey(String accountId) throws SdkException {
        try {
            // Reports the entry that removeAccountKey clears.
            return storage.hasAccountKey(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public boolean hasSavedPin(String accountId) throws SdkException {
        try {
            // Reports the entry that removeSavedPin clears.
            return storage.hasSavedPin(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public boolean hasAccountFlag(String accountId) throws SdkException {
        try {
            // Reports the entry that removeAccountFlag clears.
            return storage.hasAccountFlag(accountId);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    /**
     * Decrypts and parses the secure-channel message into a transaction; the optional second
     * message only contributes the value of its matching entry.
     */
    public Transaction buildTransaction(String accountId, String identifier, LookupResult secureMessage, String origin, LookupResult extraInfo) throws SdkException {
        // Both messages are decrypted with the same stored key and state bytes and the primary
        // fingerprint. Parse failures from MessageParser map to 103.
        try {
            byte[] keyBytes = storage.getStoredKeyBytes(accountId);
            byte[] stateBytes = storage.getStateBytes(accountId);

            SessionResult sr = CryptoFacade.createSessionFromModel(keyBytes, stateBytes, secureMessage.getRawMessage(), deviceInfo.getPrimaryFingerprint());
            // The first message failing to decrypt gives 104; the second one failing gives 106.
            // This lets callers tell them apart.
            if (sr.getReturnCode() != 0) {
                throw new SdkException(104, StringLookup.get(1124));
            }

            ParsedMessage p = MessageParser.parseMessage(sr.getContent());
            SecureChannelResponse header = SecureChannelResponse.from(secureMessage);
            Transaction t = new Transaction(identifier, header, origin);

            // With no entries, the transaction holds only the header, identifier and origin.
            if (p.getEntries() != null) {
                for (com.cyvevex.message.model.SegmentPair pair : p.getEntries()) {
                    t.addInformation(new Information(pair.getFirst().getRaw(), pair.getSecond().getRaw()));
                }
            }

            // The second message is optional and contributes only entries whose name matches the
            // lookup string. If several match, the last one sets the value.
            if (extraInfo != null) {
                SessionResult sr2 = CryptoFacade.createSessionFromModel(keyBytes, stateBytes, extraInfo.getRawMessage(), deviceInfo.getPrimaryFingerprint());
                if (sr2.getReturnCode() != 0) {
                    throw new SdkException(106, StringLookup.get(1123));
                }
                ParsedMessage p2 = MessageParser.parseMessage(sr2.getContent());
                if (p2.getEntries() != null) {
                    for (com.cyvevex.message.model.SegmentPair pair : p2.getEntries()) {
                        if (pair.getFirst().getRaw().equals(StringLookup.get(1122))) {
                            t.setTppUrl(pair.getSecond().getRaw());
                        }
                    }
                }
            }

            return t;
        } catch (DeviceBindingException e) {
            throw new SdkException(101, e.getMessage());
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        } catch (SecureMessagingSDKException e) {
            throw new SdkException(103, e.getMessage());
        }
    }

    public void removeAccount(String accountId) throws SdkException {
        try {
            // The store is written before the remaining ids are checked. When none remain, the
            // fingerprint type preference goes back to FINGER_PRINT, the type SecureStorage tries
            // first when opening and always uses when writing.
            storage.removeAccount(accountId);
            storage.writeStore(context);
            if (storage.listAccountIds().size() == 0) {
                AuthPrefs.getInstance().setFingerPrintType(FingerPrintType.FINGER_PRINT);
            }
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void removeAccountKey(String accountId) throws SdkException {
        try {
            storage.removeAccountKey(accountId);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void removeSavedPin(String accountId) throws SdkException {
        try {
            storage.removeSavedPin(accountId);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void removeFlagC(String accountId) throws SdkException {
        try {
            // Clears the entry that removeAccountSecretB targets, which no has* method
            // reports.
            storage.removeAccountSecretB(accountId);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void removeAccountFlag(String accountId) throws SdkException {
        try {
            storage.removeAccountFlag(accountId);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void saveLastOtpGeneration(String accountId, long value) throws SdkException {
        try {
            storage.putLastOtpGeneration(accountId, value);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void saveStringValueB(String key, String value) throws SdkException {
        try {
            storage.putSecret(key, value);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }

    public void saveStringValueA(String key, String value) throws SdkException {
        try {
            storage.putStringA(key, value);
            storage.writeStore(context);
        } catch (SecureStorageException e) {
            throw new SdkException(102, e.getMessage());
        }
    }
}
