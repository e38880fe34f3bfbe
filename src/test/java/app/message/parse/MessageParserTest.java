/*
 * Builds transaction contents the way the server writes them and checks what MessageParser and
 * MessageSegment make of them. message() encodes each line's key and value with MessageSegment,
 * joins the pairs with '&' and packs them with base40() behind a header, so every test feeds
 * parseMessage a string built by one path. The code and encodeCode helpers turn a thrown
 * SecureMessagingSDKException into its error code, with 0 meaning success.
 */
package app.message.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.MessageSegment;
import com.cyvevex.message.model.MessageSequence;
import com.cyvevex.message.model.SegmentPair;

import org.junit.Test;

import velp.StringLookup;

public class MessageParserTest {

    /** A transaction content as the server writes it: header, then base-40 lines of pairs. */
    public static String message(String header, String... lines) throws SecureMessagingSDKException {
        StringBuilder payload = new StringBuilder();
        for (String line : lines) {
            // The limit of 2 splits at the first '=' only, so a value may itself hold '='; a line
            // with none yields a key alone.
            String[] pair = line.split("=", 2);
            payload.append(payload.length() == 0 ? "" : "&").append(new MessageSegment(pair[0]).getEncoded());
            if (pair.length == 2) {
                payload.append('=').append(new MessageSegment(pair[1]).getEncoded());
            }
        }
        return header + base40(payload.toString());
    }

    /** Base-40 packing: three alphabet positions per four hex digits, padded with '&'. */
    static String base40(String payload) {
        StringBuilder padded = new StringBuilder(payload);
        // Pads to a multiple of three so each loop step reads a whole triple; a 4-character
        // payload gains two '&'.
        while (padded.length() % 3 != 0) {
            padded.append('&');
        }
        String alphabet = StringLookup.get(1626);
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < padded.length(); i += 3) {
            // Reads each triple as a base-40 number: positions 1, 2, 3 give 1*1600 + 2*40 + 3 =
            // 1683, written 0693; the largest, 63999, still fits in four hex digits.
            int v = alphabet.indexOf(padded.charAt(i)) * 1600 + alphabet.indexOf(padded.charAt(i + 1)) * 40
                    + alphabet.indexOf(padded.charAt(i + 2));
            hex.append(String.format("%04X", v));
        }
        return hex.toString();
    }

    @Test
    public void transactionContentGivesItsPairs() throws Exception {
        ParsedMessage p = MessageParser.parseMessage(message("000000", "TRANSFER", "Amount=1.250,00 EUR", "Payee=Café Roma", "Urgent"));

        assertEquals("TRANSFER", p.getPrimary().getRaw());
        SegmentPair[] entries = p.getEntries();
        assertEquals(3, entries.length);
        assertEquals("Amount", entries[0].getFirst().getRaw());
        assertEquals("1.250,00 EUR", entries[0].getSecond().getRaw());
        assertEquals("Payee", entries[1].getFirst().getRaw());
        assertEquals("Café Roma", entries[1].getSecond().getRaw());
        // A line without '=' is a label with an empty value.
        assertEquals("Urgent", entries[2].getFirst().getRaw());
        assertEquals("", entries[2].getSecond().getRaw());
    }

    @Test
    public void oneLineIsAKeyAndNoEntries() throws Exception {
        ParsedMessage p = MessageParser.parseMessage(message("000000", "Only a title"));

        // A single line gives two segments and no entry array at all, so getEntries is null, not
        // empty.
        assertEquals(2, p.getSegments());
        assertEquals("Only a title", p.getKey().getRaw());
        assertNull(p.getEntries());
    }

    @Test
    public void malformedContentIsRefusedWithItsCode() throws Exception {
        // One input holds a non-hex 'G'; the other has eleven characters, which a six-character
        // header plus four-digit groups cannot add up to.
        assertEquals(-4843, code("00000G0000"));
        assertEquals(-4844, code("00000000000"));
        // A line break escape (%0A) is a byte the default table refuses.
        assertEquals(-4841, code("000000" + base40("A%0A")));
        // Text with no segment in it.
        try {
            MessageSequence.parse("PLAIN", 0);
            fail();
        } catch (SecureMessagingSDKException e) {
            assertEquals(-4841, e.getErrorCode());
        }
    }

    @Test
    public void activeCodecsRoundTripWhatTheyWrite() throws Exception {
        String raw = "Café 1,50 ~&=%";
        // UTF-8 (codec 1) writes é as two bytes, each escaped.
        for (int codec : new int[] {0, 1, 2, 3}) {
            // The raw text carries '&', '=', '%' and '~', so each codec must escape and restore
            // the separators and its own escape sign.
            String encoded = new MessageSegment(raw, codec).getEncoded();
            assertEquals(raw, MessageSegment.parse(encoded, codec).getRaw());
        }
        // Codec 4 exists but is not among the active ones.
        assertEquals(-4820, encodeCode("A", 4));
    }

    /**
     * Returns 0 on success, so an input that is accepted fails the assertion with 0 instead of
     * passing.
     */
    private static int code(String message) {
        try {
            MessageParser.parseMessage(message);
            return 0;
        } catch (SecureMessagingSDKException e) {
            return e.getErrorCode();
        }
    }

    private static int encodeCode(String raw, int codec) {
        try {
            new MessageSegment(raw, codec);
            return 0;
        } catch (SecureMessagingSDKException e) {
            return e.getErrorCode();
        }
    }
}
