/*
 * Holds two SegmentText values, either of which may be null, and joins their toString forms into
 * one string with a looked-up separator between them. The nested SegmentText interface is the
 * shared view of the encoded and raw text.
 */
package com.cyvevex.message.model;

import velp.StringLookup;

public class SegmentPair {
    private SegmentText first;
    private SegmentText second;

    public SegmentPair(SegmentText first, SegmentText second) {
        this.first = first;
        this.second = second;
    }

    public SegmentText getFirst() {
        return first;
    }

    public SegmentText getSecond() {
        return second;
    }

    @Override
    public String toString() {
        String firstString = StringLookup.lookup(1886);
        if (first != null) {
            firstString = first.toString();
        }
        String secondString = StringLookup.lookup(1886);
        if (second != null) {
            secondString = second.toString();
        }
        // The separator and second part are added only when the second string is non-empty.
        // Otherwise the first string is returned alone.
        if (secondString.length() != 0) {
            return firstString + StringLookup.lookup(1887) + secondString;
        }
        return firstString;
    }

    public interface SegmentText {
        String getEncoded();

        String getRaw();
    }
}
