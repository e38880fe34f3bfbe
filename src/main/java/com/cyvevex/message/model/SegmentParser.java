/*
 * Splits an encoded string into segments at each match of a looked-up pattern and parses each
 * piece with MessageSegment.parse under one codec id. The pieces are then wrapped in a
 * MessageSequence whose class comes from the first segment. segmentMatcher exposes the same
 * compiled pattern, so MessageSequence.hasMultipleSegments counts the same boundaries this parser
 * splits on.
 */
package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.CodecUtils;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velp.StringLookup;

final class SegmentParser {
    private static final Pattern segmentPattern = Pattern
            .compile(StringLookup.lookup(1874));

    static MessageSequence parse(String encoded, int codecId)
            throws SecureMessagingSDKException {
        if (CodecUtils.isEmpty(encoded)) {
            throw new SecureMessagingSDKException(
                    -4841);
        }
        Matcher m = segmentPattern.matcher(encoded);
        List<Integer> offsetList = new LinkedList<Integer>();
        while (m.find()) {
            // Each match start begins a segment, and any text before the first match is dropped.
            offsetList.add(m.start());
        }
        // With no match there is no segment: invalid input, as for null or empty.
        if (offsetList.isEmpty()) {
            throw new SecureMessagingSDKException(-4841);
        }
        List<MessageSegment> segments = splitSegments(encoded, codecId,
                offsetList);
        MessageSegment firstSegment = segments.get(0);
        // The MessageSequence constructor rebuilds each segment from its decoded raw text and
        // encodes it again. It applies the first segment's class to every segment, and it throws
        // if CodecUtils.isEmpty reports a segment's raw text as empty.
        return new MessageSequence(segments,
                firstSegment.getSegmentClass(), codecId);
    }

    private static List<MessageSegment> splitSegments(String encoded, int codecId,
            List<Integer> offsetList) throws SecureMessagingSDKException {
        final int segCount = offsetList.size();
        List<MessageSegment> strSegList = new LinkedList<MessageSegment>();
        int startOffset;
        int endOffset;
        // Each piece runs from its own match start to the next match start, and the last piece
        // runs to the end of the string. For example, starts [2, 7] in a 12-character string give
        // the substrings 2..7 and 7..12.
        for (int i = 0; i < segCount; i++) {
            startOffset = offsetList.get(i).intValue();
            if (i == segCount - 1) {
                endOffset = encoded.length();
                strSegList.add(MessageSegment.parse(encoded.substring(
                        startOffset, endOffset), codecId));
            } else {
                endOffset = offsetList.get(i + 1).intValue();
                String curSeg = encoded.substring(startOffset, endOffset);
                strSegList.add(MessageSegment.parse(curSeg, codecId));
            }
        }
        return strSegList;
    }

    static Matcher segmentMatcher(String encoded) {
        return segmentPattern.matcher(encoded);
    }
}
