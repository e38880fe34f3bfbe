package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.EncoderRegistry;
import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.SegmentPair.SegmentText;

import velp.StringLookup;

/**
 * One encoded segment with its flags, type and class. The constructors derive the encoded text
 * from the raw text, and parse derives the raw text from the encoded text.
 */
public class MessageSegment implements SegmentText {

    private boolean indicator, alternate, mandatory;
    private char segmentType;
    private char segmentClass;
    private String rawText, encodedText;
    private int codecId;

    /**
     * Constructs a MessageSegment.
     *
     * @param rawText The raw text of the message.
     * @param mandatory Whether the segment is mandatory.
     * @param indicator Whether the segment is an indicator.
     * @param alternate Whether the segment is an alternate.
     * @param type The segment type: ' ', 'B', 'G', 'K' or 'R'.
     * @param segmentClass The segment class: ' ', 'L', 'C' or 'D'.
     * @param pCodecId The ID of the encoder to use.
     * @throws SecureMessagingSDKException The type or class is invalid.
     */
    public MessageSegment(String rawText, boolean mandatory, boolean indicator, boolean alternate, char type, char segmentClass, int pCodecId)
            throws SecureMessagingSDKException {
        this.mandatory = mandatory;
        this.indicator = indicator;
        this.alternate = alternate;
        // Type and class are validated before the text is encoded, so a bad type throws -4840 and
        // a bad class throws -4839 without the encoder being called.
        setSegmentType(type);
        setSegmentClass(segmentClass);
        this.rawText = rawText;
        // The encoded text is computed once here and is not recomputed later.
        encodedText = EncoderRegistry.getEncoder(pCodecId).encode(rawText);
        codecId = pCodecId;
    }

    /**
     * Constructs a MessageSegment object using the default encoder.
     *
     * @param rawText The raw text of the message.
     * @param mandatory Whether the segment is mandatory.
     * @param indicator Whether the segment is an indicator.
     * @param alternate Whether the segment is an alternate.
     * @param type The segment type: ' ', 'B', 'G', 'K' or 'R'.
     * @param segmentClass The segment class: ' ', 'L', 'C' or 'D'.
     * @throws SecureMessagingSDKException The type or class is invalid.
     */
    public MessageSegment(String rawText, boolean mandatory, boolean indicator, boolean alternate, char type, char segmentClass)
            throws SecureMessagingSDKException {
        this(rawText, mandatory, indicator, alternate, type, segmentClass, EncoderRegistry.getDefaultIndex());
    }

    /**
     * Only ' ', 'B', 'G', 'K' and 'R' are accepted. ' ' means no type and is never written out by
     * appendFlags.
     */
    private void setSegmentType(char type) throws SecureMessagingSDKException {
        if (type == 'R' || type == 'K'
                || type == ' ' || type == 'B' || type == 'G')
            segmentType = type;
        else
            throw new SecureMessagingSDKException(-4840);
    }

    /**
     * Constructs a MessageSegment object using the specified segment type.
     *
     * @param rawText The raw text of the message.
     * @param type The segment type: ' ', 'B', 'G', 'K' or 'R'.
     * @throws SecureMessagingSDKException The type is invalid.
     */
    public MessageSegment(String rawText, char type) throws SecureMessagingSDKException {
        this(rawText, false, false, false, type, ' ');
    }

    /**
     * Constructs a MessageSegment object with the specified encoder.
     *
     * @param rawText The raw text of the message.
     * @param codecId The ID of the encoder to use.
     * @throws SecureMessagingSDKException The message is invalid.
     */
    public MessageSegment(String rawText, int codecId) throws SecureMessagingSDKException {
        this(rawText, false, false, false, ' ', ' ', codecId);
    }

    /**
     * Constructs a MessageSegment object using the default encoder.
     *
     * @param rawText The raw text of the message.
     * @throws SecureMessagingSDKException The message is invalid.
     */
    public MessageSegment(String rawText) throws SecureMessagingSDKException {
        this(rawText, ' ');
    }

    /**
     * Constructs a MessageSegment object with the default text, using the
     * default encoder.
     * 
     * @throws SecureMessagingSDKException The message is invalid.
     */
    public MessageSegment() throws SecureMessagingSDKException {
        // parse starts from this instance and later overwrites its raw text, encoded text and
        // codec.
        this(StringLookup.lookup(1875), ' ');
    }

    /**
     * Parses an encoded segment, reading its flag prefixes first.
     */
    public static MessageSegment parse(String encodedText, int pCodecId) throws SecureMessagingSDKException {
        // A null input is replaced by a looked-up string, which then goes through the same
        // character check.
        if (encodedText == null) {
            encodedText = StringLookup.lookup(1880);
        }
        // Every character must be in the allowed set before any prefix is read. One outside
        // character fails the whole segment with -4841.
        for (int i = 0; i < encodedText.length(); i++) {
            if (StringLookup.lookup(1881).indexOf(encodedText.charAt(i)) == -1)
                throw new SecureMessagingSDKException(-4841);
        }
        // The defaults are class ' ', type ' ' and all flags false. Only the prefixes found below
        // change them.
        MessageSegment segment = new MessageSegment();
        String _encodedText = encodedText;
        int indicatorIndex;
        // Each pass consumes three characters and reads the flag code at index 2. The loop ends
        // only when the marker no longer occurs anywhere in the rest of the text.
        for (; (indicatorIndex = _encodedText.indexOf(StringLookup.lookup(1882))) != -1; _encodedText = _encodedText
                .substring(3)) {
            // If the marker occurs later than the start, the segment is rejected. The length check
            // guards charAt(2).
            if (indicatorIndex != 0 || _encodedText.length() < 3)
                throw new SecureMessagingSDKException(-4841);
            char header = _encodedText.charAt(2);
            // Prefixes may repeat, and a later type or class prefix overwrites an earlier one.
            // Setter failures are reported as -4841 so that parse has a single error code.
            switch (header) {
            case 83: // 'S'
                segment.mandatory = true;
                break;

            case 73: // 'I'
                segment.indicator = true;
                break;
            case 65: // 'A'
                segment.alternate = true;
                break;
            case 78: // 'N'
                // accepted without setting anything
                break;
            case 67: // 'C'
            case 68: // 'D'
                try {
                    segment.setSegmentClass(header);
                } catch (SecureMessagingSDKException e) {
                    throw new SecureMessagingSDKException(-4841);
                }
                break;
            case 82: // 'R'
            case 66: // 'B'
            case 75: // 'K'
            case 71: // 'G'
                try {
                    segment.setSegmentType(header);
                } catch (SecureMessagingSDKException e) {
                    throw new SecureMessagingSDKException(-4841);
                }
                break;
            case 76: // 'L'
                try {
                    segment.setSegmentClass(header);
                } catch (SecureMessagingSDKException e) {
                    throw new SecureMessagingSDKException(-4841);
                }
                break;

            default:
                throw new SecureMessagingSDKException(-4841);
            }
        }

        // The text left after the prefixes becomes the encoded text. The raw text is decoded from
        // it with the given codec, while the flags, type and class come only from the prefixes.
        segment.encodedText = _encodedText;
        segment.codecId = pCodecId;
        segment.rawText = EncoderRegistry.getEncoder(pCodecId).decode(
                _encodedText);
        return segment;
    }

    /**
     * Returns the encoded text in this MessageSegment.
     *
     * @return The encoded message
     */
    @Override
    public String getEncoded() {
        return encodedText;
    }

    /**
     * Returns the raw text in this MessageSegment.
     *
     * @return The raw text.
     */
    @Override
    public String getRaw() {
        return rawText;
    }

    /**
     * Used by MessageSequence.toString. The class is not written here because the sequence writes
     * it once in front of all segments.
     */
    final String formatText() {
        StringBuffer b = new StringBuffer();
        // Only non-mandatory segments get this extra prefix ahead of the flags.
        if (!mandatory) {
            b.append(StringLookup.lookup(1883));
        }
        appendFlags(b);
        b.append(encodedText);
        return b.toString();
    }

    /**
     * Flags are written in a fixed order: mandatory, indicator, alternate, then type. A type of '
     * ' adds nothing.
     */
    private void appendFlags(StringBuffer b) {
        if (mandatory) {
            b.append(StringLookup.lookup(1876));
        }
        if (indicator) {
            b.append(StringLookup.lookup(1877));
        }
        if (alternate) {
            b.append(StringLookup.lookup(1878));
        }
        if ((segmentType == 'B')
                || (segmentType == 'G')
                || (segmentType == 'K')
                || (segmentType == 'R')) {
            b.append(StringLookup.lookup(1879));
            b.append(segmentType);
        }
    }

    /**
     *
     * Returns the MessageSegment's type, which is ' ', 'B', 'G', 'K' or 'R'.
     *
     * @return The segment type.
     */
    public char getSegmentType() {
        return segmentType;
    }

    /**
     *
     * Returns the ID of the segment's encoder.
     *
     * @return The codec Id.
     */
    public int getCodecId() {
        return codecId;
    }

    /**
     *
     * Returns the MessageSegment's class, which is ' ', 'C', 'L' or 'D'.
     *
     * @return The segment class.
     */
    public char getSegmentClass() {
        return segmentClass;
    }

    /**
     * Returns if this MessageSegment is mandatory.
     *
     * @return True if the segment is mandatory.
     */

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Returns if this MessageSegment is an alternate.
     *
     * @return True if the segment is an alternate.
     */
    public boolean isAlternate() {
        return alternate;
    }

    /**
     * Returns if this MessageSegment is an indicator.
     *
     * @return True if the segment is an indicator.
     */
    public boolean isIndicator() {
        return indicator;
    }

    /**
     * Returns the flags, the class and the encoded text.
     */
    @Override
    public String toString() {
        // Unlike formatText, this writes the segment's own class, adds no prefix for non-mandatory
        // segments, and omits a class of ' '.
        StringBuffer b = new StringBuffer();
        appendFlags(b);
        if (segmentClass == 'C'
                || segmentClass == 'D'
                || segmentClass == 'L') {
            b.append(StringLookup.lookup(1884));
            b.append(segmentClass);
        }

        b.append(encodedText);
        return b.toString();
    }

    /**
     * Only 'C', 'L', 'D' and ' ' are accepted. ' ' means no class.
     */
    private void setSegmentClass(char segmentClass) throws SecureMessagingSDKException {
        if (segmentClass == 'C'
                || segmentClass == 'L' || segmentClass == ' '
                || segmentClass == 'D')
            this.segmentClass = segmentClass;
        else
            throw new SecureMessagingSDKException(-4839);
    }
}
