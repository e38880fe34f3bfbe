/*
 * Holds an envelope's number and its four segment strings, all set once in the constructor and
 * never changed afterwards.
 */
package app.message.parse;

/**
 * A parsed envelope (MessageParser.parseEnvelope): its two-digit number and its four segments.
 */
public class Envelope {
    private final int number;
    private final String[] segments;

    public Envelope(int number, String s1, String s2, String s3, String s4) {
        this.number = number;
        // The segments are stored in argument order, s1 at index 0 through s4 at index 3, and null
        // arguments are kept as they are.
        this.segments = new String[] {s1, s2, s3, s4};
    }
}
