/*
 * Copies an array into a fresh ArrayList and wraps it read-only, so later changes to the array
 * never reach the list.
 */
package it.telvoro.id.business.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UnmodifiableLists {
    public static List toUnmodifiableList(Object[] arr) {
        List list = new ArrayList(arr.length);
        int i = 0;
        int len = arr.length;
        while (i < len) {
            Object e = arr[i];
            // A null element throws NullPointerException before any list is returned.
            Objects.requireNonNull(e);
            list.add(e);
            i++;
        }
        return Collections.unmodifiableList(list);
    }
}
