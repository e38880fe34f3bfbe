/*
 * Mutable holder that MessageParser.parseMessage fills field by field: header values and flags
 * first, then the optional data, the payload, and finally the segment fields. The segments value
 * tells which of descriptor, key, primary, secondary or entries were set. Getters return stored
 * references directly, so the data and entries arrays are shared with the caller.
 */
package app.message.parse;

/**
 * The ParsedMessage class represents a parsed message.
 * Getters and setters are called while MessageParser parses a message.
 */
public class ParsedMessage {

    /**
     * Bits 7-6 of the first header byte, 0 to 3.
     */
    private int kind;
    /**
     * Bits 5-3 of the first header byte, 0 to 7.
     */
    private int count;
    /**
     * Bits 2-0 of the first header byte plus one, so 1 to 8.
     */
    private int level;
    /**
     * Low two bits of the second header byte, 0 to 3.
     */
    private int code;
    /**
     * High nibble of the second header byte, 0 to 15.
     */
    private int mode;
    /**
     * Value returned by EncoderRegistry.getIndex for the low two bits of the third header byte.
     */
    private int version;
    private boolean extended;
    private boolean encrypted;
    private boolean signed;
    private boolean padded;
    private boolean compressed;
    private boolean last;
    /**
     * 2 means descriptor or key is set; 1 means primary and secondary; 0 means entries, or that
     * the payload split into no lines.
     */
    private int segments;
    private com.cyvevex.message.model.MessageSequence descriptor;
    private com.cyvevex.message.model.MessageSegment key;
    private com.cyvevex.message.model.MessageSegment primary;
    private com.cyvevex.message.model.MessageSegment secondary;
    /**
     * May contain null slots for lines that split into no parts.
     */
    private com.cyvevex.message.model.SegmentPair[] entries;
    /**
     * Stays null unless the extended flag was set.
     */
    private byte[] data;
    /**
     * Decoded payload after replacement, before it is split into lines.
     */
    private String payload;

    /**
     * Every field starts at its Java default (0, false or null) until parseMessage sets it.
     */
    public ParsedMessage() {
    }

    public int getKind() { return kind; }

    public int getCount() { return count; }

    public int getLevel() { return level; }

    public int getCode() { return code; }

    public int getMode() { return mode; }

    public int getVersion() { return version; }

    public boolean isExtended() { return extended; }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isPadded() { return padded; }

    public boolean isCompressed() { return compressed; }

    public boolean isLast() { return last; }

    public int getSegments() { return segments; }

    public com.cyvevex.message.model.MessageSequence getDescriptor() { return descriptor; }

    public com.cyvevex.message.model.MessageSegment getKey() { return key; }

    public com.cyvevex.message.model.MessageSegment getPrimary() { return primary; }

    public com.cyvevex.message.model.MessageSegment getSecondary() { return secondary; }

    public com.cyvevex.message.model.SegmentPair[] getEntries() { return entries; }

    public byte[] getData() { return data; }

    public String getPayload() { return payload; }

    public void setKind(int kind) { this.kind = kind; }

    public void setCount(int count) { this.count = count; }

    public void setLevel(int level) { this.level = level; }

    public void setCode(int code) { this.code = code; }

    public void setMode(int mode) { this.mode = mode; }

    public void setVersion(int version) { this.version = version; }

    public void setExtended(boolean extended) { this.extended = extended; }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setPadded(boolean padded) { this.padded = padded; }

    public void setCompressed(boolean compressed) { this.compressed = compressed; }

    public void setLast(boolean last) { this.last = last; }

    public void setSegments(int segments) { this.segments = segments; }

    public void setDescriptor(com.cyvevex.message.model.MessageSequence descriptor) { this.descriptor = descriptor; }

    public void setKey(com.cyvevex.message.model.MessageSegment key) { this.key = key; }

    public void setPrimary(com.cyvevex.message.model.MessageSegment primary) { this.primary = primary; }

    public void setSecondary(com.cyvevex.message.model.MessageSegment secondary) { this.secondary = secondary; }

    public void setEntries(com.cyvevex.message.model.SegmentPair[] entries) { this.entries = entries; }

    public void setData(byte[] data) { this.data = data; }

    public void setPayload(String payload) { this.payload = payload; }
}
