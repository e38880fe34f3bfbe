package server;

import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.MessageSegment;

import java.util.List;
import java.util.Locale;

import velp.StringLookup;

/**
 * Part of the bank's server stand-in (see BankServer): writes a transaction's content in the form
 * that app.message.parse.MessageParser.parseMessage reads. A 3-byte header (all flags clear,
 * codec index 0), then the payload packed in base 40: lines joined by the line separator (2429),
 * a pair's sides by the pair separator (2426), each segment encoded by MessageSegment, padded to
 * whole groups with trailing '&' (which the reader drops), three alphabet positions (1626) per
 * four hex digits.
 */
final class ContentWriter {

    private static final String HEADER = "000000";

    private ContentWriter() {
    }

    static String write(List<String> lines) throws SecureMessagingSDKException {
        String lineSeparator = StringLookup.get(2429);
        String pairSeparator = StringLookup.get(2426);
        StringBuilder payload = new StringBuilder();
        for (String line : lines) {
            if (payload.length() > 0) {
                payload.append(lineSeparator);
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                payload.append(new MessageSegment(line).getEncoded());
            } else {
                payload.append(new MessageSegment(line.substring(0, eq)).getEncoded())
                        .append(pairSeparator)
                        .append(new MessageSegment(line.substring(eq + 1)).getEncoded());
            }
        }
        return HEADER + base40(payload.toString());
    }

    private static String base40(String payload) {
        String alphabet = StringLookup.get(1626);
        StringBuilder padded = new StringBuilder(payload);
        while (padded.length() % 3 != 0) {
            padded.append(StringLookup.get(2429));
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < padded.length(); i += 3) {
            int v = alphabet.indexOf(padded.charAt(i)) * 1600 + alphabet.indexOf(padded.charAt(i + 1)) * 40
                    + alphabet.indexOf(padded.charAt(i + 2));
            hex.append(String.format(Locale.ROOT, "%04X", v));
        }
        return hex.toString();
    }
}
