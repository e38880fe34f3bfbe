package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.EncoderRegistry;
import com.cyvevex.message.client.obfuscated.CodecUtils;
import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.SegmentPair.SegmentText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import velp.StringLookup;

/**
 * Ordered segments that share one class and one codec, with their encoded texts joined without
 * separators.
 */
public class MessageSequence implements SegmentText {
    private static final List<Character> classCodes = Arrays.asList('L', 'C', 'D');
    private final List<MessageSegment> segments;

    private MessageSequence() {
        segments = new ArrayList<MessageSegment>();
    }

    /**
     * A MessageSequence contains a sequence of concatenated encoded segments.
     *
     * @param inputs The raw inputs to be encoded in segments
     * @param segmentClass The segment class applied to every segment
     * @param codecId The ID of the encoding scheme
     * @throws SecureMessagingSDKException If the list or a segment's raw text is null or empty
     */
    public MessageSequence(List<MessageSegment> inputs, char segmentClass, int codecId) throws SecureMessagingSDKException {
        this();
        // A null or empty list throws -4864, and an empty raw text in any element throws -4865.
        if (inputs == null || inputs.isEmpty()) {
            throw new SecureMessagingSDKException(-4864);
        }
        for (MessageSegment mi : inputs) {
            if (CodecUtils.isEmpty(mi.getRaw())) {
                throw new SecureMessagingSDKException(-4865);
            }
            // Each segment is rebuilt from its raw text. Flags and type are kept, but the input's
            // own class, codec and encoded text are replaced by the arguments, so the text is
            // encoded again.
            segments.add(new MessageSegment(mi.getRaw(), mi.isMandatory(), mi.isIndicator(), mi.isAlternate(), mi.getSegmentType(),
                    segmentClass, codecId));
        }
    }

    /**
     * A MessageSequence contains a sequence of concatenated encoded segments.
     *
     * The constructor uses the default encoder.
     *
     * @param inputs The raw inputs to be encoded in segments
     * @throws SecureMessagingSDKException If the list or a segment's raw text is null or empty
     */
    public MessageSequence(List<MessageSegment> inputs, char segmentClass) throws SecureMessagingSDKException {
        this(inputs, segmentClass, EncoderRegistry.getDefaultIndex());
    }

    /**
     * Indicates if multiple segments are present.
     *
     * @param encoded The encoded text
     * @return True if multiple segments are present.
     */
    public static boolean hasMultipleSegments(String encoded) {
        // Zero or one match gives false.
        Matcher m = SegmentParser.segmentMatcher(encoded);
        int segCnt = 0;
        while (m.find()) {
            segCnt++;
        }
        return segCnt > 1;
    }

    public static MessageSequence parse(String encoded, int codecId) throws SecureMessagingSDKException {
        return SegmentParser.parse(encoded, codecId);
    }

    @Override
    public String getEncoded() {
        StringBuilder sb = new StringBuilder();
        for (MessageSegment mi : segments) {
            sb.append(mi.getEncoded());
        }
        return sb.toString();
    }

    @Override
    public String getRaw() {
        StringBuilder sb = new StringBuilder();
        for (MessageSegment mi : segments) {
            sb.append(mi.getRaw());
        }
        return sb.toString();
    }

    public int getCodecId() {
        // The public constructors guarantee at least one segment, so index 0 exists.
        return segments.get(0).getCodecId();
    }

    public List<MessageSegment> getSegments() {
        // This is the live list, so changes made through it show up in getEncoded, getRaw and
        // toString.
        return segments;
    }

    public char getSegmentClass() {
        return segments.get(0).getSegmentClass();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        char segmentClass = getSegmentClass();
        // The class is written once at the front, and only for 'L', 'C' or 'D'.
        if (classCodes.contains(segmentClass)) {
            b.append(StringLookup.lookup(1835)).append(segmentClass);
        }
        for (MessageSegment mi : segments) {
            b.append(mi.formatText());
        }
        return b.toString();
    }
}
