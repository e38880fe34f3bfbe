/*
 * Maps integer ids to strings for the whole program. The static block first records groups of ids
 * that must share one value (same), then assigns values to ids (put). get resolves an id to its
 * group's first id before looking up the value, and builds a text from that id when no value is
 * set. lookup and decode are aliases of get, and the class-fill methods take no action.
 */
package velp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyProperties;
import android.telecom.PhoneAccount;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the hidden string table. It holds no product text: every id reads as the opaque
 * placeholder "#" + id. Ids that the code shows must be equal read the placeholder of the
 * smallest id in their group. Only ids whose value the platform or a library consumes, and ids
 * that a data format of the project needs, have a value, each chosen from what its call site
 * does with it (see the notes in the static block). The class fills (load, init, ...) do
 * nothing, so the fields they name stay as the source declares them.
 */
public final class StringLookup {
    /**
     * Maps each grouped id to the first id of its group; an id in no group is absent here and
     * resolves to itself. Both maps are filled only during class initialization and are only read
     * afterwards.
     */
    private static final Map<Integer, Integer> canonicalIds = new HashMap<>();
    /**
     * Values are keyed by canonical id. A value put under a non-first id of a group would never be
     * read, because get resolves the id first, so put must always use the first id given to same.
     */
    private static final Map<Integer, String> values = new HashMap<>();
    /**
     * SecureStorageSDK takes only letters and digits in a store name (-4303) and a key (-4310):
     * the ids that SecureStorage builds its store name and key suffixes from read as "k" + id.
     */
    private static final Set<Integer> storageKeyIds = new HashSet<>(Arrays.asList(1067, 1083, 1085,
            1088, 1089, 1090, 1091, 1092, 1093, 1100, 1102, 1105, 1106, 1107, 1112, 1116, 1117));

    static {
        // Groups: ids that the code shows must hold the same value (shared/hidden-strings.md).
        same(46, 1483);                 // AccountChangeActivity extra: account id
        // Each same call makes the listed ids read the first id's value; for example, get(1482)
        // resolves to 47, and with no put for 47 it reads "#47", exactly as get(47) does.
        same(47, 1482);                 // AccountChangeActivity extra: old PIN
        same(2259, 2263);               // FingerprintDialogFragment arguments
        same(2260, 2264);
        same(4363, 4366);               // AccountSelectFragment arguments: accounts
        same(4364, 4365);               // AccountSelectFragment arguments: selected
        same(400, 402);                 // ExpandableWidgetHelper bundle keys
        same(401, 403);
        same(140, 163);                 // fragment tag: account list
        same(141, 2004);                // fragment tag: add-account fragment
        same(1020, 4246);               // fragment tag: home's authentication dialog
        // get(1447) and get(3310) both resolve to 1002, so the app side and the scanner side read
        // the same text whatever 1002 holds.
        same(1002, 1447, 3310);         // QR scanner extras, app side = scanner side
        same(1003, 1446, 3311);
        same(1004, 1448, 3312);
        same(1010, 1451, 3309);         // QR scanner result
        same(1006, 1445, 3307);         // QR scanner exception
        // Five ids and one value: every side that names the descriptor gets the text of 2447.
        same(2447, 2448, 2449, 4398, 4399); // IPC interface descriptor
        same(1638, 2815);               // data-binding layout tags
        same(1639, 2813);
        same(1640, 2811);
        same(1085, 1103, 1108);         // SecureStorage: account list
        // 1104 resolves to 1087, which has no put and is not a storage key id, so it reads
        // "#1087". As a regex that text has no special characters and matches itself literally, so
        // splitting on 1104 undoes joining with 1087.
        same(1087, 1104, 1109);         // SecureStorage: list separator (1104 is a regex)
        same(1086, 1099);               // SecureStorage: registration marker
        same(1092, 1118);               // SecureStorage: static key bytes
        same(1088, 1114);               // SecureStorage: state bytes
        // SecureStorage.removeAccount removes 1106 and 1107 with no contains check: they are the
        // two byte entries that storeKeyMaterial writes for every account (1118, 1114).
        same(1092, 1106);
        // With the two lines above, get(1106) and get(1118) both give "k1092", and get(1107) and
        // get(1114) both give "k1088". They take the "k" form because 1092 and 1088 are in
        // storageKeyIds.
        same(1088, 1107);
        same(1089, 1115);               // SecureStorage: last-OTP time
        same(1093, 1119);               // SecureStorage: username
        same(1083, 1096);               // SecureStorage: virtual licence
        same(1091, 1101, 1111);         // SecureStorage: saved PIN
        same(1100, 1110);               // SecureStorage: key entry
        same(1102, 1113);               // SecureStorage: flag entry
        // 1067 is a storage key id, so both 1067 and 2861 read "k1067", which is letters and
        // digits only.
        same(1067, 2861);               // SecureStorage: store name
        same(2825, 2826);               // SecureStorageSDK type marker
        same(1645, 1647);               // EncryptedPreferences keys
        same(1646, 1648);
        same(2577, 2586);               // AuthPrefs keys
        same(2578, 2585);
        same(2579, 2584);
        same(2582, 2588);
        same(2583, 2587);
        same(1705, 2644);               // login result (`response`)
        same(1619, 1622, 1623);         // ReservedCharEncoder escape marker
        same(1835, 1879, 1882, 1884);   // message model marker
        same(1440, 4565);               // the scanner's native library: the activity checks it, decodeImage uses it

        // Platform constants: system services, by the manager each call site casts to.
        put(Context.NOTIFICATION_SERVICE, 1039, 1041);
        // Every id in this platform block is in no group, so each one is its own canonical id and
        // reads the service name directly.
        put(Context.FINGERPRINT_SERVICE, 1062, 1063, 1064);
        put(Context.CAMERA_SERVICE, 1441);
        put(Context.VIBRATOR_SERVICE, 1450, 1455, 2265);
        put(Context.TELEPHONY_SERVICE, 1702);
        put(Context.CONNECTIVITY_SERVICE, 2892);

        // Platform constants: permissions. The legacy FingerprintManager checks (513, 1061, and
        // 1054 below API 28) ask for USE_FINGERPRINT, 1055 (API 28 and up) for USE_BIOMETRIC.
        // The QR scan checks (991, 1442, 1443, 3306) ask for CAMERA. 1701 is the check in
        // DeviceIdentifiers.checkPhoneStatePermission; 1130 guards the DEVICE_FINGER_PRINT login,
        // whose legacy fingerprint reads the device id through TelephonyManager.
        put(Manifest.permission.USE_FINGERPRINT, 513, 1054, 1061);
        put(Manifest.permission.USE_BIOMETRIC, 1055);
        put(Manifest.permission.CAMERA, 991, 1442, 1443, 3306);
        put(Manifest.permission.READ_PHONE_STATE, 1130, 1701);

        // Platform constants: the rest. 4615/4616 are UsefulNumbersActivity.dialNumber's action
        // and URI prefix. 1444 is the scanner's feature check (-4502, "camera unavailable"; the
        // scanner picks the back-facing lens). 2822 joins the files dir and a file name. 1703
        // is compared with the device serial. 1998-2001 are the German and Italian options of
        // the language screen.
        put(Intent.ACTION_DIAL, 4615);
        // Concatenates to "tel:".
        put(PhoneAccount.SCHEME_TEL + ":", 4616);
        put(PackageManager.FEATURE_CAMERA, 1444);
        // File.separator is "/" on Android.
        put(File.separator, 2822);
        put(Build.UNKNOWN, 1703);
        // getLanguage gives the ISO code, "de" for German here and "it" for Italian below.
        put(Locale.GERMAN.getLanguage(), 1998, 2000);
        put(Locale.ITALIAN.getLanguage(), 1999, 2001);

        // Charsets. The strict message encoders (1617 default, 1641 SimpleEncoder) and
        // CodecUtils.bytesToString (1627) map one char to one byte and back, so ISO-8859-1. The
        // device fingerprint input (2267, 2268) is only hashed on the device: UTF-8, the
        // platform default.
        put(StandardCharsets.ISO_8859_1.name(), 1617, 1627, 1641);
        // The charset names read as "ISO-8859-1" and "UTF-8". ISO-8859-1 maps each of the 256 byte
        // values to exactly one char, which is why the one-char-per-byte encoders above use it.
        put(StandardCharsets.UTF_8.name(), 2267, 2268);

        // Crypto names. Numbering as BouncyCastleCrypto shows: mechanism 1 DES, 2 DESede,
        // 3 AES; mode 1 ECB, 2 CBC, 3 CFB (8-bit), 4 CTR; no padding (output length = input
        // length); hash 2 SHA-1, 3 SHA-256. 1377/1378: a 16-byte key with a 16-byte IV, and the
        // result carries its own length field. 2823/2824: a PURPOSE_SIGN keystore key made by
        // KeyGenerator whose HMAC output is used as 32 bytes. 4540 is the SecureRandom name
        // that Android and every JVM provide. hmacDigest's branches (4541-4549) are reached
        // only with an empty key, which no caller passes, and the code does not show which
        // branch maps which name: they stay placeholders.
        put(KeyProperties.KEY_ALGORITHM_AES, 1377, 4531);
        // 1377 and 4531 read "AES"; this line reads "AES/CBC/NoPadding", a fixed transformation
        // whose output is as long as its input.
        put(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_NONE, 1378);
        // Reads "HmacSHA256" for the keystore key and its Mac.
        put(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, 2823, 2824, 4553);
        // Reads "DESede".
        put(KeyProperties.KEY_ALGORITHM_3DES, 4532);
        put("DES", 4533);
        // Joined in the order 4531 + 4534 + 4535 + 4539, these pieces give "AES/CTR/NoPadding";
        // 4536 is the 8-bit CFB mode name.
        put("/", 4534);
        put(KeyProperties.BLOCK_MODE_CTR, 4535);
        put("CFB8", 4536);
        put(KeyProperties.BLOCK_MODE_CBC, 4537);
        put(KeyProperties.BLOCK_MODE_ECB, 4538);
        put("/" + KeyProperties.ENCRYPTION_PADDING_NONE, 4539);
        put("SHA1PRNG", 4540);
        // Read "SHA-1" and, below, "SHA-256".
        put(KeyProperties.DIGEST_SHA1, 4550);
        put(KeyProperties.DIGEST_SHA256, 4551);
        put(KeyProperties.KEY_ALGORITHM_HMAC_SHA1, 4552);

        // Format data: display patterns, with the specifiers their arguments need.
        put(" ", 417, 418);             // InformationAdapter: split words, join with the same
        put("%s: %s", 420);             // title first, then at least two chars (the span)
        // For example, a message "Fail" with code 7 formats as "Fail 7".
        put("%s %d", 1008, 3308);       // scan error: message, error code
        put("%d%s", 4663);              // LoginResponse.getUsername: 5, codint
        put("0", 1376);                 // pads an odd hex digit count
        // Placeholders that String.format fills: each keeps "#" + id and gains the specifiers its
        // call's arguments need, in order. 2575/2576: AuthPrefs' per-account flag keys (the
        // licence); 1094/1097: SecureStorage's user name and virtual licence (an id's placeholder,
        // then part of the stored value); 2764: AmountTextsBindingImpl's Double amount; 3141:
        // TypedValue2.toString (type, value).
        put("#2575 %s", 2575);
        // String.format("#2575 %s", x) gives "#2575 " followed by x, so each account gets its own
        // key that shares one prefix.
        put("#2576 %s", 2576);
        put("#1094 %s %s", 1094);
        put("#1097 %s %s", 1097);
        // String.format uses the default locale here, so 12.5 formats as "12.50", or as "12,50"
        // where the decimal separator is a comma.
        put("#2764 %.2f", 2764);
        put("#3141 %s %s", 3141);

        // Format data: the secure-message format (ReservedCharEncoder, CodecUtils,
        // MessageSegment, MessageSequence, SegmentParser, SegmentPair, MessageParser). The
        // payload is base-40 (1626): digits, capitals and the four format chars below, 40 in
        // all. Lines are split on '&' (2429), a pair on '=' (2426; SegmentPair.toString writes
        // the same form, 1887). A writer pads the payload to whole base-40 groups with trailing
        // '&', which the reader drops (2427 -> 2428). Segment text passes digits and capitals
        // (1621) and escapes every other byte as '%' (1619) and two hex digits (1618). Segment
        // prefixes are the two-char marker (1835) and one letter; the segment pattern (1874)
        // finds each 'S' or 'N' prefix, with the class prefix in front of the first. 1881 is
        // every char a segment may hold. A null or missing part reads as "" (1620, 1628, 1880,
        // 1886). The escape map (1613-1616) is not shown by the code; as placeholders its keys
        // and values never match a char, so writer and reader still agree without it. 2427 and
        // 2428 read as a no-op unless the payload is padded.
        String alphanumerics = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String marker = "~~";
        // The 36 alphanumerics plus the four format chars make the 40 digits of the base.
        put(alphanumerics + "&=%~", 1626);
        put("&", 2429);
        put("=", 2426, 1887);
        // The regex matches one or more '&' at the very end; for example, "AB&&" becomes "AB" once
        // it is replaced with 2428, and text without a trailing '&' is unchanged.
        put("&+$", 2427);
        put("", 2428);
        put(alphanumerics, 1621);
        put("%", 1619);
        // Two uppercase hex digits, zero-padded; with 1619 in front, a space (0x20) is written as
        // "%20".
        put("%02X", 1618);
        put(marker, 1835);
        put(marker + "S", 1876);
        put(marker + "I", 1877);
        put(marker + "A", 1878);
        put(marker + "N", 1883);
        // Matches "~~S" or "~~N", optionally preceded by one of "~~L", "~~C" or "~~D"; in
        // "~~C~~S..." the first match is the whole "~~C~~S".
        put("(?:" + marker + "[LCD])?" + marker + "[SN]", 1874);
        // 38 chars: it leaves out '&' and '=', the line and pair separators, so segment text can
        // never be mistaken for a split point.
        put(alphanumerics + "%~", 1881);
        put("", 1620, 1628, 1880, 1886);
        put("", 1875);                  // MessageSegment(): the empty segment, read for a pair without '='

        // Initial PIN value: PinFragment appends digits to it and checks its length.
        put("", 1453, 1454, 1457, 3133, 3134);
    }

    private StringLookup() {
    }

    /**
     * A later call overwrites an id's earlier canonical, so each id may appear in only one group;
     * none is listed twice above.
     */
    private static void same(int canonical, int... ids) {
        for (int id : ids) {
            canonicalIds.put(id, canonical);
        }
    }

    /**
     * A later put for the same id replaces the earlier value.
     */
    private static void put(String value, int... ids) {
        for (int id : ids) {
            values.put(id, value);
        }
    }

    /**
     * Resolves through canonicalIds, then returns the canonical id's value. When there is none,
     * the text is "k" plus the canonical id for storage ids and "#" plus it otherwise: get(1483)
     * goes to 46 and gives "#46", and get(1101) goes to 1091 and gives "k1091".
     */
    public static String get(int id) {
        Integer canonical = canonicalIds.get(id);
        int key = canonical == null ? id : canonical;
        String value = values.get(key);
        if (value != null) {
            return value;
        }
        return (storageKeyIds.contains(key) ? "k" : "#") + key;
    }

    /**
     * lookup and decode return exactly what get returns for the same id.
     */
    public static String lookup(int id) {
        return get(id);
    }

    public static String decode(int id) {
        return get(id);
    }

    /**
     * The class fills below do nothing: the fields they name keep their declared values.
     */
    public static void load(Class<?> cls, int id) {
    }

    public static void init(Class<?> cls, int id) {
    }

    public static void initFields(Class<?> cls, int id) {
    }

    public static void initStaticStrings(Class<?> cls, int id) {
    }

    public static void initClass(Class<?> cls, int id) {
    }

    public static void loadFields(Class<?> cls, int id) {
    }

    public static void fill(Class<?> cls, int id) {
    }

    public static void prepare(Class<?> cls, int id) {
    }

    public static void register(Class<?> cls, int id) {
    }

    public static void registerClass(Class<?> cls, int id) {
    }
}
