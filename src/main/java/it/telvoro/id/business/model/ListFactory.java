/*
 * Builds a read-only two-element list from o1 and o2 through UnmodifiableLists, so neither may be
 * null.
 */
package it.telvoro.id.business.model;

import java.util.List;

public final class ListFactory {
    public static List of(Object o1, Object o2) {
        return UnmodifiableLists.toUnmodifiableList(new Object[]{o1, o2});
    }
}
