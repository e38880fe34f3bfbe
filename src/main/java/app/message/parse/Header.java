/*
 * Mutable holder for a header's kind and count, each written through its own setter and zero until
 * set.
 */
package app.message.parse;

/**
 * A parsed header (MessageParser.parseHeader): its kind and its count.
 */
public class Header {
    private int kind;
    private int count;

    public void setKind(int kind) { this.kind = kind; }

    public void setCount(int count) { this.count = count; }
}
