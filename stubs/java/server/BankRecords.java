package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import velp.StringLookup;

/**
 * Part of the bank's server stand-in (see BankServer): its settings and its records, seeded from
 * the data file (stubs/server/bank.json) and kept in memory. A data value written "@<id>" is read
 * through velp.StringLookup, the table the app reads, so both sides agree on it.
 */
public final class BankRecords {

    /** How long an access token from a login stays valid. */
    static final long SESSION_MILLIS = 15 * 60 * 1000L;

    private static final SecureRandom random = new SecureRandom();

    public enum Stage { NEW, STEP1, STEP2, ACTIVE }

    public enum State { PENDING, APPROVED, REJECTED }

    /** One licence the bank has issued, with the account it becomes once activated. */
    public static final class Licence {
        public final String licenceKey;
        /** The token's serial number (ten digits): the licence key when it is one, else drawn. */
        public final String serial;
        public final String activationCode;
        public final String codint;
        public Stage stage = Stage.NEW;
        /** The virtual licence and the device id, given out during activation. */
        public String virtualLicence;
        public String deviceId;
        /** What the token engine needs to check and produce this account's values. */
        public final Map<String, Object> keys = new HashMap<>();
        /** Push token per device (register/unregister), and the processed one (notification). */
        public final Map<String, String> pushTokens = new LinkedHashMap<>();
        public String notificationToken;
        public final List<Transaction> transactions = new ArrayList<>();

        Licence(String licenceKey, String activationCode, String codint) {
            this.licenceKey = licenceKey;
            this.serial = licenceKey.matches("\\d{10}") && Long.parseLong(licenceKey) <= 0xFFFFFFFFL
                    ? licenceKey : String.format("%010d", 1_000_000_000L + random.nextInt(1_000_000_000));
            this.activationCode = activationCode;
            this.codint = codint;
        }
    }

    /** A request the bank holds for a licence until the customer approves or rejects it. */
    public static final class Transaction {
        public final String identifier;
        public final String origin;
        /** Content lines: the first a title, the others "label=value" (MessageParser's form). */
        public final List<String> content;
        /** Optional second message (the TPP link), same form; null when there is none. */
        public final List<String> extraInfo;
        public State state = State.PENDING;
        /** A request the bank's website shows as a code to scan (type 3), not one the app lists. */
        public boolean scanned;
        /** The secure messages sent for it, newest last; a signature must answer one of them. */
        public final List<String> sentMessages = new ArrayList<>();

        public Transaction(String identifier, String origin, List<String> content, List<String> extraInfo) {
            this.identifier = identifier;
            this.origin = origin;
            this.content = content;
            this.extraInfo = extraInfo;
        }
    }

    static final class Session {
        final Licence licence;
        final long expires;

        Session(Licence licence, long expires) {
            this.licence = licence;
            this.expires = expires;
        }
    }

    public int port = 8089;
    public boolean osRefuse;
    public int osMinSdk;
    public String osAlertTitle;
    public String osAlertText;
    public String pushTitle;
    public String pushBody;
    /** Push messages sent, by push token, until the device (or a test standing for it) reads them. */
    private final Map<String, List<JsonObject>> outbox = new HashMap<>();
    private final Map<String, Licence> licences = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    /** Reads the data file; a missing file gives a server with no licences. */
    public static BankRecords load(Path dataFile) throws IOException {
        BankRecords records = new BankRecords();
        if (dataFile == null || !Files.exists(dataFile)) {
            return records;
        }
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("port")) {
                records.port = root.get("port").getAsInt();
            }
            JsonObject os = root.has("osCheck") ? root.getAsJsonObject("osCheck") : new JsonObject();
            records.osRefuse = os.has("refuse") && os.get("refuse").getAsBoolean();
            records.osMinSdk = os.has("minSdk") ? os.get("minSdk").getAsInt() : 0;
            records.osAlertTitle = text(os, "alertTitle");
            records.osAlertText = text(os, "alertText");
            JsonObject push = root.has("push") ? root.getAsJsonObject("push") : new JsonObject();
            records.pushTitle = text(push, "title");
            records.pushBody = text(push, "body");
            if (root.has("licences")) {
                for (JsonElement e : root.getAsJsonArray("licences")) {
                    JsonObject l = e.getAsJsonObject();
                    Licence licence = records.addLicence(text(l, "licenceKey"), text(l, "activationCode"),
                            text(l, "codint"));
                    if (l.has("transactions")) {
                        for (JsonElement t : l.getAsJsonArray("transactions")) {
                            licence.transactions.add(transaction(t.getAsJsonObject()));
                        }
                    }
                }
            }
        }
        return records;
    }

    /** A transaction as the data file (or the stand-in's add call) writes it. */
    static Transaction transaction(JsonObject o) {
        Transaction t = new Transaction(text(o, "identifier"), text(o, "origin"), lines(o.getAsJsonArray("content")),
                o.has("extraInfo") ? lines(o.getAsJsonArray("extraInfo")) : null);
        t.scanned = o.has("scan") && o.get("scan").getAsBoolean();
        return t;
    }

    synchronized List<JsonObject> outbox(String pushToken) {
        return outbox.computeIfAbsent(pushToken == null ? "" : pushToken, k -> new ArrayList<>());
    }

    /** A data value: "@<id>" reads as the string table's value for that id. */
    static String resolve(String value) {
        if (value != null && value.matches("@\\d+")) {
            return StringLookup.get(Integer.parseInt(value.substring(1)));
        }
        return value;
    }

    /** A content line, each side of its "=" resolved on its own. */
    static String resolveLine(String line) {
        int eq = line.indexOf('=');
        return eq < 0 ? resolve(line) : resolve(line.substring(0, eq)) + "=" + resolve(line.substring(eq + 1));
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? resolve(o.get(name).getAsString()) : null;
    }

    private static List<String> lines(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(resolveLine(e.getAsString()));
        }
        return out;
    }

    public synchronized Licence addLicence(String licenceKey, String activationCode, String codint) {
        Licence licence = new Licence(licenceKey, activationCode, codint);
        licences.put(licenceKey, licence);
        return licence;
    }

    public synchronized Licence byKey(String licenceKey) {
        return licenceKey == null ? null : licences.get(licenceKey);
    }

    /** The licence an app names by its licence key, serial, virtual licence or device id. */
    public synchronized Licence find(String name) {
        if (name == null) {
            return null;
        }
        for (Licence l : licences.values()) {
            if (name.equals(l.licenceKey) || name.equals(l.serial) || name.equals(l.virtualLicence) || name.equals(l.deviceId)) {
                return l;
            }
        }
        return null;
    }

    public synchronized String openSession(Licence licence) {
        String token = randomHex(16);
        sessions.put(token, new Session(licence, System.currentTimeMillis() + SESSION_MILLIS));
        return token;
    }

    public synchronized void dropSessions(Licence licence) {
        sessions.values().removeIf(s -> s.licence == licence);
    }

    /** The active licence whose virtual licence the path names, if the access token is one of its. */
    public synchronized Licence authorised(String accessToken, String virtualLicence) {
        Session s = accessToken == null ? null : sessions.get(accessToken);
        if (s == null || s.expires < System.currentTimeMillis()) {
            sessions.remove(accessToken);
            return null;
        }
        return s.licence.stage == Stage.ACTIVE && s.licence.virtualLicence.equals(virtualLicence) ? s.licence : null;
    }

    public synchronized Transaction transaction(Licence licence, String identifier) {
        for (Transaction t : licence.transactions) {
            if (t.identifier.equals(identifier)) {
                return t;
            }
        }
        return null;
    }

    public synchronized List<Transaction> pending(Licence licence) {
        List<Transaction> out = new ArrayList<>();
        for (Transaction t : licence.transactions) {
            if (t.state == State.PENDING && !t.scanned) {
                out.add(t);
            }
        }
        return out;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    static String randomDigits(int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }
}
